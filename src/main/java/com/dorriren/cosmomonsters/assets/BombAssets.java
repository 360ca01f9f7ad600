/*
 * Holds image paths for bombs: seven single-image constants and three frame sequences, one for an
 * idle mine and two for explosions, each sequence kept in file-number order.
 */
package com.dorriren.cosmomonsters.assets;

public class BombAssets {
    public static final String BOMB_BLUE = "bomb/bomb_01.png";
    public static final String BOMB_COLORED = "bomb/bomb_02.png";
    public static final String BOMB_PURPLE = "bomb/bomb_03.png";
    public static final String BOMB_DARK_BLUE_HEAD = "bomb/bomb_04.png";
    public static final String BOMB_BLUE_HEAD = "bomb/bomb_05.png";
    public static final String BOMB_DYNAMITE = "bomb/bomb_07.png";
    public static final String BOMB_ROCKET = "bomb/bomb_08.png";

    /**
     * Ten idle frames, numbered 000 to 009, at indices 0 to 9.
     */
    public static final String[] BOMB_MINE = {"bomb/Bomb_3_Idle_000.png", "bomb/Bomb_3_Idle_001.png",
            "bomb/Bomb_3_Idle_002.png", "bomb/Bomb_3_Idle_003.png", "bomb/Bomb_3_Idle_004.png",
            "bomb/Bomb_3_Idle_005.png", "bomb/Bomb_3_Idle_006.png", "bomb/Bomb_3_Idle_007.png",
            "bomb/Bomb_3_Idle_008.png", "bomb/Bomb_3_Idle_009.png"};

    /**
     * Eight explosion frames; numbering starts at 001, so array index i holds file i + 1, for
     * example index 0 holds Explosion_001.
     */
    public static final String[] BOMB_MINE_EXPLODE = {"bomb/Bomb_3_Explosion_001.png", "bomb/Bomb_3_Explosion_002.png",
    "bomb/Bomb_3_Explosion_003.png", "bomb/Bomb_3_Explosion_004.png", "bomb/Bomb_3_Explosion_005.png",
    "bomb/Bomb_3_Explosion_006.png", "bomb/Bomb_3_Explosion_007.png", "bomb/Bomb_3_Explosion_008.png"};

    /**
     * Seven frames, numbered 0000 to 0006, in array order.
     */
    public static final String[] BOMB_SIMPLE_EXPLODE = {"bomb/MEDIUM_0000_Capa-1.png", "bomb/MEDIUM_0001_Capa-2.png",
        "bomb/MEDIUM_0002_Capa-3.png", "bomb/MEDIUM_0003_Capa-4.png", "bomb/MEDIUM_0004_Capa-5.png",
            "bomb/MEDIUM_0005_Capa-6.png", "bomb/MEDIUM_0006_Capa-7.png"};

}

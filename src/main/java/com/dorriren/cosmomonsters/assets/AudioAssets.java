/*
 * Holds path strings for music tracks and sound effects, and picks a background track at random
 * for each screen. The two music lists are private, so callers reach them only through the two
 * getters, while the sound-effect paths are public constants read directly. Each getter call draws
 * a fresh random index from the libGDX generator and keeps no state between calls.
 */
package com.dorriren.cosmomonsters.assets;

import com.badlogic.gdx.math.MathUtils;

public class AudioAssets {
    // screens background music
    private static final String[] MAIN_SCREEN_BACKGROUND_MUSIC = {
            "music/background-music.ogg"
    };
    private static final String[] PLAY_SCREEN_BACKGROUND_MUSIC = {
            "music/play-background1.ogg",
            "music/play-background2.ogg",
            "music/play-background3.ogg"
    };

    //sound events
    public static final String BUTTON_CLICK = "music/click.ogg";
    public static final String BALL_BOUNCE = "music/ball-bounce.ogg";
    public static final String STAR_BUMP = "music/star-bump.ogg";
    public static final String GAME_START_SOUND = "music/start-game.ogg";
    public static final String MAIN_MONSTER_HIT = "music/main-monster-hit.ogg";
    public static final String BALL_MONSTER_LOST = "music/ball-lost.ogg";
    public static final String BLASTER_SHOUT = "music/laser.ogg";
    public static final String BOMB_EXPLODE = "music/bomb_expl.ogg";
    public static final String MAIN_MONSTER_FALL_DOWN = "music/monster-shouting.ogg";
    public static final String GOODS_COLLECTED = "music/goods-collected.ogg";
    public static final String MONSTER_SAVE = "music/monster-collected.ogg";
    public static final String LEVEL_FAIL = "music/level-fail.ogg";
    public static final String LEVEL_WON = "music/level-won.ogg";
    public static final String BLOCKED_ACTION = "music/blocked-action.ogg";
    public static final String OPEN_CLOSE_SOUND = "music/open-close.ogg";
    public static final String UNLOCK_SHIP = "music/unlock_ship.ogg";

    public static String getMainScreenBackgroundMusic() {
        // MathUtils.random(int, int) includes both ends, so the upper bound is length - 1; with
        // one entry the range is 0 to 0 and the same track is always returned.
        int index = MathUtils.random(0, MAIN_SCREEN_BACKGROUND_MUSIC.length - 1);
        return MAIN_SCREEN_BACKGROUND_MUSIC[index];
    }

    public static String getPlayScreenBackgroundMusic() {
        // Three tracks give index 0, 1 or 2, so two calls in a row may return the same track.
        int index = MathUtils.random(0, PLAY_SCREEN_BACKGROUND_MUSIC.length - 1);
        return PLAY_SCREEN_BACKGROUND_MUSIC[index];
    }
}

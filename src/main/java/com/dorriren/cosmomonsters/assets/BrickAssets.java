/*
 * Holds image paths for brick sprites: eight single-colour constants, nine block constants and a
 * private set of five grey variants. The grey set is reached only through a random single pick or
 * the whole array.
 */
package com.dorriren.cosmomonsters.assets;

import com.badlogic.gdx.math.MathUtils;

public class BrickAssets {
    public static final String B_BLUE = "fun-monsters/b-blue.png";
    public static final String B_GREEN = "fun-monsters/b-green.png";
    public static final String B_ORANGE = "fun-monsters/b-orange.png";
    public static final String B_ORANGE_DARK = "fun-monsters/b-orange-dark.png";
    public static final String B_PINK = "fun-monsters/b-pink.png";
    public static final String B_PURPLE = "fun-monsters/b-purple.png";
    public static final String B_RED = "fun-monsters/b-red.png";
    public static final String B_BLACK = "fun-monsters/b-black.png";
    /**
     * Five variants at indices 0 to 4; being private, they are read only through the two getters
     * below.
     */
    private static final String[] B_GREY = {"fun-monsters/b-grey-1.png", "fun-monsters/b-grey-2.png",
            "fun-monsters/b-grey-3.png", "fun-monsters/b-grey-4.png", "fun-monsters/b-grey-5.png"};

    public static final String B_BLOCK_COOKIE_1 = "fun-monsters/block_01.png";
    public static final String B_BLOCK_COOKIE_2 = "fun-monsters/block_02.png";
    public static final String B_BLOCK_HONEY = "fun-monsters/block_03.png";
    public static final String B_BLOCK_ICE = "fun-monsters/block_04.png";
    public static final String B_BLOCK_STONE = "fun-monsters/block_05.png";
    public static final String B_BLOCK_VAFEL = "fun-monsters/block_06.png";
    public static final String B_BLOCK_COOKIE_3 = "fun-monsters/block_07.png";
    public static final String B_BLOCK_COSMO_STONE = "fun-monsters/block_08.png";
    public static final String B_BLOCK_ICE_STONE = "fun-monsters/block_09.png";

    public static String getGreyBrick() {
        // Both bounds of MathUtils.random are inclusive, so i falls in 0 to 4.
        int i = MathUtils.random(0, B_GREY.length - 1);
        return B_GREY[i];
    }

    public static String[] getGreyBricks() {
        // Returns the same array instance rather than a copy, so a caller that writes into it also
        // changes what getGreyBrick returns.
        return B_GREY;
    }
}

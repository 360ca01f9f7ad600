/*
 * Groups monster sprite paths into five colour sets of six images each and returns a random image
 * from a chosen set. Each set is a public array and also has its own getter; the getters share
 * nothing beyond the libGDX random generator.
 */
package com.dorriren.cosmomonsters.assets;

import com.badlogic.gdx.math.MathUtils;

public class BrickMonsterAssets {

    /**
     * The five sets together cover m1 through m30 with each number in exactly one set, so an image
     * belongs to only one colour.
     */
    public static final String[] PURPLE = {
            "fun-monsters/m1.png", "fun-monsters/m2.png",
            "fun-monsters/m10.png", "fun-monsters/m12.png",
            "fun-monsters/m15.png", "fun-monsters/m18.png"
    };
    public static final String[] BLUE = {
            "fun-monsters/m3.png", "fun-monsters/m6.png",
            "fun-monsters/m11.png", "fun-monsters/m13.png",
            "fun-monsters/m14.png", "fun-monsters/m19.png"
    };
    public static final String[] GREEN = {
            "fun-monsters/m16.png", "fun-monsters/m21.png",
            "fun-monsters/m23.png", "fun-monsters/m26.png",
            "fun-monsters/m27.png", "fun-monsters/m28.png"
    };

    public static final String[] ORANGE = {
            "fun-monsters/m4.png", "fun-monsters/m5.png",
            "fun-monsters/m9.png", "fun-monsters/m17.png",
            "fun-monsters/m24.png", "fun-monsters/m25.png"
    };
    public static final String[] RED = {
            "fun-monsters/m7.png", "fun-monsters/m8.png",
            "fun-monsters/m20.png", "fun-monsters/m22.png",
            "fun-monsters/m29.png", "fun-monsters/m30.png"
    };

    public static String getPURPLE() {
        // Six entries give indices 0 to 5, both inclusive in MathUtils.random; the other four
        // getters work the same way on their own arrays.
        int i = MathUtils.random(0, PURPLE.length - 1);
        return PURPLE[i];
    }

    public static String getBLUE() {
        int i = MathUtils.random(0, BLUE.length - 1);
        return BLUE[i];
    }

    public static String getORANGE() {
        int i = MathUtils.random(0, ORANGE.length - 1);
        return ORANGE[i];
    }

    public static String getRED() {
        int i = MathUtils.random(0, RED.length - 1);
        return RED[i];
    }

    public static String getGreen() {
        int i = MathUtils.random(0, GREEN.length - 1);
        return GREEN[i];
    }
}

/*
 * Supplies fixed paths for the splash and main-screen backgrounds and a random pick from ten
 * play-screen space images.
 */
package com.dorriren.cosmomonsters.assets;

import com.badlogic.gdx.math.MathUtils;

public class BackgroundAssets {
    public static String SPLASH_SCREEN_BACKGROUND = "splash_screen.png";
    public static String MAIN_SCREEN_BACKGROUND = "main-screen/main-screen-background.jpg";

    private static final String[] PLAY_SCREEN_SPACE = {
            "backgrounds/space1.png","backgrounds/space2.png","backgrounds/space3.png",
            "backgrounds/space4.png","backgrounds/space5.png","backgrounds/space6.png",
            "backgrounds/space7.png","backgrounds/space8.png","backgrounds/space9.png",
            "backgrounds/space10.png"
    };

    public static String getBackgroundImage(int index) {
        // Indices run 0 to 9 inclusive, so any of the ten space images can come back on any call.
        int i = MathUtils.random(0, PLAY_SCREEN_SPACE.length - 1);
        return PLAY_SCREEN_SPACE[i];
    }
}

/*
 * Holds image paths for buttons, headers and pop-up backgrounds, and picks among visual variants
 * at random. Fixed button images are public constants; variant sets are arrays read through
 * getters that each draw a fresh index. getButtonPauseChecked maps a pause image chosen by
 * getButtonPause to the matching checked image. Some variant arrays are private and reachable only
 * through their getter.
 */
package com.dorriren.cosmomonsters.assets;

import com.badlogic.gdx.math.MathUtils;

public class UiAssets {
    public static final String BUTTON_PLAY = "ui/play.png";
    public static final String BUTTON_PLAY_PRESSED = "ui/play-pressed.png";
    public static final String[] BUTTON_PLAY_MAIN = {"ui/play1.png", "ui/play2.png"};
    public static final String BUTTON_RESTART = "ui/restart.png";
    public static final String BUTTON_RESTART_PRESSED = "ui/restart-pressed.png";
    public static final String BUTTON_HOME = "ui/home.png";
    public static final String BUTTON_HOME_PRESSED = "ui/home-pressed.png";
    public static final String BUTTON_LEFT = "ui/left.png";
    public static final String BUTTON_LEFT_PRESSED = "ui/left_pressed.png";
    public static final String BUTTON_RIGHT = "ui/right.png";
    public static final String BUTTON_RIGHT_PRESSED = "ui/right_pressed.png";
    public static final String BUTTON_MUSIC_BUTTON = "ui/music.png";
    public static final String BUTTON_MUSIC_BUTTON_OFF = "ui/music-off.png";
    /**
     * Two entries, blue at index 0 and red at index 1; getButtonPauseChecked relies on the red
     * path containing "red".
     */
    public static final String[] BUTTON_PAUSE = {"ui/pause_blue.png","ui/pause_red.png"};
    public static final String BUTTON_PAUSE_CHECKED_RED = "ui/pause_checked_red.png";
    public static final String BUTTON_PAUSE_CHECKED_BLUE = "ui/pause_checked_blue.png";
    public static final String BUTTON_PLUS_ORANGE = "ui/plus-orange.png";
    public static final String BUTTON_PLUS_ORANGE_PRESSED = "ui/plus-orange-pressed.png";
    public static final String BUTTON_MINUS_BLUE = "ui/minus-blue.png";
    public static final String BUTTON_MINUS_BLUE_PRESSED = "ui/minus-blue-pressed.png";
    public static final String BUTTON_GREEN = "ui/button-green.png";
    public static final String BUTTON_GREEN_CHECKED = "ui/button-green_disabled.png";
    public static final String BUTTON_BLUE = "ui/button-blue.png";
    public static final String BUTTON_BLUE_CHECKED = "ui/button-blue.png";

    private static final String[] ZAGOLOVOK = {"ui/zagolovok1.png", "ui/zagolovok2.png"};

    public static final String[] BACKGROUND_POP_UP_UI = {"ui/block-background-green.png",
            "ui/block-background-blue.png", "ui/block-background-orange.png",
            "ui/block-background-purple.png", "ui/block-background-red.png"
    };

    private static final String[] BUTTON_ARROW_DOW = {"ui/arrow1.png", "ui/arrow2.png", "ui/arrow3.png"};

    public static String getArrowDown() {
        // Three arrow variants give indices 0 to 2, both bounds inclusive in MathUtils.random; the
        // other random getters below work the same way on their arrays.
        int i = MathUtils.random(0, BUTTON_ARROW_DOW.length - 1);
        return BUTTON_ARROW_DOW[i];
    }

    public static String getButtonPause() {
        int i = MathUtils.random(0, BUTTON_PAUSE.length - 1);
        return BUTTON_PAUSE[i];
    }

    public static String getZagolovok() {
        int i = MathUtils.random(0, ZAGOLOVOK.length - 1);
        return ZAGOLOVOK[i];
    }

    public static String getBackgroundPopUpUi() {
        // Five backgrounds at indices 0 to 4; the array is also public, so callers may index it
        // directly instead.
        int i = MathUtils.random(0, BACKGROUND_POP_UP_UI.length - 1);
        return BACKGROUND_POP_UP_UI[i];
    }

    public static String getButtonPlayMainScreen() {
        int i = MathUtils.random(0, BUTTON_PLAY_MAIN.length - 1);
        return BUTTON_PLAY_MAIN[i];
    }

    public static String getButtonPauseChecked(String asset) {
        // Picks the checked image by searching the given path for "red": for "ui/pause_red.png"
        // indexOf returns 9, so the red checked image comes back; for "ui/pause_blue.png" it
        // returns -1 and the blue one comes back. A null asset throws NullPointerException.
        if (asset.indexOf("red") > 0) {
            return BUTTON_PAUSE_CHECKED_RED;
        } else {
            return BUTTON_PAUSE_CHECKED_BLUE;
        }
    }
}

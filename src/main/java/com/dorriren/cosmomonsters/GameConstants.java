/*
 * Screen-derived sizes and fixed game limits, read once when the class loads, so the class must
 * not be used before Gdx.graphics exists.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.Gdx;

public class GameConstants {
    public static final int SCREEN_WIDTH = Gdx.graphics.getWidth();
    public static final int SCREEN_HEIGHT = Gdx.graphics.getHeight();
    /**
     * Percentages are of the screen, so 5 on a 1920-pixel height gives 96.
     */
    public static float getPercentageWidth(Float percentage) {
        return SCREEN_WIDTH * percentage / 100f;
    }
    public static float getPercentageHeight(Float percentage) {
        return SCREEN_HEIGHT * percentage / 100f;
    }

    public static final int TAIL_PLATE_SIZE = 32;
    public static final float PLAY_GAME_TOP_SHIFT = getPercentageHeight(5f);
    public static final int MAX_BALL_SPEED_MULTIPLIER = 10;
    /**
     * Not final, yet TAIL_PLATE_SIZE_SCALE copies its value at class load. A 2048-pixel-wide
     * screen gives 2 here and a scaled tile of 64.
     */
    public static float UNIT_SCALE = SCREEN_WIDTH / 1024f;
    public static final float TAIL_PLATE_SIZE_SCALE = UNIT_SCALE * TAIL_PLATE_SIZE;
    public static final int FINAL_LEVEL = 135;
}

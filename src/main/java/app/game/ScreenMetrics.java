/*
 * Screen size constants are captured from Gdx.graphics when the class is first initialized, along
 * with percentage helpers; a 2048-pixel-wide screen gives scale 2 and UNIT 64.
 */
package app.game;

import com.badlogic.gdx.Gdx;

public class ScreenMetrics {

	public static float heightPercent(Float value) {
		return (SCREEN_HEIGHT * value) / 100f;
	}

	public static float widthPercent(Float value) {
		return (SCREEN_WIDTH * value) / 100f;
	}

	public static final int SCREEN_WIDTH = Gdx.graphics.getWidth();
	public static final int SCREEN_HEIGHT = Gdx.graphics.getHeight();
	public static final float MARGIN = heightPercent(5f);
	public static float scale = ScreenMetrics.SCREEN_WIDTH / 1024f;
	public static final float UNIT = 32f * scale;

}

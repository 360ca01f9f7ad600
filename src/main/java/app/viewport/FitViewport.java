/*
 * A viewport that, on each resize, asks its scaler for the scaled world size, rounds it to pixels,
 * centres it on the screen and applies it to the camera.
 */
package app.viewport;

import o1.p_2;

import w1.i0_2;

/** 用scaler按屏幕大小缩放世界大小，并把viewport放在屏幕中央。 */
public class FitViewport extends Viewport {
	private i0_2 scaler;

	public FitViewport (i0_2 scaler, float worldWidth, float worldHeight, t0.a_2 camera) {
		this.scaler = scaler;
		setWorldSize(worldWidth, worldHeight);
		setCamera(camera);
	}

	@Override
	public void resize (int screenWidth, int screenHeight, boolean centerCamera) {
		p_2 scaled = scaler.a(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
		// Rounded to whole pixels. A 100 by 80 result on a 121 by 100 screen gives offsets of 10
		// and 10, with the odd pixel lost to integer division.
		int viewportWidth = Math.round(scaled.e);
		int viewportHeight = Math.round(scaled.f);

		// 把viewport放在屏幕中央。
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);

		apply(centerCamera);
	}
}

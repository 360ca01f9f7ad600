package app.viewport;

import com.badlogic.gdx.math.Matrix4;

import o1.o_2;
import o1.p_2;
import o1.q_2;

/** A viewport manages a virtual camera and a rectangular portion of the screen on which the results are rendered. The
	x and y origin of the screen area is typically 0,0 but this need not be the case. */
public abstract class Viewport {
	/** The size of the virtual world in world units. */
	private float worldWidth;
	private float worldHeight;
	/** The x location of the screen viewport in pixels relative to the origin of the screen. */
	private int screenX;
	/** The y location of the screen viewport in pixels relative to the origin of the screen. */
	private int screenY;
	/** The size of the screen viewport in pixels. */
	private int screenWidth;
	private int screenHeight;
	/** The virtual camera that sees the world. */
	private t0.a_2 camera;
	private final q_2 tmpVector = new q_2();


	/** Sets the location and size of the viewport on the screen and applies it.
		@param centerCamera passed to the apply(boolean) method. */
	public abstract void resize (int screenWidth, int screenHeight, boolean centerCamera);

	/** Applies the viewport to the camera and sets the glViewport.
		@param centerCamera Whether the camera should be centered at {@link #setWorldSize(float, float) world size} / 2. */
	public void apply (boolean centerCamera) {
		// Uses the bounds stored by setScreenBounds; changing them has no effect until the next
		// apply.
		h1.e_2.b(screenX, screenY, screenWidth, screenHeight);
		// The camera's viewport always equals the world size, whatever the screen size.
		camera.j = worldWidth;
		camera.k = worldHeight;
		// Example: a world of 800 by 480 puts the camera at (400, 240, 0).
		if (centerCamera) camera.a.l(worldWidth / 2, worldHeight / 2, 0);
		// Must come after the size and position writes so it sees the new values.
		camera.c();
	}


	/**
	 * Hands this viewport's camera and screen bounds over along with the given matrix and both
	 * rectangles.
	 */
	public void b (Matrix4 transformMatrix, o_2 area, o_2 scissor) {
		v1.h_2.a(camera, screenX, screenY, screenWidth, screenHeight, transformMatrix, area,
						   scissor);
	}

	/** @return The virtual camera. */
	public t0.a_2 getCamera () {
		return camera;
	}

	/** @return The height of the screen viewport in pixels. */
	public int getScreenHeight () {
		return screenHeight;
	}

	/** @return The width of the screen viewport in pixels. */
	public int getScreenWidth () {
		return screenWidth;
	}

	/** @return The x location of the screen viewport in pixels relative to the origin of the screen. */
	public int getScreenX () {
		return screenX;
	}

	/** @return The y location of the screen viewport in pixels relative to the origin of the screen. */
	public int getScreenY () {
		return screenY;
	}


	/** @return The virtual world height. */
	public float getWorldHeight () {
		return worldHeight;
	}

	/** @return The virtual world width. */
	public float getWorldWidth () {
		return worldWidth;
	}

	/** Sets the camera used to view the world. */
	public void setCamera (t0.a_2 camera) {
		this.camera = camera;
	}

	/**
	 * Only stores the values; call apply to push them out.
	 */
	public void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/** Sets the virtual world dimensions. This will affect how the camera is setup in {@link #apply(boolean)}. */
	public void setWorldSize (float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	/** Transforms the specified point in screen coordinates to world coordinates.
		@return the vector that was passed in, transformed to world coordinates */
	public p_2 unproject (p_2 screenCoords) {
		// Screen x and y go in with z fixed at 1; the returned z is dropped.
		tmpVector.l(screenCoords.e, screenCoords.f, 1);
		camera.b(tmpVector, screenX, screenY, screenWidth, screenHeight);
		// Overwrites and returns the argument itself; no new object is made.
		screenCoords.h(tmpVector.e, tmpVector.f);
		return screenCoords;
	}
}

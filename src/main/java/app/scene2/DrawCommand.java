/*
 * Per-draw data: texture, tile, enabled flag, and bone matrices paired with nodes.
 */
package app.scene2;

import com.badlogic.gdx.math.Matrix4;

public class DrawCommand {
	public w0.c_2 texture;
	public Tile tile;
	public boolean enabled = true;

	public Matrix4[] boneTransforms;
	public w1.b_2<SceneNode, Matrix4> boneMap;
}

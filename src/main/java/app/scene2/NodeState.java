/*
 * Named state with a height and a list of animation tracks.
 */
package app.scene2;

import w1.a_2;

public class NodeState {
	public String name;
	public float height;
	public a_2<AnimationTrack> children = new a_2<>();
}

/*
 * Holds one node's position, color and scale keyframe lists; each is null until set.
 */
package app.scene2;

import o1.m_2;
import o1.q_2;

import w1.a_2;

public class AnimationTrack {
	public SceneNode actor;
	public a_2<Keyframe<q_2>> positionKeys = null;
	public a_2<Keyframe<m_2>> colorKeys = null;
	public a_2<Keyframe<q_2>> scaleKeys = null;

}

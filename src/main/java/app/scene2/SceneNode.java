/*
 * A tree node with position, color, scale and local and world matrices, plus draw commands whose
 * bone matrices follow other nodes. insertChild keeps the tree free of loops and moves a node away
 * from its old parent. getWorldTransform reads the parent's stored worldTransform without
 * recomputing it, so parents must be updated before children. updateTransforms does this in that
 * order. updateBones reads world matrices, so it should run after updateTransforms.
 */
package app.scene2;

import com.badlogic.gdx.math.Matrix4;

import o1.m_2;
import o1.q_2;

import w1.a_2;
import w1.k_2;

public class SceneNode {
	private final a_2<SceneNode> children;
	public boolean inheritTransform    = true;
	public final q_2              position         = new q_2();
	public final m_2        color            = new m_2(0f, 0f, 0f, 1f);
	public final q_2               scale            = new q_2(1, 1, 1);
	public final Matrix4           localTransform   = new Matrix4();
	public final Matrix4           worldTransform   = new Matrix4();
	public a_2<DrawCommand> drawables;
	/**
	 * When true, getLocalTransform returns the stored matrix without rebuilding it.
	 */
	public boolean valid;
	public String name;
	protected SceneNode parent;


	public SceneNode () {
		drawables = new a_2<DrawCommand>(2);
		children = new a_2<SceneNode>(2);
	}

	/**
	 * Checks every direct child first, then recurses into each child in order. A match among child
	 * 0's grandchildren therefore beats one among child 1's children. Returns null when nothing
	 * matches. Every child needs a non-null name, since name is dereferenced.
	 */
	public static SceneNode find (a_2<SceneNode> children, String name, boolean recursive, boolean ignoreCase) {
		int n = children.f;
		SceneNode child;
		if (ignoreCase) {
			for (int i = 0; i < n; i++) {
				child = children.get(i);
				if (child.name.equalsIgnoreCase(name)) {
					return child;
				}
			}
		} else {
			for (int i = 0; i < n; i++) {
				child = children.get(i);
				if (child.name.equals(name)) {
					return child;
				}
			}
		}
		if (recursive) {
			for (int i = 0; i < n; i++) {
				child = find(children.get(i).children, name, true, ignoreCase);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	public <T extends SceneNode> int addChild (T child) {
		return insertChild(-1, child);
	}

	/**
	 * A command is skipped unless boneMap and boneTransforms are both present and hold the same
	 * count. Each bone matrix is built from the mapped node's worldTransform and its paired
	 * matrix.
	 */
	public void updateBones (boolean updateChildren) {
		for (DrawCommand cmd : drawables) {
			if (cmd.boneMap != null && cmd.boneTransforms != null && cmd.boneMap.g == cmd.boneTransforms.length) {
				for (int ii = 0, m = cmd.boneMap.g; ii < m; ++ii) {
					cmd.boneTransforms[ii].j(cmd.boneMap.e[ii].worldTransform).e(cmd.boneMap.f[ii]);
				}
			}
		}

		if (updateChildren) {
			for (SceneNode c : children) {
				c.updateBones(updateChildren);
			}
		}
	}

	public Matrix4 getLocalTransform () {
		if (!valid) {
			localTransform.l(position, color, scale);
		}
		return localTransform;
	}

	/**
	 * Parent first, then children depth-first, which getWorldTransform relies on.
	 */
	public void updateTransforms (boolean updateChildren) {
		// Validate transformations
		getLocalTransform();
		getWorldTransform();

		if (updateChildren) {
			// Update transformations for all children
			for (SceneNode child : children) {
				child.updateTransforms(true);
			}
		}
	}

	/**
	 * A root node, or one with inheritTransform off, uses its local matrix alone.
	 */
	public Matrix4 getWorldTransform () {
		if (inheritTransform && parent != null) {
			worldTransform.j(parent.worldTransform).e(localTransform);
		} else {
			worldTransform.j(localTransform);
		}
		return worldTransform;
	}

	public SceneNode getParent () {
		return parent;
	}

	/**
	 * Walks up from this node; if node is this node or an ancestor, adding it would form a loop,
	 * so it throws.
	 */
	public <T extends SceneNode> int insertChild (int index, T node) {
		SceneNode pp = this;
		while (pp != null) {
			if (pp == node) {
				throw new k_2("Cannot add a parent as a child");
			}
			pp = pp.getParent();
		}
		// Remove from old parent
		SceneNode p = node.getParent();
		if (p != null && !p.removeChild(node)) {
			throw new k_2("Could not remove child from its current parent");
		}

		int r;
		// An out-of-range index, including the -1 from addChild, appends. For example, with 3
		// children, index 5 returns 3.
		if (index < 0 || index >= children.f) {
			children.c(node);
			r = children.f - 1;
		} else {
			children.l(index, node);
			r = index;
		}
		node.parent = this;
		return r;
	}

	/**
	 * parent is cleared only when the node was actually in this list.
	 */
	public <T extends SceneNode> boolean removeChild (T node) {
		if (!children.r(node, true)) {
			return false;
		} else {
			node.parent = null;
			return true;
		}
	}

}

/*
 * Identifies a cell by map, column, row and layer, and caches a position, size and angle derived
 * from it. equals and hashCode use the same four fields, with map compared by identity.
 * updateTransform fills the cached values through one static scratch object.
 */
package app.scene2;

import o1.q_2;

import t0.i_2;

public class Tile {
	public final q_2 position = new q_2();
	public final q_2 size = new q_2();
	/**
	 * Stays -1 until updateTransform sets it.
	 */
	public float angle = -1;

	/**
	 * Shared by every Tile and overwritten on each updateTransform call.
	 */
	private static final p1.a_2 tmpTransform = new p1.a_2();

	public i_2 map;
	public int col;
	public int row;
	public int layer;
	public String name;

	/**
	 * map is compared by reference; name and the cached values play no part.
	 */
	public boolean sameAs (Tile other) {
		return (other == this) ||
		(other != null && other.map == map && other.col == col && other.row == row && other.layer == layer);
	}

	@Override
	public boolean equals (Object obj) {
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof Tile)) return false;
		return sameAs((Tile)obj);
	}

	/** Built from the same fields as sameAs, so equal tiles hash alike. */
	@Override
	public int hashCode () {
		int result = System.identityHashCode(map);
		result = 31 * result + col;
		result = 31 * result + row;
		return 31 * result + layer;
	}

	/**
	 * map must be set before this is called, as it is dereferenced at once.
	 */
	public void updateTransform () {
		final p1.a_2 t = tmpTransform;
		map.q(t, row, layer);
		t.c(position);
		t.d(size).k(.5f);
		angle = size.f();
	}
}

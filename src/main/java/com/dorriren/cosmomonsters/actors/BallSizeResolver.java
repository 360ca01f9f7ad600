/*
 * Maps each ship type to the size of its ball by multiplying a fixed per-ship factor by one shared
 * constant, so every ball size changes together when that constant changes.
 */
package com.dorriren.cosmomonsters.actors;

import com.dorriren.cosmomonsters.GameConstants;

/**
 * Results are multiples of GameConstants.TAIL_PLATE_SIZE_SCALE; TWO_GUNS_2 gives 2.5 units. Any
 * unlisted ship gets 3.0, and a null ship throws NullPointerException.
 */
public class BallSizeResolver {

    /**
     * Returns the per-ship value passed to the ball's texture and animation loaders.
     */
    public static float getBallSizeByShipType(ShipType ship) {
        switch (ship) {
            // ONE_GUN_1 and THREE_GUNS_2 share the 3.3 factor, so their balls are the same size.
            case ONE_GUN_1:    return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.3f;
            case ONE_GUN_2:    return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.8f;
            case ONE_GUN_3:    return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.25f;
            case TWO_GUNS_1:   return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.5f;
            case TWO_GUNS_2:   return GameConstants.TAIL_PLATE_SIZE_SCALE * 2.5f;
            case THREE_GUNS_1: return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.0f;
            case THREE_GUNS_2: return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.3f;
            // THREE_GUNS_1 and any ship without a case share the 3.0 factor, so a newly added
            // ShipType gets a THREE_GUNS_1-sized ball until it has its own case.
            default:           return GameConstants.TAIL_PLATE_SIZE_SCALE * 3.0f;
        }
    }
}

package game.objects;

import app.game.ScreenMetrics;

/**
 * Results are multiples of ScreenMetrics.UNIT; TWO_GUNS_2 gives 2.5 units. Any unlisted ship gets
 * 3.0, and a null ship throws NullPointerException.
 */
public class SpeedTable {

    /**
     * Returns the per-ship value passed to the ball's texture and animation loaders.
     */
    public static float speedFor(ShipType ship) {
        switch (ship) {
            case ONE_GUN_1:    return ScreenMetrics.UNIT * 3.3f;
            case ONE_GUN_2:    return ScreenMetrics.UNIT * 3.8f;
            case ONE_GUN_3:    return ScreenMetrics.UNIT * 3.25f;
            case TWO_GUNS_1:   return ScreenMetrics.UNIT * 3.5f;
            case TWO_GUNS_2:   return ScreenMetrics.UNIT * 2.5f;
            case THREE_GUNS_1: return ScreenMetrics.UNIT * 3.0f;
            case THREE_GUNS_2: return ScreenMetrics.UNIT * 3.3f;
            default:           return ScreenMetrics.UNIT * 3.0f;
        }
    }
}

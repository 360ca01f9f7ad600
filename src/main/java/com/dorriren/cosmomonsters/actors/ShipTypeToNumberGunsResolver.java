/*
 * Maps each ShipType to its gun count of 1, 2 or 3, following the group in its name; Ship uses
 * this to decide how many shots a touch fires.
 */
package com.dorriren.cosmomonsters.actors;

public class ShipTypeToNumberGunsResolver {
    public static int resolveShipTypeToBlasterQuantity(ShipType shipType) {
        switch (shipType) {
            case ONE_GUN_1:
            case ONE_GUN_2:
            case ONE_GUN_3:
                return 1;
            case TWO_GUNS_1:
            case TWO_GUNS_2:
                return 2;
            case THREE_GUNS_1:
            case THREE_GUNS_2:
                return 3;
            // Not reached by the seven current values; a null argument throws NullPointerException
            // before the switch can get here.
            default:
                return 1;
        }
    }
}

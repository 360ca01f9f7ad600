/*
 * Maps each ship type to how many bullets one shot fires, grouping the seven types into 1, 2 or 3,
 * with 1 as the fallback.
 */
package game.objects;

public class GunCountResolver {
    public static int countGuns(ShipType type) {
        switch (type) {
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

        default:
            return 1;
        }
    }
}

/*
 * Turns a lowercase ship name into its ShipType and maps any other string to ONE_GUN_1; a null
 * name throws NullPointerException, because a switch on a String does.
 */
package game.objects;

public class ShipTypeParser {
    public static ShipType parse(String name) {
        switch (name) {
        case "one_gun_1":
            return ShipType.ONE_GUN_1;
        case "one_gun_2":
            return ShipType.ONE_GUN_2;
        case "one_gun_3":
            return ShipType.ONE_GUN_3;
        case "two_guns_1":
            return ShipType.TWO_GUNS_1;
        case "two_guns_2":
            return ShipType.TWO_GUNS_2;
        case "three_guns_1":
            return ShipType.THREE_GUNS_1;
        case "three_guns_2":
            return ShipType.THREE_GUNS_2;
        default:
            return ShipType.ONE_GUN_1;
        }
    }
}

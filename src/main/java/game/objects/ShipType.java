/*
 * The seven ship variants, which GunCountResolver groups by how many bullets one shot fires.
 */
package game.objects;

public enum ShipType {
    ONE_GUN_1, ONE_GUN_2, ONE_GUN_3,
    TWO_GUNS_1, TWO_GUNS_2, THREE_GUNS_1, THREE_GUNS_2;
}

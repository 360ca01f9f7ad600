/*
 * Selects the plain or monster sprite set and score rules in Brick.
 */
package app.brick;

public enum BrickType {
  BRICK,
  BRICK_MONSTER
}

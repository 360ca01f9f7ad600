/*
 * Selects which texture set and score bonus BaseBrick applies.
 */
package com.dorriren.cosmomonsters.actors.brick;

public enum BrickType {
    BRICK, BRICK_MONSTER
}

/*
 * Contract for bricks on the play field: hits, removal, monster rescue or loss state, score and
 * the underlying actor.
 */
package com.dorriren.cosmomonsters.actors.brick;

import com.dorriren.cosmomonsters.actors.BaseActor;

public interface Brick {

    void hit(int hitPoints);

    void dispose();

    float getRotation();

    BaseActor getBaseActor();

    boolean isLost();

    boolean isActive();

    boolean isSaved();

    void saveMonster();

    int getBrickScore();

}

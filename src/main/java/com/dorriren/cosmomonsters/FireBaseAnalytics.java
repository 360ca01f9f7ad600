/*
 * Analytics events that game code can log; CosmoMonsterFirebaseAnalytics implements all four
 * through Firebase.
 */
package com.dorriren.cosmomonsters;

public interface FireBaseAnalytics {

    void logUserProgressEvent(final int lastUnlockedLevel, final String lastShipType);

    void logLevelSelectedShipTypeEvent(final String levelSelectedShip);

    void logUserFinished10LevelsTypeEvent();

    void logUserFinished50LevelsTypeEvent();
}

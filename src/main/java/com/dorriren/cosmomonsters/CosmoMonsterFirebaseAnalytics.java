/*
 * Sends four kinds of game analytics events to Firebase. Each method wraps its work in a Runnable
 * passed to Gdx.app.postRunnable, so the Bundle is built and logEvent is called later on the
 * render thread rather than at the call site. The event parameters are captured as final values
 * when the method is called. The launcher serves as the Android Context for
 * FirebaseAnalytics.getInstance.
 */
package com.dorriren.cosmomonsters;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CosmoMonsterFirebaseAnalytics implements FireBaseAnalytics {

    AndroidLauncher launcher;

    public CosmoMonsterFirebaseAnalytics(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * GameStarter.create sends this once at startup, with the stored level and the lowercase ship
     * name.
     */
    public void logUserProgressEvent(final int lastUnlockedLevel, final String lastShipType) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("last_unlocked_level", lastUnlockedLevel);
                bundle.putString("last_unlocked_ship", lastShipType);
                FirebaseAnalytics.getInstance(launcher).logEvent("users_game_progress", bundle);
            }
        });
    }

    public void logLevelSelectedShipTypeEvent(final String levelSelectedShip) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("selected_level_ship", levelSelectedShip);
                FirebaseAnalytics.getInstance(launcher).logEvent("users_game_ship_preferences", bundle);
            }
        });
    }

    /**
     * The flag parameter is always true, so the event name alone carries the milestone. The
     * 50-level method follows the same form.
     */
    public void logUserFinished10LevelsTypeEvent() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_level_10_unlocked", true);
                FirebaseAnalytics.getInstance(launcher).logEvent("level_10_unlocked", bundle);
            }
        });
    }

    public void logUserFinished50LevelsTypeEvent() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_level_50_unlocked", true);
                FirebaseAnalytics.getInstance(launcher).logEvent("level_50_unlocked", bundle);
            }
        });
    }
}

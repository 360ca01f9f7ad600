/*
 * The game's ad, analytics and purchase fields are all set before the LWJGL3 application is
 * created with it, and the ad handler here never reports an interstitial as loaded.
 */
package com.dorriren.cosmomonsters.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.dorriren.cosmomonsters.FireBaseAnalytics;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.IActivityRequestHandler;

/**
 * Stands in for the phone: starts the game in a portrait desktop window, with ads and analytics
 * that only log each call and the billing stand-in as the store.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        GameStarter game = new GameStarter();
        game.myAdHandler = new IActivityRequestHandler() {
            @Override
            public void showAds(boolean enabled) {
                Gdx.app.log("Ads", "showAds " + enabled);
            }

            @Override
            public void showInterstitial() {
                Gdx.app.log("Ads", "showInterstitial");
            }

            @Override
            public boolean isInterstitialLoaded() {
                return false;
            }
        };
        game.fireBaseAnalytics = new FireBaseAnalytics() {
            @Override
            public void logUserProgressEvent(int lastUnlockedLevel, String lastShipType) {
                Gdx.app.log("Analytics", "progress " + lastUnlockedLevel + " " + lastShipType);
            }

            @Override
            public void logLevelSelectedShipTypeEvent(String levelSelectedShip) {
                Gdx.app.log("Analytics", "ship " + levelSelectedShip);
            }

            @Override
            public void logUserFinished10LevelsTypeEvent() {
                Gdx.app.log("Analytics", "level 10");
            }

            @Override
            public void logUserFinished50LevelsTypeEvent() {
                Gdx.app.log("Analytics", "level 50");
            }
        };
        game.purchaseManager = new PurchaseManagerGoogleBilling(null);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Game");
        config.setWindowedMode(540, 960);
        config.setForegroundFPS(60);
        new Lwjgl3Application(game, config);
    }
}

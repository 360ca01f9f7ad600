/*
 * Entry point that builds the shared stage, asset manager and preferences, logs startup progress
 * and opens the splash screen. The splash screen receives this object.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dorriren.cosmomonsters.screens.SplashScreen;

public class GameStarter extends Game {

    public Stage stage;
    public AssetManager globalAssetManager;
    public GamePreferences gamePreferences;
    public IActivityRequestHandler myAdHandler;
    public PurchaseManager purchaseManager;
    public FireBaseAnalytics fireBaseAnalytics;

    @Override
    public void create() {
        Gdx.gl.glClearColor(0, 0, 0, 1);

        stage = new Stage();
        globalAssetManager = new AssetManager();

        gamePreferences = new GamePreferences();
        // fireBaseAnalytics is dereferenced here, so it must be assigned before create() runs. The
        // ship name is lowercased as in the preferences keys.
        fireBaseAnalytics.logUserProgressEvent(
                gamePreferences.getLastUnlockedLevel(),
                gamePreferences.getGameLastShipUnlocked().toString().toLowerCase()
        );
        setScreen(new SplashScreen(this));
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void dispose() {
        // Hides the current screen first, which releases its own assets.
        super.dispose();
        stage.dispose();
        // Disposing the asset manager also disposes every asset it loaded, such as the fonts
        // GameFont reads.
        globalAssetManager.dispose();
    }
}

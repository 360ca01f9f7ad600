/*
 * Root game object: creates the shared stage, asset manager and preferences before showing the
 * first screen, and disposes stage and assets on shutdown.
 */
package app.game;

import app.screens.SplashScreen2;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class GameApplication extends Game {

	public Stage stage;
	public AssetManager assets;
	public AdHandler adHandler;
	public GamePreferences preferences;

	@Override
	public void create() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		this.stage = new Stage();
		this.assets = new AssetManager();
		this.preferences = new GamePreferences();
		// The splash screen receives this instance, so the shared fields must be set before it is
		// constructed.
		setScreen(new SplashScreen2(this));
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
		super.dispose();
		stage.dispose();
		assets.dispose();
	}

}

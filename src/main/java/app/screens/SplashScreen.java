/*
 * Builds the title screen. It loads menu textures synchronously into its own asset manager, and
 * music into the shared one when music is enabled. It lays out a logo header, play button, credits
 * label and ship selector in a Table on the shared stage. Each frame it acts the stage, keeps its
 * groups attached, passes the selected ship to the play button and slides the header one way or
 * the other depending on the setup panel's direction. A null ship type unlocks the starter ships
 * and falls back to the last best ship.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import app.paths.AssetPaths;
import app.paths.LevelPaths;
import app.paths.MenuPaths;

import app.scene.LabelFactory;
import app.ui.PlayButton;
import app.ui.SetupPanel;
import app.ui.ShipSelector;

import app.game.GameApplication;
import app.game.ScreenMetrics;
import app.game.SoundManager;

import game.objects.ShipType;

public class SplashScreen extends ScreenAdapter{

	private GameApplication game;

	private ShipSelector menu;
	private String titlePath;
	private String logoPath;
	private String assetPath;


	private Texture splashTexture;
	private float scale;

	private Table creditsGroup;


	private AssetManager assets;

	private Table stage;

	private SetupPanel soundToggle;

	private PlayButton helpPanel;


	public SplashScreen(GameApplication application,ShipType shipType){

		this.game = application;

		titlePath = MenuPaths.titlePath();
		logoPath = MenuPaths.logoPath();
		assets = new AssetManager();
		assetPath = AssetPaths.assetPath();
		SoundManager playList = new SoundManager(game.assets, assetPath, 
				game.preferences.isMusicEnabled());
		// Must run before the logo lookup below, because assets.get needs the texture already
		// loaded.
		loadAssets(playList);
		if(shipType == null){
			// without a selection the starter ships are unlocked and the last best one is used
			game.preferences.unlockShip(ShipType.ONE_GUN_1);
			game.preferences.recordShipPrice(ShipType.ONE_GUN_1, 0);
			shipType = game.preferences.getShipLastBest();
			game.preferences.unlockShip(ShipType.ONE_GUN_2);
		}
		menu = new ShipSelector(application, assets,playList,shipType);
		Actor nine = LabelFactory.createXLargeLabel(application.assets, "Star Critters", ScreenMetrics.widthPercent(75.0f));
		Drawable logoCredits = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				new com.badlogic.gdx.graphics.g2d.TextureRegion(assets.get(logoPath,
						Texture.class)));
		// The logo background is at least twice the title label's width and 2.25 times its height,
		// so the label sits inside it.
		logoCredits.setMinWidth(nine.getWidth()*2);
		logoCredits.setMinHeight(nine.getHeight()*2.25f);
		stage = new Table();
		stage.setBackground(logoCredits);
		stage.add(nine).padTop(nine.getHeight()/2);
		soundToggle = new SetupPanel(application,assets, titlePath,playList);
		helpPanel = new PlayButton(application, playList);
		Actor thirty = LabelFactory.createMiddleLabel(game.assets,
				"vector png from pngtree.com Game Developed By Star Critters", ScreenMetrics.widthPercent(90.0f));
		thirty.setColor(t0.b_2.i);
		thirty.setX(ScreenMetrics.widthPercent(55.0f) - thirty.getWidth() / 2f);
		game.stage.addActor(thirty);
		Label center = LabelFactory.createLargeLabel(game.assets, 
				"Game Credits: " + game.preferences.getScore(), ScreenMetrics.widthPercent(90.0f));
		creditsGroup = new Table();
		creditsGroup.setWidth(ScreenMetrics.SCREEN_WIDTH);
		// The top margin is 3% of the screen height, and it is taken off both ends of the group's
		// height.
		float top = ScreenMetrics.heightPercent(3.0f);
		creditsGroup.setHeight(ScreenMetrics.SCREEN_HEIGHT - 2 * top);
		creditsGroup.add(stage);
		creditsGroup.row();
		creditsGroup.add(helpPanel).fillX();
		creditsGroup.row();
		creditsGroup.add(center).fillX();
		creditsGroup.row();
		creditsGroup.add(menu);
		creditsGroup.padTop(top);
		game.stage.addActor(creditsGroup);
		// Interstitials are enabled only past level 5, and then only on a coin flip.
		game.adHandler.setInterstitialEnabled((game.preferences.getLastUnlockedLevel() > 5) && MathUtils.randomBoolean());
		Gdx.input.setInputProcessor(game.stage);
		if (game.preferences.isFirstTime()) {
			// The first-time bounce hint runs only while fewer than 3 levels are unlocked and the
			// ball speed is 4; otherwise the first-time flag is cleared for good.
			int tutorialGates = 3;
			if(game.preferences.getLastUnlockedLevel() < tutorialGates 
					&& game.preferences.getBallSpeed() == 4){
				soundToggle.startBounce();
			}else{
				game.preferences.setFirstTime(false);
			}

		}
	}



	private void drawBackground() {
		Gdx.gl.glClearColor(0.13333334f, 0.13333334f, 0.13333334f, 1.0f);
		Gdx.gl.glClear(16384);

		game.stage.getBatch().begin();
		game.stage.getBatch().draw(splashTexture, 0, 0, scale, ScreenMetrics.SCREEN_HEIGHT);
		game.stage.getBatch().end();
		game.stage.draw();
	}



	private void loadAssets(final SoundManager playList) {

		if (game.preferences.isMusicEnabled()) {
			playList.loadSounds();
			game.assets.load(assetPath, Music.class);
		}

		assets.load(LevelPaths.SPLASH, Texture.class);

		assets.load("ui/left.png", Texture.class);
		assets.load("ui/left_pressed.png", Texture.class);
		assets.load("ui/right.png", Texture.class);
		assets.load("ui/right_pressed.png", Texture.class);
		assets.load("ui/plus-orange.png", Texture.class);
		assets.load("ui/plus-orange-pressed.png", Texture.class);
		assets.load("ui/minus-blue.png", Texture.class);
		assets.load("ui/minus-blue-pressed.png", Texture.class);

		assets.load("ui/music.png", Texture.class);
		assets.load("ui/music-off.png", Texture.class);

		assets.load(titlePath, Texture.class);
		assets.load(logoPath, Texture.class);



		assets.finishLoading();
		splashTexture = assets.get(LevelPaths.SPLASH, Texture.class);

		// The splash is scaled to the screen height: 1024x512 at a height of 800 draws 1600 wide.
		scale = splashTexture.getWidth() * ScreenMetrics.SCREEN_HEIGHT / splashTexture.getHeight();
	}

	private void updateScene(float delta) {
		game.stage.act(delta);
		// Re-adding both groups every frame keeps them attached and brings them to the top of the
		// draw order.
		game.stage.addActor(creditsGroup);
		game.stage.addActor(soundToggle);
		helpPanel.setShip(menu.getSelectedShip());
		// The header's slide action follows the setup panel's current direction and speed.
		if(soundToggle.isMovingRight()) {
			stage.addAction(t1.a_2.f(soundToggle.getSpeed()));
		}else {
			stage.addAction(t1.a_2.e(soundToggle.getSpeed()));
		}
	}

	@Override
	public void render(float delta) {
		updateScene(delta);
		drawBackground();
	}


	@Override
	public void dispose() {
		releaseResources();
	}

	/**
	 * Public so it can be called directly; dispose delegates to it.
	 */
	public void releaseResources(){
		splashTexture.dispose();
		assets.dispose();
		game.stage.b0();
		System.out.println("Dispose Splash Screen");
	}

	


}

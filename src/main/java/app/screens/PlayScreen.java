/*
 * Runs one level of a ball-and-brick shooter. The constructor queues the level's assets, and
 * render steps the physics world, advances game state and draws each frame. update polls the asset
 * manager until it finishes, then startLevel spawns the level objects, the player ship, its firing
 * timer and the first ball. After that, each update checks monsters and bricks for a win or a
 * loss, posts collision checks to run later, serves new balls from ammo and refreshes the HUD.
 * Lives, ammo and pending extra balls are AtomicIntegers shared with CollisionHandler;
 * completeLevel and failLevel save them to preferences and tear the level down through clearLevel.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import app.scene.ButtonFactory;
import app.scene.EndGameDialog;
import app.scene.HudPanel;
import app.scene.LevelCompleteDialog;
import app.scene.LevelFailDialog;
import app.scene.PauseDialog;
import app.scene.Particle;

import app.game.GameApplication;
import app.game.GameContext;
import app.game.CollisionHandler;
import app.game.ScreenMetrics;

import game.objects.Ball;
import game.objects.Coin;
import game.objects.ColoredPickup;
import game.objects.PlayerShip;
import game.objects.ShipType;
import game.objects.SpeedTable;
import game.objects.TiledLevel;
import game.objects.Wall;
import game.objects.LevelLoader;

import app.brick.Breakable;

import gameobjects.BlasterShot;
import gameobjects.Bomb;
import gameobjects.Pickup;

import app.paths.LevelPaths;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayScreen extends ScreenAdapter {
	private GameApplication game;
	private TiledLevel map;

	private World world;

	/**
	 * Seeded from the stored score and saved back as the score in completeLevel; passed by
	 * reference to the collision checks, so whatever they change shows in the HUD counters.
	 */
	private AtomicInteger lives;
	/**
	 * Balls left to serve once every ball in play is lost; seeded from the stored ball count.
	 */
	private AtomicInteger ammo;
	/**
	 * Extra balls requested through applyPowerUps; update drains it to zero by spawning one active
	 * Ball per unit.
	 */
	private AtomicInteger pendingShots;
	/**
	 * Every Ball in play, including the one served by startLevel and each later one; clearLevel
	 * resets them but never removes them.
	 */
	private final Array<Ball> enemies;
	/**
	 * Shot pool, prefilled with 25 in the constructor and also handed to PlayerShip; obtainShot
	 * reuses entries from it.
	 */
	private final Array<BlasterShot> bullets;
	private Coin hero;

	private final Array<Particle> pickupsList;
	private Array<Pickup> cannons;
	private Array<Wall> players;
	private AssetManager assets;
	private Array<Breakable> coins;
	private Array<Bomb> explosions = new Array<>();
	private Array<ColoredPickup> walls = new Array<>();
	private Array<Breakable> powerUps;
	private Texture backgroundTexture;
	private LevelCompleteDialog nextLevel;
	private PlayerShip hud;
	private HudPanel resultPanel;

	private LevelLoader spawner;
	private int level;
	/**
	 * False until the asset manager finishes; while false, update only polls loading and drawScene
	 * covers the screen with loadingTexture.
	 */
	private boolean loaded;
	private boolean levelComplete;

	private GameContext viewport;
	private CollisionHandler physicsResolver;
	private LevelFailDialog failScreen;
	private EndGameDialog bonusLevel;

	private boolean failed;
	private ShipType difficulty;
	private PauseDialog resultScreen;
	/**
	 * True while the pause dialog is open; it stops the fire task from shooting and freezes
	 * update.
	 */
	private boolean showingResult;
	private boolean ended;
	/**
	 * Null until the first frame with no monsters left; after that it holds the time of the last
	 * gun pickup drop.
	 */
	private Long lastShotTime;
	private Button stage;
	private Texture loadingTexture;
	private float scale;
	/**
	 * Seconds between gun drops, set lazily in update: 10 for levels up to 25, 12 after.
	 */
	private int retryDelay;
	private Timer.Task fireTask;

	/**
	 * The asset manager is created before loadBackground and initLevelData queue loads on it. If
	 * any setup step throws, the next level is unlocked, the trace is printed and a SplashScreen
	 * is built.
	 */
	PlayScreen(GameApplication application, int levelIndex,final ShipType shipType){

		enemies = new Array<>();
		bullets = new Array<>();
		pickupsList = new Array<>();
		loaded = false;
		try {
			this.game = application;
			this.difficulty = shipType;
			lives = new AtomicInteger(game.preferences.getScore());
			world = new World(new Vector2(0 , -10), true);
			this.level = levelIndex;
			assets = new AssetManager();
			// Level 7, for example, loads "maps/map7.tmx".
			map = new TiledLevel(mapPath(level),application.stage);
			spawner = new LevelLoader(map,application.stage);
			viewport = new GameContext(game.preferences.isMusicEnabled(), application.assets);
			physicsResolver = new CollisionHandler(viewport);
			loadBackground();
			hero = new Coin(application.stage,application.assets);
			initLevelData();
			stage = ButtonFactory.createLevelButton(game, ScreenMetrics.MARGIN );
			// Creates the PauseDialog once and reuses it on later clicks; above level 45 it
			// enables interstitials on a coin flip.
			stage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (resultScreen == null) {
						resultScreen = new PauseDialog(application,shipType,viewport);
					}
					game.stage.addActor(resultScreen);
					if(levelIndex > 45) {
						if (MathUtils.randomBoolean()) {
							game.adHandler.setInterstitialEnabled(true);
						}
					}
					showingResult = true;
					viewport.pauseMusic();
					viewport.pauseSounds();
				}
			});
			ammo = new AtomicInteger(game.preferences.getBalls());
			pendingShots = new AtomicInteger(0);

			game.stage.getBatch().O();
			Gdx.input.setInputProcessor(game.stage);
			game.adHandler.setInterstitialEnabled(false);
			// Prefills the shot pool so early volleys reuse shots instead of allocating new ones.
			for (int i = 0; i < 25; i++) {
				bullets.add(new BlasterShot(1.0f, 1.0f, application.stage, application.assets, false));
			}
		} catch (Exception e) {
			game.preferences.unlockLevel(levelIndex + 1);
			e.printStackTrace();
			new SplashScreen(application, shipType);
		}


	}


	/**
	 * Starts at the level last selected in preferences.
	 */
	public PlayScreen(GameApplication application, ShipType shipType) {
		this(application, application.preferences.getLastSelectedLevel(), shipType);
	}
	
	


	/**
	 * The ship and its fire task exist only once startLevel has run. Balls are only reset, not
	 * removed.
	 */
	private void clearLevel() {
		if (resultPanel != null) {
			resultPanel.hideMessage();
		}
		if (stage != null) {
			stage.remove();
		}
		if (hud != null) {
			hud.stopFiring();
			hud.setActive(false);
			hud.getShipSprite().remove();
			hud.remove();
			hud.dispose();
			// The timer is cancelled only inside this check because startLevel creates the ship
			// and the timer together.
			fireTask.cancel();
		}
		// A fresh ArrayIterable gives this loop its own iterator, so it cannot clash with another
		// iteration over the same Array.
		for (BlasterShot shot : new Array.ArrayIterable<>(bullets)) {
			shot.remove();
		}
		// Empties the pool PlayerShip also holds, so obtainShot creates new shots from here on.
		bullets.clear();
		for(Ball ball : new Array.ArrayIterable<>(enemies)){
			ball.reset();
		}

	}

	/**
	 * Called once from update when loading finishes. The ship must exist before the timer is
	 * scheduled, because scheduling reads getFireRate and each run reads the ship.
	 */
	private void startLevel(final ShipType shipType) {
		game.stage.addActor(stage);
		players = spawner.loadWalls(game.assets);
		cannons = spawner.loadItems(game.assets);
		explosions = spawner.loadBombs(assets,viewport);
		powerUps = spawner.loadMonsterBricks(assets,game.assets,viewport);
		coins  = spawner.loadBricks(game.assets);
		walls = spawner.loadMainMonsters(assets,game.assets,viewport);
		hud = new PlayerShip(game.stage, game.assets, shipType, bullets,viewport);
		// The first volley comes after 1 second, then every getFireRate() seconds; nothing fires
		// while a result dialog shows. clearLevel cancels it.
		fireTask = Timer.schedule(new Timer.Task(){
			@Override
			public void run() {

				// shots leave the ship from the positions of its guns
				if(hud.isFiring() && !showingResult){
					// One gun fires from top centre; two fire from the left and right edges at
					// half height; three fire from all three points. For a sprite at x=100, y=20,
					// 40 wide and 30 high, one gun arms a shot at (120,50). Any other count arms
					// no shot but still calls viewport.fire().
					switch(hud.getGunCount()){
					case 1:
						obtainShot().arm(hud.getShipSprite().getX()+hud.getShipSprite().getWidth()/2,hud.getShipSprite().getY()+hud.getShipSprite().getHeight());
						break;
					case 2:
						obtainShot().arm(hud.getShipSprite().getX(),hud.getShipSprite().getY()+hud.getShipSprite().getHeight()/2);
						obtainShot().arm(hud.getShipSprite().getX()+hud.getShipSprite().getWidth(),hud.getShipSprite().getY()+hud.getShipSprite().getHeight()/2);
						break;
					case 3:
						obtainShot().arm(hud.getShipSprite().getX()+hud.getShipSprite().getWidth()/2,hud.getShipSprite().getY()+hud.getShipSprite().getHeight());
						obtainShot().arm(hud.getShipSprite().getX(),hud.getShipSprite().getY()+hud.getShipSprite().getHeight()/2);
						obtainShot().arm(hud.getShipSprite().getX()+hud.getShipSprite().getWidth(),hud.getShipSprite().getY()+hud.getShipSprite().getHeight()/2);
						break;
					}
					viewport.fire();
				}

			}

		}
		, 1.0f, hud.getFireRate());


		// The first ball's x is the ship's centre minus half the speedFor value: ship x 100, width
		// 40 and speed 8 give 116.
		enemies.add(new Ball(hud.getX()+hud.getWidth()/2-SpeedTable.speedFor(shipType)/2.0f,hud.getY(), game.stage, game.assets, game.preferences,viewport,shipType));
		resultPanel = new HudPanel(game,lives.get(),ammo.get());
		resultPanel.showLevel(level);

	}

	/**
	 * Draws the background, the loading overlay while loading, the stage, and, when paused, a
	 * backdrop with the pause dialog above everything else.
	 */
	private void drawScene() {
		GL20 GL = Gdx.gl;
		Gdx.gl.glClearColor(0.33333334f,
				0.64705884f,
				0.5529412f,1);
		GL.glClear(16384);
		game.stage.getBatch().begin();
		game.stage.getBatch().draw(backgroundTexture, 0, 0, scale, ScreenMetrics.SCREEN_HEIGHT);
		// When the scaled background is narrower than the screen, a second copy is tiled starting
		// at x = scale.
		if (scale < ScreenMetrics.SCREEN_WIDTH) {
			game.stage.getBatch().draw(backgroundTexture, scale, 0, scale,
					ScreenMetrics.SCREEN_HEIGHT);
		}
		if(!loaded) {	
			game.stage.getBatch().draw(loadingTexture, 0, 0,
					ScreenMetrics.SCREEN_WIDTH, ScreenMetrics.SCREEN_HEIGHT);
		
		}

		game.stage.getBatch().end();
		game.stage.draw();

		// The loading texture is reused as the backdrop behind the pause dialog, drawn after the
		// stage so the dialog sits on top.
		if (showingResult && resultScreen != null) {
			game.stage.getBatch().begin();
			game.stage.getBatch().draw(loadingTexture, 0, 0, 
					ScreenMetrics.SCREEN_WIDTH, ScreenMetrics.SCREEN_HEIGHT);
			resultScreen.draw(game.stage.getBatch(), 1.0f);
			game.stage.getBatch().end();
		}

	}


	/**
	 * Returns the first pooled shot whose isArmed() is true and re-adds it to the stage. Otherwise
	 * it creates a shot that is neither pooled nor added to the stage here.
	 */
	private BlasterShot obtainShot() {
		for (BlasterShot ball : new Array.ArrayIterable<>(bullets)) {
			if (ball.isArmed()) {
				game.stage.addActor(ball);
				return ball;
			}
		}
		return new BlasterShot(1.0f, 1.0f, game.stage, game.assets, false);
	}

	/**
	 * Loads synchronously, then scales the background width to the screen height: a 512x1024
	 * texture at a screen height of 800 draws 400 wide.
	 */
	private void loadBackground() {
		String backgroundFile = LevelPaths.backgroundFor(level);
		assets.load(backgroundFile, Texture.class);
		assets.finishLoading();
		backgroundTexture = assets.get(backgroundFile, Texture.class);
		// Fetched with get, not loaded here, so it must already be loaded in game.assets;
		// AssetManager.get throws otherwise.
		loadingTexture = game.assets.get("play_loading.png", Texture.class);
		scale = backgroundTexture.getWidth() * ScreenMetrics.SCREEN_HEIGHT / backgroundTexture
				.getHeight();
	}

	/**
	 * Because levelComplete stays true after this runs, update then only animates the 20 particles
	 * and the result dialog.
	 */
	private void completeLevel() {
		for (int i = 0; i < 20; i++) {

			pickupsList.add(new Particle( game.stage, game.assets,viewport));

		}
		viewport.stopMusic();
		viewport.playWinSound();	
		int score = lives.get();
		game.preferences.setScore(score);
		game.preferences.setBalls(ammo.get());
		// from level 135 on the end-game dialog is shown instead of the next level
		if(level >= 135) {
			bonusLevel = new EndGameDialog(game, viewport);
		}else {
			nextLevel = new LevelCompleteDialog(game, difficulty,viewport);
			game.preferences.unlockLevel(level+1);
		}
		// Levels 6 to 10 enable interstitials on a coin flip; above 10, a roll of 2 on 1 to 4 (one
		// chance in four) shows one at once and otherwise enables them.
		if(level > 5 && level <=10) {
			if(MathUtils.randomBoolean()) {
				game.adHandler.setInterstitialEnabled(true);
			}
		}
		if(level > 10){
			if(MathUtils.random(1, 4) == 2) {
				game.adHandler.showInterstitial();
			}else{
				game.adHandler.setInterstitialEnabled(true);
			}
		}

		for (Breakable item : new Array.ArrayIterable<>(coins)) {
			item.showScore();
		}

		clearLevel();
	}

	/**
	 * The ended flag makes this run once, although both a lost monster and running out of balls
	 * lead here. The saved ball count drops by one when positive: 3 saves 2, and 0 stays 0.
	 */
	private void failLevel() {
		if(ended) {
			return;
		}
		viewport.stopMusic();
		viewport.playLoseSound();
		ended = true;
		failScreen = new LevelFailDialog(game, difficulty,viewport);
		clearLevel();
		if(ammo.get() > 0) {
			game.preferences.setBalls(ammo.get()-1);
		}else {
			game.preferences.setBalls(ammo.get());
		}
		if(level > 3) {
			game.adHandler.showInterstitial();
		}
	}

	/**
	 * Queues the map's assets on this screen's asset manager; update finishes loading them.
	 */
	private void initLevelData() {
		spawner.getMap(assets);
	}

    /**
     * The checks run in this order: pause resume, completed level, paused, failed, loading, then
     * play. Early returns mean at most one of the later branches runs per frame.
     */
    private void update(final float delta) {
        if (showingResult && resultScreen != null) {
            // The resume request is consumed once; the pause button is then unchecked so it can be
            // clicked again.
            if (resultScreen.consumeResumeRequest()) {
                game.adHandler.setInterstitialEnabled(false);
                showingResult = false;
                resultScreen.resume();
                stage.setChecked(false);
            }
        }

        if (levelComplete) {
            for (Particle particle : pickupsList) {
                particle.update(delta);
            }
            if (nextLevel != null) {
                nextLevel.update(delta);
            }else {
                bonusLevel.update(delta);
            }
            return;
        }

        if (showingResult) {
            if (resultScreen != null) {
                resultScreen.act(delta);
            }
            return;
        }

        // When failed is set, failLevel runs later in the same frame and creates failScreen before
        // this branch is next reached.
        if (ended || failed) {
            failScreen.update(delta);
            return;
        }


        game.stage.act(delta);

        // Each call advances loading by one step; startLevel runs on the frame loading finishes.
        if (!loaded) {
            game.stage.addActor(hero);
            assets.update();
            if (assets.isFinished()) {
                viewport.playMusic();
                loaded = true;
                hero.fadeOut();
                startLevel(difficulty);
            }
            return;
        }

        // the level is complete unless a monster or brick is still active
        levelComplete = true;
        boolean shouldResetTimer = true;

        // An active monster blocks completion. An inactive one that is not exploding fails the
        // level. Exploding ones are skipped entirely, so they neither block completion nor stop
        // the drop timer.
        for (ColoredPickup collide : walls) {
            if (collide.isActive()) {
                levelComplete = false;
            } else {
                if (collide.isExploding()) continue;
                levelComplete = false;
                failed = true;
            }
            shouldResetTimer = false;
        }

        // Destroyed entries are ignored. An escaped one shows the mission message but does not
        // block completion. Any remaining entry stops the drop timer.
        for (Breakable allowComplete : powerUps) {
            if (allowComplete.isDestroyed()) continue;

            if (allowComplete.hasEscaped()) {
                resultPanel.showMissionComplete();
            } else {
                levelComplete = false;
            }
            shouldResetTimer = false;
        }

        // Active bricks block completion but do not affect the drop timer.
        for (Breakable breakable : coins) {
            if (breakable.isActive()) {
                levelComplete = false;
            }
        }

        if (failed) {
            failLevel();
            return;
        } else if (levelComplete) {
            completeLevel();
            return;
        }

        // with no monsters left a gun pickup drops at regular intervals
        if (shouldResetTimer) {
            if (lastShotTime == null) {
                resultPanel.showMonsterLost();
                lastShotTime = System.currentTimeMillis();
            } else {
                if (retryDelay <= 0) {
                    retryDelay = level <= 25 ? 10 : 12;
                }
                if (System.currentTimeMillis() - lastShotTime > retryDelay * 1000) {
                    Pickup pickup = new Pickup(
                            ScreenMetrics.widthPercentOf(50.0f),
                            ScreenMetrics.heightPercentOf(110.0f),
                            game.stage,
                            game.assets,
                            Pickup.PickupType.GUN
                    );
                    pickup.collect();
                    cannons.add(pickup);
                    lastShotTime = System.currentTimeMillis();
                }
            }
        }

        // These two checks run now. The three runnables below are queued on the application and
        // run before the next frame, in the order they are posted.
        physicsResolver.checkBulletHits(powerUps, enemies);
        physicsResolver.checkBulletHitsScoring(coins, enemies, lives);

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                physicsResolver.collectBonusBalls(hud, walls, lives);
                physicsResolver.applyPowerUps(cannons, hud, ammo, pendingShots);
                physicsResolver.collectPickups(players, enemies);
                physicsResolver.bounceOffPlayer(hud, enemies);
                physicsResolver.updateSwimState(coins, powerUps, walls);
            }
        });

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                physicsResolver.checkEnemyContacts(cannons, enemies);
                physicsResolver.attachFloatingItems(walls, enemies);

                physicsResolver.collectFloatingItemsByShots(walls, bullets); 

                physicsResolver.checkIdleCollisions(explosions, enemies);
                physicsResolver.activateIdleBlocks(explosions, bullets);

                physicsResolver.resolveShotCollisions(explosions, coins);
                physicsResolver.resolveShotCollisions(explosions, powerUps);
            }
        });

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                physicsResolver.destroyEnemiesByShots(bullets, coins, lives);
                physicsResolver.destroyEnemiesWithShake(bullets, powerUps);
                physicsResolver.triggerExplosionDamage(bullets, cannons);
                physicsResolver.triggerExplosionBlasts(powerUps, hud, lives);
                physicsResolver.collectCoins(explosions, cannons); 
            }
        });

        // Each pending extra ball spawns already active, just above the ship.
        while (pendingShots.get() > 0) {
            Ball shot = new Ball(
                    hud.getX() + hud.getWidth() / 2 - SpeedTable.speedFor(difficulty) / 2.0f,
                    hud.getY() + hud.getHeight(),
                    game.stage,
                    game.assets,
                    game.preferences,
                    true,
                    viewport,
                    difficulty
            );
            shot.setActive(true);
            enemies.add(shot);
            pendingShots.getAndDecrement();
        }

        // The flag is reused here to mean that no ball remains unlost.
        shouldResetTimer = true;

        for (Ball ball : enemies) {
            if (!ball.isLost()) {
                // A ball that is not yet launched follows the ship, centred on it.
                if (!ball.isActive()) {
                    ball.setX(hud.getX() + hud.getWidth() / 2 - ball.getWidth() / 2);
                }
                shouldResetTimer = false;
            }
        }

        // all balls are lost: serve a new one or fail the level
        if (shouldResetTimer && !levelComplete) {
            if (ammo.get() > 0) {
                Ball ball = new Ball(
                        hud.getX() + hud.getWidth() / 2 - SpeedTable.speedFor(difficulty) / 2.0f,
                        hud.getY(),
                        game.stage,
                        game.assets,
                        game.preferences,
                        viewport,
                        difficulty
                );
                enemies.add(ball);
                ammo.getAndDecrement();
            } else {
                failLevel();
            }
        }

        resultPanel.updateCounters(lives.get(), ammo.get());
    }

	private String mapPath(int levelIndex) {
		return "maps/map" + levelIndex + ".tmx";
	}

	@Override
	public void render(float delta) {
		try{
			// The world advances by a fixed 4/180 s each frame, whatever delta is, with 6 velocity
			// and 2 position iterations. An exception anywhere in the frame is handled as in the
			// constructor.
			world.step(4f/180f, 6, 2);
			update(delta);
			drawScene();
		} catch (Exception e) {
			game.preferences.unlockLevel(level+1);
			e.printStackTrace();
			new SplashScreen(game, difficulty);
		}
	}


	@Override
	public void dispose() {
		world.dispose();
		backgroundTexture.dispose();
		assets.dispose();
		map.getMap().dispose();
		map.remove();
		for (Breakable brick : coins) {
			coins.removeValue(brick, true);
		}
		coins.clear();
		for (Breakable brick : powerUps) {
			powerUps.removeValue(brick, true);
		}
		powerUps.clear();
		clearLevel();
		game.stage.b0();
		assets.dispose();
		System.out.println("Dispose Plays Screen");
	}

}

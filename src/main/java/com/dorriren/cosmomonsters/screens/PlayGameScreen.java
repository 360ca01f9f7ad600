package com.dorriren.cosmomonsters.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.dorriren.cosmomonsters.CollisionManager;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.ActorBuilder;
import com.dorriren.cosmomonsters.actors.Ball;
import com.dorriren.cosmomonsters.actors.BallSizeResolver;
import com.dorriren.cosmomonsters.actors.LoadingSpinner;
import com.dorriren.cosmomonsters.actors.MainMonster;
import com.dorriren.cosmomonsters.actors.Ship;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.actors.TilemapActor;
import com.dorriren.cosmomonsters.actors.Wall;
import com.dorriren.cosmomonsters.actors.brick.Brick;
import com.dorriren.cosmomonsters.actors.item.BlasterHit;
import com.dorriren.cosmomonsters.actors.item.Bomb;
import com.dorriren.cosmomonsters.actors.item.Item;
import com.dorriren.cosmomonsters.assets.BackgroundAssets;
import com.dorriren.cosmomonsters.screens.play_screen_ui.ButtonBuilder;
import com.dorriren.cosmomonsters.screens.play_screen_ui.GameDonePlayGamePopUp;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LevelCompletePlayGamePopUp;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LevelFailPlayGamePopUp;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LevelPausePlayGamePopUp;
import com.dorriren.cosmomonsters.screens.play_screen_ui.PlayGameTopTable;
import com.dorriren.cosmomonsters.screens.play_screen_ui.Star;

import java.util.concurrent.atomic.AtomicInteger;

// Игровой процесс происходит имеено здесь
public class PlayGameScreen extends ScreenAdapter {

	//файды для фоновых изображений, Calculated - уменьшены до размера экрана
	private Texture background; //фон
	private Texture backgroundWhite; //белый фон при загрузке и паузе
	private float backgroundWidthCalculated;
	
	private Array<MainMonster> mainMonsters; //массив всех участвующих главных монстров в игре
	private GameStarter game;
	private Ship ship; //наш корабль
	private ShipType shipType; //тип нашего корабля
	private Array<Wall> walls; //массив стен области игры
	private Array<Ball> balls; //массив мячей (шариков)
	private final Array<BlasterHit> blasterHits; //массив обьектов выстрелов бластера из корабля
	private Array<Item> items; // массив предметов на экране
	private Array<Star> stars; //массив звездочек при выигрыше
	private AtomicInteger gameScore; //текущий игровой счет
	private World world; //мир игры для Box2d
	private int levelNumber; //текущий номер уровня
	private boolean isPause; //флажок паузы на true при нажатии на кнопку паузы
	private boolean isLevelComplete; //флажок стадии Level_complete
	private boolean isLevelFail; //флажок стадии Level_fail
	private AssetManager localAssetManager; //для загрузки локальных ассетов
	private TilemapActor tma; //актер тайловая карта поля игры
	private Array<Brick> bricks; //массив кирпичей на поле игры
	private Array<Brick> bricksMonster; //массив болванок монстров на поле игры
	private Array<Bomb> bombs; //масив бомб
	private PlayGameTopTable playGameTopTable; //верхняя панель уровня со счетом
	private LevelPausePlayGamePopUp levelPausePlayGamePopUp; //поп-ап паузы
	private LevelCompletePlayGamePopUp levelCompletePopUp; //поп-ап нормального закрытия уровня
	private LevelFailPlayGamePopUp levelFailPopUp; //поп-ап неуспешного закрытия уровня
	private GameDonePlayGamePopUp gameDonePopUp;
	private boolean assetsLoaded; //флажок окончания загрузки ассетов уровня
	private ActorBuilder actorBuilder; //для создания актеров строителем
	private PlayGameMusicManager musicManager; //менеджер музыки и звуки
	private CollisionManager collisionManager; //для просчета коллизий
	private LoadingSpinner loadingSpinner; //спинер для загрузки
	private ImageButton pauseButton; //кнопка пауза во время игры
	private AtomicInteger ballsQtyGame; //количество запасных мячей на игру
	private AtomicInteger ballsQtyLevel; //количество дополнительных мячей, которые нужно выпустить на уровне
	private boolean mainMonsterLost; //монстр потеряли, игра проиграна, если true
	private Long timeLastGunFree; //время последнего выпадения пушки в миллисек
	private int seconds; // интервал выпадения пушки в секундах (зависит от номера уровня)
	private Timer.Task blasterTask; //таймер выстрелов бластера, отменяется по окончании уровня
	
	/**
	 * On any exception during setup, the next level is unlocked and the main screen is shown once
	 * the caller has set this screen.
	 */
	PlayGameScreen(final GameStarter game, int levelNumber, ShipType shipType) {

	balls = new Array<Ball>();
	blasterHits = new Array<BlasterHit>();
	stars = new Array<Star>();
	mainMonsters = new Array<MainMonster>();
	bombs = new Array<Bomb>();
	bricks = new Array<Brick>();
	bricksMonster = new Array<Brick>();

	assetsLoaded = false;

	try {
		this.game = game;
		this.shipType = shipType;
		gameScore = new AtomicInteger( game.gamePreferences.getGameScore());
		// Gravity is -10 on the y axis, and resting bodies may sleep.
		world = new World(new Vector2(0, -10f), true);
		this.levelNumber = levelNumber;
		localAssetManager = new AssetManager();
		tma = new TilemapActor(buildMapPath(levelNumber), game.stage);
		actorBuilder = new ActorBuilder(tma, game.stage);
		musicManager = new PlayGameMusicManager(game.gamePreferences.getIsMusicEnabled(), game.globalAssetManager); //подготовка звуков игры
		collisionManager = new CollisionManager(musicManager);
		initBackground();
		loadingSpinner = new LoadingSpinner(game.stage, game.globalAssetManager);

		loadLocalAssets(); // загрузка ассетов уровня

		pauseButton = ButtonBuilder.createPauseButton(game, GameConstants.PLAY_GAME_TOP_SHIFT); //кнопка паузы

		// по клику вызываем поп-ап окно пауза
		pauseButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The pause pop-up is made on the first pause and reused for later pauses on the
				// same level.
				if (levelPausePlayGamePopUp == null) { //если это не повторная пауза в течении лвл - создаем,
					levelPausePlayGamePopUp = new LevelPausePlayGamePopUp(game, shipType, musicManager); //иначе берем прежний
				}

				game.stage.addActor(levelPausePlayGamePopUp);

				//показываем баннер после 45 уровня, если реклама не отключена покупкой
				if (levelNumber > 45 && !game.gamePreferences.getIsPurchased()) {
					game.myAdHandler.showAds(true);
				}
				isPause = true;
				musicManager.pauseBackgroundMusic();
				musicManager.pauseMainMonsterFallDownMusic();
			}
		});
	 
		// Spare balls for the whole game come from preferences. Extra balls for the level start at
		// zero.
		ballsQtyGame = new AtomicInteger( game.gamePreferences.getGameBallsQty()); // запасные мячи на игру
		ballsQtyLevel = new AtomicInteger( 0); // дополнительные мячи, выпускаемые на уровне
	
		game.stage.getBatch().enableBlending();											//включение наложение текстур
		Gdx.input.setInputProcessor(game.stage);			
		game.fireBaseAnalytics.logLevelSelectedShipTypeEvent(shipType.toString().toLowerCase());  //статистика игры, тип выбранного корабля
		game.myAdHandler.showAds(false); //скрываем баннер
		// Twenty-five hits are made ahead of time so shooting normally reuses them instead of
		// allocating.
		for (int index = 0; index < 25; index++) { //зарядка бластера для стрельбы
			blasterHits.add(new BlasterHit(1.0f, 1.0f, game.stage, game.globalAssetManager, false));
		}
	} catch (Exception e) { // в случае ошибки 
		//вернуть на основной экран
		game.gamePreferences.unlockLevel(levelNumber+1);
		e.printStackTrace();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.setScreen(new MainScreen(game, shipType));
			}
		});
	}
}

	// вызов экрана игры с уровнем, выбранным в настройках
	public PlayGameScreen(GameStarter game, ShipType selectedShipType) {
		this(game, game.gamePreferences.getSelectedLevel(), selectedShipType);
	}

	//прорисовка изображений происходит в методе ниже
	@Override
	public void render(float f) {
		try {
			// The physics step is fixed at 1/45 s with 6 velocity and 2 position iterations,
			// whatever the frame delta. It runs before update, so it also runs during pause and
			// after the level ends.
			world.step(1 / 45f, 6, 2); //шаг мира box2d, 1/45 сек
			update(f);						//движение, логика, управление
			draw();							//в конце после всех обработок рисуем всё на холст графики

		} catch (Exception e) { // в случае ошибки
			game.gamePreferences.unlockLevel(levelNumber+1);
			//вернуть на основной экран
			e.printStackTrace();
			game.setScreen(new MainScreen(game, shipType));
		}
	}

	//вызывается при уходе с экрана уровня
	@Override
	public void hide() {
		world.dispose();
		background.dispose();
		localAssetManager.dispose();
		tma.getTiledMap().dispose();
		tma.dispose();
		tma.remove();
		for (Brick brick : bricks) {
			bricks.removeValue(brick, true);
		}
		bricks.clear();
		for (Brick brick : bricksMonster) {
			bricksMonster.removeValue(brick, true);
		}
		bricksMonster.clear();
		cleanUpOnLevelDone();	//очиcтка
		game.stage.clear();			 //очистка сцены
		localAssetManager.dispose();//очистка локальных ассетов
		System.out.println("Dispose Plays Screen");
	}

	// общая прорисовка всего в сцене
	private void draw() {
		Gdx.gl.glClearColor(0.333333343f, 0.647058845f, 0.552941203f, 1f);		//заливка экрана цветом
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.stage.getBatch().begin();
		game.stage.getBatch().draw(background, 0, 0, backgroundWidthCalculated, GameConstants.SCREEN_HEIGHT);
		if (backgroundWidthCalculated < GameConstants.SCREEN_WIDTH) {		//при недостаточном для полного покрытия фоном экран
			game.stage.getBatch().draw(background, backgroundWidthCalculated, 0, backgroundWidthCalculated, GameConstants.SCREEN_HEIGHT);
		}
		if (!assetsLoaded) {									//если еще не загружено, закрываем экран фоном загрузки
			game.stage.getBatch().draw(backgroundWhite, 0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
		}
		game.stage.getBatch().end();
		// The batch must be ended before stage.draw, since the stage begins the same batch itself.
		game.stage.draw(); // отрисовка сцены

		// This is drawn after the stage so the white overlay and the pop-up cover the whole game.
		if ((isPause) && (levelPausePlayGamePopUp != null)){		//при паузе - рисуем фон и поп-ап паузы
			game.stage.getBatch().begin();
			game.stage.getBatch().draw(backgroundWhite, 0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
			levelPausePlayGamePopUp.draw(game.stage.getBatch(), 1);
			game.stage.getBatch().end();
		}
	}

	//обновление экрана и действиями с условиями поведения и их трансформация обьектов
	private void update(float f) {
		if (isPause) {
			// Resume is checked before the branches below, so play continues in the same frame.
			if (levelPausePlayGamePopUp != null && levelPausePlayGamePopUp.isResume()) {
				//hide ads
				game.myAdHandler.showAds(false);
				isPause = false;
				levelPausePlayGamePopUp.hide();
				pauseButton.setChecked(false);
			}
		}

		// Precedence: level complete, then pause, then fail, then normal play. stage.act runs only
		// in normal play, so actors freeze behind any pop-up.
		if (isLevelComplete) {									//во время празднования (лвл комплит)
			for (Star star : stars) {
				star.act(f);
			}
			if (levelCompletePopUp != null) {	//поп-ап пройденного уровня, иначе поп-ап окончания игры
				levelCompletePopUp.act(f);
			} else {
				gameDonePopUp.act(f);
			}
		} else if (isPause) { 								//если пауза (не для конца лвла)
			if (levelPausePlayGamePopUp != null)
				levelPausePlayGamePopUp.act(f);
		} else if (isLevelFail || mainMonsterLost) {		//при провале уровня или потере монстра
			levelFailPopUp.act(f);
		} else {

			game.stage.act(f);

			// Level assets load a little each frame. The early return keeps all game logic off
			// until createLevelActors has built the ship, bricks, monsters and top table, which
			// are null before that.
			if (!assetsLoaded) {
				// Adding the spinner every frame is harmless because Group.addActor first detaches
				// the actor from its current parent.
				game.stage.addActor(loadingSpinner);
				localAssetManager.update();				//загрузка графических файлов
				if (localAssetManager.isFinished()) {
					musicManager.playBackgroundMusic();
					assetsLoaded = true;
					loadingSpinner.disappear();
					createLevelActors(shipType); //создание акторов уровня
				}
				return;
			}

			//condition 1: for 1 main monster: active
			//condition 2: for 1 main monster:  loose
			//condition 3: for all bricks monsters: active
			//condition 4: for all bricks monsters: loose

			//check if game done or level fail
			isLevelComplete = true;
			boolean isAllMainMonsterMissionSaved = true;
			for (MainMonster mainMonster : mainMonsters) {
				if (mainMonster.isActive()) { //монстр еще в игре
					isLevelComplete = false;
					isAllMainMonsterMissionSaved = false;
				} else if (!mainMonster.isSaved()) { //монстр не спасен - потеря
					isLevelComplete = false;
					// This flag is never reset, so from here on update only drives the fail
					// pop-up.
					mainMonsterLost = true;										//флажок единичной потери кого то (игра проиграна)
					isAllMainMonsterMissionSaved = false;
				}
			}
			for (Brick brickMonsters : bricksMonster) {
				if (!brickMonsters.isSaved()) {							//если монстр еще не спасен
					if (!brickMonsters.isLost()){							//и еще не потерян
						isLevelComplete = false;
					}else{
						// A lost brick monster only shows the fail label. It does not fail the
						// level, but it still stops the gun drop below.
						playGameTopTable.showFailMissionLabel();			//монстр потерян
					}
					isAllMainMonsterMissionSaved = false;
				}
			}
			for (Brick brick : bricks) {
				if (brick.isActive()) {
					isLevelComplete = false;
				}
			}

			if (mainMonsterLost) {
				levelFail();
				return;
			} else if (isLevelComplete) {
				levelCompleted();
				return;
			} else {
				// Once every monster is saved, the first frame shows the label and starts the
				// timer. After that a gun item drops every 10 s on levels 1-25 and every 12 s
				// above. For example, on level 30 a gun drops when more than 12000 ms have passed.
				if (isAllMainMonsterMissionSaved) { //если все монстры спасены
					if (timeLastGunFree == null) { //первый раз: показываем сообщение и запускаем таймер выпадения пушки
						playGameTopTable.showCompleteMissionLabel();
						timeLastGunFree = System.currentTimeMillis();
					} else { //если таймер уже работал
						if (seconds <= 0){
							if (levelNumber <= 25) {
								seconds = 10;
							}
							else {
								seconds = 12;
							}
						}
						if (System.currentTimeMillis() - timeLastGunFree > seconds*1000) {
							// 110% of the height places the gun above the visible top, so it
							// enters the screen from above.
							Item gunItem = new Item(GameConstants.getPercentageWidth(50f), GameConstants.getPercentageHeight(110f), game.stage, game.globalAssetManager, Item.ItemType.GUN);
							gunItem.hit();
							items.add(gunItem);
							timeLastGunFree = System.currentTimeMillis();
						}
					}
				}
			}
			//обработка столкновений
			collisionManager.manageBallBricksCollision(bricksMonster, balls);
			collisionManager.manageBallBricksCollision(bricks, balls, gameScore);
			// Posted runnables run on the render thread before the next render call, in the order
			// they were posted. These checks therefore see this frame's state one frame later, and
			// they still run once after the level has ended.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					collisionManager.manageMainMonstersPaddleCollision(ship, mainMonsters, gameScore);
					collisionManager.managePaddleItemCollision(items, ship, ballsQtyGame, ballsQtyLevel);
					collisionManager.manageBallWallsCollision(walls, balls);
					collisionManager.manageBallPaddleCollision(ship, balls);
					collisionManager.manageMainMonstersBricksCollision(bricks, bricksMonster, mainMonsters);
				}
			});
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					collisionManager.manageBallItemsCollision(items, balls);
					collisionManager.manageMainMonstersBallCollision(mainMonsters, balls);
					collisionManager.manageMainMonstersBlasterHitCollision(mainMonsters, blasterHits);
					collisionManager.manageBallBombsCollision(bombs, balls);
					collisionManager.manageBlasterHitBombsCollision(bombs, blasterHits);
					collisionManager.manageBrickBombsCollision(bombs, bricks);
					collisionManager.manageBrickBombsCollision(bombs, bricksMonster);
				}
			});
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					collisionManager.manageBlasterHitBricksCollision(blasterHits, bricks, gameScore);
					collisionManager.manageBlasterHitBricksMonstersCollision(blasterHits, bricksMonster);
					collisionManager.manageBlasterHitItemCollision(blasterHits, items);
					collisionManager.managePaddleMonsterBrickCollision(bricksMonster, ship, gameScore);
					collisionManager.manageItemBombsCollision(bombs, items);
				}
			});

			// Pending extra balls for the level are drained to zero. Each one spawns already
			// active, centred on the ship and just above it.
			while (ballsQtyLevel.get() > 0) {
				Ball ball = new Ball(ship.getX() + ship.getWidth() / 2 - BallSizeResolver.getBallSizeByShipType(shipType) / 2f, //размер мяча зависит от типа корабля
						ship.getY() + ship.getHeight(), game.stage, game.globalAssetManager,
						game.gamePreferences, true, musicManager, shipType);
				ball.setActive(true);
				balls.add(ball);
				ballsQtyLevel.getAndDecrement();
			}
			// Balls that are not lost but not launched yet stay centred on the ship. Only when
			// every ball is lost is a spare ball used, and only with no spare left does the level
			// fail.
			boolean lostLevel = true;
			for (Ball ball : balls) {
				if (!ball.isBallLost()) {
					lostLevel = false;
					if (!ball.isActive() ) {

						float shipX = ship.getX() + (ship.getWidth() / 2) - (ball.getWidth() / 2);

						ball.setX(shipX);
					}
				}
			}
			if (lostLevel && !isLevelComplete) {				//все мячи потеряны
				if (ballsQtyGame.get() > 0) {               //если есть запасные мячи
					Ball newBall = new Ball(ship.getX() + ship.getWidth() / 2 -
							BallSizeResolver.getBallSizeByShipType(shipType) / 2f,
							ship.getY(), game.stage, game.globalAssetManager,
							game.gamePreferences, musicManager, shipType);
					balls.add(newBall);
					ballsQtyGame.getAndDecrement();
				} else {
					levelFail();
				}
			}

			playGameTopTable.updateScore(gameScore.get(), ballsQtyGame.get());
		}
	}

	//уровень пройден
	private void levelCompleted() {
		// Twenty stars are made for the celebration. They are acted on in update while
		// isLevelComplete is set.
		for (int index = 0; index < 20; index++) {
			stars.add(new Star(game.stage, game.globalAssetManager, musicManager));
		}
		musicManager.stopBackgroundMusic();
		musicManager.playLevelWonSound();

		// Score and spare balls are stored only when a level is completed.
		game.gamePreferences.storeGameScore(gameScore.get()); //сохранение полученных очков
		game.gamePreferences.storeGameBallsQty(ballsQtyGame.get());

		// Level 135 and above ends the game, so no next level is unlocked.
		if (levelNumber >= GameConstants.FINAL_LEVEL){ // последний уровень - игра пройдена
			gameDonePopUp = new GameDonePlayGamePopUp(game, musicManager);
		} else { //иначе открываем следующий уровень
			levelCompletePopUp = new LevelCompletePlayGamePopUp(game, shipType, musicManager);
			game.gamePreferences.unlockLevel(levelNumber + 1);
		}
		// On levels 6-10 a banner shows with a 50% chance, unless removed by purchase.
		if (levelNumber > 5 && levelNumber <= 10) {						//на уровнях 6-10 баннер с шансом 50%
			if (MathUtils.randomBoolean() && !game.gamePreferences.getIsPurchased()) {
				game.myAdHandler.showAds(true);
			}
		}
		if (levelNumber > 10) {
			if (!game.gamePreferences.getIsPurchased()) {
				// random(1,4) includes both ends, so a value of 2 gives a 1 in 4 chance of an
				// interstitial. The other 3 values show a banner.
				int random = MathUtils.random(1,4);
				if (random == 2) {						//с шансом 1 к 4 показываем межстраничную рекламу
					game.myAdHandler.showInterstitial();
				} else  {										//иначе баннер
					game.myAdHandler.showAds(true);
				}
			}

		}

		// A fresh ArrayIterable avoids sharing the array's cached iterator, which a nested loop
		// over the same array may be using.
		for (Brick brick : new Array.ArrayIterable<>(bricks)) {
			brick.dispose();
		}
		if (levelNumber == 10) {
			game.fireBaseAnalytics.logUserFinished10LevelsTypeEvent();
		}
		if (levelNumber == 50) {
			game.fireBaseAnalytics.logUserFinished50LevelsTypeEvent();
		}
		cleanUpOnLevelDone();
	}

	/**
	 * Both losing a main monster and running out of balls lead here. The guard keeps sounds, the
	 * pop-up and cleanup from running twice.
	 */
	private void levelFail() { // уровень проигран
		if (isLevelFail) { // защита от повторного вызова
			return;
		}
		musicManager.stopBackgroundMusic();
		musicManager.playLevelFailSound();
		isLevelFail = true;
		levelFailPopUp = new LevelFailPlayGamePopUp(game, shipType, musicManager);
		cleanUpOnLevelDone();

		// A failed level costs one stored spare ball, never going below zero. For example, 3 spare
		// balls are stored as 2, and 0 stays 0.
		if (ballsQtyGame.get() > 0) {
			game.gamePreferences
					.storeGameBallsQty(ballsQtyGame.get() - 1);
		} else {
			game.gamePreferences.storeGameBallsQty(ballsQtyGame.get());
		}

		// On failure an interstitial shows after level 3, unless removed by purchase.
		if (levelNumber > 3 && !game.gamePreferences.getIsPurchased()) {
			game.myAdHandler.showInterstitial();
		}
	}

	/**
	 * The ship exists only once createLevelActors has run.
	 */
	private void cleanUpOnLevelDone() { //очистка по окончании уровня
		if (playGameTopTable != null){
			playGameTopTable.hideMiddleLabel();
		}
		if (pauseButton != null) {
			pauseButton.remove();
		}
		if (ship != null) {
			ship.deactivateBlaster();
			ship.setActive(false);
			ship.getPaddleController().remove();
			ship.remove();
			ship.dispose();
			blasterTask.cancel();
		}
		// After this the pool is empty, so getReusableHit can only return newly made hits.
		for (BlasterHit blasterHit : new Array.ArrayIterable<>(blasterHits)) {
			blasterHit.remove();
		}
		blasterHits.clear();
		for (Ball ball : new Array.ArrayIterable<>(balls)) {
			ball.dispose();
		}
	}

	/**
	 * For example, level 7 gives "maps/map7.tmx".
	 */
	private String buildMapPath(int level) { //путь к тайловым картам
		return "maps/map"+level+".tmx";
	}

	/**
	 * Loading blocks here because draw needs the background from the first frame.
	 * localAssetManager must be created before this call.
	 */
	private void initBackground() { // загрузка фона уровня
		String filename = BackgroundAssets.getBackgroundImage(levelNumber);
		localAssetManager.load(filename, Texture.class);
		localAssetManager.finishLoading();
		background = localAssetManager.get(filename, Texture.class);
		backgroundWhite = game.globalAssetManager.get("play_loading.png", Texture.class);
		//отмасштабируем под ширину путем вычисления пропорции высот
		backgroundWidthCalculated = (background.getWidth() * GameConstants.SCREEN_HEIGHT) / (background.getHeight());
	}

	private void loadLocalAssets(){ //загрузка ассетов тайловой карты
		actorBuilder.loadLevelAssets(localAssetManager);
	}

	private void createLevelActors(ShipType shipType){ //создание всех нужных действующих лиц на поле игры
		game.stage.addActor(pauseButton);

		walls = actorBuilder.buildWalls(game.globalAssetManager);
		items = actorBuilder.buildItems(game.globalAssetManager);
		bombs = actorBuilder.buildBombs(localAssetManager, musicManager);
		bricksMonster = actorBuilder.buildBricksMonsters(localAssetManager, game.globalAssetManager, musicManager);
		bricks = actorBuilder.buildBricks(game.globalAssetManager);
		mainMonsters = actorBuilder.buildMainMonsters(localAssetManager, game.globalAssetManager, musicManager);		 //создание монстров

		ship = new Ship(game.stage, game.globalAssetManager, shipType, blasterHits, musicManager);
		// The first shot comes after 1 s, then one every getGunInterval seconds. While paused or
		// with the blaster off the task stays scheduled but fires nothing. It is cancelled when the
		// level is done.
		blasterTask = Timer.schedule(new Timer.Task() { //таймер выстрелов бластера в зависимости от количества пушек
			@Override
			public void run() {
				//бластер активен и игра не на паузе
				if (ship.isBlasterActive() && !isPause) {
					// One gun fires from the top centre. Two guns fire from the left and right
					// edges at half height. Three do both. Any other count fires nothing, but the
					// sound still plays.
					switch (ship.getNumbersOfGuns()) {				//стреляем в зависимости от количества пушек
						case 1:
							getReusableHit().reuse(ship.getPaddleController().getX()															//выстрел из центра
									+ ship.getPaddleController().getWidth() / 2, ship.getPaddleController().getY()
									+ ship.getPaddleController().getHeight());
							break;
						case 2:
							getReusableHit().reuse(ship.getPaddleController().getX(), ship.getPaddleController().getY()  			//выстрел слева
									+ ship.getPaddleController().getHeight() / 2);

							getReusableHit().reuse(ship.getPaddleController().getX()
									+ ship.getPaddleController().getWidth(), ship.getPaddleController().getY()
									+ ship.getPaddleController().getHeight() / 2);
							break;
						case 3:
							getReusableHit().reuse(ship.getPaddleController().getX()															//выстрел из центра
									+ ship.getPaddleController().getWidth() / 2, ship.getPaddleController().getY()
									+ ship.getPaddleController().getHeight());

							getReusableHit().reuse(ship.getPaddleController().getX(), ship.getPaddleController().getY()  		 //выстрел слева
									+ ship.getPaddleController().getHeight() / 2);

							getReusableHit().reuse(ship.getPaddleController().getX()
									+ ship.getPaddleController().getWidth(), ship.getPaddleController().getY()
									+ ship.getPaddleController().getHeight() / 2);
							break;
					}
					musicManager.playBlasterShoutSound();
				}
			}
		}, 1, ship.getGunInterval());
		balls.add(new Ball(ship.getX() + ship.getWidth() / 2 -
				BallSizeResolver.getBallSizeByShipType(shipType) / 2f, ship.getY(), game.stage, game.globalAssetManager,
				game.gamePreferences, musicManager, shipType));	//основной мяч
		// The top table is created last. update relies on it existing after loading finishes.
		playGameTopTable = new PlayGameTopTable(game, gameScore.get(), ballsQtyGame.get());
		playGameTopTable.showLevelNumberLabel(levelNumber);
	}

	/**
	 * The first hit marked reusable is put back on the stage. A newly made hit is not added to
	 * blasterHits, so the pool never grows past the 25 made in the constructor.
	 */
	private BlasterHit getReusableHit() { //поиск свободного выстрела
		for (BlasterHit blasterHit : new Array.ArrayIterable<>(blasterHits)) {
			if (blasterHit.getCanBeReused()) {
				game.stage.addActor(blasterHit);
				return blasterHit;
			}
		}
		//если свободных нет - создаем новый
		return new BlasterHit(1.0f, 1.0f, game.stage, game.globalAssetManager,false);
	}
}

/*
 * Builds the main menu on the game's shared stage. The constructor loads the screen's own textures
 * with a blocking local asset manager. On a first arrival with no ship type it sets up the
 * starting ships. It then lays out the title, play button, credits label and ship selector in one
 * table, and creates the settings panel that first joins the stage during update. Each frame,
 * update puts both tables back on the stage, passes the selected ship to the play button and fades
 * the title against the settings panel. Draw paints the background, then the stage. Hiding the
 * screen disposes it.
 */
package com.dorriren.cosmomonsters.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.MainScreenMusicManager;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.assets.AudioAssets;
import com.dorriren.cosmomonsters.assets.BackgroundAssets;
import com.dorriren.cosmomonsters.assets.UiAssets;
import com.dorriren.cosmomonsters.screens.main_screen_ui.PlayButton;
import com.dorriren.cosmomonsters.screens.main_screen_ui.SettingsTable;
import com.dorriren.cosmomonsters.screens.main_screen_ui.ShipTable;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

public class MainScreen extends ScreenAdapter {

  /**
   * Background width that keeps the texture's aspect ratio at full screen height; set in
   * loadAssets.
   */
  private float backgroundWidthCalculated;
  private Texture backgroundTexture;
  private GameStarter game;
  private ShipTable shipTable;

  private PlayButton play;
  private Table mainTable;
  private Table gameTitleTable;
  private SettingsTable settingsTable;

  /**
   * Holds only this screen's textures; ShipTable and SettingsTable read from it, and dispose
   * releases it with the screen.
   */
  private AssetManager localAssetsManager;
  private String backgroundMusicFile;
  private String arrowImage;
  private String gameTitleImage;

  public MainScreen(final GameStarter game, ShipType homeShipType) {
    this.game = game;
    arrowImage = UiAssets.getArrowDown();
    gameTitleImage = UiAssets.getZagolovok();
    localAssetsManager = new AssetManager();
    backgroundMusicFile = AudioAssets.getMainScreenBackgroundMusic();
    MainScreenMusicManager mainScreenMusicManager = new MainScreenMusicManager(game.globalAssetManager,
            backgroundMusicFile, game.gamePreferences.getIsMusicEnabled());
    // Must run before the tables below are built, because they and the title drawable fetch
    // textures that exist only after finishLoading.
    loadAssets(mainScreenMusicManager);

    // A null ship type unlocks ONE_GUN_1, records it as the last best ship with 0, and reads the
    // stored last-unlocked ship back as the home ship. It then also unlocks ONE_GUN_2.
    if (homeShipType == null) {
      game.gamePreferences.unlockShipType(ShipType.ONE_GUN_1);

      game.gamePreferences.storeGameLastBestShipUnlocked(ShipType.ONE_GUN_1, 0);
      homeShipType = game.gamePreferences.getGameLastShipUnlocked();

      game.gamePreferences.unlockShipType(ShipType.ONE_GUN_2);
    }

    shipTable = new ShipTable(game, localAssetsManager,
            mainScreenMusicManager, homeShipType);

    Label gameTitleLabel = LabelBuilder
            .buildXLargeLabel(game.globalAssetManager, "Cosmo Monsters",
                    GameConstants.getPercentageWidth(75f));

    Drawable gameTitleDrawable = new TextureRegionDrawable(new TextureRegion(localAssetsManager
            .get(gameTitleImage, Texture.class)));
    // The title background is at least twice the label's width and 2.25 times its height; a 300 by
    // 80 label gives a 600 by 180 backdrop. The label is padded at the bottom by half its height.
    gameTitleDrawable.setMinWidth(gameTitleLabel.getWidth() * 2f);
    gameTitleDrawable.setMinHeight(gameTitleLabel.getHeight() * 2.25f);

    gameTitleTable = new Table();
    gameTitleTable.setBackground(gameTitleDrawable);
    gameTitleTable.add(gameTitleLabel).padBottom(gameTitleLabel.getHeight() / 2f);

    settingsTable = new SettingsTable(game, localAssetsManager, arrowImage,
            mainScreenMusicManager);

    play = new PlayButton(game, mainScreenMusicManager);

    Label inGameLabel = LabelBuilder.buildMiddleLabel(game.globalAssetManager,
            "vector png from pngtree.com Game Developed By Cosmo Monsters", GameConstants.
                    getPercentageWidth(90f));
    inGameLabel.setColor(Color.BLACK);
    // The x is getPercentageWidth(55) minus half the label width, so the label's midpoint sits at
    // that x; its y is left as is.
    inGameLabel.setX(GameConstants.getPercentageWidth(Float.valueOf(55f)) - inGameLabel.getWidth() / 2f);
    game.stage.addActor(inGameLabel);

    Label gameScoreLabel = LabelBuilder.buildLargeLabel(game.globalAssetManager,
            "Game Credits: " + "" + game.gamePreferences.getGameScore(),
            GameConstants.getPercentageWidth(90f));

    mainTable = new Table();
    mainTable.setWidth(GameConstants.SCREEN_WIDTH);

    // With a screen height of 1000 and a padding of 30, the table is 940 tall, and pad(padding)
    // keeps the rows 30 inside each edge.
    final float padding = GameConstants.getPercentageHeight(3f);
    mainTable.setHeight(GameConstants.SCREEN_HEIGHT - 2 * padding);
    mainTable.add(gameTitleTable);
    mainTable.row();
    // The play row and the credits row both use expandY, so they share the vertical space left
    // over after the title and ship selector.
    mainTable.add(play).expandY();
    mainTable.row();
    mainTable.add(gameScoreLabel).expandY();
    mainTable.row();
    mainTable.add(shipTable);
    mainTable.pad(padding);
    game.stage.addActor(mainTable);

    // Ads show only past level 30, on a 50/50 random draw, and only when nothing was purchased.
    boolean showAds = game.gamePreferences.getLastUnlockedLevel() > 30 &&
            MathUtils.randomBoolean() && !game.gamePreferences.getIsPurchased();
    game.myAdHandler.showAds(showAds);

    Gdx.input.setInputProcessor(game.stage);

    // While the first-open flag is set, a player below level 3 with ball speed 4 gets the settings
    // panel opened after a delay and keeps the flag. Any other player has the flag cleared.
    if (game.gamePreferences.getGameFirstTimeOpen()) {
      if ((game.gamePreferences.getLastUnlockedLevel() < 3) &&
              (game.gamePreferences.getGameBallSpeed() == 4)) {
        settingsTable.expandTableWithDelay();
      } else {
        game.gamePreferences.setGameFirsTimeOpen(false);
      }
    }
  }

  @Override
  public void render(float delta) {
    update(delta);
    draw();
  }

  private void update(float delta) {
    game.stage.act(delta);

    // addActor puts back an actor that the previous screen's hide cleared off the stage, and
    // leaves one already there in place. toFront then moves settingsTable to the end of the root
    // group, so it is drawn and touched above mainTable and the credit label.
    game.stage.addActor(mainTable);
    game.stage.addActor(settingsTable);
    settingsTable.toFront();

    // Refreshed every frame, so the play button always starts the ship currently chosen in the
    // ship table.
    play.setShipType(shipTable.getSelectedUnlockedShipType());

    // A new fade action is queued on the title every frame. It fades out while the settings panel
    // is shown and fades back in otherwise, over the panel's own animation time.
    if (settingsTable.isTableShown()) {
      gameTitleTable.addAction(Actions.fadeOut(settingsTable.getAnimationDuration()));
    } else {
      gameTitleTable.addAction(Actions.fadeIn(settingsTable.getAnimationDuration()));
    }
  }

  private void draw() {
    Gdx.gl.glClearColor(0.13333334f, 0.13333334f, 0.13333334f, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    game.stage.getBatch().begin();
    // Drawn at the origin before the stage, so every actor appears over it. With a 512 by 1024
    // texture and a screen height of 1920, it is 960 wide.
    game.stage.getBatch().draw(backgroundTexture, 0, 0,
            backgroundWidthCalculated, GameConstants.SCREEN_HEIGHT);
    game.stage.getBatch().end();

    game.stage.draw();
  }

  @Override
  public void dispose() {
    backgroundTexture.dispose();
    localAssetsManager.dispose();
    // Clearing removes every actor from the shared stage, including those this screen added, so
    // the next screen starts with an empty stage.
    game.stage.clear();
    System.out.println("Dispose Splash Screen");
  }

  @Override
  public void hide() {
    // Once hidden, this instance is disposed and cannot be shown again; returning to the menu
    // needs a new MainScreen.
    dispose();
  }

  private void loadAssets(MainScreenMusicManager mainScreenMusicManager) {
    // Music assets are queued only when music is enabled. The background music goes on the global
    // manager and is not waited for here.
    if (game.gamePreferences.getIsMusicEnabled()) {
      mainScreenMusicManager.loadAssets();
      game.globalAssetManager.load(backgroundMusicFile, Music.class);
    }

    localAssetsManager.load(BackgroundAssets.MAIN_SCREEN_BACKGROUND, Texture.class);
    localAssetsManager.load("ui/left.png", Texture.class);
    localAssetsManager.load("ui/left_pressed.png", Texture.class);
    localAssetsManager.load("ui/right.png", Texture.class);
    localAssetsManager.load("ui/right_pressed.png", Texture.class);

    localAssetsManager.load("ui/plus-orange.png", Texture.class);
    localAssetsManager.load("ui/plus-orange-pressed.png", Texture.class);
    localAssetsManager.load("ui/minus-blue.png", Texture.class);
    localAssetsManager.load("ui/minus-blue-pressed.png", Texture.class);

    localAssetsManager.load("ui/music.png", Texture.class);
    localAssetsManager.load("ui/music-off.png", Texture.class);
    localAssetsManager.load(arrowImage, Texture.class);
    localAssetsManager.load(gameTitleImage, Texture.class);
    // Blocks until every local texture above is loaded, so the get calls below and in the
    // constructor succeed.
    localAssetsManager.finishLoading();
    backgroundTexture = localAssetsManager.get(BackgroundAssets.MAIN_SCREEN_BACKGROUND, Texture.class);
    backgroundWidthCalculated = backgroundTexture.getWidth() * GameConstants.SCREEN_HEIGHT /
            backgroundTexture.getHeight();
  }
}

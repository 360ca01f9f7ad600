/*
 * Shows a splash image while the game's shared assets load in the background, then moves to the
 * main menu. The constructor loads the splash texture at once and queues all textures and fonts on
 * the global asset manager without waiting for them. Each render advances that loading one step.
 * When the queue is empty, it switches to a new MainScreen; otherwise it draws the splash image.
 * Font sizes are picked from the screen width, and all four fonts are generated from one TrueType
 * file.
 */
package com.dorriren.cosmomonsters.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.assets.BackgroundAssets;
import com.dorriren.cosmomonsters.assets.BallAssets;
import com.dorriren.cosmomonsters.assets.BrickAssets;
import com.dorriren.cosmomonsters.assets.LoaderAssets;
import com.dorriren.cosmomonsters.assets.UiAssets;

public class SplashScreen extends ScreenAdapter {

  private GameStarter game;
  private Texture splashImageTexture;
  /**
   * Holds only the splash texture; the shared game assets go to the global manager so they outlive
   * this screen.
   */
  private AssetManager localAssetsManager;

  public SplashScreen(GameStarter game) {
    this.game = game;
    localAssetsManager = new AssetManager();
    localAssetsManager.load(BackgroundAssets.SPLASH_SCREEN_BACKGROUND, Texture.class);
    // Loaded at once so draw can show the image on the first frame; the assets queued next load
    // only as render calls update.
    localAssetsManager.finishLoading();
    splashImageTexture = localAssetsManager.get(BackgroundAssets.SPLASH_SCREEN_BACKGROUND, Texture.class);
    loadGameAssets();
  }

  private void loadGameAssets() {

    // Queues every path listed in each array; the loops below do the same for the other asset
    // groups.
    for(String ball : BallAssets.USUAL_BALL) {
      game.globalAssetManager.load(ball, Texture.class);
    }

    game.globalAssetManager.load("fun-monsters/b-blue.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-purple.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-orange.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-orange-dark.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-green.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-red.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-pink.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/b-black.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_01.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_02.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_07.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_08.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_03.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_04.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_09.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_05.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/block_06.png", Texture.class);

    game.globalAssetManager.load("ui/button-blue.png", Texture.class);
    game.globalAssetManager.load("ui/button-blue.png", Texture.class);
    game.globalAssetManager.load("ui/button-green.png", Texture.class);
    game.globalAssetManager.load("ui/button-green_disabled.png", Texture.class);
    game.globalAssetManager.load("ui/play.png", Texture.class);
    game.globalAssetManager.load("ui/play-pressed.png", Texture.class);
    game.globalAssetManager.load("ui/pause_checked_blue.png", Texture.class);
    game.globalAssetManager.load("ui/pause_checked_red.png", Texture.class);
    game.globalAssetManager.load("ui/restart.png", Texture.class);
    game.globalAssetManager.load("ui/restart-pressed.png", Texture.class);
    game.globalAssetManager.load("ui/home.png", Texture.class);
    game.globalAssetManager.load("ui/home-pressed.png", Texture.class);

    for (String brickGrey : BrickAssets.getGreyBricks()) {
      game.globalAssetManager.load(brickGrey, Texture.class);
    }

    for (String pauseAsset : UiAssets.BUTTON_PAUSE) {
      game.globalAssetManager.load(pauseAsset, Texture.class);
    }

    for (String playMainAsset : UiAssets.BUTTON_PLAY_MAIN) {
      game.globalAssetManager.load(playMainAsset, Texture.class);
    }

    for (String backgroundP : UiAssets.BACKGROUND_POP_UP_UI) {
      game.globalAssetManager.load(backgroundP, Texture.class);
    }

    for (String loaderAsset : LoaderAssets.LOADER) {
      game.globalAssetManager.load(loaderAsset, Texture.class);
    }

    game.globalAssetManager.load("rectangle.png", Texture.class);
    game.globalAssetManager.load("play_loading.png", Texture.class);
    game.globalAssetManager.load("ship/ship-one-gun-1.png", Texture.class);
    game.globalAssetManager.load("ship/ship-one-gun-2.png", Texture.class);
    game.globalAssetManager.load("ship/ship-one-gun-3.png", Texture.class);
    game.globalAssetManager.load("ship/ship-two-guns-1.png", Texture.class);
    game.globalAssetManager.load("ship/ship-two-guns-2.png", Texture.class);
    game.globalAssetManager.load("ship/ship-three-guns-1.png", Texture.class);
    game.globalAssetManager.load("ship/ship-three-guns-2.png", Texture.class);
    game.globalAssetManager.load("fun-monsters/star.png", Texture.class);

    game.globalAssetManager.load("paddle/paddle-blue.png", Texture.class);
    game.globalAssetManager.load("paddle/paddle-orange.png", Texture.class);
    game.globalAssetManager.load("paddle/paddle-pink.png", Texture.class);
    game.globalAssetManager.load("paddle/paddle-white.png", Texture.class);

    game.globalAssetManager.load("items/blaster_hit.png", Texture.class);
    game.globalAssetManager.load("items/blaster_hit_explode.png", Texture.class);
    game.globalAssetManager.load("items/blaster.png", Texture.class);

    game.globalAssetManager.load("items/stone.png", Texture.class);
    game.globalAssetManager.load("items/heart.png", Texture.class);
    game.globalAssetManager.load("items/energy1.png", Texture.class);
    game.globalAssetManager.load("items/energy2.png", Texture.class);

    // Registers FreeType loaders on the global manager. A BitmapFont request whose name ends in
    // .ttf is then generated from a TrueType file rather than read as a prebuilt bitmap font.
    // These loaders must be set before the fonts below are queued.
    InternalFileHandleResolver resolver = new InternalFileHandleResolver();
    game.globalAssetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
    game.globalAssetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

    int sizeMiddle = 28;
    int sizeBig = 56;
    int sizeLarge = 74;
    int sizeXLarge = 92;

    // Smaller font sizes for narrower screens
    if(GameConstants.SCREEN_WIDTH <= 1024) {
      sizeMiddle = 20;
      sizeBig = 40;
      sizeLarge = 58;
      sizeXLarge = 74;
    }

    if(GameConstants.SCREEN_WIDTH <= 600) {
      sizeMiddle = 18;
      sizeBig = 30;
      sizeLarge = 52;
      sizeXLarge = 70;
    }

    if(GameConstants.SCREEN_WIDTH <= 360) {
      sizeMiddle = 10;
      sizeBig = 15;
      sizeLarge = 26;
      sizeXLarge = 36;
    }

    FreetypeFontLoader.FreeTypeFontLoaderParameter fontMiddle = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    // font_middle.ttf is only the key other code asks for; each of the four fonts is generated
    // from font.ttf at its own size.
    fontMiddle.fontFileName = "font.ttf";
    fontMiddle.fontParameters.size = sizeMiddle;
    game.globalAssetManager.load("font_middle.ttf", BitmapFont.class, fontMiddle);

    FreetypeFontLoader.FreeTypeFontLoaderParameter fontBig = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    fontBig.fontFileName = "font.ttf";
    fontBig.fontParameters.size = sizeBig;
    game.globalAssetManager.load("font_big.ttf", BitmapFont.class, fontBig);

    FreetypeFontLoader.FreeTypeFontLoaderParameter fontLarge = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    fontLarge.fontFileName = "font.ttf";
    fontLarge.fontParameters.size = sizeLarge;
    game.globalAssetManager.load("font_large.ttf", BitmapFont.class, fontLarge);

    FreetypeFontLoader.FreeTypeFontLoaderParameter fontXLarge = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    fontXLarge.fontFileName = "font.ttf";
    fontXLarge.fontParameters.size = sizeXLarge;
    game.globalAssetManager.load("font_xlarge.ttf", BitmapFont.class, fontXLarge);

  }

  @Override
  public void render(float delta) {
    // Each call loads a slice of the queue and returns, so the splash keeps drawing while assets
    // load across frames.
    game.globalAssetManager.update();

    if (game.globalAssetManager.isFinished()) {
      // A null ship type makes MainScreen run its default ship unlock. setScreen hides this
      // screen, and hide disposes it, so nothing more is drawn here.
      game.setScreen(new MainScreen(game, null));
      return;
    }

    draw();
  }

  private void draw() {
    Gdx.gl.glClearColor(0.13333334f, 0.13333334f, 0.13333334f, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    game.stage.getBatch().begin();
    // The image is a square with side circleSize. Its x is getPercentageWidth(50) minus half that
    // side, which centers it on that point, and its bottom sits at getPercentageHeight(40). Only
    // the batch is drawn; the stage is not.
    final Float size = 40f;
    final float circleSize = GameConstants.getPercentageWidth(size);
    game.stage.getBatch().draw(splashImageTexture,
            GameConstants.getPercentageWidth(Float.valueOf(50f)) - circleSize / 2f,
            GameConstants.getPercentageHeight(size),
            circleSize, circleSize);
    game.stage.getBatch().end();
  }

  @Override
  public void dispose() {
    // Only this screen's texture and local manager are released. The global manager keeps
    // everything queued here for later screens.
    splashImageTexture.dispose();
    localAssetsManager.dispose();
    System.out.println("Dispose Splash Screen");
  }

  @Override
  public void hide() {
    dispose();
  }
}

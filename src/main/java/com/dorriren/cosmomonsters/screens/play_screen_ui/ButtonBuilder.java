/*
 * Static factories build the scene2d buttons for the play and main screens, loading each texture
 * from an AssetManager and wiring click listeners that switch screens or toggle music. Image
 * buttons go through one of two private helpers: one shows a separate texture while pressed, the
 * other keeps the up texture while pressed and shows a second texture while checked. Text buttons
 * use the BIG font and shrink their label to 0.75 scale when it is taller than 6% of the screen
 * height. Every texture path must already be loaded in the AssetManager, because AssetManager.get
 * throws for assets that are not loaded.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameFont;
import com.dorriren.cosmomonsters.GamePreferences;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.MainScreenMusicManager;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.assets.UiAssets;
import com.dorriren.cosmomonsters.screens.MainScreen;
import com.dorriren.cosmomonsters.screens.PlayGameScreen;
import com.dorriren.cosmomonsters.screens.main_screen_ui.BuyShipButton;
import com.dorriren.cosmomonsters.screens.main_screen_ui.ShipButton;

public class ButtonBuilder {

    /**
     * Builds the home button used by every pop-up; clicking it leaves the play screen for a new
     * MainScreen.
     */
    public static ImageButton createStopButton(final GameStarter game, float size, final PlayGameMusicManager musicManager) {
        ImageButton result = createImageButtonWithPressed(game.globalAssetManager, size, "ui/home.png", "ui/home-pressed.png");
        result.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Play music is stopped before the screen switch so it does not keep playing under
                // the main screen.
                musicManager.stopBackgroundMusic();
                game.setScreen(new MainScreen(game, null));
            }
        });

        return result;
    }

    /**
     * Builds a toggle button whose checked texture comes from UiAssets, placed centred at the top
     * edge of the screen.
     */
    public static ImageButton createPauseButton(GameStarter game, float size) {
        String buttonPause = UiAssets.getButtonPause();
        ImageButton result = createImageButtonWithChecked(game.globalAssetManager, size,
                buttonPause, UiAssets.getButtonPauseChecked(buttonPause));
        // Centres horizontally and sits flush with the top; for example, a 1080-wide, 1920-high
        // screen with size 100 gives x = 540 - 50 = 490 and y = 1920 - 100 = 1820.
        result.setPosition(GameConstants.getPercentageWidth(Float.valueOf(50f)) - size / 2f,
                GameConstants.getPercentageHeight(Float.valueOf(100f)) - size);

        return result;
    }

    /**
     * Restarts the level by building a fresh PlayGameScreen with the same ship type, so no state
     * of the finished run is reused.
     */
    public static ImageButton createRestartButton(final GameStarter game, float size,
                                                  final ShipType shipType, final PlayGameMusicManager musicManager) {
        ImageButton result = createImageButtonWithPressed(game.globalAssetManager, size, "ui/restart.png",
                "ui/restart-pressed.png");
        result.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Background music is stopped and the start sound played before the new screen is
                // set, in the same order as the play button.
                musicManager.stopBackgroundMusic();
                musicManager.playGameStartSound();
                game.setScreen(new PlayGameScreen(game, shipType));
            }
        });

        return result;
    }

    /**
     * Same click behaviour as the restart button; only the textures differ.
     */
    public static ImageButton createPlayButton(final GameStarter game, float size, final ShipType shipType,
                                               final PlayGameMusicManager musicManager) {
        ImageButton result = createImageButtonWithPressed(game.globalAssetManager, size,
                "ui/play.png", "ui/play-pressed.png");
        result.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicManager.stopBackgroundMusic();
                musicManager.playGameStartSound();
                game.setScreen(new PlayGameScreen(game, shipType));
            }
        });

        return result;
    }

    /**
     * Has no listener of its own; the caller attaches what resuming does.
     */
    public static ImageButton createResumeButton(AssetManager globalAssetManager, float size) {
        return createImageButtonWithPressed(globalAssetManager, size,
                "ui/play.png", "ui/play-pressed.png");
    }

    public static ImageButton createLeftArrowButton(AssetManager globalAssetManager, float size) {
        return createImageButtonWithPressed(globalAssetManager, size,
                "ui/left.png", "ui/left_pressed.png");
    }

    public static ImageButton createRightArrowButton(AssetManager globalAssetManager, float size) {
        return createImageButtonWithPressed(globalAssetManager, size,
                "ui/right.png", "ui/right_pressed.png");
    }

    /**
     * Delegates entirely to the ShipButton constructor.
     */
    public static ShipButton createShipButton(GameStarter game, ShipType shipType, float size,
                                              MainScreenMusicManager musicManager) {
        return new ShipButton(shipType, game, size, musicManager);
    }

    /**
     * Pairs an up texture with a pressed texture and makes the button a square of the given size.
     */
    private static ImageButton createImageButtonWithPressed(AssetManager globalAssetManager, float size,
            String imageNameUp, String imageNameDown) {
        Drawable upDrawable = new TextureRegionDrawable(new TextureRegion(globalAssetManager.get(imageNameUp, Texture.class)));
        // Minimum sizes on the drawables make table layout give the button at least size by size,
        // not the texture's pixel size.
        upDrawable.setMinWidth(size);
        upDrawable.setMinHeight(size);
        Drawable downDrawable = new TextureRegionDrawable(new TextureRegion((globalAssetManager.get(
                imageNameDown, Texture.class))));
        downDrawable.setMinWidth(size);
        downDrawable.setMinHeight(size);
        ImageButton result = new ImageButton(upDrawable, downDrawable);
        result.setSize(size, size);

        return result;
    }

    /**
     * Builds a toggle button: the up drawable is also used while pressed, so only the checked
     * state changes the look.
     */
    private static ImageButton createImageButtonWithChecked(AssetManager globalAssetManager, float size,
            String imageNameUp, String imageNameDown) {
        Drawable upDrawable = new TextureRegionDrawable(new TextureRegion(globalAssetManager.get(imageNameUp, Texture.class)));
        upDrawable.setMinWidth(size);
        upDrawable.setMinHeight(size);
        Drawable checkedDrawable = new TextureRegionDrawable(new TextureRegion((globalAssetManager.get(
                imageNameDown, Texture.class))));
        checkedDrawable.setMinWidth(size);
        checkedDrawable.setMinHeight(size);
        // Passing upDrawable twice means a press shows no change until the click flips the checked
        // state.
        ImageButton result = new ImageButton(upDrawable, upDrawable, checkedDrawable);
        result.setSize(size, size);

        return result;
    }

    /**
     * Unlock button starts with the text "0"; callers replace it with the real value.
     */
    public static TextButton createUnlockButton(AssetManager assetManager, float size) {
        TextButton result = createTextButtonScaleHeight("0", assetManager, size,
                "ui/button-green.png", "ui/button-green_disabled.png");
        // The label is shrunk once if the BIG font is taller than 6% of the screen height; it is
        // not checked again after the text changes.
        if (result.getLabel().getHeight() > GameConstants.getPercentageHeight(6f)) {
            result.getLabel().setFontScale(0.75f);
        }

        return result;
    }

    /**
     * Builds a button 1.25 times as wide as it is high whose click opens a fixed URI through
     * Gdx.net.
     */
    public static TextButton createRateMeButton(final AssetManager assetManager, final float size) {
        Drawable upDrawable = new TextureRegionDrawable(new TextureRegion(assetManager.get(
                "ui/button-green.png", Texture.class)));
        upDrawable.setMinWidth(size * 1.25f);
        upDrawable.setMinHeight(size);
        Drawable downDrawable = new TextureRegionDrawable(new TextureRegion((assetManager.get(
                "ui/button-green_disabled.png", Texture.class))));
        downDrawable.setMinWidth(size * 1.25f);
        downDrawable.setMinHeight(size);
        // The disabled texture is used for both the pressed and the checked style.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(upDrawable, downDrawable,
                downDrawable, GameFont.getFont(GameFont.FontSize.BIG, assetManager));
        final TextButton result = new TextButton("Rate Me", buttonStyle);
        if (result.getLabel().getHeight() > GameConstants.getPercentageHeight(6f)) {
            result.getLabel().setFontScale(0.75f);
        }
        result.setBackground(upDrawable);
        // With size 100 the button is 125 by 100.
        result.setSize(size * 1.25f, size);
        // Padding the bottom by a quarter of the height lifts the label toward the upper part of
        // the background.
        result.getLabelCell().padBottom(result.getHeight() / 4f);
        result.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                // Clicking toggles the checked state; resetting it here keeps the button from
                // staying in the checked look after the click.
                result.setChecked(false);
            }
        });

        return result;
    }

    /**
     * Builds a buy button whose height is 0.45 of its width (width 400 gives 180); the same blue
     * texture serves up, pressed and checked, so pressing has no visual change.
     */
    public static BuyShipButton createBuyButton(final AssetManager assetManager, float width, ShipType shipType) {
        float height = width * 0.45f;
        Drawable upDrawable = new TextureRegionDrawable(new TextureRegion(assetManager.get(
                "ui/button-blue.png", Texture.class)));
        upDrawable.setMinWidth(width);
        upDrawable.setMinHeight(height);
        Drawable downDrawable = new TextureRegionDrawable(new TextureRegion((assetManager.get(
                "ui/button-blue.png", Texture.class))));
        downDrawable.setMinWidth(width);
        downDrawable.setMinHeight(height);
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(upDrawable, downDrawable,
                downDrawable, GameFont.getFont(GameFont.FontSize.BIG, assetManager));
        // "Connecting..." is only the starting text; BuyShipButton or its caller replaces it.
        BuyShipButton result = new BuyShipButton("Connecting...", buttonStyle, shipType);
        if (result.getLabel().getHeight() > GameConstants.getPercentageHeight(6f)) {
            result.getLabel().setFontScale(0.75f);
        }
        result.setBackground(upDrawable);
        result.setSize(width, height);
        // Bottom padding is half the scaled label height, so a 40-pixel label at scale 0.75 gets
        // 15 pixels.
        result.getLabelCell().center().padBottom(result.getLabel().getHeight() * result.getLabel().getFontScaleY() / 2f);

        return result;
    }

    public static ImageButton createPlusOrangeButton(AssetManager globalAssetManager, float size) {
        return createImageButtonWithPressed(globalAssetManager, size,
                "ui/plus-orange.png", "ui/plus-orange-pressed.png");
    }

    public static ImageButton createMinusBlueButton(AssetManager globalAssetManager, float size) {
        return createImageButtonWithPressed(globalAssetManager, size,
                "ui/minus-blue.png", "ui/minus-blue-pressed.png");
    }

    /**
     * The same asset is used for up and pressed, so the button has no pressed look.
     */
    public static ImageButton createArrowDownButton(AssetManager globalAssetManager, float size,
                                                   String asset) {
        ImageButton result = createImageButtonWithPressed(globalAssetManager, size, asset, asset);
        // A new actor sits at 0,0, so at this point the origin is the button's centre, letting
        // rotation and scaling pivot there.
        result.setOriginX(result.getX() + result.getWidth() / 2f);
        result.setOriginY(result.getY() + result.getHeight() / 2f);
        // Transform must be on for rotation or scale on this table-based button to affect how its
        // children are drawn.
        result.setTransform(true);

        return result;
    }

    /**
     * Builds the music toggle: checked means music off, and the stored preference decides the
     * starting state.
     */
    public static ImageButton createMusicButton(AssetManager globalAssetManager, float size,
                                                final GamePreferences gamePreferences,
                                                final MainScreenMusicManager musicManager) {
        final ImageButton result = createImageButtonWithChecked(globalAssetManager, size,
                "ui/music.png", "ui/music-off.png");
        // Set before the click listener is added, so restoring the saved state does not run the
        // toggle logic below.
        result.setChecked(!gamePreferences.getIsMusicEnabled());
        // Main-screen music is requested once when the button is built, whatever the preference
        // holds.
        musicManager.playMainScreenBackgroundMusic();
        result.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button's own click handling flips the checked state before this listener
                // runs, so isChecked is already the new state: true means the user just turned
                // music off.
                boolean isChecked = result.isChecked();
                // The preference and the manager are both updated so the choice holds for later
                // screens and for this session.
                gamePreferences.setIsMusicEnabled(!isChecked);
                musicManager.setIsMusicEnabled(!isChecked);
                if (isChecked) {
                    musicManager.stopMainScreenBackgroundMusic();
                } else {
                    musicManager.playMainScreenBackgroundMusic();
                }
            }
        });
        return result;
    }

    /**
     * Builds a text button 0.45 times as high as it is wide, with a different texture while
     * pressed or checked.
     */
    private static TextButton createTextButtonScaleHeight(final String text, final AssetManager assetManager,
                                                     final float size, String imageUp, String imageDown) {
        float height = size * 0.45f;
        Drawable upDrawable = new TextureRegionDrawable(new TextureRegion(assetManager.get(
                imageUp, Texture.class)));
        upDrawable.setMinWidth(size);
        upDrawable.setMinHeight(height);
        Drawable downDrawable = new TextureRegionDrawable(new TextureRegion((assetManager.get(
                imageDown, Texture.class))));
        downDrawable.setMinWidth(size);
        downDrawable.setMinHeight(height);
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(upDrawable, downDrawable,
                downDrawable, GameFont.getFont(GameFont.FontSize.BIG, assetManager));
        TextButton result = new TextButton(text, buttonStyle);
        result.setBackground(upDrawable);
        result.setSize(size, height);
        result.getLabelCell().align(Align.top);
        // Bottom padding is half the scaled label height, measured once with the text given at
        // build time.
        result.getLabelCell().center().padBottom(result.getLabel().getHeight() * result.getLabel().getFontScaleY() / 2f);

        return result;
    }
}

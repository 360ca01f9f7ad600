/*
 * A main-menu actor that shows one ship, with its texture and price chosen by ship type. Whether
 * the ship is locked is read from preferences at construction, and that fixes which listeners are
 * attached. A locked ship gets a "Locked" label, and touching the ship or the label gives blocked
 * feedback: a sound, a pink flash and blaster hits at the ship's gun positions. An unlocked ship
 * starts the game with its type when clicked. The actor starts hidden. appear shows it, centers
 * the label on the given point and stores that point for later hits. disappear hides it and takes
 * the label off the stage.
 */
package com.dorriren.cosmomonsters.screens.main_screen_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.MainScreenMusicManager;
import com.dorriren.cosmomonsters.actors.BaseActor;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.actors.ShipTypeToNumberGunsResolver;
import com.dorriren.cosmomonsters.actors.item.BlasterHit;
import com.dorriren.cosmomonsters.screens.PlayGameScreen;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

public class ShipButton extends BaseActor{
    private ShipType shipType;
    /**
     * Fixed at construction. Unlocking the ship later does not change which listeners this
     * instance has.
     */
    private boolean isLocked;
    /**
     * Created only for locked ships and null otherwise, which is why appear and disappear check
     * for null.
     */
    private Label label;
    private int shipPrice;
    /**
     * The center point last passed to appear, used as the origin for blaster hits. Both values
     * stay 0 until appear is called.
     */
    private float tableMidleX;
    private float tableMiddleY;
    private GameStarter game;

    public ShipButton(final ShipType type, final GameStarter game, float textureSize,
                      final MainScreenMusicManager musicManager) {
        super(0, 0, game.stage);

        this.game = game;
        isLocked = game.gamePreferences.getIsShipTypeLocked(type);
        this.shipType = type;

        switch (type) {
            case ONE_GUN_1:
                shipPrice = 0;
                loadTextureFromFile("ship/ship-one-gun-1.png", game.globalAssetManager, textureSize);
                break;
            case ONE_GUN_2:
                shipPrice = 1000;
                loadTextureFromFile("ship/ship-one-gun-2.png", game.globalAssetManager, textureSize);
                break;
            case ONE_GUN_3:
                shipPrice = 5000;
                loadTextureFromFile("ship/ship-one-gun-3.png", game.globalAssetManager, textureSize);
                break;
            case TWO_GUNS_1:
                shipPrice = 15000;
                loadTextureFromFile("ship/ship-two-guns-1.png", game.globalAssetManager, textureSize);
                break;
            case TWO_GUNS_2:
                shipPrice = 100000;
                loadTextureFromFile("ship/ship-two-guns-2.png", game.globalAssetManager, textureSize);
                break;
            case THREE_GUNS_1:
                shipPrice = 500000;
                loadTextureFromFile("ship/ship-three-guns-1.png", game.globalAssetManager, textureSize);
                break;
            case THREE_GUNS_2:
                shipPrice = 2000000;
                loadTextureFromFile("ship/ship-three-guns-2.png", game.globalAssetManager, textureSize);
                break;
            // Any type not listed falls back to the first ship's texture and a price of 0.
            default:
                loadTextureFromFile("ship/ship-one-gun-1.png", game.globalAssetManager, textureSize);
                shipPrice = 0;
        }

        if (isLocked) {
            label = LabelBuilder.buildBigLabel(game.globalAssetManager, "Locked",
                    GameConstants.getPercentageWidth(45f));
            // Hidden and not yet on the stage. appear positions it, shows it and adds it.
            label.setVisible(false);
            // Touching the label gives the same blocked feedback as touching the ship itself.
            label.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    musicManager.playBlockedActionSound();
                    initiateBlasterHitsOnMainScreen();
                    label.setColor(Color.PINK);
                    label.addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            label.setColor(Color.WHITE);
                        }
                    })));
                    return true;
                }
            });

            // This reacts on press through touchDown. The unlocked branch uses clicked, which
            // needs a press and release over the actor.
            this.addListener(new ClickListener() {
                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     musicManager.playBlockedActionSound();
                                     initiateBlasterHitsOnMainScreen();
                                     label.setColor(Color.PINK);
                                     label.addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                                         @Override
                                         public void run() {
                                             label.setColor(Color.WHITE);
                                         }
                                     })));
                                     return true;
                                 }
                             }
            );
            this.setOpacity(0.7f);
        } else {
            this.addListener(new ClickListener() {
                                 @Override
                                 public void clicked(InputEvent event, float x, float y) {
                                     musicManager.stopMainScreenBackgroundMusic();
                                     musicManager.playGameStartSound();
                                     // Uses the constructor's type, so each button always starts
                                     // the game with its own ship.
                                     game.setScreen(new PlayGameScreen(game, type));
                                 }
                             }
            );
        }
        // Every ship starts hidden, whether locked or not, until appear is called.
        this.setVisible(false);
    }

    public ShipType getShipType() {
        return shipType;
    }

    public String getShipTypeAsStringLowerCase() {
        return shipType.toString().toLowerCase();
    }

    public int getShipPrice() {
        return shipPrice;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void disappear() {
        this.setVisible(false);
        if (label != null) {
            label.setVisible(false);
            // Detaching the label from the stage keeps it off screen until appear adds it back.
            label.remove();
        }
    }

    public void appear(float tableMidleX, float tableMiddleY) {
        this.setVisible(true);

        if (label != null) {
            // The width is scaled by the font scale but the height is not. Example: center x 500,
            // width 200, scale 0.5 gives x = 450.
            label.setPosition(tableMidleX - (label.getWidth() * label.getFontScaleX()) / 2,
                    tableMiddleY - label.getHeight() / 2);
            label.setVisible(true);
            game.stage.addActor(label);
        }

        this.tableMiddleY = tableMiddleY;
        this.tableMidleX = tableMidleX;

        // Hits fire on every appear, so the gun positions flash each time the ship is shown.
        initiateBlasterHitsOnMainScreen();
    }

    private void initiateBlasterHitsOnMainScreen() {
        // Side guns sit at 85% of half the ship's width on each side of center, and the single or
        // middle gun sits half the ship's height above center. Example: width 200 and height 100
        // put side hits at x±85 and the top hit at y+50.
        float halfWidthBlaster = getWidth() / 2 * 0.85f;
        float halfHeightBlaster = getHeight() / 2;

        // A gun count other than 1, 2 or 3 creates no hits.
        switch (ShipTypeToNumberGunsResolver.resolveShipTypeToBlasterQuantity(shipType)) {
            case 1:
                createHitAndDisappear(tableMidleX, tableMiddleY + halfHeightBlaster);
                break;
            case 2:
                createHitAndDisappear(tableMidleX - halfWidthBlaster, tableMiddleY);
                createHitAndDisappear(tableMidleX + halfWidthBlaster, tableMiddleY);
                break;
            case 3:
                createHitAndDisappear(tableMidleX - halfWidthBlaster, tableMiddleY);
                createHitAndDisappear(tableMidleX + halfWidthBlaster, tableMiddleY);
                createHitAndDisappear(tableMidleX, tableMiddleY + halfHeightBlaster);
                break;
        }
    }

    /**
     * The parameters shadow the fields and hold the hit position, which can be offset from the
     * table center.
     */
    private void createHitAndDisappear(float tableMiddleX, float tableMiddleY) {
        final BlasterHit blasterHit = new BlasterHit(tableMiddleX, tableMiddleY, game.stage, game.globalAssetManager);
        // Each call creates a new hit and keeps no reference to it, so nothing here tracks or
        // removes it afterward.
        blasterHit.disappear();
    }
}

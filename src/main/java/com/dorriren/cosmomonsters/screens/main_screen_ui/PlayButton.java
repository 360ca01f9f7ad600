/*
 * Drives the main menu's play actor, sized to 25% of screen height from the play texture in the
 * global asset manager. Touching it plays the start sound, stops the menu music and switches the
 * game to a PlayGameScreen for the ship type last given to setShipType. While it sits on the
 * stage, act keeps exactly one idle animation queued. A boolean flag is set when a sequence is
 * queued, and the sequence's final run action clears it, so the next frame picks a fresh random
 * animation.
 */
package com.dorriren.cosmomonsters.screens.main_screen_ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.MainScreenMusicManager;
import com.dorriren.cosmomonsters.actors.BaseActor;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.assets.UiAssets;
import com.dorriren.cosmomonsters.screens.PlayGameScreen;

public class PlayButton extends BaseActor{
    /**
     * Read when the button is touched, not at construction. It stays null until setShipType is
     * called.
     */
    private ShipType shipType;
    /**
     * True from the moment a sequence is added until that sequence's last step runs. It stops act
     * from queuing a new sequence every frame.
     */
    private boolean animationInProgress;

    public PlayButton(final GameStarter game, final MainScreenMusicManager musicManager) {
        super(0, 0, game.stage);

        loadTextureFromFile(UiAssets.getButtonPlayMainScreen(), game.globalAssetManager,
                GameConstants.getPercentageHeight(25f));
        this.addListener(new InputListener() {
                             @Override
                             public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                                 musicManager.playGameStartSound();
                                 musicManager.stopMainScreenBackgroundMusic();

                                 // shipType is read at touch time, so the most recent setShipType
                                 // value reaches the game screen.
                                 game.setScreen(new PlayGameScreen(game, shipType));
                                 // Returning true claims the touch, so this listener keeps
                                 // receiving the rest of the pointer's events.
                                 return true;
                             }
                         }
        );
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Without this early return, a new animation would stack up on every frame.
        if (animationInProgress) return;

        animationInProgress = true;

        // Both options end with a +20, −40, +20 degree wobble over 0.8 s, which nets zero, so
        // rotation returns to where it started. The first option shrinks to 90% and back over 4 s.
        // The second squeezes width, then height, then restores, over 4.5 s.
        if (MathUtils.randomBoolean()) {
            addAction(
                    Actions.sequence(
                            Actions.scaleTo(0.9f, 0.9f, 2f),
                            Actions.scaleTo(1, 1, 2f),
                            Actions.rotateBy(20, 0.2f),
                            Actions.rotateBy(-40, 0.4f),
                            Actions.rotateBy(20, 0.2f),
                            Actions.run( new Runnable()
                            {
                                public void run()
                                {
                                    // Clearing the flag lets the next act call choose and queue
                                    // another random animation.
                                    animationInProgress = false;
                                }
                            })
                    )
            );
        } else {
            this.addAction(
                    Actions.sequence(
                            Actions.scaleTo(0.95f, 1, 1.5f),
                            Actions.scaleTo(1, 0.95f, 1.5f),
                            Actions.scaleTo(1, 1, 1.5f),
                            Actions.rotateBy(20, 0.2f),
                            Actions.rotateBy(-40, 0.4f),
                            Actions.rotateBy(20, 0.2f),
                            Actions.run( new Runnable()
                            {
                                public void run()
                                {
                                    animationInProgress = false;
                                }
                            })
                    )
            );
        }
    }

    public void setShipType(ShipType shipType) {
        this.shipType = shipType;
    }
}

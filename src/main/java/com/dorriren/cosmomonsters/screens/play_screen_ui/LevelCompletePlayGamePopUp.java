/*
 * Shows the level-complete pop-up with home and play-next buttons, dropping in from the top of the
 * screen with a short bounce.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.ShipType;

public class LevelCompletePlayGamePopUp extends PlayGamePopUp {

    public LevelCompletePlayGamePopUp(final GameStarter game, final ShipType shipType,
                                      PlayGameMusicManager musicManager) {
        super(game.stage, game.globalAssetManager);
        // Starts with its bottom edge at the top of the screen, above the visible area, so the
        // first act call can slide it down.
        setY(GameConstants.getPercentageHeight(Float.valueOf(100f)));

        mainLabel.setText("level complete");
        add(mainLabel).expandY().center().top().padTop(getHeight() * 0.04f).colspan(3);
        row();
        add(ButtonBuilder.createStopButton(game, getWidth() * 0.23f, musicManager)).expandX().
                                                                    padBottom(getHeight() * 0.05f);
        add(ButtonBuilder.createPlayButton(game, getWidth() * 0.23f, shipType, musicManager)).expandX().
                padBottom(getHeight() * 0.05f);
    }

    /**
     * Starts the drop animation on the first act call; the shared flag stops it from being queued
     * again on later frames.
     */
    @Override
    public void act(float delta) {
        // super.act runs already-queued actions first, so the sequence added below starts moving
        // the pop-up on the next frame.
        super.act(delta);
        if (animationInProgress) {
            return;
        }

        animationInProgress = true;
        // The pop-up overshoots and settles at 45, 55, 48, 52 and finally 50 percent of screen
        // height, about 1.16 seconds in all; x stays where it was when the animation began.
        addAction(Actions.sequence(Actions.moveTo(getX(), GameConstants.getPercentageHeight(Float.valueOf(45f)), 0.5f),
                Actions.moveTo(getX(), GameConstants.getPercentageHeight(Float.valueOf(55f)), 0.26f),
                Actions.moveTo(getX(), GameConstants.getPercentageHeight(Float.valueOf(48f)), 0.16f),
                Actions.moveTo(getX(), GameConstants.getPercentageHeight(Float.valueOf(52f)), 0.12f),
                Actions.moveTo(getX(), GameConstants.getPercentageHeight(Float.valueOf(50f)), 0.12f)));
    }
}

/*
 * Shows the level-fail pop-up with home and restart buttons, sliding once from above the screen to
 * its resting height.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.ShipType;

public class LevelFailPlayGamePopUp extends PlayGamePopUp {

    public LevelFailPlayGamePopUp(GameStarter game, final ShipType shipType,
                                  PlayGameMusicManager musicManager) {
        super(game.stage, game.globalAssetManager);
        // Starts above the visible area so the slide in act has somewhere to come from.
        setY(GameConstants.getPercentageHeight(Float.valueOf(100f)));

        mainLabel.setText("level fail");
        // The title spans two columns, matching the two buttons on the next row.
        add(mainLabel).expandY().center().top().padTop(getHeight() * 0.04f).colspan(2);
        row();
        add(ButtonBuilder.createStopButton(game, getWidth() * 0.23f, musicManager)).expandX().
                                                                                padBottom(getHeight() * 0.05f);
        add(ButtonBuilder.createRestartButton(game, getWidth() * 0.23f, shipType, musicManager)).expandX().
                padBottom(getHeight() * 0.05f);
    }

    /**
     * Queues one 0.35-second move to 50% of screen height on the first act call; the flag stops it
     * from being queued again.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (animationInProgress) {
            return;
        }

        animationInProgress = true;
        addAction(Actions.sequence(Actions.moveTo(getX(), GameConstants.getPercentageHeight(Float.valueOf(50f)), 0.35f)));
    }
}

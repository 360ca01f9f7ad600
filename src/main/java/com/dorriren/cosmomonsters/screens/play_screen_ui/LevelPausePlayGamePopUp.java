/*
 * Shows the pause pop-up with home, restart and resume buttons. A click on resume restarts
 * background music and sets a flag that the play screen reads through isResume, which clears it on
 * the first read. hide removes the pop-up from the stage and clears the animation flag.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.ShipType;

public class LevelPausePlayGamePopUp extends PlayGamePopUp {

    /**
     * Set by the resume click and cleared by isResume, so each click is reported once.
     */
    private boolean isResume;

    public LevelPausePlayGamePopUp(final GameStarter game, final ShipType shipType,
                                   final PlayGameMusicManager musicManager) {
        super(game.stage, game.globalAssetManager);

        mainLabel.setText("pause");
        add(mainLabel).expandY().center().top().padTop(getHeight() * 0.04f).colspan(3);
        row();
        add(ButtonBuilder.createStopButton(game, getWidth() * 0.23f, musicManager)).expandX().
                padBottom(getHeight() * 0.05f);
        add(ButtonBuilder.createRestartButton(game, getWidth() * 0.23f, shipType, musicManager)).expandX().
                padBottom(getHeight() * 0.05f);
        ImageButton resume = ButtonBuilder.createResumeButton(game.globalAssetManager, getWidth() * 0.23f);
        // Only records the request and restarts music; unpausing the game is left to whoever polls
        // isResume.
        resume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                isResume = true;
                musicManager.playBackgroundMusic();
            }
        });
        add(resume).expandX().padBottom(getHeight() * 0.05f);
    }

    /**
     * Detaches the pop-up from the stage that the base constructor added it to and clears the
     * animation flag.
     */
    public void hide() {
        animationInProgress = false;
        remove();
    }

    /**
     * Returns true once per resume click and false on every later call until the next click.
     */
    public boolean isResume() {
        if (isResume) {
            isResume = false;
            return true;
        }

        return false;
    }
}

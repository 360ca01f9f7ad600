/*
 * Shows the end-of-game pop-up: a "The End!" title above a home button and a button that opens a
 * fixed URI through Gdx.net.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.PlayGameMusicManager;

public class GameDonePlayGamePopUp extends PlayGamePopUp {

    public GameDonePlayGamePopUp(GameStarter game, PlayGameMusicManager musicManager) {
        super(game.stage, game.globalAssetManager);

        mainLabel.setText("The End!");
        // The title spans three columns although the row below holds two buttons.
        add(mainLabel).expandY().center().top().padTop(getHeight() * 0.04f).colspan(3);
        row();
        add(ButtonBuilder.createStopButton(game, getWidth() * 0.23f, musicManager)).expandX().
                                                                            padBottom(getHeight() * 0.05f);
        // The base height is 9% of screen width times 1.5, and the rate button's width is 1.25
        // times that.
        add(ButtonBuilder.createRateMeButton(game.globalAssetManager,
                GameConstants.getPercentageWidth(Float.valueOf(9f)) * 1.5f)).expandX().
                                                            padBottom(getHeight() * 0.05f);

    }
}

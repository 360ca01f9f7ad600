/*
 * Base for play-screen pop-ups: a table 64% of screen width by 20% of screen height with a
 * background texture from UiAssets, placed at mid-height and added to the stage as soon as it is
 * built. Subclasses set mainLabel's text and fill the rows, and subclasses that animate use
 * animationInProgress so the animation is queued only once.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.assets.UiAssets;

public abstract class PlayGamePopUp extends Table {

    /**
     * Package-private so subclasses can set its text and add it to their first row.
     */
    Label mainLabel;
    boolean animationInProgress;

    public PlayGamePopUp(Stage stage, AssetManager assetManager) {
        // Width 64% plus x of 18% leaves 18% on each side, centring the pop-up horizontally.
        setWidth(GameConstants.getPercentageWidth(64f));
        setHeight(GameConstants.getPercentageHeight(20f));
        setX(GameConstants.getPercentageWidth(Float.valueOf(18f)));
        // The y value is the bottom edge, so by default the pop-up fills 50 to 70 percent of
        // screen height.
        setY(GameConstants.getPercentageHeight(Float.valueOf(50f)));
        setBackground(new TextureRegionDrawable(new TextureRegion(assetManager.get(UiAssets.getBackgroundPopUpUi(),
                                                      Texture.class))));

        // Built with empty text and a width bound of 60% of screen width; subclasses set the real
        // text afterwards.
        mainLabel = LabelBuilder.buildLargeLabel(assetManager, "", GameConstants.getPercentageWidth(60f));
        // Added to the stage in the constructor, so every subclass instance shows on creation,
        // before its own cells are added.
        stage.addActor(this);
    }

}

/*
 * Builds white labels in four font sizes, each with its own height bound as a percentage of screen
 * height (3, 5.5, 7 and 16). The caller supplies the width bound. A label that goes past either
 * bound is shrunk to 0.75 font scale once, with no second check.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameFont;

public class LabelBuilder {

    public static Label buildMiddleLabel(AssetManager assetManager, String text, float widthBound) {
        return buildLabel(assetManager, text, GameFont.FontSize.MIDDLE, widthBound, GameConstants.getPercentageHeight(3f));
    }

    public static Label buildBigLabel(AssetManager assetManager, String text, float widthBound) {
        return buildLabel(assetManager, text, GameFont.FontSize.BIG, widthBound, GameConstants.getPercentageHeight(5.5f));
    }

    public static Label buildLargeLabel(AssetManager assetManager, String text, float widthBound) {
        return buildLabel(assetManager, text, GameFont.FontSize.LARGE, widthBound, GameConstants.getPercentageHeight(7f));
    }

    public static Label buildXLargeLabel(AssetManager assetManager, String text, float widthBound) {
        return buildLabel(assetManager, text, GameFont.FontSize.XLARGE, widthBound, GameConstants.getPercentageHeight(16f));
    }

    /**
     * Creates a new LabelStyle for each label, so changing one label's style does not affect the
     * others.
     */
    private static Label buildLabel(AssetManager assetManager, String text, GameFont.FontSize fontSize,
            float widthBound, float heightBound) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = Color.WHITE;
        BitmapFont font = GameFont.getFont(fontSize, assetManager);
        labelStyle.font = font;

        Label result =  new Label(text, labelStyle);
        // The measured size is the label's preferred size at build time; for example, text 700
        // wide with a width bound of 600 is scaled to about 525, and a label still too wide after
        // that is not shrunk further.
        if (result.getWidth() > widthBound || result.getHeight() > heightBound) {
            result.setFontScale(0.75f);
        }

        return result;
    }
}

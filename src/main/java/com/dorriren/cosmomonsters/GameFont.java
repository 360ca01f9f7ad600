/*
 * Maps a FontSize to the matching font already loaded in the given AssetManager. Each size names
 * its own asset file, and any size without its own case falls back to the middle font.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameFont {
    public static final String FONT = "font.ttf";
    public static final String FONT_BIG = "font_big.ttf";
    public static final String FONT_MIDDLE = "font_middle.ttf";
    public static final String FONT_LARGE = "font_large.ttf";
    public static final String FONT_XLARGE = "font_xlarge.ttf";

    /**
     * AssetManager.get throws if the asset has not finished loading, so the fonts must be loaded
     * before this is called.
     */
    public static BitmapFont getFont(FontSize size, AssetManager globalAssetManager) {
        switch (size) {
            case BIG:
                return globalAssetManager.get(FONT_BIG, BitmapFont.class);
            case MIDDLE:
                return globalAssetManager.get(FONT_MIDDLE, BitmapFont.class);
            case LARGE:
                return globalAssetManager.get(FONT_LARGE, BitmapFont.class);
            case XLARGE:
                return globalAssetManager.get(FONT_XLARGE, BitmapFont.class);
            default:
                return globalAssetManager.get(FONT_MIDDLE, BitmapFont.class);
        }
    }

    public enum FontSize {
        BIG,
        MIDDLE,
        LARGE,
        XLARGE
    }

}

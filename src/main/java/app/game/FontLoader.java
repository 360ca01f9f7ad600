/*
 * Maps a FontSize to a BitmapFont that must already be loaded in the given AssetManager.
 */
package app.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontLoader {

	public static BitmapFont loadFont(FontSize size, AssetManager assetManager) {
		// MIDDLE has no case and falls to the default middle font; a null size throws
		// NullPointerException at the switch.
		switch (size) {
		case BIG:
			return assetManager.get("font_big.ttf", BitmapFont.class);
		case LARGE:
			return assetManager.get("font_large.ttf", BitmapFont.class);
		case XLARGE:
			return assetManager.get("font_xlarge.ttf", BitmapFont.class);
		default:
			return assetManager.get("font_middle.ttf", BitmapFont.class);
		}
	}

	public enum FontSize {
		BIG, MIDDLE, LARGE, XLARGE
	};

}

/*
 * Builds text labels in one of four font sizes, each with a height cap that is a share of the
 * screen height and a caller-given width cap. A label is shrunk once if it starts larger than
 * either cap.
 */
package app.scene;

import app.game.FontLoader;
import app.game.ScreenMetrics;

public class LabelFactory {
    public static u1.g_2 createBigLabel(l0.e_2 assets, String text, float maxWidth) {
        return createLabel(assets, text, FontLoader.FontSize.BIG, maxWidth, ScreenMetrics.heightPercent(5.5f));
    }

    /**
     * The caps are checked once, at creation; a label still too big after the 0.75 shrink is left
     * as is. E.g. maxWidth 200 with width 300 → 225, still over.
     */
    private static u1.g_2 createLabel(l0.e_2 assets, String text, FontLoader.FontSize size, float maxWidth, float maxHeight) {

        u1.g_2.a_2 style = new u1.g_2.a_2();
        // The color field always starts as b_2.e; HudPanel compares against and restores this
        // value.
        style.b = t0.b_2.e;
        style.a = FontLoader.loadFont(size, assets);

        u1.g_2 label = new u1.g_2(text, style);

        if (label.O() > maxWidth || label.E() > maxHeight) {
            //scale the label to fit if it's too large
            label.O0(0.75f);
        }

        return label;
    }

    /**
     * Height caps per size: BIG 5.5%, LARGE 7%, MIDDLE 3%, XLARGE 16% of screen height.
     */
    public static u1.g_2 createLargeLabel(l0.e_2 assets, String text, float maxWidth) {
        return createLabel(assets, text, FontLoader.FontSize.LARGE, maxWidth, ScreenMetrics.heightPercent(7.0f));
    }

    public static u1.g_2 createMiddleLabel(l0.e_2 assets, String text, float maxWidth) {
        return createLabel(assets, text, FontLoader.FontSize.MIDDLE, maxWidth, ScreenMetrics.heightPercent(3.0f));
    }

    public static u1.g_2 createXLargeLabel(l0.e_2 assets, String s, float maxWidth) {
        return createLabel(assets, s, FontLoader.FontSize.XLARGE, maxWidth, ScreenMetrics.heightPercent(16.0f));
    }
}

/*
 * Common base for the end, level-complete, level-fail and pause dialogs. The constructor sizes and
 * places the pane from screen percentages, sets a background drawable from the level background
 * texture, creates an empty title label and adds itself to the given stage. Subclasses then set
 * the title text and add their own cells.
 */
package app.scene;

import app.game.ScreenMetrics;
import app.levels.LevelTextures;

import t0.m_2;

import u0.p_2;

import u1.o_2;

import v1.j_2;

public abstract class BaseDialog extends o_2 {
    /**
     * Used by LevelCompleteDialog and LevelFailDialog so their entry action is added only on the
     * first q call; PauseDialog's resume sets it back to false.
     */
    boolean shown;
    /**
     * Starts with empty text; each subclass sets its own text and adds it as the first cell.
     */
    u1.g_2 title;

    public BaseDialog(s1.h_2 stage, l0.e_2 assets) {
        y0(ScreenMetrics.widthPercent(64.0f));
        j0(ScreenMetrics.heightPercent(20.0f));

        //center pane horizontally
        z0(ScreenMetrics.widthPercent(18.0f));
        A0(ScreenMetrics.heightPercent(50.0f));

        w1(new j_2(new p_2(assets.A(LevelTextures.getBackgroundPath(), m_2.class))));

        // LabelFactory checks the 60% width cap only here, against the empty text, so longer text
        // set later by subclasses is not rescaled.
        title = LabelFactory.createLargeLabel(assets, "", ScreenMetrics.widthPercent(60.0f));

        stage.V(this);
    }
}

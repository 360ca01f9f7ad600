/*
 * Top-of-screen heads-up row showing credits and remaining balls, plus a hidden message line
 * beneath it used for level, mission-complete and monster-lost notices. The constructor builds and
 * places the rows and adds itself to the stage. updateCounters refreshes both counters and briefly
 * rescales the score only when its text changes.
 */
package app.scene;

import app.game.GameApplication;
import app.game.ScreenMetrics;

import u1.o_2;

public class HudPanel extends o_2 {

    private u1.g_2 scoreLabel;
    /**
     * Value read from the score label right after LabelFactory may have shrunk it to 0.75; the
     * label text "Credits: " copies it, and the score bump always returns to it.
     */
    private float scoreScale;
    private u1.g_2 ballsLabel;
    private u1.g_2 messageLabel;
    /**
     * Guards showMonsterLost so its message and color change happen at most once per panel.
     */
    private boolean lostShown;

    public HudPanel(GameApplication app, int credits, int balls) {
        y0(ScreenMetrics.SCREEN_WIDTH);
        j0(ScreenMetrics.heightPercent(65.0f));

        t1(ScreenMetrics.widthPercent(2.0f));
        u1(ScreenMetrics.widthPercent(2.0f));

        scoreLabel = LabelFactory.createBigLabel(app.assets, "" + credits, ScreenMetrics.widthPercent(20.0f));

        scoreScale = scoreLabel.H0();

        u1.g_2 hitsLabel = LabelFactory.createBigLabel(app.assets, "Credits: ", ScreenMetrics.widthPercent(25.0f));
        hitsLabel.O0(scoreScale);

        messageLabel = LabelFactory.createLargeLabel(app.assets, "", ScreenMetrics.widthPercent(60.0f));

        ballsLabel = LabelFactory.createBigLabel(app.assets, "" + balls + ": balls", ScreenMetrics.widthPercent(25.0f));

        //hide message
        messageLabel.r(t1.a_2.b(0.0f));
        // The constructor and hideMessage pass false to x0; showLevel is the only method passing
        // true.
        messageLabel.x0(false);

        {
            u1.b_2 cellScore = a1(hitsLabel);
            cellScore.l(ScreenMetrics.MARGIN);
        }

        {
            u1.b_2 cellHits = a1(scoreLabel);
            cellHits.l(ScreenMetrics.MARGIN).i().n();
        }

        {
            u1.b_2 cellBalls = a1(ballsLabel);
            cellBalls.l(ScreenMetrics.MARGIN).w();
        }

        v1();

        a1(messageLabel).j().c().f(3);
        // Hud over top
        o0(0, ScreenMetrics.SCREEN_HEIGHT - E());

        app.stage.V(this);
    }

    public void showMissionComplete() {
        messageLabel.R0("Mission complete!");
        messageLabel.r(t1.a_2.q(t1.a_2.e(1.0f), t1.a_2.f(3.0f)));
    }

    public void showMonsterLost() {
        // only show once
        if (lostShown) return;
        lostShown = true;
        // Switches the message color field to b_2.I and never sets it back, so later messages keep
        // that color.
        messageLabel.J0().b = t0.b_2.I;
        messageLabel.R0("Monster Lost (:");
        messageLabel.r(t1.a_2.q(t1.a_2.e(1.0f), t1.a_2.f(3.0f)));
    }

    public void showLevel(int level) {
        messageLabel.x0(true);
        messageLabel.R0("Level " + level);
        messageLabel.r(t1.a_2.q(t1.a_2.e(1.0f), t1.a_2.f(2.5f)));
    }

    public void updateCounters(int credits, int balls) {
        ballsLabel.R0("" + balls + ": balls");
        // At zero or below the color field becomes b_2.I; above zero it returns to b_2.e, the
        // default LabelFactory sets.
        if (balls <= 0) {
            ballsLabel.J0().b = t0.b_2.I;
        } else {
            ballsLabel.J0().b = t0.b_2.e;
        }

        String strScore = "" + credits;
        // The balls label is always refreshed, but an unchanged score returns here so the bump
        // only fires on a real change.
        if (scoreLabel.K0().toString().equals(strScore)) {
            return;
        }

        scoreLabel.R0(strScore);
        // A shrunk label (scoreScale below 1) bumps to 0.85, otherwise to 1.2; e.g. 0.75 → 0.85
        // and back to 0.75 after the 0.08 delay.
        scoreLabel.O0(scoreScale < 1 ? .85f : 1.2f);
        // restore the original scale after a short delay
        scoreLabel.r(
                t1.a_2.q(
                        t1.a_2.d(.08f),
                        t1.a_2.m(new Runnable() {
                            @Override
                            public void run() {
                                scoreLabel.O0(scoreScale);
                            }
                        })
                )
        );
    }

    public void hideMessage() {
        messageLabel.x0(false);
    }
}

/*
 * Dialog with a "level complete" title, a home button and a play button for the given ship. The
 * first q call adds a bouncing drop from its starting height to the 50% height BaseDialog normally
 * uses. Later calls only forward to the superclass.
 */
package app.scene;

import app.game.GameApplication;
import app.game.GameContext;
import app.game.ScreenMetrics;
import game.objects.ShipType;

public class LevelCompleteDialog extends BaseDialog {
    public LevelCompleteDialog(final GameApplication app, final ShipType ship, final GameContext context) {
        super(app.stage, app.assets);

        // Replaces BaseDialog's 50% with 100% as the start of the drop animation.
        A0(ScreenMetrics.heightPercent(100.0f));

        title.R0("level complete");

        u1.b_2 cellLabel = a1(title).j();
        cellLabel.d().z().v(E() * .04f).f(3);

        v1();


        // Both buttons are 23% of the pane's O.
        u1.b_2 cellButton = a1(ButtonFactory.createHomeButton(app, O() * .23f, context)).i();
        cellButton.t(E() * .05f);

        u1.b_2 cellButton2 = a1(ButtonFactory.createPlayButton(app, O() * .23f, ship, context)).i();
        cellButton2.t(E() * .05f);
    }

    @Override
    public void q(float delta) {
        super.q(delta);
        if (shown) {
            return;
        }

        // Set before the action is added so later frames return early and the sequence is not
        // stacked again.
        shown = true;

        // drop in from the top and bounce into place
        r(t1.a_2.t(
                        t1.a_2.g(P(), ScreenMetrics.heightPercent(45.0f), .5f),
                        t1.a_2.g(P(), ScreenMetrics.heightPercent(55.0f), .26f),
                        t1.a_2.g(P(), ScreenMetrics.heightPercent(48.0f), .16f),
                        t1.a_2.g(P(), ScreenMetrics.heightPercent(52.0f), .12f),
                        t1.a_2.g(P(), ScreenMetrics.heightPercent(50.0f), .12f)
                )
        );
    }
}

/*
 * Dialog with a "level fail" title, a home button and a restart button. It starts at full screen
 * height and, on the first q call, gets a single move down to 50% height.
 */
package app.scene;

import app.game.GameApplication;
import app.game.GameContext;
import app.game.ScreenMetrics;
import game.objects.ShipType;

public class LevelFailDialog extends BaseDialog {
    public LevelFailDialog(final GameApplication app, final ShipType ship, final GameContext context) {
        super(app.stage, app.assets);
        A0(ScreenMetrics.heightPercent(100.0f));

        title.R0("level fail");

        u1.b_2 cellLabel = a1(title).j();
        // Passes 2 to f, where the other dialogs pass 3.
        cellLabel.d().z().v(E() * .04f).f(2);

        v1();


        u1.b_2 cellButton1 = a1(ButtonFactory.createHomeButton(app, O() * .23f, context)).i();
        cellButton1.t(E() * .05f);

        u1.b_2 cellButton2 = a1(ButtonFactory.createRestartButton(app, O() * .23f, ship, context)).i();
        cellButton2.t(E() * .05f);
    }

    @Override
    public void q(float delta) {
        super.q(delta);
        if (shown) {
            return;
        }

        shown = true;

        // One move to 50% of screen height over .35 seconds, wrapped in p; only added while shown
        // is false.
        r(
                t1.a_2.p(t1.a_2.g(P(), ScreenMetrics.heightPercent(50.0f), .35f))
        );
    }
}

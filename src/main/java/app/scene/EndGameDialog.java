/*
 * Shows a "The End!" title with a home button and a rate button in the row beneath it, inside the
 * pane built by BaseDialog.
 */
package app.scene;

import app.game.GameApplication;
import app.game.GameContext;
import app.game.ScreenMetrics;

public class EndGameDialog extends BaseDialog {
    public EndGameDialog(final GameApplication app, final GameContext context) {
        super(app.stage, app.assets);

        title.R0("The End!");

        u1.b_2 cellLabel = a1(title).j();
        cellLabel.d().z().v(E() * .04f).f(3);

        v1();


        // Home button size is 23% of the pane's O.
        u1.b_2 cellButton = a1(ButtonFactory.createHomeButton(app, O() * .23f, context)).i();
        cellButton.t(E() * .05f);

        // Size is 9% of screen width × 1.5; e.g. width 1000 gives 135, and createRateButton widens
        // that to 168.75 × 135.
        u1.b_2 cellButton2 = a1(ButtonFactory.createRateButton(app.assets, ScreenMetrics.widthPercent(9f)*1.5f)).i();
        cellButton2.t(E() * .05f);
    }
}

/*
 * Pause dialog with home, restart and plain play buttons. The play button's click records a resume
 * request and calls resumeGame on the context. Other code polls consumeResumeRequest, and resume
 * resets shown and calls c0.
 */
package app.scene;

import app.game.GameApplication;
import app.game.GameContext;
import game.objects.ShipType;

public class PauseDialog extends BaseDialog {
    /**
     * Set by the play button's click and cleared only by consumeResumeRequest.
     */
    private boolean resumeRequested;

    public PauseDialog(final GameApplication app, final ShipType ship, final GameContext context) {
        super(app.stage, app.assets);

        title.R0("pause");
        u1.b_2 cellLabel = a1(title).j();
        cellLabel.d().z().v(E() * .04f).f(3);

        v1();

        u1.b_2 cellButton = a1(ButtonFactory.createHomeButton(app, O() * .23f, context)).i();
        cellButton.t(E() * .05f);

        u1.b_2 cellButton2 = a1(ButtonFactory.createRestartButton(app, O() * .23f, ship, context)).i();
        cellButton2.t(E() * .05f);

        s1.b_2 resume = ButtonFactory.createPlainPlayButton(app.assets, O() * .23f);
        resume.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                resumeRequested = true;
                context.resumeGame();
            }
        });

        u1.b_2 cellButton3 = a1(resume).i();
        cellButton3.t(E() * .05f);
    }

    /**
     * Clears the shared shown flag before calling c0.
     */
    public void resume() {
        shown = false;
        c0();
    }

    /**
     * Read-and-clear: each click yields exactly one true, and later calls return false until the
     * next click.
     */
    public boolean consumeResumeRequest() {
        if (resumeRequested) {
            resumeRequested = false;
            return true;
        }

        return false;
    }
}

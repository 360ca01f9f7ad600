/*
 * A screen-centred animated coin that, on fadeOut, shrinks to nothing over half a second and then
 * takes itself off its stage.
 */
package game.objects;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.animations.CoinAnimations;
import app.game.ScreenMetrics;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Coin extends AnimatedActor {

    public Coin(Stage stage, AssetManager assets) {
        super(1, 1, stage);
        loadAnimation(CoinAnimations.FRAMES, 0.06f, true, assets, ScreenMetrics.widthPercent(30));
        // The x offset subtracts half of the width read after loadAnimation, so the coin's centre
        // sits on the middle of the screen; its bottom is at half the screen height.
        setPosition(ScreenMetrics.widthPercent(50) - getWidth() / 2, ScreenMetrics.heightPercent(50));
    }

    public void fadeOut() {
        addAction(
            sequence(
                scaleTo(0, 0, 0.5f),
                    run(new Runnable() {
                    public void run() {
                        // Removal is the last step of the sequence, so the coin stays on the stage
                        // until the shrink has finished.
                        remove();
                    }
                }
            )
        ));
    }

}

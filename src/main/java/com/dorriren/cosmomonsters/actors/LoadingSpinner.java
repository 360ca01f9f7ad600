/*
 * Shows a loading animation 30% of the screen wide, centred horizontally with its bottom edge at
 * mid-height, and disappear() shrinks it to nothing over 0.5 s before removing it from the stage.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.assets.LoaderAssets;

public class LoadingSpinner extends BaseActor {
    public LoadingSpinner(Stage stage, AssetManager assetManager) {
        super(1f, 1f, stage);
        loadAnimationFromFiles(LoaderAssets.LOADER, 0.06f, true, assetManager, GameConstants.getPercentageWidth(30f));
        this.setPosition(GameConstants.getPercentageWidth(50f) - this.getWidth() / 2f, GameConstants.getPercentageHeight(50f));
    }

    public void disappear() {
        // The sequence runs its steps in order, so remove() only happens after the shrink has
        // finished.
        addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                })
        ));
    }
}

/*
 * Drives a falling, pulsing star sprite that hides when touched. Once it drops below the bottom of
 * the screen, it is recycled above the screen. Each frame, act advances motion from the speed and
 * acceleration chosen in setInitialSettings. It then starts a new shrink-and-grow scale cycle
 * whenever none is running.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.BaseActor;

public class Star extends BaseActor {

    /**
     * True while a scale cycle is queued; the cycle's last action clears it so act can start the
     * next one.
     */
    private boolean animationInProgress;

    public Star(Stage stage, AssetManager assetManager, final PlayGameMusicManager musicManager) {
        // Starts at a random spot 0–95% across and 20–110% up, so some stars begin above the
        // visible area.
        super(GameConstants.getPercentageWidth(MathUtils.random(0f, 95f)),
                GameConstants.getPercentageHeight(MathUtils.random(20f, 110f)) , stage);

        setInitialSettings();
        loadTextureFromFile("fun-monsters/star.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 3);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only hides the star; it keeps falling and becomes visible again when act
                // recycles it.
                setVisible(false);
                musicManager.playStarBumpSound();
                return true;
            }
        });
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        applyPhysicsAcceleration(dt);

        // Once speed reaches 250 units, acceleration is set to 100 units.
        if(getSpeed() >= GameConstants.UNIT_SCALE * 250){
            setAcceleration(GameConstants.UNIT_SCALE * 100);
        }

        // A top edge below zero, e.g. y -21 with height 20, means the star is fully off screen; it
        // respawns 80–130% up with fresh random motion.
        if(getY() + getHeight() < 0){
            setX(GameConstants.getPercentageWidth(MathUtils.random(0f, 95f)));
            setY(GameConstants.getPercentageHeight(MathUtils.random(80f, 130f)));
            setInitialSettings();
        }

        if(animationInProgress){
            return;
        }

        // Both halves of the cycle, scaling to 0.75 and then to 1.5, use this same random 0.6–1 s.
        float animationDuration = MathUtils.random(0.6f, 1f);

        animationInProgress = true;
        addAction(Actions.sequence(Actions.scaleTo(0.75f, 0.75f, animationDuration),
                Actions.scaleTo(1.5f, 1.5f, animationDuration),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animationInProgress = false;
                    }
                })));
    }

    public void dispose(){
        remove();
    }

    private void setInitialSettings(){
        setSpeed(MathUtils.random(25, 100) * GameConstants.UNIT_SCALE);
        setAcceleration(MathUtils.random(25, 50) * GameConstants.UNIT_SCALE);

        setRotation(MathUtils.random(100, 350));
        // Direction is fixed at -90 degrees, whatever the random rotation is.
        setMotionAngle(-90);

        // Restores stars that a touch has hidden.
        setVisible(true);
    }

}

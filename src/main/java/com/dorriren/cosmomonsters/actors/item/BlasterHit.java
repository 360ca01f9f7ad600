/*
 * A pooled projectile sprite that travels upward while active, plays a one-time pulse, and turns
 * into a short explosion when it leaves the top of the screen or when dispose is called. The
 * explosion ends by hiding the sprite and setting canBeReused, which is what reuse waits for
 * before restoring the flying state at a new position. An instance built inactive starts hidden
 * and ready for reuse. disappear removes the actor from the stage after a short delay, and because
 * it never sets canBeReused, such an instance is never reused.
 */
package com.dorriren.cosmomonsters.actors.item;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dorriren.cosmomonsters.actors.BaseActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.dorriren.cosmomonsters.GameConstants.SCREEN_HEIGHT;
import static com.dorriren.cosmomonsters.GameConstants.TAIL_PLATE_SIZE_SCALE;
import static com.dorriren.cosmomonsters.GameConstants.UNIT_SCALE;

public class BlasterHit extends BaseActor {
    /**
     * True only while the sprite is hidden and free to be reused; set by the constructor for
     * inactive instances and by the end of dispose's explosion, cleared by reuse.
     */
    boolean canBeReused;
    AssetManager assetManager;
    /**
     * Makes act add the pulse only once per activation; reuse clears it.
     */
    boolean animationDone;

    public BlasterHit(float x, float y, Stage stage, AssetManager assetManager) {
        this(x, y, stage, assetManager, true);
    }

    public BlasterHit(float x, float y, Stage stage, AssetManager assetManager, boolean active) {
        super(x, y, stage);

        setSpeed(900 * UNIT_SCALE);
        setMotionAngle(90);
        this.assetManager = assetManager;

        loadTextureFromFile("items/blaster_hit.png", assetManager, TAIL_PLATE_SIZE_SCALE * 2);

        // Runs after the texture load so that half the loaded size moves the given point to the
        // sprite's centre.
        setX(getX() - getWidth() / 2);
        setY(getY() - getHeight() / 2);

        this.active = active;
        setVisible(active);
        this.canBeReused = !active;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!active) {
            return;
        }

        applyPhysicsAcceleration(delta);
        // Once the bottom edge is 20 units above the screen top, the shot explodes; dispose clears
        // active, so later frames return early above.
        if (getY() - 20 > SCREEN_HEIGHT) this.dispose();

        if (!animationDone) {
            animationDone = true;
            // The pulse grows to 1.3 in 0.2 s, returns to 1 in 0.2 s, then shrinks to 0.6 over 3
            // s, lasting 3.4 s in all.
            addAction(sequence(
                    scaleTo(1.3f, 1.3f, 0.2f),
                    scaleTo(1f, 1f, 0.2f),
                    scaleTo(0.6f, 0.6f, 3f)
            ));
        }
    }

    /**
     * Ignored until the previous explosion has finished. Restores the texture, speed and scale
     * that dispose changed, and lets the pulse play again. The new position is centred on xHit, with the bottom edge at yHit.
     */
    public void reuse(float xHit, float yHit) {
        if (!canBeReused) return;
        canBeReused = false;

        loadTextureFromFile("items/blaster_hit.png", assetManager, TAIL_PLATE_SIZE_SCALE * 2);
        setSpeed(900 * UNIT_SCALE);
        setMotionAngle(90);
        setScale(1, 1);
        setPosition(xHit - getWidth() / 2, yHit);
        animationDone = false;
        active = true;

        setVisible(true);
    }

    public void dispose() {
        // Repeated calls do nothing, so the explosion sequence is started only once per
        // activation.
        if (!active) return;

        active = false;
        loadTextureFromFile("items/blaster_hit_explode.png", assetManager, TAIL_PLATE_SIZE_SCALE * 2);

        setSpeed(0);
        setY(getY() + getHeight() / 2);
        // Drops any unfinished pulse so it cannot fight the explosion's scale change.
        clearActions();
        addAction(sequence(scaleTo(1.5f, 1.5f, 0.2f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the 0.2 s growth ends, so reuse stays blocked while the
                        // explosion is still visible.
                        canBeReused = true;
                        setVisible(false);
                    }
                })
        ));
    }

    /**
     * active stays true during the 0.25 s delay and canBeReused is left unchanged.
     */
    public void disappear() {
        if (!active) return;

        clearActions();
        addAction(sequence(delay(0.25f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        active = false;
                        remove();
                    }
                })
        ));
    }

    public boolean getCanBeReused() {return canBeReused;}
}

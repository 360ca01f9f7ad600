/*
 * A brick holding a monster that pulses in place while active. A hit makes it inactive and moves
 * it to the top of the draw order. Each frame it then falls straight down with growing speed and
 * wobbles until it is wholly below y = 0, where it plays a sound, removes itself and its label and
 * reports lost. saveMonster marks it saved and, through dispose, flashes its score label before
 * removing it. A single animationInProgress flag keeps at most one pulse or wobble sequence
 * running.
 */
package com.dorriren.cosmomonsters.actors.brick;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

public class BrickMonster extends BaseBrick {

    private boolean isSaved;
    private boolean isLost;

    private boolean animationInProgress;

    private PlayGameMusicManager musicManager;

    public BrickMonster(float xTexture, float yTexture, float width, float height, Stage s,
                        BrickColor brickColor,
                        AssetManager asset, AssetManager labelManager, PlayGameMusicManager musicManager) {
        // Passing 0 hits keeps the score free of a hit multiplier.
        super(xTexture, yTexture, width, height, s, BrickType.BRICK_MONSTER, brickColor, asset, 0);
        this.musicManager = musicManager;

        // An angle of -90 points straight down; all speeds are scaled by UNIT_SCALE.
        setSpeed(50 * GameConstants.UNIT_SCALE);
        setMaxSpeed(2000f * GameConstants.UNIT_SCALE);
        setMotionAngle(-90f);
        setAcceleration(50 * GameConstants.UNIT_SCALE);

        // The label text already includes the tenfold monster bonus; it stays hidden until
        // dispose.
        label = LabelBuilder.buildMiddleLabel(labelManager, brickScore + "", GameConstants.getPercentageWidth(20f));
        label.setVisible(false);
        s.addActor(label);

        // Set after the constructor's score math so getBrickScore always pays the full score for
        // monsters.
        hitsCount = -1;
    }

    public void act(float dt) {
        super.act(dt);
        if (active) {
            if (animationInProgress) {
                return;
            }
            // Cleared only by the Runnable at the end of the sequence, so a new pulse starts on
            // the first frame after the old one ends.
            animationInProgress = true;
            float rand = MathUtils.random(1.2f, 1.4f);
            this.addAction(Actions.sequence(
                    Actions.scaleTo(0.85f, 0.85f, rand),
                    Actions.scaleTo(1f, 1f, rand),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            animationInProgress = false;
                        }
                    }))
            );
        } else {
            applyPhysicsAcceleration(dt);
            // Once speed reaches 150 units, acceleration rises to 300 and the fall speeds up
            // sharply.
            if (getSpeed() >= 150 * GameConstants.UNIT_SCALE) {
                setAcceleration(300 * GameConstants.UNIT_SCALE);
            }
            // check if fell behind paddle
            if (getY() + getHeight() < 0) {
                musicManager.playBallMonsterLostSound();
                this.remove();
                label.remove();
                isLost = true;
            }

            if (animationInProgress) {
                return;
            }
            animationInProgress = true;
            // Rotates +20, -40 and +20 degrees, so each wobble ends at the starting angle.
            Action monster1 = Actions.sequence(
                    Actions.rotateBy(20, 0.15f),
                    Actions.rotateBy(-40, 0.3f),
                    Actions.rotateBy(20, 0.15f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            animationInProgress = false;
                        }
                    })
            );
            addAction(monster1);
        }
    }

    @Override
    public void hit(int hitPoints) {
        this.active = false;
        // Scene2d clamps a large z-index to the last slot, so the falling monster draws above its
        // siblings.
        setZIndex(1000000);
    }

    @Override
    public void dispose() {
        label.setPosition(getX() + getWidth() / 2 - label.getWidth() / 2, getY() + getHeight() / 2);
        label.setVisible(true);
        label.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.delay(1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                label.remove();
            }
        })));
        remove();
    }

    @Override
    public boolean isSaved() {
        return isSaved;
    }

    @Override
    public boolean isLost() {
        return isLost;
    }

    @Override
    public void saveMonster() {
        isSaved = true;
        dispose();
    }

}

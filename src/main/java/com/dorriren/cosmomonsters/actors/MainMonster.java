/*
 * A falling monster actor that speeds up downward until the caller marks it as resting on a brick.
 * Each frame it picks the fall or idle animation and starts or stops the fall sound. A hidden
 * bottom sensor actor follows its lower edge so callers can test it for collisions, and callers
 * drive it through setIsOnBrick, hitMonster and monsterSaved. Saving shows a floating "500" label
 * and removes the monster, and dropping below y 0 also removes it through dispose.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.assets.MainMonsterAssets;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

public class MainMonster extends BaseActor {

    /**
     * Selects which colour's fall and idle frames the constructor loads.
     */
    public enum MainMonsterType {
        RED,
        GREEN,
        BLUE
    }

    /**
     * Score value for a saved monster; the label text "500" is written separately, so changing
     * this does not change what is shown.
     */
    public final int MONSTER_SCORE = 500;
    private Animation idle;
    private Animation fallDownAnimation;
    /**
     * Display width passed to setAnimationScale every frame when the animation is chosen.
     */
    private float width;
    private BaseActor bottomSensor;
    /**
     * Set from outside; act reads it each frame to choose between resting and falling behaviour.
     */
    private boolean isOnBrick;
    /**
     * True from hitMonster until its rotate-and-delay sequence ends, 0.05 + 0.1 + 0.05 + 0.32 =
     * 0.52 s; while resting, the fall animation is shown during that time.
     */
    private boolean isHit;
    private PlayGameMusicManager musicManager;
    private Label label;
    private boolean isSaved;

    public MainMonster(MainMonsterType monsterType,
                       float x,
                       float y,
                       float width,
                       AssetManager characterAssetManager,
                       AssetManager bottomSensorAssetManager,
                       Stage s,
                       PlayGameMusicManager musicManager) {
        super(x, y, s);
        // There is no default branch; each of the three enum values sets both animations.
        switch (monsterType) {
            case RED:
                fallDownAnimation = loadAnimationFromFiles(MainMonsterAssets.RED_FALL_DOWN, 0.1f, true, characterAssetManager, width);
                idle = loadAnimationFromFiles(MainMonsterAssets.RED_IDLE, 0.1f, true, characterAssetManager, width);
                break;
            case BLUE:
                fallDownAnimation = loadAnimationFromFiles(MainMonsterAssets.BLUE_FALL_DOWN, 0.1f, true, characterAssetManager, width);
                idle = loadAnimationFromFiles(MainMonsterAssets.BLUE_IDLE, 0.1f, true, characterAssetManager, width);
                break;
            case GREEN:
                fallDownAnimation = loadAnimationFromFiles(MainMonsterAssets.GREEN_FALL_DOWN, 0.1f, true, characterAssetManager, width);
                idle = loadAnimationFromFiles(MainMonsterAssets.GREEN_IDLE, 0.1f, true, characterAssetManager, width);
                break;
        }
        this.musicManager = musicManager;
        this.width = width;

        // Starting fall values; act puts speed and acceleration back to these whenever the monster
        // rests on a brick.
        this.setSpeed(GameConstants.UNIT_SCALE * 100);
        this.setMaxSpeed(GameConstants.UNIT_SCALE * 1500);
        this.setMotionAngle(-90);
        this.setAcceleration(GameConstants.UNIT_SCALE * 100);

        // The sensor is 20% of the monster's width and 10 high, and it is invisible. Its width
        // reads getWidth(), which the animation load above has already set, so this must stay
        // after the switch. Its starting position is replaced in every act call.
        bottomSensor = new BaseActor(x, y + 2f, s);
        bottomSensor.loadTextureFromFile("rectangle.png", bottomSensorAssetManager, this.getWidth() * 0.2f);
        bottomSensor.setHeight(10f);
        bottomSensor.setBoundaryRectangle();
        bottomSensor.setVisible(false);

        // The label is built hidden and added now, so monsterSaved only has to position it and
        // show it.
        label = LabelBuilder.buildMiddleLabel(bottomSensorAssetManager, "500", GameConstants.getPercentageWidth(20f));
        label.setVisible(false);
        s.addActor(label);
    }

    @Override
    public void act(float dt) {
        super.act(dt);

        // Resting resets speed and acceleration, so a later fall starts slowly again.
        if (isOnBrick) {
            musicManager.stopMainMonsterFallDownMusic();
            if (isHit) {
                setAnimationScale(fallDownAnimation, width);
            } else {
                setAnimationScale(idle, width);
            }
            setSpeed(GameConstants.UNIT_SCALE * 100);
            setAcceleration(GameConstants.UNIT_SCALE * 100);
        } else {
            musicManager.playMainMonsterFallDownMusic();
            setAnimationScale(fallDownAnimation, width);
            applyPhysicsAcceleration(dt);
            // The fall has two stages: acceleration stays at 100·UNIT_SCALE until the speed
            // reaches 150·UNIT_SCALE, and then it rises to 300·UNIT_SCALE.
            if (this.getSpeed() >= GameConstants.UNIT_SCALE * 150) {
                setAcceleration(GameConstants.UNIT_SCALE * 300);
            }

        }
        bottomSensor.setY(this.getY());
        // The offset is 40% of the width, which centres the 20%-wide sensor: 0.4 + 0.2/2 = 0.5.
        bottomSensor.setX(this.getX() + this.getWidth() * 0.4f);
        // Leaving the bottom of the screen removes the monster, and isSaved stays false.
        if (this.getY() < 0) {
            dispose();
        }
    }

    public void setIsOnBrick(boolean onBrick) {
        this.isOnBrick = onBrick;
    }

    public boolean isOnBrick() {
        return isOnBrick;
    }

    public void hitMonster() {
        isHit = true;

        musicManager.playMainMonsterHitSound();

        // The rotations cancel out (+5 − 10 + 5 = 0), so the monster ends at its original angle.
        this.addAction(Actions.sequence(
                Actions.rotateBy(5f, 0.05f),
                Actions.rotateBy(-10f, 0.1f),
                Actions.rotateBy(5f, 0.05f),
                Actions.delay(0.32f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isHit = false;
                    }
                })
        ));
    }

    public BaseActor getBottomSensor() {
        return bottomSensor;
    }

    public void monsterSaved() {
        isSaved = true;
        musicManager.stopMainMonsterFallDownMusic();
        musicManager.playMonsterSaveSound();
        // The label is centred horizontally on the monster at its mid-height. It fades for 1 s,
        // waits 1 s, then removes itself. The monster is disposed at once, so the label outlives
        // it.
        label.setPosition(this.getX() + this.getWidth() / 2 - label.getWidth() / 2, this.getY() + this.getHeight() / 2);
        label.setVisible(true);
        label.addAction(Actions.sequence(
                Actions.fadeOut(1f),
                Actions.delay(1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        label.remove();
                    }
                })
        ));
        dispose();
    }

    /**
     * Stops the fall sound, clears active and removes the monster and its sensor from the stage.
     */
    public void dispose() {
        musicManager.stopMainMonsterFallDownMusic();
        this.active = false;
        this.remove();
        bottomSensor.remove();
    }

    public boolean isSaved() {
        return isSaved;
    }
}

/*
 * A falling, animated pickup in one of three colours that moves under thrust until it is charged,
 * falls off the bottom or explodes. Each frame, act chooses between the idle and charge animations
 * from the charging and recoiling flags, which are set from outside. It also keeps a hidden
 * indicator bar pinned to the pickup. recoil plays a short shake that holds back the charge
 * animation until it ends. explode shows a fading points label and then deactivates the pickup.
 * The ContextFeedback is started on every frame without charging and stopped on charging frames,
 * on deactivation and on explosion.
 */
package game.objects;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.animations.PickupAnimations;
import app.game.ContextFeedback;
import app.game.ScreenMetrics;
import app.scene.LabelFactory;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ColoredPickup extends AnimatedActor {
    /**
     * Both are set in the constructor's switch, and act picks one of them on every frame.
     */
    private Animation idleAnimation, chargeAnimation;
    private boolean charging;
    private boolean recoiling;
    private boolean exploding;
    private ContextFeedback feedback;
    /**
     * Holds the constructor's size argument, which act passes back to setAnimation as its second
     * argument on every frame.
     */
    private float animationSpeed;
    private AnimatedActor indicator;
    /**
     * Shown as the text of the points label when the pickup explodes.
     */
    public final int points = 500;
    private Label pointsLabel;
    
    public ColoredPickup(PickupColor group, float x, float y, float size, AssetManager pickups, AssetManager ui, Stage stage, ContextFeedback fb) {
        super(x, y, stage);
        switch(group) {
            case RED:
                idleAnimation = loadAnimation(PickupAnimations.RED_IDLE, 0.1f, true, pickups, size);
                chargeAnimation = loadAnimation(PickupAnimations.RED_CHARGE, 0.1f, true, pickups, size);
                break;
            case BLUE:
                idleAnimation = loadAnimation(PickupAnimations.BLUE_IDLE, 0.1f, true, pickups, size);
                chargeAnimation = loadAnimation(PickupAnimations.BLUE_CHARGE, 0.1f, true, pickups, size);
                break;
            case GREEN:
                idleAnimation = loadAnimation(PickupAnimations.GREEN_IDLE, 0.1f, true, pickups, size);
                chargeAnimation = loadAnimation(PickupAnimations.GREEN_CHARGE, 0.1f, true, pickups, size);
                break;
            default:
                break;
        }
        feedback = fb;
        animationSpeed = size;
        // Speed, cap and thrust are multiplied by ScreenMetrics.scale; act resets speed and thrust
        // to these same 100-unit starting values on every charging frame.
        setSpeed(100 * ScreenMetrics.scale);
        setMaxSpeed(1500 * ScreenMetrics.scale);
        rotateVelocity(-90);
        setThrust(100 * ScreenMetrics.scale);
        // The indicator is its own actor, 20% of the pickup's width wide and 10 high, hidden from
        // the start and reachable through getIndicator; act moves it along with the pickup on
        // every frame.
        indicator = new AnimatedActor(x, y + 2, stage);
        indicator.loadSprite("rectangle.png", ui, getWidth() * 0.2f);
        indicator.setHeight(10);
        indicator.setBoxShape();
        indicator.setVisible(false);
        // The label is created now but kept hidden, and it goes on the stage as a separate actor
        // so it can stay visible after explode removes the pickup.
        pointsLabel = LabelFactory.createMiddleLabel(ui, "" + points, ScreenMetrics.widthPercent(20));
        pointsLabel.setVisible(false);
        stage.addActor(pointsLabel);
    }

    public AnimatedActor getIndicator() {
        return indicator;
    }

    public void recoil() {
        // recoiling stays true for 0.05 + 0.1 + 0.05 + 0.32 = 0.52 seconds; while it and charging
        // are both true, act shows the idle animation instead of the charge one. The rotations
        // (+5, -10, +5) add up to zero.
        recoiling = true;
        feedback.playRecoil();
        addAction(
            sequence(
                Actions.rotateBy(5, 0.05f),
                Actions.rotateBy(-10, 0.1f),
                Actions.rotateBy(5, 0.05f),
                delay(0.32f),
                run(new Runnable() {
                    public void run() {
                        recoiling = false;
                    }
                })
            )
        );
    }

    public boolean isCharging() {
        return charging;
    }

    public void deactivate() {
        // Feedback is stopped before removal because act, which restarts it on every frame without
        // charging, is not called once the pickup has been removed.
        feedback.stopFeedback();
        active = false;
        remove();
    }

    public void explode() {
        exploding = true;
        feedback.stopFeedback();
        feedback.playExplosion();
        // Centres the label horizontally over the pickup and puts its bottom at the pickup's
        // vertical middle, using the position before deactivate removes the pickup.
        pointsLabel.setPosition(getX() + getWidth() / 2 - pointsLabel.getWidth() / 2,
                                getY() + getHeight() / 2);
        pointsLabel.setVisible(true);
        // The label fades over 1 second, stays invisible for 1 more, then removes itself from the
        // stage.
        pointsLabel.addAction(sequence(
            fadeOut(1),
            delay(1),
            run(new Runnable() {
                public void run() {
                    pointsLabel.remove();
                }
            })
        ));
        // exploding is never reset, so isExploding still returns true after the removal here.
        deactivate();
    }

    public void setCharging(boolean value) {
        charging = value;
    }

    public boolean isExploding() {
        return exploding;
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);

        // While charging, speed and thrust go back to their starting values on every frame, and
        // accelerate is not called.
        if (charging) {
            feedback.stopFeedback();
            Animation anim = recoiling ? idleAnimation : chargeAnimation;
            setAnimation(anim, animationSpeed);
            setSpeed(100 * ScreenMetrics.scale);
            setThrust(100 * ScreenMetrics.scale);
        }
        else {
            feedback.startFeedback();
            setAnimation(idleAnimation, animationSpeed);
            // Once speed reaches 150 scaled units, thrust jumps from 100 to 300; at scale 1, a
            // speed of 160 gives a thrust of 300. Only a charging frame brings it back down.
            accelerate(deltaTime);
            float speed = getSpeed();
            if (speed >= 150 * ScreenMetrics.scale)
                setThrust(300 * ScreenMetrics.scale);
        }

        // The indicator keeps the pickup's y and sits 40% of the pickup's width in from its left
        // edge.
        indicator.setY(getY());
        indicator.setX(getX() + 0.4f * getWidth());

        // Dropping below the bottom edge deactivates the pickup, which stops its feedback and
        // removes it.
        if (getY() < 0)
            deactivate();
    }

    public static enum PickupColor {
        RED, GREEN, BLUE;
    }
}

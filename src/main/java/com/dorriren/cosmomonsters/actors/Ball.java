/*
 * Runs one game ball as two stage actors. The invisible Ball holds the velocity, the collision
 * polygon and the bounce state, while a shadow BaseActor shows the animation, takes touches and is
 * moved onto the Ball on each act call. The ball waits, inactive, until the shadow is touched or
 * three touched frames pass; then act applies physics, and a posted check either recentres the
 * ball or removes it as lost below y 0. bouncedOff reflects the velocity, counts bounces and
 * forced hits, and calls makeBallCrazy, whose delayed action later restores the size, the level
 * speed and NORMAL state.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GamePreferences;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.assets.BallAssets;

public class Ball extends BaseActor {
    private final float maxSize = GameConstants.UNIT_SCALE * 400.0F;
    /**
     * 0.22 + 0.56 / 2 = 0.5, so at scale 1 getShape places the ellipse built here centred across
     * the actor's width.
     */
    private final float shapeScale = 0.56F;
    private final float collisionScale = 0.22F;

    private AssetManager assets;
    private PlayGameMusicManager musicManager;
    private BaseActor shadow;
    private Ball.BallState state;
    /**
     * Run of forced bounces; an unforced bouncedOff or resetWallBounceCounter sets it back to 0.
     */
    private int hitCount;
    /**
     * Y saved at the sixth forced hit and compared at the eighth to choose the tilt direction.
     */
    private float lastY;
    private boolean lost;
    /**
     * Frames with the screen touched while inactive; it is never reset, so these frames need not
     * be consecutive.
     */
    private int idleFrames;
    /**
     * Starts at 1 and rises once per bounce; it drives the shadow spin and, past 200, the periodic
     * crazy mode.
     */
    private int ticks;
    private int ballSpeed;
    private ShipType shipType;

    public Ball(float x, float y, Stage stage, AssetManager assets, GamePreferences prefs, PlayGameMusicManager musicManager, ShipType ship) {
        super(x, y, stage);
        this.assets = assets;
        this.shipType = ship;
        this.musicManager = musicManager;
        this.shadow = new BaseActor(x, y, stage);
        String[] frames = BallAssets.USUAL_BALL;
        this.shadow.loadAnimationFromFiles(frames, 0.05F, true, assets, BallSizeResolver.getBallSizeByShipType(ship));
        this.loadTextureFromFile(frames[0], assets, BallSizeResolver.getBallSizeByShipType(ship));
        this.setVisible(false);
        this.ballSpeed = prefs.getGameBallSpeed();
        this.applyLevelSpeed(this.ballSpeed);
        this.rotateVelocity(90.0F);
        // setBoundaryPolygon reads getWidth and getHeight, so it is called after
        // loadTextureFromFile.
        this.setBoundaryPolygon(12);
        this.active = false;
        this.ticks = 1;
        this.state = Ball.BallState.NORMAL;
        // Touching the shadow activates the ball at once; returning true marks the touch as
        // handled.
        this.shadow.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!Ball.this.active) {
                    Ball.this.active = true;
                }

                return true;
            }
        });
    }

    public Ball(float x, float y, Stage stage, AssetManager assets, GamePreferences prefs, boolean randomAngle, PlayGameMusicManager musicManager, ShipType ship) {
        this(x, y, stage, assets, prefs, musicManager, ship);
        if (randomAngle) {
            // MathUtils.random(int, int) includes both ends, so the angle falls between 60 and 120
            // degrees.
            this.setMotionAngle(90 + MathUtils.random(-30, 30));
        }
    }

    /**
     * Resets speed to the level value and drops any makeBallCrazy boost; for example, maxSize 400
     * and ballSpeed 3 give speed 700 and acceleration 400000.
     */
    private void applyLevelSpeed(int ballSpeed) {
        this.setAcceleration(this.maxSize * 10.0F * 100.0F);
        this.setSpeed(this.maxSize + ballSpeed * 100);
    }

    @Override
    public Polygon getShape() {
        // Insets the collision shape by 22% of the width on both axes, matching collisionScale.
        this.shape.setPosition(this.getX() + this.getWidth() * this.collisionScale, this.getY() + this.getWidth() * this.collisionScale);
        // Copying the actor's scale lets the polygon follow the 1.3 enlargement of crazy mode;
        // within this class the polygon itself is built only from the constructor.
        this.shape.setScale(this.getScaleX(), this.getScaleY());
        return this.shape;
    }

    @Override
    public void setBoundaryPolygon(int sides) {
        float width = this.getWidth() * this.shapeScale;
        float height = this.getHeight() * this.shapeScale;
        float[] vertices = new float[sides * 2];

        for(int i = 0; i < sides; ++i) {
            // 6.28 approximates two pi. For 12 sides and a 100 by 100 actor the box is 56 by 56,
            // vertex 0 is (56, 28) and vertex 3 is about (28, 56).
            float angle = i * 6.28F / sides;
            int numIndex = i * 2;
            vertices[numIndex] = width / 2.0F + width / 2.0F * MathUtils.cos(angle);
            vertices[numIndex + 1] = height / 2.0F + height / 2.0F * MathUtils.sin(angle);
        }

        this.shape = new Polygon(vertices);
    }

    public void dispose() {
        this.shadow.remove();
        this.remove();
    }

    public void bouncedOff(BaseActor hit) {
        this.bouncedOff(hit, false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.active) {
            this.setDeceleration(10.0F);
            this.applyPhysics(delta);
            // The bounds checks run in a runnable posted to the libGDX application, so they happen
            // after this act call; a new runnable is posted on every active frame.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // A ball more than 500 units past either side has only its X reset; its Y and
                    // velocity are kept.
                    if (Ball.this.getX() < -500.0F || Ball.this.getX() + Ball.this.getWidth() > GameConstants.SCREEN_WIDTH + 500) {
                        Ball.this.setX(GameConstants.getPercentageWidth(50.0F) - Ball.this.getWidth() / 2.0F);
                    }

                    // Below y 0 the ball is flagged for isBallLost and both actors leave the
                    // stage.
                    if (Ball.this.getY() < 0.0F) {
                        Ball.this.musicManager.playBallMonsterLostSound();
                        Ball.this.lost = true;
                        Ball.this.shadow.remove();
                        Ball.this.remove();
                    }

                }
            });
        } else {
            if (Gdx.input.isTouched()) {
                ++this.idleFrames;
            }

            if (this.idleFrames >= 3) {
                this.active = true;
            }
        }

        this.shadow.setX(this.getX());
        this.shadow.setY(this.getY());
    }

    public void bouncedOff(final BaseActor hit, final boolean force) {
        // The axis with the larger penetration picks which velocity component flips, with x chosen
        // on a tie. The flip and applyThrust(270) happen at once, while the counters and the angle
        // change later in the posted runnable.
        Vector2 penetration = this.preventOverlap(hit);
        if (Math.abs(penetration.x) >= Math.abs(penetration.y)) {
            this.velocityVec.x *= -1.0F;
        } else {
            this.velocityVec.y *= -1.0F;
        }

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (force) {
                    Ball.this.hitCount++;
                } else {
                    Ball.this.hitCount = 0;
                }

                // Turning by twice the hit actor's rotation leaves the plain flip unchanged when
                // that rotation is 0.
                Ball.this.setMotionAngle(Ball.this.getHeading() - hit.getRotation() * 2.0F);
                // Outside crazy mode, a bounce resets scale and level speed and restarts the
                // shadow spin; in CRAZY state the boost survives the bounce.
                if (Ball.this.state != Ball.BallState.CRAZY) {
                    Ball.this.setScale(1.0F);
                    Ball.this.shadow.setScale(1.0F);
                    Ball.this.applyLevelSpeed(Ball.this.ballSpeed);
                    boolean dir = Ball.this.getRotation() > 0.0F;
                    Ball.this.shadow.clearActions();
                    // Shadow spin grows with ticks, capped at 10 * 10 = 100, and is negated when
                    // getRotation() > 0.
                    int spin = Math.min(Ball.this.ticks, 10) * 10;
                    if (dir) {
                        spin *= -1;
                    }

                    Ball.this.shadow.addAction(Actions.repeat(-1, Actions.rotateBy(spin, 0.5F)));
                }

                ++Ball.this.ticks;
                // After 200 bounces, every sixth bounce triggers makeBallCrazy(5).
                if (Ball.this.ticks > 200 && Ball.this.ticks % 6 == 0) {
                    Ball.this.makeBallCrazy(5);
                }

                if (Ball.this.hitCount == 6) {
                    Ball.this.lastY = Ball.this.getY();
                }

                // after 8 forced hits in a row, tilt the heading by 8 degrees
                if (Ball.this.hitCount >= 8) {
                    Ball.this.hitCount = 0;
                    float angle = Ball.this.getHeading();
                    // A heading in [0, 90] or above 270 counts as facing right. The heading drops
                    // by 8 when exactly one of facing right and being above lastY holds. For
                    // example, heading 45 while above lastY gives true XOR true = false, so the
                    // heading becomes 53.
                    boolean facingRight = angle >= 0.0F && angle <= 90.0F || angle > 270.0F;
                    if (Ball.this.getY() > Ball.this.lastY ^ facingRight) {
                        Ball.this.setMotionAngle(Ball.this.getHeading() - 8);
                    } else {
                        Ball.this.setMotionAngle(Ball.this.getHeading() + 8);
                    }

                    Ball.this.makeBallCrazy(3);
                }

            }
        });
        this.applyThrust(270.0F);
    }

    public Ball.BallState getBallState() {
        return this.state;
    }

    public boolean isBallLost() {
        return this.lost;
    }

    /**
     * Each call multiplies the current speed by 1.15 and scales up by 1.3. After the delay in seconds,
     * level speed, normal animation and NORMAL state are restored.
     */
    public void makeBallCrazy(final int seconds) {
        this.musicManager.playStarBumpSound();
        this.state = Ball.BallState.CRAZY;
        this.shadow.loadAnimationFromFiles(BallAssets.USUAL_BALL, 0.02F, true, this.assets, BallSizeResolver.getBallSizeByShipType(this.shipType));
        this.shadow.addAction(Actions.scaleTo(1.3F, 1.3F, 0.5F));
        // Boosts compound: two calls raise 700 to 805, then to 925.75. Whichever delayed restore
        // runs first resets the level speed and NORMAL state, even if another call is still
        // waiting.
        this.setSpeed(this.getSpeed() * 1.15F);
        this.addAction(Actions.sequence(Actions.scaleTo(1.3F, 1.3F, 0.5F), Actions.delay(seconds), Actions.run(new Runnable() {
            @Override
            public void run() {
                Ball.this.shadow.loadAnimationFromFiles(BallAssets.USUAL_BALL, 0.05F, true, Ball.this.assets, BallSizeResolver.getBallSizeByShipType(Ball.this.shipType));
                Ball.this.shadow.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F));
                Ball.this.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F));
                Ball.this.applyLevelSpeed(Ball.this.ballSpeed);
                Ball.this.state = Ball.BallState.NORMAL;
            }
        })));
    }

    public void resetWallBounceCounter() {
        this.hitCount = 0;
    }

    public static enum BallState {
        NORMAL,
        CRAZY;
    }
}

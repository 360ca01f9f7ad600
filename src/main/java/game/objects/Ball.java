package game.objects;

import animation.BallAnimation;
import app.game.GameContext;
import app.game.GamePreferences;
import app.game.ScreenMetrics;
import o1.p_2;

/**
 * The ball keeps a shadow actor that follows its position every frame. It switches between NORMAL
 * and CRAZY states.
 */
public class Ball extends AnimatedActor {
    private final float maxSize = ScreenMetrics.scale * 400.0F;
    private final float shapeScale = 0.56F;
    private final float collisionScale = 0.22F;

    private l0.e_2 assets;
    private GameContext game;
    private AnimatedActor shadow;
    private Ball.State state;
    private int hitCount;
    private float lastY;
    private boolean lost;
    private int idleFrames;
    private int ticks;
    private int ballSpeed;
    private ShipType config;

    public Ball(float x, float y, s1.h_2 stage, l0.e_2 assets, GamePreferences prefs, GameContext game, ShipType ship) {
        super(x, y, stage);
        this.assets = assets;
        this.config = ship;
        this.game = game;
        this.shadow = new AnimatedActor(x, y, stage);
        String[] frames = BallAnimation.FRAMES;
        this.shadow.loadAnimation(frames, 0.05F, true, assets, SpeedTable.speedFor(ship));
        this.loadTexture(frames[0], assets, SpeedTable.speedFor(ship));
        this.x0(false);
        this.ballSpeed = prefs.getBallSpeed();
        this.applyLevelSpeed(this.ballSpeed);
        this.rotateVelocity(90.0F);
        this.setRegularShape(12);
        this.active = false;
        this.ticks = 1;
        this.state = Ball.State.NORMAL;
        // Touching the shadow activates the ball.
        this.shadow.s(new s1.g_2() {
            @Override
            public boolean i(s1.f_2 event, float x, float y, int pointer, int button) {
                if (!Ball.this.active) {
                    Ball.this.active = true;
                }

                return true;
            }
        });
    }

    public Ball(float x, float y, s1.h_2 stage, l0.e_2 assets, GamePreferences prefs, boolean randomAngle, GameContext game, ShipType ship) {
        this(x, y, stage, assets, prefs, game, ship);
        if (randomAngle) {
            this.rotateVelocity(90 + o1.h_2.k(-30, 30));
        }
    }

    /**
     * Speed is maxSize + ballSpeed * 100. At scale 1, maxSize is 400, so ballSpeed 3 gives 700 and
     * acceleration is 400000.
     */
    private void applyLevelSpeed(int ballSpeed) {
        this.setAcceleration(this.maxSize * 10.0F * 100.0F);
        this.setSpeed(this.maxSize + ballSpeed * 100);
    }

    @Override
    public o1.k_2 getShape() {
        // Insets the collision shape by 22% of O() on both axes, matching collisionScale.
        this.shape.d(this.P() + this.O() * 0.22F, this.R() + this.O() * 0.22F);
        this.shape.f(this.K(), this.L());
        return this.shape;
    }

    @Override
    public void setRegularShape(int sides) {
        // The polygon is 56% of the actor size, matching shapeScale. With 12 sides the angle step
        // is about 0.52 rad.
        float width = this.O() * 0.56F;
        float height = this.E() * 0.56F;
        float[] vertices = new float[sides * 2];

        for(int i = 0; i < sides; ++i) {
            float angle = i * 6.28F / sides;
            int numIndex = i * 2;
            vertices[numIndex] = width / 2.0F + width / 2.0F * o1.h_2.b(angle);
            vertices[numIndex + 1] = height / 2.0F + height / 2.0F * o1.h_2.n(angle);
        }

        this.shape = new o1.k_2(vertices);
    }

    public void reset() {
        this.shadow.c0();
        this.c0();
    }

    public void onHit(AnimatedActor hit) {
        this.bounceFrom(hit, false);
    }

    @Override
    public void q(float delta) {
        super.q(delta);
        if (this.active) {
            this.setDeceleration(10.0F);
            this.applyPhysics(delta);
            k0.i_2.a.h(new Runnable() {
                @Override
                public void run() {
                    // A ball more than 500 past either side is re-centred horizontally. A ball
                    // below y 0 notifies the game, is marked lost and is removed with its shadow.
                    if (Ball.this.P() < -500.0F || Ball.this.P() + Ball.this.O() > ScreenMetrics.SCREEN_WIDTH + 500) {
                        Ball.this.z0(ScreenMetrics.widthPercent(50.0F) - Ball.this.O() / 2.0F);
                    }

                    if (Ball.this.R() < 0.0F) {
                        Ball.this.game.onBallLost();
                        Ball.this.lost = true;
                        Ball.this.shadow.c0();
                        Ball.this.c0();
                    }

                }
            });
        } else {
            if (k0.i_2.d.b()) {
                ++this.idleFrames;
            }

            // An inactive ball activates by itself after the counted condition has held on 3
            // frames.
            if (this.idleFrames >= 3) {
                this.active = true;
            }
        }

        this.shadow.z0(this.P());
        this.shadow.A0(this.R());
    }

    public void bounceFrom(final AnimatedActor hit, final boolean force) {
        p_2 penetration = this.resolveCollision(hit);
        // Reflects along the axis of larger penetration; on a tie, x is reflected.
        if (Math.abs(penetration.e) >= Math.abs(penetration.f)) {
            this.velocity.e *= -1.0F;
        } else {
            this.velocity.f *= -1.0F;
        }

        k0.i_2.a.h(new Runnable() {
            @Override
            public void run() {
                int t;
                // Forced hits count up in a row; a normal hit resets the count.
                if (force) {
                    Ball.this.hitCount++;
                } else {
                    Ball.this.hitCount = 0;
                }

                Ball.this.rotateVelocity(Ball.this.getHeading() - hit.J() * 2.0F);
                if (Ball.this.state != Ball.State.CRAZY) {
                    Ball.this.r0(1.0F);
                    Ball.this.shadow.r0(1.0F);
                    Ball.this.applyLevelSpeed(Ball.this.ballSpeed);
                    boolean dir = Ball.this.J() > 0.0F;
                    Ball.this.shadow.u();
                    // Shadow spin grows with ticks, capped at 10 * 10 = 100, and is negated when
                    // J() > 0.
                    t = Math.min(Ball.this.ticks, 10) * 10;
                    if (dir) {
                        t *= -1;
                    }

                    Ball.this.shadow.r(t1.a_2.j(-1, t1.a_2.k(t, 0.5F)));
                }

                ++Ball.this.ticks;
                // After 200 bounces, every sixth bounce triggers goCrazy(5).
                if (Ball.this.ticks > 200 && Ball.this.ticks % 6 == 0) {
                    Ball.this.goCrazy(5);
                }

                // Records y at the sixth forced hit so the eighth can tell whether the ball has
                // risen since.
                if (Ball.this.hitCount == 6) {
                    Ball.this.lastY = Ball.this.R();
                }

                // after 8 forced hits in a row, tilt the heading by 8 degrees
                if (Ball.this.hitCount >= 8) {
                    Ball.this.hitCount = 0;
                    t = 8;
                    float angle = Ball.this.getHeading();
                    boolean facingRight = angle >= 0.0F && angle <= 90.0F || angle > 270.0F;
                    // Tilt direction flips with both rise and facing right, where facing right
                    // means heading in [0, 90] or above 270.
                    if (Ball.this.R() > Ball.this.lastY ^ facingRight) {
                        Ball.this.rotateVelocity(Ball.this.getHeading() - t);
                    } else {
                        Ball.this.rotateVelocity(Ball.this.getHeading() + t);
                    }

                    Ball.this.goCrazy(3);
                }

            }
        });
        this.applyThrust(270.0F);
    }

    public Ball.State getState() {
        return this.state;
    }

    public boolean isLost() {
        return this.lost;
    }

    /**
     * Each call multiplies the current speed by 1.15 and scales up by 1.3. After the delay t,
     * level speed, normal animation and NORMAL state are restored.
     */
    public void goCrazy(final int t) {
        this.game.onBallCrazy();
        this.state = Ball.State.CRAZY;
        this.shadow.loadAnimation(BallAnimation.FRAMES, 0.02F, true, this.assets, SpeedTable.speedFor(this.config));
        this.shadow.r(t1.a_2.n(1.3F, 1.3F, 0.5F));
        this.setSpeed(this.getSpeed() * 1.15F);
        this.r(t1.a_2.r(t1.a_2.n(1.3F, 1.3F, 0.5F), t1.a_2.d(t), t1.a_2.m(new Runnable() {
            @Override
            public void run() {
                Ball.this.shadow.loadAnimation(BallAnimation.FRAMES, 0.05F, true, Ball.this.assets, SpeedTable.speedFor(Ball.this.config));
                Ball.this.shadow.r(t1.a_2.n(1.0F, 1.0F, 0.5F));
                t1.a_2.n(1.0F, 1.0F, 0.5F);
                Ball.this.applyLevelSpeed(Ball.this.ballSpeed);
                Ball.this.state = Ball.State.NORMAL;
            }
        })));
    }

    public void resetHits() {
        this.hitCount = 0;
    }

    public static enum State {
        NORMAL,
        CRAZY;
    }
}

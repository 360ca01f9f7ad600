/*
 * A touch-driven paddle actor paired with a separate ship sprite. The constructor picks the
 * sprite, paddle width, fire rate and follow time for the ship type, then stacks the paddle just
 * above the sprite. Touching the sprite arms one to three bullets, plays a sound and starts a
 * cooldown lasting fireRate seconds; a 3-second cooldown also runs right after construction. Each
 * frame, act moves the sprite and paddle toward touches in the bottom of the screen and shrinks a
 * widened paddle back after 20 seconds. A background thread clears the firing flag about 15
 * seconds after startFiring, and dispose stops that thread.
 */
package game.objects;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.game.ContextFeedback;
import app.game.ScreenMetrics;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import gameobjects.BlasterShot;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayerShip extends AnimatedActor {
    // Also read and written by the check thread below, which holds the ship's lock as
    // startFiring does.
    private volatile boolean firing;
    /**
     * Set by startWobble and cleared by act after 20 seconds; while it is true, startWobble adds
     * no second widening animation.
     */
    private boolean wobbling;
    /**
     * Boxed so that null means firing has never started; the check thread skips the time test
     * while it is null.
     */
    private Long firingStartTime;
    private Long wobbleStartTime;
    private final int spawnInterval = 20;
    private final int spawnLimit = 15;
    /**
     * This is the default, and each ship type in the constructor overrides it; it sets how many
     * seconds the touch cooldown lasts after each shot.
     */
    private float fireRate = 0.5f; // seconds
    private Stage stage;
    private AssetManager assets;
    private final AnimatedActor shipSprite;
    private final int gunCount;
    private final ScheduledExecutorService checkExecutor;
    /**
     * The base paddle width for the ship type; a wobble widens the paddle to 1.6 times this, and
     * the revert in act restores it.
     */
    private float paddleWidth;
    /**
     * The duration in seconds of each moveTo that act gives the paddle, so a smaller value makes
     * the paddle follow the touch more tightly.
     */
    private float paddleRatio;
    /**
     * Blocks touch firing; it is true for the first 3 seconds and for fireRate seconds after each
     * shot.
     */
    private boolean onCooldown;

    public PlayerShip(Stage stage, AssetManager assets, ShipType type, Array<BlasterShot> bullets, ContextFeedback fb) {
        super(ScreenMetrics.widthPercent(50), 1, stage);
        this.stage = stage;
        this.assets = assets;
        // Both actors start with x at the screen centre, and each is shifted left by half its
        // width once it has been sized further down.
        shipSprite = new AnimatedActor(ScreenMetrics.widthPercent(50), 0, stage);
        gunCount = GunCountResolver.countGuns(type);
        // Sizes are in ScreenMetrics.UNIT. For example, ONE_GUN_1 uses an 8-unit sprite and a
        // 5.25-unit paddle, fires at most once every 0.58 seconds, and gives each paddle move 0.28
        // seconds.
        switch (type) {
            case ONE_GUN_1:
                shipSprite.loadSprite("ship/ship-one-gun-1.png", assets, ScreenMetrics.UNIT * 8);
                paddleWidth = ScreenMetrics.UNIT * 5.25f;
                fireRate = 0.58f;
                paddleRatio = 0.28f;
                loadSprite("paddle/paddle-orange.png", assets, paddleWidth);
                break;
            case ONE_GUN_2:
                shipSprite.loadSprite("ship/ship-one-gun-2.png", assets, ScreenMetrics.UNIT * 9);
                paddleWidth = ScreenMetrics.UNIT * 6.25f;
                fireRate = 0.525f;
                paddleRatio = 0.22f;
                loadSprite("paddle/paddle-pink.png", assets, paddleWidth);
                break;
            case ONE_GUN_3:
                shipSprite.loadSprite("ship/ship-one-gun-3.png", assets, ScreenMetrics.UNIT * 7);
                shipSprite.setY(ScreenMetrics.heightPercent(2));
                paddleWidth = ScreenMetrics.UNIT * 4.3f;
                fireRate = 0.45f;
                paddleRatio = 0.225f;
                loadSprite("paddle/paddle-orange.png", assets, paddleWidth);
                break;
            case TWO_GUNS_1:
                shipSprite.loadSprite("ship/ship-two-guns-1.png", assets, ScreenMetrics.UNIT * 8);
                paddleWidth = ScreenMetrics.UNIT * 4.85f;
                fireRate = 0.55f;
                paddleRatio = 0.2f;
                loadSprite("paddle/paddle-blue.png", assets, paddleWidth);
                break;
            case TWO_GUNS_2:
                shipSprite.loadSprite("ship/ship-two-guns-2.png", assets, ScreenMetrics.UNIT * 7);
                shipSprite.setY(ScreenMetrics.heightPercent(2.5f));
                paddleWidth = ScreenMetrics.UNIT * 3.8f;
                fireRate = 0.5f;
                paddleRatio = 0.15f;
                loadSprite("paddle/paddle-white.png", assets, paddleWidth);
                break;
            case THREE_GUNS_1:
                shipSprite.loadSprite("ship/ship-three-guns-1.png", assets, ScreenMetrics.UNIT * 8.5f);
                paddleWidth = ScreenMetrics.UNIT * 4.8f;
                fireRate = 0.625f;
                paddleRatio = 0.15f;
                loadSprite("paddle/paddle-orange.png", assets, paddleWidth);
                break;
            case THREE_GUNS_2:
                shipSprite.loadSprite("ship/ship-three-guns-2.png", assets, ScreenMetrics.UNIT * 8.5f);
                paddleWidth = ScreenMetrics.UNIT * 5.65f;
                fireRate = 0.43f;
                paddleRatio = 0.075f;
                loadSprite("paddle/paddle-white.png", assets, paddleWidth);
                break;
            default:
                break;
        }

        // A new ship cannot fire for 3 seconds; the delayed run step clears the flag.
        onCooldown = true;
        addAction(
            sequence(
                delay(3),
                run(new Runnable() {
                    public void run() {
                        onCooldown = false;
                     }
                })
            )
        );
        // Touches are heard on the ship sprite, not the paddle. A shot needs both the cooldown and
        // the timed firing flag to be off, and returning true claims the touch even when nothing
        // fires.
        shipSprite.addListener(new InputListener() {
            public boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {
                if(!onCooldown && !firing) {
                    onCooldown = true;
                    // One gun fires from the sprite's top centre, two guns from its left and right
                    // edges at half height, and three guns from all three of those points.
                    switch (gunCount) {
                        case 1:
                            obtainBullet(bullets).arm(shipSprite.getX() + shipSprite.getWidth() / 2,
                                                      shipSprite.getY() + shipSprite.getHeight());
                            break;
                        case 2:
                            obtainBullet(bullets).arm(shipSprite.getX(),
                                                      shipSprite.getY() + shipSprite.getHeight() / 2);
                            obtainBullet(bullets).arm(shipSprite.getX() + shipSprite.getWidth(),
                                                      shipSprite.getY() + shipSprite.getHeight() / 2);
                            break;
                        case 3:
                            obtainBullet(bullets).arm(shipSprite.getX() + shipSprite.getWidth() / 2,
                                                      shipSprite.getY() + shipSprite.getHeight());
                            obtainBullet(bullets).arm(shipSprite.getX(),
                                                      shipSprite.getY() + shipSprite.getHeight() / 2);
                            obtainBullet(bullets).arm(shipSprite.getX() + shipSprite.getWidth(),
                                                      shipSprite.getY() + shipSprite.getHeight() / 2);
                            break;
                        default:
                            break;
                    }
                    fb.playFireSound();
                    // The cooldown length is the fireRate chosen at construction; for example,
                    // TWO_GUNS_2 waits 0.5 seconds between shots.
                    addAction(
                        sequence(
                            delay(fireRate),
                            run(new Runnable() {
                                public void run() {
                                    onCooldown = false;
                                }
                            })
                        )
                    );
                }
                return true;
            }
                    
        });

        // The paddle is 1% of the screen height, and setBoxShape runs after both width and height
        // are final.
        setHeight(ScreenMetrics.heightPercent(1));
        setBoxShape();
        // Shifting left by half the current width centres the paddle on its starting x.
        setX(getX() - getWidth() / 2);

        shipSprite.setX(shipSprite.getX() - shipSprite.getWidth() / 2);
        // The paddle is drawn above the sprite and sits 0.5% of the screen height above the
        // sprite's top edge.
        setZIndex(shipSprite.getZIndex() + 1);
        setY(shipSprite.getY() + shipSprite.getHeight() + ScreenMetrics.heightPercent(0.5f));
        
        // Ends firing once it has lasted longer than 15 seconds.
        Runnable checkStop = new Runnable() {
            public void run() {
                // Holding the ship's lock, as the synchronized startFiring does, makes the flag
                // and the start time be read together, so an older start time cannot cut a new
                // firing run short.
                synchronized (PlayerShip.this) {
                    if (!firing) return;
                    if (firingStartTime != null && System.currentTimeMillis() - firingStartTime > 15000)
                        firing = false;
                }
            }
        };
        // Runs every 500 ms on its own thread until dispose, so firing ends between 15 and 15.5
        // seconds after startFiring.
        checkExecutor = Executors.newScheduledThreadPool(1);
        checkExecutor.scheduleAtFixedRate(checkStop, 0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Reuses the first bullet in the array whose isArmed returns true and adds it to the stage
     * again; if none matches, a new BlasterShot is created with this stage and assets.
     */
    private BlasterShot obtainBullet(Array<BlasterShot> bullets) {
        // Array.ArrayIterable gives this loop its own iterator instead of the one that libGDX
        // Array reuses, so it cannot clash with other loops over the same array.
        for (BlasterShot bullet : new Array.ArrayIterable<>(bullets)) {
            if (bullet.isArmed()) {
                stage.addActor(bullet);
                return bullet;
            }
        }
        BlasterShot bullet = new BlasterShot(1, 1, stage, assets, false);
        return bullet;
    }

    /**
     * While firing is true, touches on the sprite fire nothing, until stopFiring or the 15-second
     * check clears it.
     */
    public synchronized void startFiring() {
        firing = true;
        firingStartTime = System.currentTimeMillis();
    }

    public void stopFiring() {
        // Because the field is volatile, the check thread and the touch handler see this write
        // without the lock.
        firing = false;
    }

    /** Stops the firing check thread; the ship is not used after this. */
    public void dispose() {
        // shutdown stops any further scheduled runs, and a run that is already in progress still
        // completes.
        checkExecutor.shutdown();
    }

    public float getFireRate() {
        return fireRate;
    }

    public int getGunCount() {
        return gunCount;
    }

    public AnimatedActor getShipSprite() {
        return shipSprite;
    }

    public boolean isFiring() {
        return firing;
    }

    public void startWobble() {
        // Every call restarts the 20-second timer, but the widening animation is added only when
        // the paddle is not already wobbling.
        wobbleStartTime = System.currentTimeMillis();

        if (!wobbling) {
            addAction(
                sequence(
                    scaleTo(1.2f, 1.6f, 0.4f),
                    scaleTo(1.5f, 1.2f, 0.4f),
                    scaleTo(0.8f, 0.9f, 0.3f),
                    scaleTo(1.75f, 1.0f, 0.2f),
                    run(new Runnable() {
                        public void run() {
                            setScaleX(1);
                            // Scale x goes back to 1 while the width itself becomes 1.6 times
                            // paddleWidth, so the box grows and not only the drawing; for example,
                            // a 5.25-unit paddle becomes 8.4 units.
                            setWidth(paddleWidth * 1.6f);
                            setBoxShape();
                        }
                    })
                )
            );
            wobbling = true;
        }
    }

    /**
     * Pops the ship sprite to 130%, then 90%, then back to normal size, over 0.3 seconds in all.
     */
    public void pulse() {
        shipSprite.addAction(
            sequence(
                scaleTo(1.3f, 1.3f, 0.1f),
                scaleTo(0.9f, 0.9f, 0.1f),
                scaleTo(1.0f, 1.0f, 0.1f)
            )
        );
    }

    @Override
    public void act(float deltaTime) {
        // super.act is skipped as well, so an inactive ship does not move at all.
        if (!active) return;
        super.act(deltaTime);
        // Input y is measured from the top, so subtracting it from SCREEN_HEIGHT gives the height
        // above the bottom. On a 1000-pixel screen, a touch at y 800 is 200 up, below the
        // 300-pixel limit, so the ship moves.
        float touchX = Gdx.input.getX();
        // Follow touches in the bottom 30% of the screen.
        if (ScreenMetrics.SCREEN_HEIGHT - Gdx.input.getY() <
            ScreenMetrics.heightPercent(30)) {
            // The sprite jumps straight under the touch, while the paddle eases there over
            // paddleRatio seconds; a new moveTo is added on each frame the touch stays in the
            // zone.
            shipSprite.setX(touchX - shipSprite.getWidth() / 2);
            shipSprite.keepInWorld();
            addAction(moveTo(touchX - getWidth() / 2, getY(), paddleRatio));
            keepInWorld();
        }
        // Twenty seconds after the last startWobble, the paddle plays a squash animation and its
        // width returns to paddleWidth; wobbling is cleared at once, so this starts only once per
        // wobble.
        if (wobbling && wobbleStartTime != null &&
            System.currentTimeMillis() - wobbleStartTime > 20000) {
            addAction(
                sequence(
                    scaleTo(0.8f, 1.4f, 0.3f),
                    scaleTo(1.3f, 0.9f, 0.3f),
                    scaleTo(0.85f, 1.25f, 0.2f),
                    scaleTo(1.3f, 1.3f, 0.1f),
                    run(new Runnable() {
                        public void run() {
                            setScale(1);
                            setWidth(paddleWidth);
                            setBoxShape();
                        }
                    })
                )
            );
            wobbling = false;
        }
    }


}

/*
 * The player's ship and the paddle above it. The ship actor (paddleController) jumps to the
 * pointer's x while the pointer is in the lowest 30% of the screen, and a touch on it fires one to
 * three BlasterHit shots taken from a reusable array, followed by a cooldown. The paddle (this
 * actor) sits just above the ship and glides after the same x. activateBlaster sets a flag that a
 * background thread clears after 15 s, checking every 500 ms; makePaddleLarge widens the paddle
 * until act shrinks it back after 20 s. dispose stops that thread.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.item.BlasterHit;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Ship extends BaseActor {
    /**
     * A separate actor that takes touch input and carries the guns; this actor is the paddle above
     * it.
     */
    private final BaseActor paddleController;
    /**
     * A value from 1 to 3, which sets how many shots one touch fires.
     */
    private final int numbersOfGuns;
    // Also read and written by the check thread below, which holds the ship's lock as
    // activateBlaster does.
    private volatile boolean blasterActive;
    /**
     * Set together with blasterActive in activateBlaster; it is null before the first activation,
     * and the check thread guards against that.
     */
    private Long startBlasterTime;
    private boolean isPaddleLarge;
    /**
     * Time of the latest makePaddleLarge call; calling it again while the paddle is large restarts
     * the 20 s.
     */
    private Long startTimeLargePadle;
    /**
     * Both durations are in seconds and are multiplied by 1000 before comparing with
     * currentTimeMillis differences.
     */
    private final int TIME_PADDLE_LARGE = 20;
    private final int TIME_BLASTER_ACTIVE = 15;
    /**
     * Normal paddle width, restored when the large paddle times out; the large width is 1.6 times
     * this value.
     */
    private float paddleSize;
    /**
     * Cooldown in seconds between manual shots; every ship type overrides this default.
     */
    private float gunInterval = 0.5f;
    /**
     * Duration of the moveTo that slides the paddle toward the pointer.
     */
    private float durationPaddleMove;
    /**
     * While true, touches fire nothing. It is true for the first 3 s after construction and for
     * gunInterval seconds after each shot.
     */
    private boolean blasterBlockManual;
    private Stage stage;
    private AssetManager assetManager;
    private final ScheduledExecutorService checkExecutor;

    public Ship(Stage stage, AssetManager assetManager, ShipType shipType, Array<BlasterHit> reusableBlasterHits, PlayGameMusicManager musicManager) {
        super(GameConstants.getPercentageWidth(50f), 1f, stage);
        this.stage = stage;
        this.assetManager = assetManager;
        this.paddleController = new BaseActor(GameConstants.getPercentageWidth(50f), 0, stage);
        this.numbersOfGuns = ShipTypeToNumberGunsResolver.resolveShipTypeToBlasterQuantity(shipType);
        ShipType type = shipType;
        // Each type sets the ship texture and size, the paddle width and texture, the cooldown and
        // the glide time, and two types also lift the ship by a percentage of screen height. All
        // seven enum values are covered.
        switch (type) {
            case ONE_GUN_1:
                paddleController.loadTextureFromFile("ship/ship-one-gun-1.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 8);
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 5.25f;
                this.gunInterval = 0.58f;
                this.durationPaddleMove = 0.28f;
                this.loadTextureFromFile("paddle/paddle-orange.png", assetManager, paddleSize);
                break;
            case ONE_GUN_2:
                paddleController.loadTextureFromFile("ship/ship-one-gun-2.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 9);
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 6.25f;
                this.gunInterval = 0.525f;
                this.durationPaddleMove = 0.22f;
                this.loadTextureFromFile("paddle/paddle-pink.png", assetManager, paddleSize);
                break;
            case ONE_GUN_3:
                paddleController.loadTextureFromFile("ship/ship-one-gun-3.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 7);
                paddleController.setY(GameConstants.getPercentageHeight(2f));
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 4.3f;
                this.gunInterval = 0.45f;
                this.durationPaddleMove = 0.225f;
                this.loadTextureFromFile("paddle/paddle-orange.png", assetManager, paddleSize);
                break;
            case TWO_GUNS_1:
                paddleController.loadTextureFromFile("ship/ship-two-guns-1.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 8);
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 4.85f;
                this.gunInterval = 0.55f;
                this.durationPaddleMove = 0.2f;
                this.loadTextureFromFile("paddle/paddle-blue.png", assetManager, paddleSize);
                break;
            case TWO_GUNS_2:
                paddleController.loadTextureFromFile("ship/ship-two-guns-2.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 7);
                paddleController.setY(GameConstants.getPercentageHeight(2.5f));
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 3.8f;
                this.gunInterval = 0.5f;
                this.durationPaddleMove = 0.15f;
                this.loadTextureFromFile("paddle/paddle-white.png", assetManager, paddleSize);
                break;
            case THREE_GUNS_1:
                paddleController.loadTextureFromFile("ship/ship-three-guns-1.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 8.5f);
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 4.8f;
                this.gunInterval = 0.625f;
                this.durationPaddleMove = 0.15f;
                this.loadTextureFromFile("paddle/paddle-orange.png", assetManager, paddleSize);
                break;
            case THREE_GUNS_2:
                paddleController.loadTextureFromFile("ship/ship-three-guns-2.png", assetManager, GameConstants.TAIL_PLATE_SIZE_SCALE * 8.5f);
                this.paddleSize = GameConstants.TAIL_PLATE_SIZE_SCALE * 5.65f;
                this.gunInterval = 0.43f;
                this.durationPaddleMove = 0.075f;
                this.loadTextureFromFile("paddle/paddle-white.png", assetManager, paddleSize);
                break;
        }
        blasterBlockManual = true;
        addAction(Actions.sequence(Actions.delay(3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                blasterBlockManual = false;
            }
        })));

        paddleController.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Manual firing is refused during the cooldown and while the blaster power-up is
                // active.
                if (!blasterBlockManual && !blasterActive) {
                    blasterBlockManual = true;

                    // With one gun the shot leaves from the ship's top centre, with two from its
                    // left and right edges at half height, and with three from all three points.
                    switch (numbersOfGuns) {
                        case 1:
                            getReusableHit(reusableBlasterHits).reuse(paddleController.getX() + paddleController.getWidth() / 2.0f,
                                    paddleController.getY() + paddleController.getHeight());
                            break;
                        case 2:
                            getReusableHit(reusableBlasterHits).reuse(paddleController.getX(),
                                    paddleController.getY() + paddleController.getHeight() / 2.0f);
                            getReusableHit(reusableBlasterHits).reuse(paddleController.getX() + paddleController.getWidth(),
                                    paddleController.getY() + paddleController.getHeight() / 2.0f);
                            break;
                        case 3:
                            getReusableHit(reusableBlasterHits).reuse(paddleController.getX() + paddleController.getWidth() / 2.0f,
                                    paddleController.getY() + paddleController.getHeight());
                            getReusableHit(reusableBlasterHits).reuse(paddleController.getX(),
                                    paddleController.getY() + paddleController.getHeight() / 2.0f);
                            getReusableHit(reusableBlasterHits).reuse(paddleController.getX() + paddleController.getWidth(),
                                    paddleController.getY() + paddleController.getHeight() / 2.0f);
                            break;
                    }

                    // The sound plays once per touch, whatever the number of guns.
                    musicManager.playBlasterShoutSound();

                    // For example, ONE_GUN_1 allows one shot every 0.58 s.
                    addAction(Actions.sequence(Actions.delay(gunInterval), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            blasterBlockManual = false;
                        }
                    })));
                }
                // Returning true tells scene2d this listener handled the touch, so later events
                // for that pointer come back to it.
                return true;
            }

        });

        // The boundary rectangle is rebuilt after the height change so it matches the new size.
        this.setHeight(GameConstants.getPercentageHeight(1f));
        this.setBoundaryRectangle();

        // Both actors were placed with their left edge at mid-screen; subtracting half their width
        // centres them.
        this.setX(this.getX() - this.getWidth() / 2.0f);
        paddleController.setX(paddleController.getX() - paddleController.getWidth() / 2.0f);
        this.setZIndex(paddleController.getZIndex() + 1);
        // The paddle sits 0.5% of screen height above the ship's top edge, so this must come after
        // any setY made in the type switch.
        this.setY((paddleController.getY() + paddleController.getHeight()) + GameConstants.getPercentageHeight(0.5f));


        // Runs every 500 ms on its own thread until dispose. The blaster turns off once more than
        // 15000 ms have passed since activateBlaster(), so it can stay on up to about 0.5 s longer.
        Runnable manageUnboundedList = new Runnable() {
            @Override
            public void run() {
                synchronized (Ship.this) {
                    if (!blasterActive) {
                        return;
                    }

                    long currentTimeMillis = System.currentTimeMillis();

                    if (startBlasterTime != null && currentTimeMillis - startBlasterTime > TIME_BLASTER_ACTIVE * 1000) {
                        blasterActive = false;
                    }
                }
            }
        };
        // One worker thread, first run with no delay, then every 500 ms.
        checkExecutor = Executors.newScheduledThreadPool(1);
        checkExecutor.scheduleAtFixedRate(manageUnboundedList, 0L, 500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void act(float dt) {
        // Once active is cleared, neither the pointer tracking nor the queued actions run.
        if (!active) return;

        super.act(dt);

        // Gdx input y is measured from the top of the screen, so SCREEN_HEIGHT - y is the distance
        // from the bottom. For example, with a height of 1000 the pointer steers only when y is
        // above 700.
        float x = Gdx.input.getX();
        float y = Gdx.input.getY();

        float ls = GameConstants.getPercentageHeight(30f);

        if (GameConstants.SCREEN_HEIGHT - y < ls) {
            // The ship jumps straight under the pointer, while the paddle gets a moveTo lasting
            // durationPaddleMove, so it trails behind; a new moveTo is added on every steering
            // frame.
            paddleController.setX(x - paddleController.getWidth() / 2.0f);
            paddleController.boundToWorld();

            this.addAction(Actions.moveTo(x - this.getWidth() / 2, this.getY(), durationPaddleMove));
            this.boundToWorld();
        }

        // More than 20 000 ms after the last makePaddleLarge, a squash animation plays and then
        // scale 1, normal width and a rebuilt boundary are restored. isPaddleLarge is cleared at
        // once so this triggers only once.
        if (isPaddleLarge && startTimeLargePadle != null && System.currentTimeMillis() - startTimeLargePadle > TIME_PADDLE_LARGE * 1000) {
            this.addAction(Actions.sequence(
                    Actions.scaleTo(0.8f, 1.4f, 0.3f),
                    Actions.scaleTo(1.3f, 0.9f, 0.3f),
                    Actions.scaleTo(0.85f, 1.25f, 0.2f),
                    Actions.scaleTo(1.3f, 1.3f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setScale(1f);
                            setWidth(paddleSize);
                            setBoundaryRectangle();
                        }
                    })
            ));

            isPaddleLarge = false;
        }

    }

    public boolean isBlasterActive() {
        return blasterActive;
    }

    public void deactivateBlaster() {
        this.blasterActive = false;
    }

    /**
     * Synchronized on the ship like the check thread, so the flag and the start time change
     * together.
     */
    public synchronized void activateBlaster() {
        this.blasterActive = true;
        this.startBlasterTime = System.currentTimeMillis();
    }

    /**
     * If the paddle is already large, only the timer restarts. On the first call the grow
     * animation ends with scaleY at 1.0, scaleX is reset to 1, and the real width becomes 1.6 ×
     * paddleSize so the boundary matches what is drawn.
     */
    public void makePaddleLarge() {
        this.startTimeLargePadle = System.currentTimeMillis();
        if (!isPaddleLarge) {
            this.addAction(Actions.sequence(
                    Actions.scaleTo(1.2f, 1.6f, 0.4f),
                    Actions.scaleTo(1.5f, 1.2f, 0.4f),
                    Actions.scaleTo(0.8f, 0.9f, 0.3f),
                    Actions.scaleTo(1.75f, 1.0f, 0.2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setScaleX(1f);
                            setWidth(paddleSize * 1.6f);
                            setBoundaryRectangle();
                        }
                    })
            ));

            isPaddleLarge = true;
        }
    }

    /**
     * Stops the blaster check thread; the ship is not used after this.
     */
    public void dispose() {
        checkExecutor.shutdown();
    }

    public void startMonsterSaveAnimation() {
        // A pulse on the ship: 1.3, then 0.9, then back to 1.0, 0.3 s in total.
        this.paddleController.addAction(Actions.sequence(
                Actions.scaleTo(1.3f, 1.3f, 0.1f),
                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.1f)
        ));
    }

    /**
     * The first hit whose getCanBeReused is true is added to the stage again and returned. If none
     * is free, a new BlasterHit is created on the stage, and it is not added to the array.
     */
    private BlasterHit getReusableHit(Array<BlasterHit> reusableBlasterHits) {
        for (BlasterHit hit : new Array.ArrayIterable<>(reusableBlasterHits)) {
            if (hit.getCanBeReused()) {
                this.stage.addActor(hit);
                return hit;
            }
        }
        return new BlasterHit(1f, 1f, this.stage, assetManager, false);
    }

    public BaseActor getPaddleController() {
        return paddleController;
    }

    public int getNumbersOfGuns() {
        return numbersOfGuns;
    }

    public float getGunInterval() {
        return gunInterval;
    }
}

/*
 * Builds one selectable ship for the ship picker: its type chooses a sprite and an unlock price,
 * and the stored preferences decide whether it is locked. A locked ship gets a "Locked" label, and
 * a touch on either the ship or the label plays the blocked sound, fires every gun and flashes the
 * label. An unlocked ship starts a PlayScreen with its type when tapped. placeAt must run before
 * any firing, because fireAll reads the x and y that placeAt stores, and release takes back the
 * label that placeAt adds to the stage.
 */
package app.ui;

import app.game.GameApplication;
import app.game.ScreenMetrics;
import app.game.SoundManager;
import gameobjects.BlasterShot;
import game.objects.AnimatedActor;
import game.objects.GunCountResolver;
import game.objects.ShipType;
import app.scene.LabelFactory;
import app.screens.PlayScreen;

public class Ship extends AnimatedActor {

    private ShipType type;
    private u1.g_2 lockedLabel;
    private GameApplication game;
    private boolean locked;
    /**
     * Credits needed to unlock this ship, set once by the constructor's switch; it is 0 for the
     * first ship and for any type the switch does not list.
     */
    private int price;

    // Position the ship was last placed at; shots are fired from here.
    private float x;
    private float y;

    public Ship(ShipType type, final GameApplication game, float height, final SoundManager soundPlayer) {
        super(0, 0, game.stage);
        this.game = game;
        // The locked state is read once here, so later changes in preferences do not change this
        // instance.
        locked = game.preferences.isLocked(type);
        this.type = type;

        // Building the ship.
        final ShipType shipType = type;
        switch (type) {
            case ONE_GUN_1:
                price = 0;
                loadSprite("ship/ship-one-gun-1.png", game.assets, height);
                break;

            case ONE_GUN_2:
                price = 1000;
                loadSprite("ship/ship-one-gun-2.png", game.assets, height);
                break;

            case ONE_GUN_3:
                price = 5000;
                loadSprite("ship/ship-one-gun-3.png", game.assets, height);
                break;

            case TWO_GUNS_1:
                price = 15000;
                loadSprite("ship/ship-two-guns-1.png", game.assets, height);
                break;

            case TWO_GUNS_2:
                price = 100000;
                loadSprite("ship/ship-two-guns-2.png", game.assets, height);
                break;

            case THREE_GUNS_1:
                price = 500000;
                loadSprite("ship/ship-three-guns-1.png", game.assets, height);
                break;

            case THREE_GUNS_2:
                price = 2000000;
                loadSprite("ship/ship-three-guns-2.png", game.assets, height);
                break;

            // Any type not listed above falls back to the first ship's sprite and a zero price.
            default:
                price = 0;
                loadSprite("ship/ship-one-gun-1.png", game.assets, height);
                break;
        }

        // Locked ships show a "Locked" label and fire their guns when touched.
        if (locked) {
            // The label is 45 percent of the screen width wide.
            lockedLabel = LabelFactory.createBigLabel(game.assets, "Locked", ScreenMetrics.widthPercent(45));
            lockedLabel.x0(false);
            // The label has its own listener doing the same as the ship's, because placeAt adds
            // the label to the stage as a separate actor, so touches that land on it would not
            // otherwise give any feedback.
            lockedLabel.s(new v1.c_2() {
                @Override
                public boolean i(s1.f_2 event, float x, float y, int pointer, int button) {
                    soundPlayer.playBlockedSound();
                    fireAll();
                    lockedLabel.h0(t0.b_2.I);
                    lockedLabel.r(t1.a_2.q(
                            t1.a_2.d(0.06f),
                            t1.a_2.m(new Runnable() {
                                @Override
                                public void run() {
                                    lockedLabel.h0(t0.b_2.e);
                                }
                            })
                    ));
                    return true;
                }
            });
            s(new v1.c_2() {
                @Override
                public boolean i(s1.f_2 event, float x, float y, int pointer, int button) {
                    soundPlayer.playBlockedSound();
                    fireAll();
                    lockedLabel.h0(t0.b_2.I);
                    lockedLabel.r(t1.a_2.q(
                            t1.a_2.d(0.06f),
                            t1.a_2.m(new Runnable() {
                                @Override
                                public void run() {
                                    lockedLabel.h0(t0.b_2.e);
                                }
                            })
                    ));
                    return true;
                }
            });
            // Locked ships are drawn at 70 percent alpha.
            setAlpha(0.7f);
        } else {
            // Selecting an unlocked ship starts the game with it.
            s(new v1.c_2() {
                @Override
                public void l(s1.f_2 event, float x, float y) {
                    soundPlayer.stopBackgroundMusic();
                    soundPlayer.playStartSound();
                    // The captured shipType decides which ship the new PlayScreen uses.
                    game.setScreen(new PlayScreen(game, shipType));

                }
            });
        }

        x0(false);
    }

    /**
     * Fires a bullet from the given position.
     *
     * @param x X-pos of bullet.
     * @param y Y-pos of bullet.
     */
    private void fireBullet(float x, float y) {
        // Each shot is created at the given point on the game stage, and fadeOut is called on it
        // straight away.
        BlasterShot shot = new BlasterShot(x, y, game.stage, game.assets);
        shot.fadeOut();
    }

    /**
     * Fires a bullet from all guns of the ship.
     */
    private void fireAll() {
        // Example: if O() returns 100 and E() returns 80, the side guns fire 42.5 either side of x
        // and the centre gun fires 40 above y.
        float xOffset = O() / 2 * 0.85f;
        float yOffset = E() / 2;
        // Side guns fire level with the stored y, while a single or centre gun fires above it; a
        // gun count other than 1, 2 or 3 fires nothing.
        switch (GunCountResolver.countGuns(type)) {
            case 1:
                fireBullet(this.x, this.y + yOffset);
                break;
            case 2:
                fireBullet(this.x - xOffset, this.y);
                fireBullet(this.x + xOffset, this.y);
                break;
            case 3:
                fireBullet(this.x - xOffset, this.y);
                fireBullet(this.x + xOffset, this.y);
                fireBullet(this.x, this.y + yOffset);
                break;
        }
    }

    /**
     * Shows the ship, centres its locked label on x, y and fires its guns from there.
     *
     * @param x X position.
     * @param y Y position.
     */
    public void placeAt(float x, float y) {
        x0(true);
        if (lockedLabel != null) {
            // Example: with O() 200, H0() 1.5 and E() 60, a call at (400, 300) puts the label at
            // (250, 270).
            lockedLabel.o0(x - lockedLabel.O() * lockedLabel.H0() / 2, y - lockedLabel.E() / 2);
            lockedLabel.x0(true);
            // The label is added to the stage on every placement, and release is the matching step
            // that takes it away.
            game.stage.V(lockedLabel);
        }
        // Stored before fireAll runs, because fireAll fires from these fields and not from the
        // arguments.
        this.y = y;
        this.x = x;
        fireAll();
    }

    /**
     * Hides the ship and removes its locked label when it is unselected.
     */
    public void release() {
        x0(false);
        if (lockedLabel != null) {
            lockedLabel.x0(false);
            lockedLabel.c0();
        }
    }

    public int getPrice() {
        return price;
    }

    public ShipType getType() {
        return type;
    }

    public boolean isLocked() {
        return locked;
    }
}

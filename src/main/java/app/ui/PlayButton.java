package app.ui;

import app.game.GameApplication;
import app.game.ScreenMetrics;
import app.game.SoundManager;
import game.objects.AnimatedActor;
import game.objects.ShipType;
import resources.ResourcePaths;
import app.screens.PlayScreen;

/**
 * Touching the button passes the current ship to PlayScreen. The handler reads the ship field only
 * at touch time, so a setShip call made after construction still takes effect.
 */
public class PlayButton extends AnimatedActor {

    /**
     * Stays null until setShip is called, and a touch before that passes null to PlayScreen.
     */
    private ShipType ship;
    private boolean animating;

    /**
     * Creates an animated "Play" button that starts the game when touched.
     *
     * @param game The main game instance.
     * @param soundPlayer Plays the start sound and stops the background music.
     */
    public PlayButton(final GameApplication game, final SoundManager soundPlayer) {
        super(0, 0, game.stage);
        loadSprite(ResourcePaths.buttonTexturePath(), game.assets, ScreenMetrics.heightPercent(25));
        s(new s1.g_2() {
            @Override
            public boolean i(s1.f_2 event, float x, float y, int pointer, int button) {
                soundPlayer.playStartSound();
                soundPlayer.stopBackgroundMusic();
                game.setScreen(new PlayScreen(game, ship));
                return true;
            }
        });
    }

    /** Sets the ship to be used when starting the game. */
    public void setShip(ShipType ship) {
        this.ship = ship;
    }

    /**
     * Plays one of two randomly chosen scale-and-wiggle animations whenever none is running.
     */
    @Override
    public void q(float delta) {
        super.q(delta);
        // The flag is cleared only by the Runnable at the end of each sequence, so a new sequence
        // starts only after the last one has finished.
        if (animating) return;
        animating = true;
        if (o1.h_2.l()) {
            r(t1.a_2.u(
                    t1.a_2.n(0.9f, 0.9f, 2f),
                    t1.a_2.n(1f, 1f, 2f),
                    t1.a_2.k(20, 0.2f),
                    t1.a_2.k(-40, 0.4f),
                    t1.a_2.k(20, 0.2f),
                    t1.a_2.m(new Runnable() {
                        @Override
                        public void run() {
                            animating = false;
                        }
                    }))
            );
        } else {
            r(t1.a_2.u(
                    t1.a_2.n(0.95f, 1f, 1.5f),
                    t1.a_2.n(1f, 0.95f, 1.5f),
                    t1.a_2.n(1f, 1f, 1.5f),
                    t1.a_2.k(20, 0.2f),
                    t1.a_2.k(-40, 0.4f),
                    t1.a_2.k(20, 0.2f),
                    t1.a_2.m(new Runnable() {
                        @Override
                        public void run() {
                            animating = false;
                        }
                    }))
            );
        }
    }
}

package app.ui;

import app.game.GameApplication;
import app.game.ScreenMetrics;
import app.game.SoundManager;
import app.scene.ButtonFactory;
import app.scene.LabelFactory;

public class SetupPanel extends u1.o_2 {

    private final u1.e_2 ball;
    private final SoundManager listener;
    /**
     * This field is shadowed by the local ball-speed variables in the bigPlus and bigMinus
     * handlers.
     */
    private final float speed = 0.4f; // Duration of one panel move, in seconds.
    /**
     * Flipped by every bounce(). It is false at construction, so the first bounce takes the else
     * branch.
     */
    private boolean movingRight;

    /**
     * Creates the configuration panel including music toggle, rate button,
     * level selector, ball speed selector, and a bouncing centrepiece.
     *
     * @param game Shared game objects such as stage and preferences.
     * @param assets Asset manager providing textures and fonts.
     * @param music Text of the centre button.
     * @param listener Plays the panel's sounds.
     */
    public SetupPanel(final GameApplication game, l0.e_2 assets, String music, final SoundManager listener) {
        this.listener = listener;

        float bigMargin = ScreenMetrics.widthPercent(9);
        y0(ScreenMetrics.SCREEN_WIDTH);

        // Music and rate buttons
        s1.b_2 musicButton = ButtonFactory.createMusicButton(assets, bigMargin * 1.5f, game.preferences, listener);
        u1.p_2 rate = ButtonFactory.createRateButton(game.assets, bigMargin * 1.5f);
        u1.o_2 topRow = new u1.o_2();
        topRow.j0(musicButton.E());
        topRow.a1(musicButton).i();
        topRow.a1(rate).l(topRow.E() * 0.8f).i();

        // Setup + and - buttons and labels
        s1.b_2 plusButton = ButtonFactory.createPlusButton(assets, bigMargin);
        s1.b_2 minusButton = ButtonFactory.createMinusButton(assets, bigMargin);
        final u1.g_2 levelDescriptionLabel = LabelFactory.createBigLabel(game.assets, "Select Level:", ScreenMetrics.widthPercent(40));
        final u1.g_2 levelValueLabel = LabelFactory.createLargeLabel(game.assets, "" + game.preferences.getLevel(), ScreenMetrics.widthPercent(20));
        // Read once here, so the plus handler never sees a later change to the stored maximum.
        final int maxLevel = game.preferences.getMaxLevel();

        // Select levels button listeners.
        plusButton.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                int level = game.preferences.getLevel();
                // The level stays within 1..maxLevel. At a limit nothing is stored, and only the
                // blocked sound and a 0.06 s flash happen.
                if (level < maxLevel) {
                    // Pre-increment, so the label and the stored value get the same number.
                    levelValueLabel.S0(++level);
                    game.preferences.setLevel(level);
                    listener.playClickSound();
                } else {
                    listener.playBlockedSound();
                    levelValueLabel.h0(t0.b_2.I);
                    levelValueLabel.r(t1.a_2.q(
                           t1.a_2.d(0.06f),
                           t1.a_2.m(new Runnable() {
                                @Override
                                public void run() {
                                    levelValueLabel.h0(t0.b_2.e);
                                }
                            })
                    ));
                }
            }
        });

        // Select level button listeners.
        minusButton.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                int level = game.preferences.getLevel();
                // The lower bound is 1. At 1 the stored level is left unchanged.
                if (level == 1) {
                    listener.playBlockedSound();
                    levelValueLabel.h0(t0.b_2.I);
                    levelValueLabel.r(t1.a_2.q(
                            t1.a_2.d(0.06f),
                            t1.a_2.m(new Runnable() {
                                @Override
                                public void run() {
                                    levelValueLabel.h0(t0.b_2.e);
                                }
                            })
                    ));
                } else {
                    levelValueLabel.S0(--level);
                    game.preferences.setLevel(level);
                    listener.playClickSound();
                }
            }
        });

        // Select levels row
        u1.o_2 levelsSelectRow = new u1.o_2();
        levelsSelectRow.j0(bigMargin * 1.5f);
        levelsSelectRow.a1(levelDescriptionLabel).i();
        levelsSelectRow.a1(minusButton).i();
        levelsSelectRow.a1(levelValueLabel).q(ScreenMetrics.widthPercent(15));
        levelsSelectRow.a1(plusButton);

        // Ball speed buttons and labels
        final s1.b_2 bigPlus = ButtonFactory.createPlusButton(assets, bigMargin);
        final s1.b_2 bigMinus = ButtonFactory.createMinusButton(assets, bigMargin);
        u1.g_2 ballSpeedLabel = LabelFactory.createBigLabel(game.assets, "Ball Speed: ", ScreenMetrics.widthPercent(40));
        final u1.g_2 ballSpeedValueLabel = LabelFactory.createLargeLabel(game.assets, "" + game.preferences.getBallSpeed(), ScreenMetrics.widthPercent(20));

        bigPlus.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                int speed = game.preferences.getBallSpeed();
                // Ball speed is kept within 1..10, and these limits are written out here instead
                // of being read from preferences.
                if (speed < 10) {
                    ballSpeedValueLabel.S0(++speed);
                    game.preferences.setBallSpeed(speed);
                    listener.playClickSound();
                } else {
                    listener.playBlockedSound();
                    ballSpeedValueLabel.h0(t0.b_2.I);
                    ballSpeedValueLabel.r(t1.a_2.q(
                            t1.a_2.d(0.06f),
                            t1.a_2.m(new Runnable() {
                                @Override
                                public void run() {
                                    ballSpeedValueLabel.h0(t0.b_2.e);
                                }
                            })
                    ));
                }
            }
        });

        bigMinus.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                int speed = game.preferences.getBallSpeed();
                if (speed > 1) {
                    ballSpeedValueLabel.S0(--speed);
                    game.preferences.setBallSpeed(speed);
                    listener.playClickSound();
                } else {
                    listener.playBlockedSound();
                    ballSpeedValueLabel.h0(t0.b_2.I);
                    ballSpeedValueLabel.r(t1.a_2.q(
                            t1.a_2.d(0.06f),
                            t1.a_2.m(new Runnable() {
                                @Override
                                public void run() {
                                    ballSpeedValueLabel.h0(t0.b_2.e);
                                }
                            })
                    ));
                }
            }
        });

        // Ball speed row
        u1.o_2 speedRow = new u1.o_2();
        speedRow.j0(bigMargin * 1.5f);
        speedRow.a1(ballSpeedLabel).i();
        speedRow.a1(bigMinus).i();
        speedRow.a1(ballSpeedValueLabel).q(ScreenMetrics.widthPercent(15));
        speedRow.a1(bigPlus);

        // Centre button opens and closes the panel
        ball = ButtonFactory.createCenteredButton(assets, bigMargin * 1.5f, music);
        ball.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                bounce();
            }
        });

        // Add rows to panel
        j0(levelsSelectRow.E() + speedRow.E() + ball.E() + topRow.E());
        a1(topRow).q(O());
        v1();
        a1(levelsSelectRow).u(ScreenMetrics.widthPercent(8)).q(O()).p(levelsSelectRow.E());
        v1();
        a1(speedRow).u(ScreenMetrics.widthPercent(8)).q(O()).p(speedRow.E());
        v1();
        a1(ball).w().u(ScreenMetrics.widthPercent(4));
        // Example: a screen height of 1920 and a ball.E() of 100 give 1920 - 105 = 1815.
        game.stage.V(this);
        A0(ScreenMetrics.SCREEN_HEIGHT - ball.E() * 1.05f); // Only the centre button row stays on screen.
    }

    /**
     * Plays the open/close sound, spins the centre button and moves the panel
     * up or down by its height less the centre button's.
     */
    private void bounce() {
        // Spin the centre button.
        listener.playOpenCloseSound();
        // Each step lasts 0.4/3 s, about 0.133 s. The 0.4 matches speed, but it is written out
        // instead of being read from the field.
        ball.r(t1.a_2.r(
            t1.a_2.n(0.3f, 0.3f, 0.4f/3),
            t1.a_2.k(180, 0.4f/3),
            t1.a_2.n(1f, 1f, 0.4f/3)
        ));

        // Move panel up or down.
        float x;
        float y;
        // Each call moves to the closed place or to E() - ball.E() below it, in the opposite
        // direction to the last. Both are measured from the closed place, so a call during a move
        // still ends at one of them. Example: 800 - 100 = 700.
        float closedY = ScreenMetrics.SCREEN_HEIGHT - ball.E() * 1.05f;
        if (movingRight) {
            movingRight = false;
            x = P();
            y = closedY;
        } else {
            movingRight = true;
            x = P();
            y = closedY - E() + ball.E();
        }
        r(t1.a_2.p(t1.a_2.g(x, y, speed)));
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isMovingRight() {
        return movingRight;
    }

    /** Moves the panel once after a three second delay. */
    public void startBounce() {
        // Each call schedules its own bounce, so calling it twice flips the direction twice and
        // the panel ends where it began.
        r(t1.a_2.q(t1.a_2.d(3), t1.a_2.m(new Runnable() {
            @Override
            public void run() {
                bounce();
            }
        })));
    }

}

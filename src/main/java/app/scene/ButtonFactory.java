/*
 * Static helpers that build the game's buttons from texture paths, each drawable forced to the
 * requested size. Action buttons attach listeners that reset a GameContext and swap the
 * application screen, and the music button keeps preferences and SoundManager in step with its z1
 * value. Labeled buttons use a big font and shrink their label when it is taller than a share of
 * the screen height.
 */
package app.scene;

import app.game.FontLoader;
import app.game.GameApplication;
import app.game.GameContext;
import app.game.GamePreferences;
import app.game.ScreenMetrics;
import app.game.SoundManager;
import app.levels.LevelTextures;
import app.screens.PlayScreen;
import app.screens.SplashScreen;
import app.ui.Ship;
import game.objects.ShipType;

import t0.m_2;

import u0.p_2;

import v1.j_2;

public class ButtonFactory {
    public static u1.e_2 createCenteredButton(l0.e_2 assets, float size, String buttonName) {
        // The same texture is passed for both states, so this button looks unchanged when pressed.
        u1.e_2 button = createButton(assets, size, buttonName, buttonName);
        // Both values come from the button's own dimensions, so they must be set after
        // createButton has sized it to size × size.
        button.l0(button.P() + button.O() / 2.0f);
        button.m0(button.R() + button.E() / 2.0f);

        button.W0(true);
        return button;
    }

    /**
     * The first two drawable slots share the name texture and the third uses name2; every drawable
     * is resized to size × size whatever the texture's own dimensions.
     */
    private static u1.e_2 createThreeStateButton(l0.e_2 assets, float size, String name, String name2) {
        v1.d_2 drawable = new j_2(new p_2(assets.A(name, m_2.class)));
        drawable.n(size);
        drawable.d(size);

        v1.d_2 drawable2 = new j_2(new p_2(assets.A(name2, m_2.class)));
        drawable2.n(size);
        drawable2.d(size);

        // One drawable object fills the first two slots, so a later change to it shows in both.
        u1.e_2 button = new u1.e_2(drawable, drawable, drawable2);
        button.u0(size, size);

        return button;
    }

    /**
     * Up state uses name and down state pressedName, both resized to size × size.
     */
    private static u1.e_2 createButton(l0.e_2 assets, float size, String name, String pressedName) {

        v1.d_2 upDrawable = new j_2(new p_2(assets.A(name, m_2.class)));
        upDrawable.n(size);
        upDrawable.d(size);

        v1.d_2 downDrawable = new j_2(new p_2(assets.A(pressedName, m_2.class)));
        downDrawable.n(size);
        downDrawable.d(size);

        u1.e_2 button = new u1.e_2(upDrawable, downDrawable);
        button.u0(size, size);

        return button;
    }

    public static u1.e_2 createLeftButton(l0.e_2 assets, float size) {
        return createButton(assets, size, "ui/left.png", "ui/left_pressed.png");
    }

    public static u1.e_2 createMinusButton(l0.e_2 assets, float size) {
        return createButton(assets, size, "ui/minus-blue.png", "ui/minus-blue-pressed.png");
    }

    public static u1.e_2 createMusicButton(l0.e_2 assets, float size, final GamePreferences preferences, final SoundManager sound) {
        final u1.e_2 button = createThreeStateButton(assets, size, "ui/music.png", "ui/music-off.png");
        // Music on in preferences gives false here, off gives true, which is the same mapping the
        // click handler reads back from z1.
        button.D1(!preferences.isMusicEnabled());
        // Background music is started on every call, before the listener exists.
        sound.playBackgroundMusic();
        button.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {

                // Read at click time: z1 true turns the preference and sound off and stops music,
                // z1 false turns both on and plays it. E.g. z1 true → setMusicEnabled(false),
                // setEnabled(false), stopBackgroundMusic.
                boolean musicEnabled = button.z1();
                preferences.setMusicEnabled(!musicEnabled);
                sound.setEnabled(!musicEnabled);

                if (musicEnabled) {
                    sound.stopBackgroundMusic();
                } else {
                    sound.playBackgroundMusic();
                }
            }
        });

        return button;
    }

    public static u1.e_2 createLevelButton(GameApplication app, float size) {
        final String buttonName = LevelTextures.getLevelPath();
        u1.e_2 button = createThreeStateButton(app.assets, size, buttonName, LevelTextures.getPressedPath(buttonName));
        // X is half the screen width minus half the button, Y the full screen height minus the
        // size; e.g. width 1000, height 600, size 100 → (450, 500).
        button.o0(ScreenMetrics.widthPercent(50.0f) - size / 2.0f, ScreenMetrics.heightPercent(100.0F) - size);


        return button;
    }

    public static u1.e_2 createPlayButton(final GameApplication app, float size, final ShipType ship, final GameContext context) {

        u1.e_2 button = createButton(app.assets, size, "ui/play.png", "ui/play-pressed.png");

        button.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {

                // Reset and stop music run before the screen swap, so the new PlayScreen starts
                // from a reset context with no music left playing.
                context.reset();
                context.stopMusic();
                app.setScreen(new PlayScreen(app, ship));
            }
        });
        return button;

    }

    public static u1.e_2 createPlusButton(l0.e_2 assets, float size) {
        return createButton(assets, size, "ui/plus-orange.png", "ui/plus-orange-pressed.png");
    }

    //button for in-app-rating
    public static u1.p_2 createRateButton(l0.e_2 assets, float size) {
        // Width is 1.25 × size and height is size; e.g. size 80 gives 100 × 80.
        float longSize = size * 1.25F;

        v1.d_2 upDrawable = new j_2(new p_2(assets.A("ui/button-green.png", m_2.class)));
        upDrawable.n(longSize);
        upDrawable.d(size);

        v1.d_2 downDrawable = new j_2(new p_2(assets.A("ui/button-green_disabled.png", m_2.class)));
        downDrawable.n(longSize);
        downDrawable.d(size);


        // The disabled texture fills both the second and third style slots.
        u1.p_2.a_2 styleButton = new u1.p_2.a_2(upDrawable, downDrawable, downDrawable, FontLoader.loadFont(FontLoader.FontSize.BIG, assets));
        final u1.p_2 button = new u1.p_2("Rate Me", styleButton);

        // shrink the label font if it is too tall
        if (button.H1().E() > ScreenMetrics.heightPercent(6.0f)) {
            // Checked after the button exists so the label height reflects the big font; the limit
            // is 6% of the screen height.
            button.H1().O0(0.75f);
        }

        //size label keeps locked to upDrawable
        button.w1(upDrawable);
        //size button
        button.u0(longSize, size);
        //place label text
        button.I1().t(button.E() / 4.0f);

        //set button action
        button.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                k0.i_2.f.a("https://play.google.com/store/apps/details?id=com.example.game");
                // reset checked state after use
                button.D1(false);
            }
        });
        return button;
    }

    /**
     * Same click behaviour as createPlayButton, with restart textures.
     */
    public static u1.e_2 createRestartButton(final GameApplication app, float size, final ShipType ship, final GameContext context) {

        u1.e_2 button = createButton(app.assets, size, "ui/restart.png", "ui/restart-pressed.png");

        button.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {

                context.reset();
                context.stopMusic();
                app.setScreen(new PlayScreen(app, ship));
            }
        });

        return button;
    }

    /**
     * Unlike createPlayButton no listener is attached; PauseDialog adds its own.
     */
    public static u1.e_2 createPlainPlayButton(l0.e_2 assets, float size) {

        u1.e_2 button = createButton(assets, size, "ui/play.png", "ui/play-pressed.png");
        return button;
    }

    public static u1.e_2 createRightButton(l0.e_2 assets, float size) {
        return createButton(assets, size, "ui/right.png", "ui/right_pressed.png");
    }

    /**
     * Only forwards to the Ship constructor; nothing is loaded from assets here.
     */
    public static Ship createGameBoard(GameApplication app, ShipType ship, float size, SoundManager soundManager) {
        return new Ship(ship, app, size, soundManager);
    }

    public static u1.e_2 createHomeButton(final GameApplication app, float size, final GameContext context) {

        u1.e_2 button = createButton(app.assets, size, "ui/home.png", "ui/home-pressed.png");
        button.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                // Unlike play and restart, stopMusic is not called before switching to
                // SplashScreen, which gets null as its second argument.
                context.reset();
                app.setScreen(new SplashScreen(app, null));
            }
        });
        return button;
    }

    private static u1.p_2 createLabeledButton(String labelText, l0.e_2 assets, float width, String name, String pressedName) {
        // Height is 45% of width; e.g. width 200 gives 200 × 90.
        float height = width * .45f;

        v1.d_2 upDrawable = new j_2(new p_2(assets.A(name, m_2.class)));
        upDrawable.n(width);
        upDrawable.d(height);

        v1.d_2 downDrawable = new j_2(new p_2(assets.A(pressedName, m_2.class)));
        downDrawable.n(width);
        downDrawable.d(height);


        u1.p_2.a_2 styleButton = new u1.p_2.a_2(upDrawable, downDrawable, downDrawable, FontLoader.loadFont(FontLoader.FontSize.BIG, assets));
        u1.p_2 button = new u1.p_2(labelText, styleButton);

        //size label keeps locked to upDrawable
        button.w1(upDrawable);

        //size button
        button.u0(width, height);
        button.I1().b(2);
        //place label text
        button.I1().d().t(button.H1().E() * button.H1().I0() / 2.0f);

        return button;
    }

    public static u1.p_2 createBlueButton(l0.e_2 assets, float size) {
        // The same texture is used for up and down, so pressing shows no visual change; the label
        // text starts as "0".
        u1.p_2 button = createLabeledButton("0", assets, size, "ui/button-blue.png", "ui/button-blue.png");

        // shrink the label font if it is too tall
        if (button.H1().E() > ScreenMetrics.heightPercent(6.0f)) {
            button.H1().O0(0.75f);
        }

        return button;
    }
}

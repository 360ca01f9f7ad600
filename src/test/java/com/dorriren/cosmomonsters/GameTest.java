/*
 * Base class for game tests that builds a headless libGDX environment and drives the game by hand.
 * It sets up a fixed 540x960 screen and a fixed frame time, and clears the level preferences when
 * asked. It records ad and analytics calls as strings and attaches a billing manager the tests can
 * configure, all before create runs. Helpers then step frames, move from the splash to the main
 * screen or into a level, tap actors through the stage, and read private fields by reflection.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.screens.MainScreen;
import com.dorriren.cosmomonsters.screens.PlayGameScreen;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the real GameStarter on libGDX's headless backend, a 540x960 screen and the GL stand-in.
 * The test thread is the render thread: it steps frames and runs posted runnables itself.
 */
public abstract class GameTest {
    protected GameStarter game;
    /**
     * The same object as game.purchaseManager. Tests set prices and paid products on it before the
     * main screen opens.
     */
    protected PurchaseManagerGoogleBilling store;
    /** Every ad and analytics call the game made, in order. */
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void startGame() {
        start(true);
    }

    /**
     * Passing false keeps the stored preferences, so a test can restart the game and see what a
     * previous run saved.
     */
    protected void start(boolean freshPreferences) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs-test/";
        // The headless application sets the global Gdx fields. Its main loop is emptied, so the
        // placeholder listener never runs and the test thread controls every frame.
        new HeadlessApplication(new ApplicationAdapter() {}, config) {
            @Override
            protected void mainLoop() {
            }
        };
        // A fixed size and a 1/60 second delta make every frame step the same, so animation and
        // timing assertions are repeatable.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 540;
            }

            @Override
            public int getHeight() {
                return 960;
            }

            @Override
            public float getDeltaTime() {
                return 1 / 60f;
            }
        };
        // HeadlessGL provides the GL entry points the game calls during create and render without
        // a real context.
        Gdx.gl = Gdx.gl20 = HeadlessGL.create();
        if (freshPreferences) {
            // Clearing the level preferences gives every test the first-run state unless a test
            // asks to keep it.
            Preferences preferences = Gdx.app.getPreferences("LevelsPreferences");
            preferences.clear();
            preferences.flush();
        }
        game = new GameStarter();
        game.myAdHandler = new IActivityRequestHandler() {
            public void showAds(boolean enabled) {
                calls.add("showAds " + enabled);
            }

            public void showInterstitial() {
                calls.add("interstitial");
            }

            // Always false, so game code that waits for an interstitial never sees one ready.
            public boolean isInterstitialLoaded() {
                return false;
            }
        };
        game.fireBaseAnalytics = new FireBaseAnalytics() {
            public void logUserProgressEvent(int lastUnlockedLevel, String lastShipType) {
                calls.add("progress " + lastUnlockedLevel + " " + lastShipType);
            }

            public void logLevelSelectedShipTypeEvent(String levelSelectedShip) {
                calls.add("ship " + levelSelectedShip);
            }

            public void logUserFinished10LevelsTypeEvent() {
                calls.add("level 10");
            }

            public void logUserFinished50LevelsTypeEvent() {
                calls.add("level 50");
            }
        };
        // The services are attached before create, so create already sees these recorders and not
        // the Android ones.
        game.purchaseManager = store = new PurchaseManagerGoogleBilling(null);
        game.create();
    }

    /** Renders n frames, running what was posted before each, as libGDX's loop does. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            game.render();
        }
    }

    /** The splash's queued assets are loaded to the end, then the splash moves on by itself. */
    protected MainScreen toMainScreen() {
        // One frame lets the splash queue its assets, finishLoading blocks until they are all
        // loaded, and two more frames let the splash notice this and switch screens.
        frames(1);
        game.globalAssetManager.finishLoading();
        frames(2);
        return (MainScreen) game.getScreen();
    }

    protected PlayGameScreen screen;

    /** Opens the level as Play does, and lets its map assets load to the end. */
    protected PlayGameScreen play(int level) {
        // Unlocking first means the level is openable no matter what the preferences held. The
        // main screen is reached only on the first call, when no play screen exists yet.
        game.gamePreferences.unlockLevel(level);
        if (screen == null) toMainScreen();
        screen = new PlayGameScreen(game, ShipType.ONE_GUN_1);
        game.setScreen(screen);
        frames(1);
        ((AssetManager) field(screen, "localAssetManager")).finishLoading();
        frames(2);
        return screen;
    }

    protected <T> Array<T> all(String name) {
        // Reads a named Array field of the current play screen, so play must have been called
        // first.
        return field(screen, name);
    }

    /** A finger down and up on the middle of the actor, through the stage. */
    protected void tap(Actor actor) {
        // Converts the actor's centre to stage coordinates and then to screen coordinates, which
        // touchDown and touchUp expect.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        game.stage.stageToScreenCoordinates(point);
        game.stage.touchDown((int) point.x, (int) point.y, 0, 0);
        game.stage.touchUp((int) point.x, (int) point.y, 0, 0);
        // One frame afterwards lets actions and posted runnables triggered by the tap take effect.
        frames(1);
    }

    /** The actor at the given child indexes, one index a level of groups. */
    protected static Actor child(Actor actor, int... path) {
        // Example: child(a, 0, 2) is the third child of a's first child. A wrong index or a
        // non-group on the path throws.
        for (int index : path) actor = ((Group) actor).getChild(index);
        return actor;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field inherited from a
            // superclass fails with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives PlayGameScreen end to end through helpers inherited from GameTest. play opens a level,
 * field and all read the screen's private fields and actor lists by name, and tap and frames push
 * input and time through the stage. Each test sets the stored preferences it needs before opening
 * the screen, then changes the level by hand, runs a few frames and checks three things: which
 * popup the screen holds, what gamePreferences kept, and which event strings were collected in
 * calls.
 */
package com.dorriren.cosmomonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.dorriren.cosmomonsters.actors.Ball;
import com.dorriren.cosmomonsters.actors.MainMonster;
import com.dorriren.cosmomonsters.actors.Ship;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.actors.brick.Brick;
import com.dorriren.cosmomonsters.actors.item.Bomb;
import com.dorriren.cosmomonsters.actors.item.Item;
import com.dorriren.cosmomonsters.screens.MainScreen;
import com.dorriren.cosmomonsters.screens.PlayGameScreen;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** Jobs 8 to 12 and 15: playing a level, pause, complete, fail, the last level, stored state. */
public class PlayGameScreenTest extends GameTest {
    /**
     * Ends the level by hand: every brick takes a hit of 100 and every main monster is marked
     * saved. The tests that call this expect the level to count as won within three frames.
     */
    private void clearLevel() {
        for (Brick brick : this.<Brick>all("bricks")) brick.hit(100);
        for (MainMonster monster : this.<MainMonster>all("mainMonsters")) monster.monsterSaved();
    }

    @Test
    public void aLevelIsBuiltFromItsMapAndTheBallLaunchesOnATouch() {
        play(2);
        assertEquals(18, all("bricks").size);
        assertEquals(3, all("mainMonsters").size);
        assertEquals(5, all("items").size);
        assertNotNull(field(screen, "ship"));

        Ball ball = this.<Ball>all("balls").first();
        float start = ball.getY();
        assertFalse(ball.isActive());
        // Taps the actor added to the stage just before the ball, found at the ball's index minus
        // one. The test expects that touch to launch the ball.
        tap(game.stage.getActors().get(game.stage.getActors().indexOf(ball, true) - 1));
        frames(10);
        assertTrue(ball.isActive());
        assertTrue(ball.getY() > start);
    }

    @Test
    public void brickMonstersAndBombsComeFromTheMapAndAMissingMapPlaysMapOne() {
        play(3);
        assertEquals(5, all("bricksMonster").size);
        assertEquals(8, all("bombs").size);

        // Level 7 is expected to have no map of its own, so its counts, 4 bricks and 1 main
        // monster, must be those of map 1.
        play(7);
        assertEquals(4, all("bricks").size);
        assertEquals(1, all("mainMonsters").size);
    }

    @Test
    public void pauseShowsThePopUpAndResumeGoesOn() {
        play(1);
        tap(field(screen, "pauseButton"));
        assertTrue(field(screen, "isPause"));
        Object popUp = field(screen, "levelPausePlayGamePopUp");
        assertSame(game.stage.getRoot(), ((com.badlogic.gdx.scenes.scene2d.Actor) popUp).getParent());

        // Sixty frames pass before the resume tap. The popup's child at index 3 is the control
        // tapped to resume, and resuming must also detach the popup from the stage.
        frames(60);
        tap(child((com.badlogic.gdx.scenes.scene2d.Actor) popUp, 3));
        assertFalse(field(screen, "isPause"));
        assertNull(((com.badlogic.gdx.scenes.scene2d.Actor) popUp).getParent());
    }

    @Test
    public void completingALevelStoresScoreAndBallsAndUnlocksTheNext() {
        play(10);
        ((java.util.concurrent.atomic.AtomicInteger) field(screen, "gameScore")).set(750);
        clearLevel();
        frames(3);

        assertNotNull(field(screen, "levelCompletePopUp"));
        assertEquals(750, game.gamePreferences.getGameScore());
        // Completing level 10 is expected to store 3 balls, unlock 10 + 1 = 11 and log the "level
        // 10" event.
        assertEquals(3, game.gamePreferences.getGameBallsQty());
        assertEquals(11, game.gamePreferences.getLastUnlockedLevel());
        assertTrue(calls.contains("level 10"));
    }

    @Test
    public void aDoneLevelStopsItsShipClockAndFireTimerAndALoadingLevelCanBeLeft() {
        play(1);
        Ship ship = field(screen, "ship");
        Timer.Task fire = field(screen, "blasterTask");
        clearLevel();
        frames(3);
        // A finished level must shut down the ship's checkExecutor and leave the blaster task
        // unscheduled.
        assertTrue(((ExecutorService) field(ship, "checkExecutor")).isShutdown());
        assertFalse(fire.isScheduled());

        // A fresh PlayGameScreen gets one frame, then MainScreen replaces it; the switch must hold
        // even though the level had only begun loading.
        game.setScreen(new PlayGameScreen(game, ShipType.ONE_GUN_1));
        frames(1);
        game.setScreen(new MainScreen(game, ShipType.ONE_GUN_1));
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void theLastLevelShowsTheGameDonePopUpAndUnlocksNothing() {
        play(GameConstants.FINAL_LEVEL);
        clearLevel();
        frames(3);

        assertNotNull(field(screen, "gameDonePopUp"));
        assertNull(field(screen, "levelCompletePopUp"));
        assertEquals(GameConstants.FINAL_LEVEL, game.gamePreferences.getLastUnlockedLevel());
        assertEquals(GameConstants.FINAL_LEVEL, game.gamePreferences.getSelectedLevel());
    }

    @Test
    public void aLostMonsterFailsTheLevelEvenWithNothingElseLeft() {
        game.gamePreferences.storeGameBallsQty(2);
        play(4);
        for (Brick brick : this.<Brick>all("bricks")) brick.hit(100);
        // With every brick broken, the only thing left is the first monster, dropped to y = -500.
        // Losing it must still fail the level rather than complete it.
        this.<MainMonster>all("mainMonsters").first().setY(-500);
        frames(5);

        assertSame(screen, game.getScreen());
        assertNotNull(field(screen, "levelFailPopUp"));
        assertNull(field(screen, "levelCompletePopUp"));
        assertEquals(4, game.gamePreferences.getLastUnlockedLevel());
        // Failing uses one ball, so 2 - 1 = 1 is stored, and level 4 stays the last unlocked.
        assertEquals(1, game.gamePreferences.getGameBallsQty());
        assertTrue(calls.contains("interstitial"));
    }

    @Test
    public void failingWithNoSpareBallKeepsTheStoredBallsAtZero() {
        game.gamePreferences.storeGameBallsQty(0);
        play(1);
        Ball ball = this.<Ball>all("balls").first();
        // An active ball moved to y = -100 is expected to count as lost within three frames.
        ball.setActive(true);
        ball.setY(-100);
        frames(3);

        assertTrue(ball.isBallLost());
        assertNotNull(field(screen, "levelFailPopUp"));
        // With 0 stored balls the count stays at 0 rather than going to -1, and no interstitial is
        // requested on this path.
        assertEquals(0, game.gamePreferences.getGameBallsQty());
        assertFalse(calls.contains("interstitial"));
    }

    @Test
    public void aLevelThatCannotBeBuiltReturnsToTheMainScreen() {
        // unlockLevel also selects 134, as RulesTest shows. The test expects that level to fail to
        // build, the game to return to MainScreen, and 135 to be stored as last unlocked.
        game.gamePreferences.unlockLevel(134);
        toMainScreen();
        game.setScreen(new PlayGameScreen(game, ShipType.ONE_GUN_1));
        ((HeadlessApplication) Gdx.app).executeRunnables();

        assertTrue(game.getScreen() instanceof MainScreen);
        assertEquals(135, game.gamePreferences.getLastUnlockedLevel());
    }

    @Test
    public void anErrorWhilePlayingReturnsToTheMainScreen() throws Exception {
        play(1);
        java.lang.reflect.Field topTable = PlayGameScreen.class.getDeclaredField("playGameTopTable");
        topTable.setAccessible(true);
        // Nulling the private playGameTopTable by reflection makes the next frames fail inside the
        // screen. That error must send the game to MainScreen with 2 stored as last unlocked.
        topTable.set(screen, null);
        frames(2);

        assertTrue(game.getScreen() instanceof MainScreen);
        assertEquals(2, game.gamePreferences.getLastUnlockedLevel());
    }

    @Test
    public void aNarrowBackgroundIsDrawnTwiceSideBySide() {
        final List<Float> xs = new ArrayList<>();
        game.gamePreferences.unlockLevel(1);
        toMainScreen();
        // The stage is swapped before the screen is created. Its batch records the x of each draw
        // of a 240-pixel-wide texture and never calls super.draw, so nothing is drawn.
        game.stage = new Stage(game.stage.getViewport(), new SpriteBatch() {
            @Override
            public void draw(Texture texture, float x, float y, float width, float height) {
                if (texture.getWidth() == 240) xs.add(x);
            }
        });
        screen = new PlayGameScreen(game, ShipType.ONE_GUN_1);
        game.setScreen(screen);
        frames(1);

        float width = field(screen, "backgroundWidthCalculated");
        // A width of 480 with draws at x = 0 and x = 480 means the second copy starts exactly
        // where the first ends.
        assertEquals(480f, width, 0.01f);
        assertEquals(List.of(0f, width), xs);
    }

    @Test
    public void preferencesWrittenInOneRunAreReadInTheNext() {
        game.gamePreferences.unlockLevel(12);
        game.gamePreferences.storeGameScore(4321);
        game.gamePreferences.unlockShipType(ShipType.TWO_GUNS_2);
        game.gamePreferences.setIsMusicEnabled(false);

        // start(false) begins a new run. Every value written above must read back, and the last
        // event logged must be "progress 12 one_gun_1".
        start(false);

        assertEquals(12, game.gamePreferences.getLastUnlockedLevel());
        assertEquals(4321, game.gamePreferences.getGameScore());
        assertFalse(game.gamePreferences.getIsShipTypeLocked(ShipType.TWO_GUNS_2));
        assertFalse(game.gamePreferences.getIsMusicEnabled());
        assertEquals("progress 12 one_gun_1", calls.get(calls.size() - 1));
    }
}

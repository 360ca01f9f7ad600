/*
 * Checks the rules the screen plays by, one call at a time. A test opens a level through GameTest,
 * takes the screen's CollisionManager and actor lists by reflection, and lines actors up by hand
 * with centreOn so they overlap. It then calls one collision method once and reads the
 * AtomicInteger counters passed in and the actors' states. The remaining tests build bricks or
 * items alone to check scoring and label placement, or call GamePreferences directly.
 */
package com.dorriren.cosmomonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.actors.Ball;
import com.dorriren.cosmomonsters.actors.MainMonster;
import com.dorriren.cosmomonsters.actors.Ship;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.actors.brick.Brick;
import com.dorriren.cosmomonsters.actors.brick.BrickColor;
import com.dorriren.cosmomonsters.actors.brick.BrickUsual;
import com.dorriren.cosmomonsters.actors.item.Bomb;
import com.dorriren.cosmomonsters.actors.item.Item;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** The rules the play jobs rest on: collisions, the ball, the stored preferences, brick scores. */
public class RulesTest extends GameTest {
    /**
     * Reads the current screen's private collisionManager, so it only works after play has opened
     * a PlayGameScreen.
     */
    private CollisionManager collisions() {
        return field(screen, "collisionManager");
    }

    /**
     * Puts mover's centre on target's centre, x = tx + tw/2 - mw/2. For example, a target at x =
     * 100 with width 60 and a mover of width 20 give 100 + 30 - 10 = 120, so the mover spans 120
     * to 140 around the target's centre of 130.
     */
    private static void centreOn(Actor mover, Actor target) {
        mover.setPosition(target.getX() + target.getWidth() / 2 - mover.getWidth() / 2,
                target.getY() + target.getHeight() / 2 - mover.getHeight() / 2);
    }

    /**
     * Builds a green BrickUsual at (100, 600) on the game's stage with the given size and hit
     * count; the last argument is passed as 0f.
     */
    private BrickUsual brick(float width, float height, int hits) {
        return new BrickUsual(100, 600, width, height, game.stage, BrickColor.GREEN,
                game.globalAssetManager, hits, 0f);
    }

    @Test
    public void aBallHitCountsABrickDownThenBreaksItAndScoresEachContact() {
        play(1);
        Array<Ball> balls = all("balls");
        Array<Brick> bricks = all("bricks");
        Brick brick = bricks.first();
        AtomicInteger score = new AtomicInteger();

        centreOn(balls.first(), brick.getBaseActor());
        collisions().manageBallBricksCollision(bricks, balls, score);
        assertTrue(brick.isActive());
        assertEquals(0, score.get());
        // The ball is centred again so the second call sees the same overlap as the first. The
        // first contact leaves the brick active with 0 scored; the second breaks it and scores 10.
        centreOn(balls.first(), brick.getBaseActor());
        collisions().manageBallBricksCollision(bricks, balls, score);

        assertFalse(brick.isActive());
        assertEquals(10, score.get());
    }

    @Test
    public void eachCaughtItemDoesWhatItSays() {
        play(2);
        Ship ship = field(screen, "ship");
        AtomicInteger hearts = new AtomicInteger(3);
        AtomicInteger extraBalls = new AtomicInteger();
        Array<Item> items = all("items");
        for (Item item : items) centreOn(item, ship.getPaddleController());

        // Every item of map 2 sits on the paddle for one call. Hearts are expected to go from 3 to
        // 4 and extra balls from 0 to 2, the blaster to turn on, and every item except the two
        // energy kinds to be caught and turn inactive.
        collisions().managePaddleItemCollision(items, ship, hearts, extraBalls);

        assertEquals(4, hearts.get());
        assertEquals(2, extraBalls.get());
        assertTrue(ship.isBlasterActive());
        for (Item item : items) {
            boolean energy = item.getType() == Item.ItemType.ENERGY_B || item.getType() == Item.ItemType.ENERGY_Y;
            assertEquals(energy, item.isActive());
        }
    }

    @Test
    public void energyMakesTheBallCrazyUntilItsTimeRunsOut() {
        play(2);
        Array<Ball> balls = all("balls");
        Ball ball = balls.first();
        float speed = ball.getSpeed();
        Item energy = null;
        // The test relies on map 2 holding an ENERGY_Y item; otherwise energy stays null when
        // centreOn is called.
        for (Item item : this.<Item>all("items")) if (item.getType() == Item.ItemType.ENERGY_Y) energy = item;
        centreOn(ball, energy);

        collisions().manageBallItemsCollision(all("items"), balls);
        assertEquals(Ball.BallState.CRAZY, ball.getBallState());
        // A ball hitting energy turns CRAZY at 1.15 times its speed; for example, 10 becomes 11.5.
        assertEquals(speed * 1.15f, ball.getSpeed(), 0.01f);

        // 110 steps of 0.1 s make 11 s, after which the ball must be NORMAL again at its old
        // speed.
        for (int i = 0; i < 110; i++) ball.act(0.1f);
        assertEquals(Ball.BallState.NORMAL, ball.getBallState());
        assertEquals(speed, ball.getSpeed(), 0.01f);
    }

    @Test
    public void anExplodingBombDamagesTheBricksUnderItAMineLess() {
        play(3);
        Array<Brick> bricks = new Array<>();
        for (Bomb bomb : this.<Bomb>all("bombs")) {
            BrickUsual brick = brick(bomb.getWidth(), bomb.getHeight(), 20);
            centreOn(brick, bomb);
            bricks.add(brick);
            bomb.setBombState(Bomb.BombState.EXPLODING);
        }

        // Each bomb gets a 20-hit brick of its own size centred on it, built in the same loop so
        // index i pairs brick i with bomb i. After one call, bricks under ordinary bombs must be
        // broken and bricks under mines must survive, so a mine deals fewer than 20 hits here.
        collisions().manageBrickBombsCollision(all("bombs"), bricks);

        for (int i = 0; i < bricks.size; i++) {
            boolean mine = this.<Bomb>all("bombs").get(i).getBombType() == Bomb.BombType.MINE;
            assertEquals(mine, bricks.get(i).isActive());
        }
    }

    @Test
    public void aMonsterCaughtOnThePaddleIsSavedForFiveHundred() {
        play(1);
        Ship ship = field(screen, "ship");
        MainMonster monster = this.<MainMonster>all("mainMonsters").first();
        AtomicInteger score = new AtomicInteger(10);
        centreOn(monster, ship.getPaddleController());

        collisions().manageMainMonstersPaddleCollision(ship, all("mainMonsters"), score);

        assertTrue(monster.isSaved());
        assertFalse(monster.isActive());
        // A saved monster adds 500: 10 + 500 = 510.
        assertEquals(510, score.get());
    }

    @Test
    public void aBrokenBrickScoresFivePerTileOfItsLongerSideTimesItsHits() {
        toMainScreen();
        float unit = GameConstants.TAIL_PLATE_SIZE_SCALE;
        BrickUsual wide = brick(2 * unit, unit, 3);
        BrickUsual tall = brick(unit, 3 * unit, 1);
        assertEquals(0, wide.getBrickScore());
        wide.hit(4);
        tall.hit(2);
        // The score is 5 per tile of the longer side times the hit count, and 0 until the brick
        // breaks. wide: 2 tiles × 3 hits × 5 = 30. tall: 3 tiles × 1 hit × 5 = 15.
        assertEquals(30, wide.getBrickScore());
        assertEquals(15, tall.getBrickScore());
    }

    @Test
    public void aShakenBrickAndACentredDoubleBallKeepTheirPlacesAndLabels() {
        toMainScreen();
        BrickUsual brick = brick(GameConstants.TAIL_PLATE_SIZE_SCALE, GameConstants.TAIL_PLATE_SIZE_SCALE, 20);
        Actor label = game.stage.getActors().peek();
        float x = brick.getX(), y = brick.getY(), labelX = label.getX(), labelY = label.getY();
        MathUtils.random.setSeed(7);
        // Seed 7 makes the random shake repeatable. Twelve hits of 1 leave the 20-hit brick alive,
        // and each hit is followed by 20 frames of 1/60 s. Afterwards the brick and its label, the
        // last actor added with it, must be back where they started.
        for (int i = 0; i < 12; i++) {
            brick.hit(1);
            for (int step = 0; step < 20; step++) game.stage.act(1 / 60f);
        }
        assertEquals(x, brick.getX(), 0.01f);
        assertEquals(y, brick.getY(), 0.01f);
        assertEquals(labelX, label.getX(), 0.01f);
        assertEquals(labelY, label.getY(), 0.01f);

        Item item = new Item(10, 500, game.stage, game.globalAssetManager, Item.ItemType.DOUBLE_BALL);
        label = game.stage.getActors().peek();
        // The newest actor, the item's label, must be centred horizontally on the DOUBLE_BALL
        // item.
        assertEquals(item.getX() + item.getWidth() / 2, label.getX() + label.getWidth() / 2, 0.01f);
    }

    @Test
    public void levelsUnlockUpToTheLastAndOnlyUpwards() {
        GamePreferences preferences = game.gamePreferences;
        preferences.unlockLevel(5);
        // A lower unlock leaves the last unlocked level at 5 but still selects 3.
        preferences.unlockLevel(3);
        assertEquals(5, preferences.getLastUnlockedLevel());
        assertEquals(3, preferences.getSelectedLevel());

        // Unlocking past FINAL_LEVEL clamps both the last unlocked and the selected level to
        // FINAL_LEVEL.
        preferences.unlockLevel(GameConstants.FINAL_LEVEL + 10);
        assertEquals(GameConstants.FINAL_LEVEL, preferences.getLastUnlockedLevel());
        assertEquals(GameConstants.FINAL_LEVEL, preferences.getSelectedLevel());
    }

    @Test
    public void onlyADearerShipReplacesTheBestAndShipsStayLockedUntilUnlocked() {
        GamePreferences preferences = game.gamePreferences;
        // The second argument decides: 1000 does not replace the ship stored at 5000, while 15000
        // does.
        preferences.storeGameLastBestShipUnlocked(ShipType.ONE_GUN_3, 5000);
        preferences.storeGameLastBestShipUnlocked(ShipType.ONE_GUN_2, 1000);
        assertEquals(ShipType.ONE_GUN_3, preferences.getGameLastShipUnlocked());
        preferences.storeGameLastBestShipUnlocked(ShipType.TWO_GUNS_1, 15000);
        assertEquals(ShipType.TWO_GUNS_1, preferences.getGameLastShipUnlocked());

        assertTrue(preferences.getIsShipTypeLocked(ShipType.THREE_GUNS_1));
        // unlockShipType takes either the type's name as a string or the ShipType itself.
        preferences.unlockShipType("THREE_GUNS_1");
        assertFalse(preferences.getIsShipTypeLocked(ShipType.THREE_GUNS_1));
        preferences.unlockShipType(ShipType.THREE_GUNS_2);
        assertFalse(preferences.getIsShipTypeLocked(ShipType.THREE_GUNS_2));
    }
}

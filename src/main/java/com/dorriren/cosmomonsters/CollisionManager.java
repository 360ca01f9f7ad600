/*
 * Resolves one frame's contacts between balls, walls, bricks, items, bombs, blaster shots, the
 * paddle and main monsters. Each method takes the live actor arrays and applies effects in place
 * through the actors' own methods. The only state held is the music manager for sound cues, while
 * score, hearts and balls counters arrive as AtomicInteger so that increments reach the caller.
 * The methods are linked through actor flags: manageMainMonstersBricksCollision sets each
 * monster's on-brick flag, which the ball and blaster-shot monster checks read. Bombs move from
 * IDLE to ACTIVATED here, and only EXPLODING bombs damage bricks and items.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.actors.Ball;
import com.dorriren.cosmomonsters.actors.MainMonster;
import com.dorriren.cosmomonsters.actors.Ship;
import com.dorriren.cosmomonsters.actors.Wall;
import com.dorriren.cosmomonsters.actors.brick.Brick;
import com.dorriren.cosmomonsters.actors.item.BlasterHit;
import com.dorriren.cosmomonsters.actors.item.Bomb;
import com.dorriren.cosmomonsters.actors.item.Item;

import java.util.concurrent.atomic.AtomicInteger;

public class CollisionManager {

    /**
     * Sound player used for the contact cues, set once in the constructor.
     */
    PlayGameMusicManager musicManager;

    public CollisionManager(PlayGameMusicManager musicManager) {
        this.musicManager = musicManager;
    }

    /**
     * Each ball bounces off every wall it overlaps. Side walls pass true to bouncedOff and other
     * walls use the one-argument form. Every contact plays the bounce sound.
     */
    public void manageBallWallsCollision(Array<Wall> wallList, Array<Ball> ballList) {
        for (Wall wall : wallList) {
            for (Ball currentBall : ballList) {
                if (currentBall.overlaps(wall)) {
                    if (wall.isSideWallType()) {
                        currentBall.bouncedOff(wall, true);
                    } else {
                        currentBall.bouncedOff(wall);
                    }
                    musicManager.playBallBounceSound();
                }
            }
        }
    }

    /**
     * A ball in CRAZY state hits for 15 and any other ball hits for 1. The brick's score is read
     * after the hit and added on every contact, so a ball touching two bricks in one frame bounces
     * off both and scores twice. Inactive bricks are skipped.
     */
    public void manageBallBricksCollision(Array<Brick> brickList, Array<Ball> ballList, AtomicInteger score) {
        for (Brick brick : brickList) {
            if (!brick.isActive()) {
                continue;
            }
            for (Ball currentBall : ballList) {
                if (currentBall.overlaps(brick.getBaseActor())) {
                    currentBall.bouncedOff(brick.getBaseActor());
                    if (currentBall.getBallState() == Ball.BallState.CRAZY) {
                        brick.hit(15);
                    } else {
                        brick.hit(1);
                    }
                    score.getAndAdd(brick.getBrickScore());
                    musicManager.playBallBounceSound();
                }
            }
        }
    }

    /**
     * This variant adds no score. Every contact plays the main-monster hit sound, bounces the ball
     * and hits for 1 whatever the ball's state.
     */
    public void manageBallBricksCollision(Array<Brick> brickList, Array<Ball> ballList) {
        for (Brick brick : brickList) {
            if (!brick.isActive()) {
                continue;
            }
            for (Ball currentBall : ballList) {
                if (currentBall.overlaps(brick.getBaseActor())) {
                    musicManager.playMainMonsterHitSound();
                    currentBall.bouncedOff(brick.getBaseActor());
                    brick.hit(1);
                }
            }
        }
    }

    /**
     * Checks each main monster's bottom sensor against every active brick of both lists and sets
     * its on-brick flag afresh, so the flag is false unless some contact in this pass counts as
     * standing. A contact counts when preventOverlap returns a push that is more vertical than
     * horizontal. For example, (0.5, 3) means resting on top and zeroes the sensor's vertical
     * velocity, while (4, 1) is a side touch and is ignored.
     */
    public void manageMainMonstersBricksCollision(Array<Brick> bricks, Array<Brick> steelBricks, Array<MainMonster> mainMonsters) {
        // Temporary merged list so that regular and steel bricks go through one loop. It is
        // cleared at the end, and the source arrays are not changed.
        Array<Brick> mainMonsterCollidedBrickList = new Array<>();
        mainMonsterCollidedBrickList.addAll(bricks);
        mainMonsterCollidedBrickList.addAll(steelBricks);

        for (MainMonster mainMonster : mainMonsters) {
            boolean isOnBrick = false;
            for (Brick brick : mainMonsterCollidedBrickList) {
                if (!brick.isActive()) {
                    continue;
                }
                if (mainMonster.getBottomSensor().overlaps(brick.getBaseActor())) {
                    Vector2 calculatedOverlapVector = mainMonster
                            .getBottomSensor()
                            .preventOverlap(brick.getBaseActor());
                    // A null push is treated as no standing contact.
                    if (calculatedOverlapVector != null
                            &&
                            Math.abs(calculatedOverlapVector.x) < Math.abs(calculatedOverlapVector.y)) {
                        isOnBrick = true;
                        mainMonster.getBottomSensor().velocityVec.y = 0;
                    }
                }
            }
            mainMonster.setIsOnBrick(isOnBrick);
        }
        mainMonsterCollidedBrickList.clear();
    }

    /**
     * Only items that are active and not yet activated react. Energy items (ENERGY_B, ENERGY_Y) do
     * not bounce the ball: a normal ball is made crazy with argument 10, and an already crazy ball
     * only plays the star sound. Other items bounce the ball and play the bounce sound. Every
     * contact then calls item.hit().
     */
    public void manageBallItemsCollision(Array<Item> itemList, Array<Ball> ballList) {
        for (Item item : itemList) {
            if (!item.isActivated() && item.isActive()) {
                for (Ball currentBall : ballList) {
                    if (currentBall.overlaps(item)) {
                        if (item.getType() == Item.ItemType.ENERGY_B ||
                                item.getType() == Item.ItemType.ENERGY_Y) {
                            if (currentBall.getBallState() == Ball.BallState.CRAZY) {
                                musicManager.playStarBumpSound();
                            } else {
                                currentBall.makeBallCrazy(10);
                            }
                        } else {
                            currentBall.bouncedOff(item);
                            musicManager.playBallBounceSound();
                        }
                        item.hit();
                    }
                }
            }
        }
    }

    /**
     * Active shots are checked against active, not-yet-activated items. Energy items vanish
     * through disappearAndDispose with the star sound, and other items take item.hit(). In both
     * cases the shot is disposed.
     */
    public void manageBlasterHitItemCollision(Array<BlasterHit> blasterHitList,
                                                 Array<Item> itemList) {
        for (BlasterHit blasterHit : blasterHitList) {
            if (!blasterHit.isActive()) {
                continue;
            }
            for (Item item : itemList) {
                if (!item.isActivated() && item.isActive()) {
                    if (blasterHit.overlaps(item)) {
                        if (item.getType() == Item.ItemType.ENERGY_B ||
                                item.getType() == Item.ItemType.ENERGY_Y) {
                            musicManager.playStarBumpSound();
                            item.disappearAndDispose();
                        } else {
                            item.hit();
                        }
                        blasterHit.dispose();
                    }
                }
            }
        }
    }

    /**
     * Only active balls whose center lies at or above the paddle center are redirected. The angle
     * is interpolated by lerp from 150 degrees at the paddle's left edge to 30 degrees at its
     * right edge, using the ball center's fraction t across the width. For example, paddle x 100,
     * width 200 and ball center 150 give t 0.25 and 150 + (30 - 150) * 0.25 = 120 degrees. A
     * center past either edge gives t outside 0..1 and an angle beyond that range. Each redirect
     * also resets the wall bounce counter.
     */
    public void manageBallPaddleCollision(Ship levelPaddle, Array<Ball> ballList) {
        for (Ball currentBall : ballList) {
            if (currentBall.isActive() && currentBall.overlaps(levelPaddle)) {
                float ballCenterX = currentBall.getX() + currentBall.getWidth() / 2;
                float ballCenterY = currentBall.getY() + currentBall.getHeight() / 2;
                float paddleCenterY = levelPaddle.getY() + levelPaddle.getHeight() / 2;
                if (ballCenterY < paddleCenterY) {
                    // ball is behind the paddle - do nothing here
                } else {
                    currentBall.setMotionAngle(MathUtils.lerp(150, 30, (ballCenterX - levelPaddle.getX()) / levelPaddle.getWidth()));
                    musicManager.playBallBounceSound();
                    currentBall.resetWallBounceCounter();
                }
            }
        }
    }

    /**
     * Monster bricks not yet saved or lost that touch the paddle controller are saved, and each
     * one plays the save sound and animation. Scores are summed locally and added once, so two
     * 100-point monsters saved in one frame add 200 in a single update.
     */
    public void managePaddleMonsterBrickCollision(Array<Brick> monsters,
                                                     Ship levelPaddle,
                                                     AtomicInteger score) {
        int filledScore = 0;
        for (Brick monsterBrick : monsters) {
            if (!monsterBrick.isSaved() && !monsterBrick.isLost() && levelPaddle.getPaddleController().overlaps(monsterBrick.getBaseActor())) {
                filledScore += monsterBrick.getBrickScore();
                monsterBrick.saveMonster();
                musicManager.playMonsterSaveSound();
                levelPaddle.startMonsterSaveAnimation();
            }
        }
        score.getAndAdd(filledScore);
    }

    /**
     * Active items touching the paddle controller apply their effect, and each of these three
     * types disposes the item. HEART adds a heart and GUN activates the blaster. DOUBLE_BALL adds
     * two to the balls counter (3 becomes 5) and enlarges the paddle. The collected sound plays
     * for every such contact, whatever the type.
     */
    public void managePaddleItemCollision(Array<Item> itemList,
                                             Ship paddle,
                                             AtomicInteger hearts,
                                             AtomicInteger balls) {
        for (Item item : itemList) {
            if (item.isActive() && paddle.getPaddleController().overlaps(item)) {
                switch(item.getType()) {
                    case HEART:
                        item.dispose();
                        hearts.getAndIncrement();
                        break;
                    case GUN:
                        item.dispose();
                        paddle.activateBlaster();
                        break;
                    case DOUBLE_BALL:
                        item.dispose();
                        balls.set(balls.get() + 2);
                        paddle.makePaddleLarge();
                        break;
                }
                musicManager.playGoodsCollectedSound();
            }
        }
    }

    /**
     * Each contact hits the brick with 1, adds its score and disposes the shot, which then hits
     * no other brick.
     */
    public void manageBlasterHitBricksCollision(Array<BlasterHit> blasterHitList,
                                                   Array<Brick> brickList,
                                                   AtomicInteger score) {
        for (BlasterHit blasterHit : blasterHitList) {
            if (!blasterHit.isActive()) {
                continue;
            }
            for (Brick brick : brickList) {
                if (!brick.isActive()) {
                    continue;
                }
                if (blasterHit.overlaps(brick.getBaseActor())) {
                    brick.hit(1);
                    score.getAndAdd(brick.getBrickScore());
                    blasterHit.dispose();
                    break;
                }
            }
        }
    }

    /**
     * Same flow as manageBlasterHitBricksCollision but without scoring. The first active brick a
     * shot touches plays the main-monster hit sound, takes a hit of 1 and disposes the shot, and
     * the break ends that shot's search.
     */
    public void manageBlasterHitBricksMonstersCollision(Array<BlasterHit> blasterHitList,
                                                  Array<Brick> brickList) {
        for (BlasterHit blasterHit : blasterHitList) {
            if (!blasterHit.isActive()) {
                continue;
            }
            for (Brick brick : brickList) {
                if (!brick.isActive()) {
                    continue;
                }
                if (blasterHit.overlaps(brick.getBaseActor())) {
                    musicManager.playMainMonsterHitSound();
                    brick.hit(1);
                    blasterHit.dispose();
                    break;
                }
            }
        }
    }

    /**
     * Only active monsters whose on-brick flag is set take ball contacts, and that flag comes from
     * the last manageMainMonstersBricksCollision call. Each contact bounces the ball with the true
     * flag, as side walls do, and calls hitMonster.
     */
    public void manageMainMonstersBallCollision(Array<MainMonster> mainMonsterList, Array<Ball> ballList) {
        for (MainMonster mainMonster : mainMonsterList) {
            if (mainMonster.isActive() && mainMonster.isOnBrick()) {
                for (Ball ball : ballList) {
                    if (mainMonster.overlaps(ball)) {
                        ball.bouncedOff(mainMonster, true);
                        mainMonster.hitMonster();
                    }
                }
            }
        }
    }

    /**
     * Any active monster touching the paddle controller is saved for a fixed 500 points, whether
     * or not it stands on a brick.
     */
    public void manageMainMonstersPaddleCollision(Ship ship, Array<MainMonster> mainMonsterList, AtomicInteger score) {
        for (MainMonster mainMonster : mainMonsterList) {
            if (mainMonster.isActive() && mainMonster.overlaps(ship.getPaddleController())) {
                mainMonster.monsterSaved();
                score.getAndAdd(500);
                ship.startMonsterSaveAnimation();
            }
        }
    }

    /**
     * Monsters that are off a brick or inactive ignore shots. Each active shot touching a
     * remaining monster calls hitMonster and is disposed.
     */
    public void manageMainMonstersBlasterHitCollision(Array<MainMonster> mainMonsterList, Array<BlasterHit> blasterHitList) {
        for (MainMonster mainMonster : mainMonsterList) {
            if (!mainMonster.isOnBrick() || !mainMonster.isActive()) {
                continue;
            }
            for (BlasterHit blasterHit : blasterHitList) {
                if (blasterHit.isActive() && blasterHit.overlaps(mainMonster)) {
                    mainMonster.hitMonster();
                    blasterHit.dispose();
                }
            }
        }
    }

    /**
     * Only IDLE bombs react. A touching ball bounces off, the bomb turns ACTIVATED and the bounce
     * sound plays, so later calls skip that bomb.
     */
    public void manageBallBombsCollision(Array<Bomb> bombList, Array<Ball> ballList) {
        for (Bomb bomb : bombList) {
            if (bomb.getBombState() != Bomb.BombState.IDLE) {
                continue;
            }
            for (Ball ball : ballList) {
                if (ball.overlaps(bomb)) {
                    ball.bouncedOff(bomb);
                    bomb.setBombState(Bomb.BombState.ACTIVATED);
                    musicManager.playBallBounceSound();
                }
            }
        }
    }

    /**
     * A shot touching an IDLE bomb is disposed and turns the bomb ACTIVATED. Unlike the ball case,
     * no sound plays.
     */
    public void manageBlasterHitBombsCollision(Array<Bomb> bombList, Array<BlasterHit> blasterHitList) {
        for (Bomb bomb : bombList) {
            if (bomb.getBombState() != Bomb.BombState.IDLE) {
                continue;
            }
            for (BlasterHit blasterHit : blasterHitList) {
                if (blasterHit.isActive() && blasterHit.overlaps(bomb)) {
                    blasterHit.dispose();
                    bomb.setBombState(Bomb.BombState.ACTIVATED);
                }
            }
        }
    }

    /**
     * An EXPLODING bomb hits every active brick it overlaps, for 10 if it is a MINE and 100 for
     * other types. This repeats on each call for as long as the bomb stays EXPLODING.
     */
    public void manageBrickBombsCollision(Array<Bomb> bombList, Array<Brick> brickList) {
        for (Bomb bomb : bombList) {
            if (bomb.getBombState() != Bomb.BombState.EXPLODING) {
                continue;
            }
            for (Brick brick : brickList) {
                if (brick.isActive() && bomb.overlaps(brick.getBaseActor())) {
                    if (bomb.getBombType() == Bomb.BombType.MINE) {
                        brick.hit(10);
                    } else {
                        brick.hit(100);
                    }
                }
            }
        }
    }

    /**
     * EXPLODING bombs call hit() on each active, not-yet-activated item they overlap.
     */
    public void manageItemBombsCollision(Array<Bomb> bombList, Array<Item> itemList) {
        for (Bomb bomb : bombList) {
            if (bomb.getBombState() != Bomb.BombState.EXPLODING) {
                continue;
            }
            for (Item item : itemList) {
                if (!item.isActivated() && item.isActive() && bomb.overlaps(item)) {
                        item.hit();
                }
            }
        }
    }
}

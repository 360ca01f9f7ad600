/*
 * Resolves contacts between game objects on each call. Each check method walks one array of
 * targets against another array of hitters, skips entries that are inactive, collected or in the
 * wrong state, then applies the hit to both sides and reports it through the shared GameContext.
 * Score, lives, bonus and ball counts arrive as AtomicInteger holders that the methods add to in
 * place, so callers read the totals after the call. Balls or shots move idle bombs to ACTIVATED,
 * and only bombs already EXPLODING damage breakables and pickups.
 */
package app.game;

import java.util.concurrent.atomic.AtomicInteger;

import app.brick.Breakable;
import game.objects.Ball;
import game.objects.ColoredPickup;
import game.objects.PlayerShip;
import game.objects.Wall;
import gameobjects.BlasterShot;
import gameobjects.Bomb;
import gameobjects.Pickup;
import o1.h_2;
import o1.p_2;
import com.badlogic.gdx.utils.Array;

/**
 * Responsible for resolving collisions.
 */
public class CollisionHandler {

	/**
	 * Receives the collision, block hit, crazy hit, power-up and block-destroyed events raised
	 * below.
	 */
	GameContext listener;

	public CollisionHandler(GameContext listener) {
		this.listener = listener;
	}

	public void checkIdleCollisions(final Array<Bomb> bombs, final Array<Ball> balls) {
		for (Bomb bomb : bombs) {
			if (bomb.getState() != Bomb.BombState.IDLE) {
				continue;
			}
			for (Ball ball : balls) {
				if (ball.overlaps(bomb)) {
					ball.onHit(bomb);
					bomb.setState(Bomb.BombState.ACTIVATED);
					listener.onCollision();
				}
			}
		}
	}

	public void checkBulletHits(final Array<Breakable> actives, final Array<Ball> balls) {
		for (Breakable actor : actives) {
			if (!actor.isActive()) {
				continue;
			}
			for (Ball ball : balls) {
				if (ball.overlaps(actor.asActor())) {
					listener.onBlockHit();
					ball.onHit(actor.asActor());
					actor.onHit(1);
				}
			}
		}
	}

	public void checkBulletHitsScoring(final Array<Breakable> actives, final Array<Ball> balls,
			AtomicInteger score) {
		for (Breakable actor : actives) {
			if (!actor.isActive()) {
				continue;
			}
			for (Ball ball : balls) {
				if (ball.overlaps(actor.asActor())) {
					ball.onHit(actor.asActor());
					// A ball in CRAZY state deals 15 damage instead of 1, and the score is read
					// from the actor after the damage is applied.
					actor.onHit(ball.getState() == Ball.BallState.CRAZY ? 15 : 1);
					score.getAndAdd(actor.getScore());
					listener.onCollision();
				}
			}
		}
	}

	public void checkEnemyContacts(final Array<Pickup> enemies, final Array<Ball> balls) {
		for (Pickup enemy : enemies) {
			if (enemy.isCollected() || !enemy.isActive()) {
				continue;
			}
			for (Ball ball : balls) {
				if (ball.overlaps(enemy)) {
					// for energy pickups, transform the ball into CRAZY state
					switch (enemy.getItemType()) {
					case ENERGY_B:
					case ENERGY_Y:
						if (ball.getState() == Ball.BallState.CRAZY) {
							listener.onCrazyHit();
						} else {
							// An energy pickup turns a normal ball crazy with argument 10. A ball
							// that is already crazy raises onCrazyHit instead. In both cases the
							// pickup is collected and the ball does not bounce.
							ball.goCrazy(10);
						}
						enemy.collect();
						break;
					default:
						// common reaction -- bounce and enemy is removed
						ball.onHit(enemy);
						listener.onCollision();
						enemy.collect();
					}
				}
			}
		}
	}

	public void bounceOffPlayer(final PlayerShip player, final Array<Ball> balls) {
		for (Ball ball : balls) {
			if (!ball.isActive()) {
				continue;
			}
			if (ball.overlaps(player)) {
				float ballCenterX = ball.getX() + ball.getWidth() / 2;
				float ballCenterY = ball.getY() + ball.getHeight() / 2;
				float shipCenterY = player.getY() + player.getHeight() / 2;
				// Only contacts from above the ship's vertical center rotate the ball; a ball
				// overlapping from below gets no bounce and no callback.
				if (ballCenterY >= shipCenterY) { // if the ball touched the ship from above
					// Gives the horizontal hit position as a fraction of ship width: with ship x
					// 100, width 200 and ball center x 150 the result is 0.25. The value falls
					// outside 0..1 when the center lies past an edge.
					float positionPercentage = (ballCenterX - player.getX()) / player.getWidth();
					ball.rotateVelocity(h_2.g(150, 30, positionPercentage));
					listener.onCollision();
					ball.resetHits();
				}
			}
		}
	}

	public void collectPickups(final Array<Wall> walls, final Array<Ball> balls) {
		for (Wall wall : walls) {
			for (Ball ball : balls) {
				if (ball.overlaps(wall)) {
					if (wall.isSideWall()) {
						ball.bounceFrom(wall, true);
					} else {
						ball.onHit(wall);
					}
					listener.onCollision();
				}
			}
		}
	}

	public void activateIdleBlocks(final Array<Bomb> bombs, final Array<BlasterShot> shots) {
		for (Bomb bomb : bombs) {
			if (bomb.getState() != Bomb.BombState.IDLE) {
				continue;
			}
			for (BlasterShot shot : shots) {
				// A shot touching an idle bomb explodes and arms it, with no score and no listener
				// callback.
				if (!shot.isActive() || !shot.overlaps(bomb)) {
					continue;
				}
				shot.explode();
				bomb.setState(Bomb.BombState.ACTIVATED);
			}
		}
	}

	public void destroyEnemiesByShots(final Array<BlasterShot> activeShots, final Array<Breakable> actives,
			AtomicInteger score) {
		for (BlasterShot shot : activeShots) {
			if (!shot.isActive()) {
				continue;
			}
			for (Breakable actor : actives) {
				if (!actor.isActive()) {
					continue;
				}
				if (shot.overlaps(actor.asActor())) {
					// Shot damage is always 1, and each overlapping shot-actor pair adds the
					// actor's score after the hit.
					actor.onHit(1);
					score.getAndAdd(actor.getScore());
					shot.explode();
				}
			}
		}
	}

	public void destroyEnemiesWithShake(final Array<BlasterShot> activeShots, final Array<Breakable> actives) {
		for (BlasterShot shot : activeShots) {
			if (!shot.isActive()) {
				continue;
			}
			for (Breakable actor : actives) {
				if (!actor.isActive()) {
					continue;
				}
				if (shot.overlaps(actor.asActor())) {
					listener.onBlockHit();
					actor.onHit(1);
					shot.explode();
				}
			}
		}
	}

	public void resolveShotCollisions(final Array<BlasterShot> activeShots, final Array<Pickup> activePickups) {
		for (BlasterShot shot : activeShots) {
			if (!shot.isActive()) {
				continue;
			}
			for (Pickup pickup : activePickups) {
				if (pickup.isCollected() || !pickup.isActive()) {
					continue;
				}
				if (shot.overlaps(pickup)) {
					// Energy pickups hit by a shot vanish and raise onCrazyHit; every other pickup
					// type is collected.
					if (pickup.getItemType() == Pickup.ItemType.ENERGY_B
							|| pickup.getItemType() == Pickup.ItemType.ENERGY_Y) {
						listener.onCrazyHit();
						pickup.vanish();
					} else {
						pickup.collect();
					}
					shot.explode();
				}
			}
		}
	}

	public void triggerExplosionDamage(final Array<Bomb> bombs, final Array<Breakable> actives) {
		for (Bomb bomb : bombs) {
			if (bomb.getState() != Bomb.BombState.EXPLODING) {
				continue;
			}
			for (Breakable actor : actives) {
				if (!actor.isActive()) {
					continue;
				}
				if (bomb.overlaps(actor.asActor())) {
					// Mines deal 10 damage and every other bomb type deals 100, applied on each
					// call to every active breakable inside an exploding bomb.
					actor.onHit(bomb.getType() == Bomb.BombType.MINE ? 10 : 100);
				}
			}
		}
	}

	public void triggerExplosionBlasts(final Array<Bomb> bombs, final Array<Pickup> pickups) {
		for (Bomb bomb : bombs) {
			if (bomb.getState() != Bomb.BombState.EXPLODING) {
				continue;
			}
			for (Pickup pickup : pickups) {
				if (pickup.isCollected() || !pickup.isActive()) {
					continue;
				}
				if (bomb.overlaps(pickup)) {
					pickup.collect();
				}
			}
		}
	}

	public void attachFloatingItems(final Array<ColoredPickup> pickups, final Array<Ball> balls) {
		for (ColoredPickup coloredPickup : pickups) {
			if (!coloredPickup.isActive() || !coloredPickup.isCharging()) {
				continue;
			}
			for (Ball ball : balls) {
				if (coloredPickup.overlaps(ball)) {
					ball.bounceFrom(coloredPickup, true);
					coloredPickup.recoil();
				}
			}
		}
	}

	public void collectFloatingItemsByShots(final Array<ColoredPickup> pickups, final Array<BlasterShot> shots) {
		for (ColoredPickup pickup : pickups) {
			if (!pickup.isCharging() || !pickup.isActive()) {
				continue;
			}
			for (BlasterShot shot : shots) {
				if (!shot.isActive()) {
					continue;
				}
				if (shot.overlaps(pickup)) {
					pickup.recoil();
					shot.explode();
				}
			}
		}
	}

	public void updateSwimState(final Array<Breakable> list1, final Array<Breakable> list2,
			final Array<ColoredPickup> coloredPickups) {
		// Both lists are merged into a temporary array so each pickup is tested against all
		// breakables in one pass; the array is cleared at the end.
		Array<Breakable> breakables = new Array<Breakable>();
		breakables.addAll(list1);
		breakables.addAll(list2);
		for (ColoredPickup pickup : coloredPickups) {
			// Charging is recomputed from scratch on each call, so a pickup with no qualifying
			// overlap this time is set back to not charging.
			boolean isFloating = false;
			for (Breakable breakable : breakables) {
				if (!breakable.isActive()) {
					continue;
				}
				if (pickup.getIndicator().overlaps(breakable.asActor())) {
					p_2 overlap = pickup.getIndicator().resolveCollision(breakable.asActor());
					if (overlap != null) {
						// The pickup counts as floating only when the absolute value of e is
						// smaller than that of f in the resolved overlap; its indicator's vertical
						// velocity is then zeroed.
						if (Math.abs(overlap.e) < Math.abs(overlap.f)) {
							isFloating = true;
							pickup.getIndicator().velocity.y = 0;
						}
					}
				}
			}
			pickup.setCharging(isFloating);
		}
		breakables.clear();
	}

	public void collectBonusBalls(final PlayerShip player, final Array<ColoredPickup> pickups,
			AtomicInteger bonusPays) {
		for (ColoredPickup pickup : pickups) {
			if (!pickup.isActive()) {
				continue;
			}
			if (pickup.overlaps(player.getShipSprite())) {
				pickup.explode();
				// Each active pickup touching the ship sprite adds a fixed 500 to the bonus holder
				// and pulses the ship.
				bonusPays.getAndAdd(500);
				player.pulse();
			}
		}
	}

	public void applyPowerUps(final Array<Pickup> pickups, final PlayerShip player, AtomicInteger livesLeft,
			AtomicInteger hasDoubleBalls) {
		for (Pickup pickup : pickups) {
			if (!pickup.isActive()) {
				continue;
			}
			if (player.getShipSprite().overlaps(pickup)) {
				switch (pickup.getItemType()) {
				case HEART:
					pickup.remove();
					livesLeft.getAndIncrement();
					break;
				case GUN:
					pickup.remove();
					player.startFiring();
					break;
				case DOUBLE_BALL:
					pickup.remove();
					// Raises the holder by 2 per pickup: 0 becomes 2, and a second pickup makes it
					// 4.
					hasDoubleBalls.set(hasDoubleBalls.get() + 2);
					player.startWobble();
					break;
				}
				// Fires for every overlapping active pickup, including types the switch does not
				// handle; those pickups are also not removed.
				listener.onPowerUpCollected();
			}
		}
	}

	public void collectCoins(final Array<Breakable> coins, final PlayerShip player, AtomicInteger gainedScore) {
		// Coin scores are summed locally and added to the holder once at the end; coins worth 10
		// and 25 caught in one call add 35.
		int score = 0;
		for (Breakable coin : coins) {
			if (coin.isDestroyed() || coin.hasEscaped()) {
				continue;
			}
			if (player.getShipSprite().overlaps(coin.asActor())) {
				score += coin.getScore();
				coin.destroy();
				listener.onBlockDestroyed();
				player.pulse();
			}
		}
		gainedScore.getAndAdd(score);
	}
}

/*
 * A monster brick with a fixed score. The constructor sets movement values, prepares a label
 * holding its points and sets hitsLeft to -1, so getScore returns points from the start. onHit
 * clears active. The per-frame q override then calls accelerate, and once R() + E() drops below
 * zero it calls world.r() and marks the brick escaped. destroy sets the destroyed flag and calls
 * showScore. The animating flag stops a new effect from starting until the previous effect's final
 * Runnable resets it.
 */
package app.brick;

import app.game.GameContext;
import app.game.ScreenMetrics;

import app.scene.LabelFactory;

import t1.a_2;

public class MonsterBrick extends Brick {
  private boolean animating;
  private boolean destroyed;
  /**
   * Set when the brick passes R() + E() < 0 while inactive.
   */
  private boolean escaped;
  private GameContext world;

  public MonsterBrick(float x, float y, float width, float height, s1.h_2 stage, BrickColor color, l0.e_2 assetManager, l0.e_2 labelAssetManager, GameContext world) {
    super(x, y, width, height, stage, BrickType.BRICK_MONSTER, color, assetManager, 0);
    this.world = world;

    // Every movement value scales with ScreenMetrics.scale; in q the thrust later rises from 50 to
    // 300 times scale.
    setSpeed(50 * ScreenMetrics.scale);
    setMaxSpeed(2000 * ScreenMetrics.scale);
    rotateVelocity(-90);
    setThrust(ScreenMetrics.scale * 50);

    // The label text is fixed at construction, after the base has applied the tenfold monster
    // multiplier.
    label = LabelFactory.createMiddleLabel(labelAssetManager, points + "", ScreenMetrics.widthPercent(20));
    label.x0(false);
    stage.V(label);

    // Must come after super: the base computed points with 0 hits, and -1 here makes getScore
    // report them.
    hitsLeft = -1;
  }

  @Override
  public void showScore() {
    label.o0(P() + O() / 2 - label.O() / 2, R() + E() / 2);
    label.x0(true);
    label.r(
      a_2.r(
        a_2.f(1.0f),
        a_2.d(1.0f),
        a_2.m(new Runnable() {
          @Override
          public void run() {
            label.c0();
          }
        })
      )
    );

    c0();
  }

  @Override
  public void onHit(int damage) {
    // Only clears active, and damage is ignored; the escape movement in q follows from that.
    active = false;
    B0(1000000);
  }

  @Override
  public boolean isDestroyed() {
    return destroyed;
  }

  @Override
  public void destroy() {
    destroyed = true;
    showScore();
  }

  @Override
  public boolean hasEscaped() {
    return escaped;
  }

  @Override
  public void q(float deltaTime) {
    super.q(deltaTime);

    // While inactive, speed grows every frame. Once speed reaches 150 times scale, the thrust
    // switches to the higher value, for example from 50 to 300 at scale 1.
    if (!active) {
      accelerate(deltaTime);

      if (getSpeed() >= 150 * ScreenMetrics.scale) {
        setThrust(ScreenMetrics.scale * 300);
      }
      // The escape check sits before the animating guard, so a running effect cannot delay it.
      if (R() + E() < 0) {
        world.r();
        c0();
        label.c0();
        escaped = true;
      }

      // animating is reset only by the Runnable at the end of each sequence, so only one sequence
      // runs at a time.
      if (animating) return;
      animating = true;

      r(a_2.s(
        a_2.k(20, 0.15f),
        a_2.k(-40, 0.3f),
        a_2.k(20, 0.15f),
        a_2.m(new Runnable() {
          @Override
          public void run() {
            animating = false;
          }
        })
      ));

    } else {
      if (animating) return;
      animating = true;

      // One value from o1.h_2.i(1.2f, 1.4f) is used for both steps below.
      float scale = o1.h_2.i(1.2f, 1.4f);

      r(a_2.r(
        a_2.n(0.85f, 0.85f, scale),
        a_2.n(1.0f, 1.0f, scale),
        a_2.m(new Runnable() {
          @Override
          public void run() {
            animating = false;
          }
        })
      ));
    }
  }
}

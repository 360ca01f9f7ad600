/*
 * A brick that takes several hits, with its remaining count shown in a label centred on it. The
 * constructor handles rotation only for bricks whose O() equals E(), then builds the label. onHit
 * lowers the count and branches three ways. Below zero, it clears active, puts the points in the
 * label and runs a sequence whose final Runnable calls showScore. Above zero, it picks one of four
 * effects, and at exactly zero it runs a separate effect. isDestroyed and hasEscaped always return
 * false.
 */
package app.brick;

import app.game.ScreenMetrics;

import app.scene.LabelFactory;

import t1.a_2;

public class CountBrick extends Brick {

  public CountBrick(float x, float y, float width, float height, s1.h_2 stage, BrickColor color, l0.e_2 assetManager, int hits, float rotation) {
    super(x, y, width, height, stage, BrickType.BRICK, color, assetManager, hits);

    // A non-zero rotation is used only when O() equals E(); for any other shape it is ignored.
    if (rotation != 0) {
      double diff = 0;
      // sqrt is the diagonal from O() and E(). For a 40 by 40 brick it is about 56.6, so diff is
      // about 16.6 and is halved to about 8.3 before being subtracted from R().
      double sqrt = Math.sqrt(Math.pow(O(), 2) + Math.pow(E(), 2));

      if (O() == E()) {
        diff = sqrt - O();
        k0(O() / 2, E() / 2);
        q0(rotation);
        diff /= 2;
        o0(P() - O() / 2, R() - ((float) diff));
      }
    }

    // Called again because the base constructor ran it before the rotation step.
    setBoxShape();

    // The label starts with the full hit count as its text.
    label = LabelFactory.createMiddleLabel(assetManager, hits + "", ScreenMetrics.widthPercent(20));
    // Centres the label using the width and height passed in.
    label.o0(P() + width / 2 - label.O() / 2, R() + height / 2 - label.E() / 2);

    if (hits < 1) label.x0(false);
    stage.V(label);
  }

  @Override
  public void showScore() {
    c0();
  }

  /**
   * With 2 hits left, a damage of 2 leaves 0, which takes the last branch and earns no score yet.
   * A further hit of 1 leaves -1, which breaks the brick and makes getScore return points.
   */
  @Override
  public void onHit(int damage) {
    hitsLeft -= damage;

    // At zero or below the count is no longer passed to the label; otherwise S0 receives the new
    // count.
    if (hitsLeft < 1) {
      label.x0(false);
    } else {
      label.S0(hitsLeft);
    }

    // Breaking path: active is cleared, and the label text switches from the count to points
    // before the label is repositioned over the brick.
    if (hitsLeft < 0) {
      active = false;
      label.R0(points + "");
      label.B0(10000000);
      label.o0(P() + O() / 2 - label.O() / 2, R() + E() - label.E() / 3);
      label.x0(true);
      label.r(
        a_2.q(
          a_2.f(1.0f),
          a_2.m(new Runnable() {
            @Override
            public void run() {
              label.c0();
            }
          })
        )
      );

      r(
        a_2.r(
          a_2.n(1.1f, 1.1f, 0.1f),
          a_2.i(
            a_2.n(0.1f, 0.1f, 0.8f),
            a_2.f(0.8f)
          ),
          a_2.m(new Runnable() {
            @Override
            public void run() {
              showScore();
            }
          })
        )
      );
    } else if (hitsLeft > 0) {
      // o1.h_2.k(0, 3) selects cases 0 to 3. The label follows the brick only in cases 0 and 2;
      // cases 1 and 3 act on the brick alone.
      switch (o1.h_2.k(0, 3)) {
        case 0:
          // The cast truncates, so a widthPercent value below 1 gives an offset of 0.
          int xInc = (int) ScreenMetrics.widthPercent(0.2f);
          // All three steps take their coordinates from P() and R() as they are now, before any
          // step runs.
          r(a_2.r(
            a_2.g(P() + xInc, R(), 0.08f),
            a_2.g(P() - xInc * 2, R(), 0.08f),
            a_2.g(P() + xInc, R(), 0.08f)
          ));

          label.r(a_2.r(
            a_2.g(label.P() + xInc, label.R(), 0.08f),
            a_2.g(label.P() - xInc * 2, label.R(), 0.08f),
            a_2.g(label.P() + xInc, label.R(), 0.08f)
          ));
          break;
        case 1:
          r(a_2.r(
            a_2.k(2, 0.08f),
            a_2.k(-4, 0.08f),
            a_2.k(2, 0.08f)
          ));
          break;
        case 2:
          int yInc = (int) ScreenMetrics.heightPercent(0.1f);
          r(a_2.r(
            a_2.g(P(), R() + yInc, 0.06f),
            a_2.g(P(), R() - yInc * 2, 0.06f),
            a_2.g(P(), R() + yInc, 0.06f)
          ));

          label.r(a_2.r(
            a_2.g(label.P(), label.R() + yInc, 0.08f),
            a_2.g(label.P(), label.R() - yInc * 2, 0.08f),
            a_2.g(label.P(), label.R() + yInc, 0.08f)
          ));
          break;
        case 3:
          r(a_2.r(
            a_2.k(3, 0.08f),
            a_2.k(-6, 0.08f),
            a_2.k(3, 0.08f)
          ));
          break;
      }
    } else {
      // Reached only when hitsLeft is exactly 0.
      r(a_2.r(
        a_2.i(
          a_2.n(1.1f, 1.1f, 0.08f),
          a_2.k(2, 0.08f)
        ),
        a_2.k(-4, 0.08f),
        a_2.i(
          a_2.n(1.0f, 1.0f, 0.08f),
          a_2.k(2, 0.08f)
        )
      ));
    }

  }

  /**
   * Always false here; breaking shows up only through active and getScore.
   */
  @Override
  public boolean isDestroyed() {
    return false;
  }

  /**
   * Empty, because all breaking work happens inside onHit.
   */
  @Override
  public void destroy() {
  }

  @Override
  public boolean hasEscaped() {
    return false;
  }
}

/*
 * Bomb actor whose look depends on its type and whose life runs IDLE, ACTIVATED, EXPLODING.
 * Outside code calls setState with ACTIVATED; the next q then swaps in the explosion animation,
 * moves to EXPLODING, notifies the listener once and queues a scale step followed by c0. While
 * idle, non-mine bombs repeat a pulse-and-wobble sequence.
 */
package gameobjects;

import assets.BombAnimations;
import app.game.GameContext;
import game.objects.AnimatedActor;
import l0.e_2;
import s1.h_2;
import t1.a_2;

public class Bomb extends AnimatedActor {
    private BombType type;
    private GameContext listener;
    private u0.a_2 explosion;
    private BombState state;
    private float blastPower;
    private boolean flashing;

    public Bomb(BombType type, float x, float y, float blastPower, h_2 stage, e_2 palette, GameContext listener) {
        super(x, y, stage);

        // Every type except MINE shares the common explosion; MINE gets its own in the switch, and
        // SIMPLE has no case, so it loads nothing further.
        if (type != BombType.MINE) {
            explosion = loadAnimation(BombAnimations.explosion, 0.08f, false, palette, blastPower);
        }

        switch (type) {
            case MINE:
                explosion = loadAnimation(BombAnimations.mineExplosion, 0.1f, false, palette, blastPower);
                loadAnimation(BombAnimations.mineIdle, 0.15f, true, palette, blastPower);
                break;
            case PURPLE:
                loadSprite("bomb/bomb_03.png", palette, blastPower);
                break;
            case BLUE_HEAD:
                loadSprite("bomb/bomb_05.png", palette, blastPower);
                break;
            case BLUE:
                loadSprite("bomb/bomb_01.png", palette, blastPower);
                break;
            case DARK_BLUE_HEAD:
                loadSprite("bomb/bomb_04.png", palette, blastPower);
                break;
            case COLORED:
                loadSprite("bomb/bomb_02.png", palette, blastPower);
                break;
            case DYNAMITE:
                loadSprite("bomb/bomb_07.png", palette, blastPower);
                break;
            case ROCKET:
                loadSprite("bomb/bomb_08.png", palette, blastPower);
                break;
        }

        this.type = type;
        this.listener = listener;
        this.state = BombState.IDLE;

        setRegularShape(10);

        this.blastPower = blastPower;
    }

    public BombState getState() {
        return state;
    }

    public BombType getType() {
        return type;
    }

    public void setState(BombState state) {
        this.state = state;
    }

    public enum BombType {
        MINE, BLUE, COLORED, DYNAMITE, PURPLE,
        ROCKET, SIMPLE, BLUE_HEAD, DARK_BLUE_HEAD
    }

    public enum BombState {
        IDLE, ACTIVATED, EXPLODING
    }

    @Override
    public void q(float f) {
        super.q(f);

        // flashing keeps a new sequence from being queued every frame; the final lambda clears it
        // so the next idle frame starts another.
        if (state == BombState.IDLE && type != BombType.MINE && !flashing) {
            flashing = true;
            // Each group of four k values sums to 10 - 10 - 10 + 10 = 0, so the sixteen steps
            // cancel out.
            r(a_2.u(
                    a_2.n(1.15f, 1.15f, o1.h_2.i(2.8f, 3.5f)),
                    a_2.k(10, 0.03f), a_2.k(-10, 0.03f), a_2.k(-10, 0.03f), a_2.k(10, 0.03f),
                    a_2.k(10, 0.03f), a_2.k(-10, 0.03f), a_2.k(-10, 0.03f), a_2.k(10, 0.03f),
                    a_2.k(10, 0.03f), a_2.k(-10, 0.03f), a_2.k(-10, 0.03f), a_2.k(10, 0.03f),
                    a_2.k(10, 0.03f), a_2.k(-10, 0.03f), a_2.k(-10, 0.03f), a_2.k(10, 0.03f),
                    a_2.n(1f, 1f, 0.5f),
                    a_2.m(() -> flashing = false)
            ));
        }

        if (state == BombState.ACTIVATED) {
            u();
            // stateTime is zeroed with the switch so the new animation is not read at the idle
            // animation's elapsed time.
            stateTime = 0f;
            setAnimation(explosion, blastPower);
            // Moving to EXPLODING at once keeps this branch, and with it the onExplosion call,
            // from running on later frames.
            state = BombState.EXPLODING;
            listener.onExplosion();

            // DYNAMITE and ROCKET keep 3.5, MINE grows to 5.5, and every other type, SIMPLE
            // included, uses 3.
            float scale = 3.5f;
            switch (type) {
                case DYNAMITE:
                case ROCKET:
                    break;
                case MINE:
                    scale = 5.5f;
                    break;
                default:
                    scale = 3f;
                    break;
            }

            r(a_2.q(
                    a_2.n(scale, scale,
                            explosion.a()
                    ),
                    a_2.m(this::c0)
            ));
        }
    }
}

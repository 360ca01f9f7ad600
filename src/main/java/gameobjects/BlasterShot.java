/*
 * Projectile that cycles between flying and waiting to be reused. While active, q accelerates it
 * each frame and calls explode once R() minus 20 exceeds the screen height; explode stops it,
 * shows the explosion sprite and, at the end of its sequence, marks it armed. arm then restores
 * the sprite, speed and direction, places it at the given point and makes it active again.
 */
package gameobjects;

import app.game.ScreenMetrics;
import game.objects.AnimatedActor;
import l0.e_2;
import s1.h_2;
import t1.a_2;

public class BlasterShot extends AnimatedActor {
    boolean pulsed;
    e_2 palette;
    boolean armed;

    public BlasterShot(float x, float y, h_2 stage, e_2 palette) {
        this(x, y, stage, palette, true);
    }

    public BlasterShot(float x, float y, h_2 stage, e_2 palette, boolean active) {
        super(x, y, stage);

        setSpeed(ScreenMetrics.scale * 900);
        rotateVelocity(90);
        this.palette = palette;

        loadSprite("items/blaster_hit.png", palette, ScreenMetrics.UNIT  * 2);

        z0(P() - O() / 2f);
        A0(R() - E() / 2);

        this.active = active;
        x0(active);

        // A shot created inactive starts armed, so it can be launched later through arm.
        armed = !active;
    }

    public void fadeOut() {
        // active is cleared only inside the lambda at the end of the sequence, not at once.
        if (!active) return;

        u();

        r(a_2.q(
                a_2.d(0.25f),
                a_2.m(() -> {
                    active = false;
                    c0();
                })
        ));
    }

    public boolean isArmed() {
        return armed;
    }

    public void arm(float x, float y) {
        if (!armed) return;

        armed = false;
        loadSprite("items/blaster_hit.png", palette, ScreenMetrics.UNIT  * 2);
        setSpeed(ScreenMetrics.scale * 900);
        rotateVelocity(90);
        s0(1f, 1f);
        o0(x - O() / 2f, y);

        active = true;
        x0(true);
    }

    public void explode() {
        if (!active) return;

        active = false;
        loadSprite("items/blaster_hit_explode.png", palette, ScreenMetrics.UNIT  * 2);
        setSpeed(0);
        A0(R() + E() / 2);

        u();
        r(a_2.q(
                a_2.n(1.5f, 1.5f, 0.2f),
                a_2.m(() -> {
                    armed = true;
                    x0(false);
                })
        ));
    }

    @Override
    public void q(float f) {
        super.q(f);

        if (!active) return;

        accelerate(f);

        if (R() - 20 > ScreenMetrics.SCREEN_HEIGHT){
            explode();
        }

        // pulsed is never cleared, so the pulse sequence runs on the first active frame only and
        // does not run again after arm.
        if (!pulsed) {
            pulsed = true;
            r(a_2.r(
                    a_2.n(1.3f, 1.3f, 0.2f),
                    a_2.n(1f, 1f, 0.2f),
                    a_2.n(0.6f, 0.6f, 3f)
            ));
        }

    }

}

/*
 * Moving item built from a type that picks its sprite; DOUBLE_BALL also gets a "+2" label, passed
 * to the stage separately and kept centred on the item. collect either vanishes energy items at
 * once or marks the others collected, after which q accelerates them, moves the label with them
 * and removes both once R() + E() drops below 0.
 */
package gameobjects;

import app.game.ScreenMetrics;
import app.scene.LabelFactory;
import game.objects.AnimatedActor;
import l0.e_2;
import s1.h_2;
import t1.a_2;

import u1.g_2;

public class Pickup extends AnimatedActor {
    private PickupType itemType;
    private g_2 label;
    private boolean collected = false;

    public Pickup(float x, float y, h_2 stage, float blastPower, e_2 palette, PickupType itemType) {
        super(x, y, stage);

        // Max speed is twice the starting speed, that is scale * 800.
        setSpeed(ScreenMetrics.scale * 400);
        setMaxSpeed(getSpeed() * 2);
        setThrust(ScreenMetrics.scale * 10);

        rotateVelocity(-90);

        this.itemType = itemType;

        switch (itemType) {
            case HEART:
                loadSprite("items/heart.png", palette, blastPower);
                break;

            case GUN:
                loadSprite("items/blaster.png", palette, blastPower);
                break;

            case DOUBLE_BALL:
                loadSprite("items/stone.png", palette, blastPower);
                label = LabelFactory.createMiddleLabel(palette, "+2", ScreenMetrics.widthPercent(15));
                label.o0(
                        P() + O() / 2f - label.O() / 2f,
                        R() + E() / 2f - label.E() / 2
                );
                stage.V(label);
                break;

            case ENERGY_Y:
                loadSprite("items/energy1.png", palette, blastPower);
                break;

            case ENERGY_B:
                loadSprite("items/energy2.png", palette, blastPower);
                break;
        }
    }

    public Pickup(float x, float y, h_2 stage, e_2 palette, PickupType type) {
        // The default size is three UNITs. z0 then takes half the screen width minus half of O(),
        // and the label is centred again.
        this(x, y, stage, ScreenMetrics.UNIT * 3, palette, type);

        z0(ScreenMetrics.widthPercent(50) - O() / 2);
        if (label != null) {
            label.z0(P() + O() / 2f - label.O() / 2f);
        }
    }

    public void vanish() {
        active = false;

        r(a_2.q(
                a_2.n(0.5f, 0.5f, 0.1f),
                a_2.m(this::remove)
        ));
    }

    public enum PickupType {
        HEART, DOUBLE_BALL, GUN, ENERGY_B, ENERGY_Y
    }

    public PickupType getItemType() {
        return itemType;
    }

    public void collect() {
        // Energy items skip the collected state and go straight to vanish.
        if (itemType == PickupType.ENERGY_B || itemType == PickupType.ENERGY_Y) {
            vanish();
            return;
        }

        collected = true;
        // The label's B0 value is kept one above the pickup's, 10001 against 10000.
        B0(10000);
        if (label != null) {
            label.B0(10001);
        }
    }

    public boolean isCollected() {
        return collected;
    }

    public void remove() {
        // The label is a separate stage object, so it needs its own c0 call.
        if (label != null) {
            label.c0();
        }

        active = false;
        c0();
    }

    @Override
    public void q(float f) {
        super.q(f);

        // Uncollected pickups get only the base update, with no acceleration or label tracking.
        if (!collected) return;

        accelerate(f);

        if (label != null) {
            label.o0(
                    P() + O() / 2f - label.O() / 2f,
                    R() + E() / 2f - label.E() / 2
            );
        }

        // For example, R() = -50 with E() = 40 gives -10, which triggers remove.
        if (R() + E() < 0) {
            remove();
        }
    }
}

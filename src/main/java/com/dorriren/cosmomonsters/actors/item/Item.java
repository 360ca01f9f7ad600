/*
 * A pickup item of one of five types. It sits still until hit is called. Energy items then shrink
 * and dispose. All other types become activated and fall, accelerating downward until they drop
 * below the screen and dispose themselves. A DOUBLE_BALL item carries a "+2" label that is added
 * to the stage as a separate actor, so the item keeps the label centred on itself each frame and
 * removes it when disposed.
 */
package com.dorriren.cosmomonsters.actors.item;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.actors.BaseActor;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.dorriren.cosmomonsters.GameConstants.TAIL_PLATE_SIZE_SCALE;
import static com.dorriren.cosmomonsters.GameConstants.UNIT_SCALE;

public class Item extends BaseActor {
    private Label label;
    private ItemType type;
    /**
     * Set only by hit, for non-energy types; until then act does not move the item.
     */
    private boolean activated = false;

    public Item(float x, float y, Stage stage, float w, AssetManager assetManager, ItemType type) {
        super(x, y, stage);

        setSpeed(400 * UNIT_SCALE);
        // Starting downward speed is 400 units, and acceleration of 10 units can raise it at most
        // to 800.
        setMaxSpeed(getSpeed() * 2);
        setAcceleration(10 * UNIT_SCALE);
        setMotionAngle(-90);
        this.type = type;

        switch (type) {
            case GUN:
                loadTextureFromFile("items/blaster.png", assetManager, w);
                break;
            case DOUBLE_BALL:
                loadTextureFromFile("items/stone.png", assetManager, w);
                label = LabelBuilder.buildMiddleLabel(assetManager, "+2",
                        GameConstants.getPercentageWidth(15f));
                // Centres the label on the item; the item's size is known only after the texture
                // has loaded above.
                label.setPosition(getX() + getWidth() / 2 - label.getWidth() / 2,
                        getY() + getHeight() / 2 - label.getHeight() / 2);
                // The label is a separate stage actor, not a child of the item, so act must move
                // it and dispose must remove it.
                stage.addActor(label);
                break;
            case HEART:
                loadTextureFromFile("items/heart.png", assetManager, w);
                break;
            case ENERGY_B:
                loadTextureFromFile("items/energy2.png", assetManager, w);
                break;
            case ENERGY_Y:
                loadTextureFromFile("items/energy1.png", assetManager, w);
                break;
        }
    }

    public Item(float x, float y, Stage stage, AssetManager assetManager, ItemType type) {
        // Default size is three TAIL_PLATE_SIZE_SCALE units.
        this(x, y, stage, TAIL_PLATE_SIZE_SCALE * 3, assetManager, type);
        // Overrides the given x to centre the item horizontally, and the label with it.
        setX(GameConstants.getPercentageWidth((float) 50) - getWidth() / 2);
        // Only DOUBLE_BALL items have a label.
        if (label != null) {
            label.setX(getX() + getWidth() / 2 - label.getWidth() / 2);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!activated) {
            return;
        }

        applyPhysicsAcceleration(delta);
        // Keeps the label centred on the item as it falls.
        if (label != null) {
            label.setPosition(getX() + getWidth() / 2 - label.getWidth() / 2,
                    getY() + getHeight() / 2 - label.getHeight() / 2);
        }

        // Disposes once the top edge is below 0, so the item is fully off the bottom of the
        // screen.
        if (getY() + getHeight() < 0) {
            dispose();
        }
    }

    public void hit() {
        // Energy pickups do not fall; they shrink to half size over 0.1 s and are then disposed.
        if (type == ItemType.ENERGY_B || type == ItemType.ENERGY_Y) {
            disappearAndDispose();
            return;
        }
        activated = true;
        // A z-index past the end of the stage draws the falling item above everything else, and
        // the label goes one step higher so it stays above the item.
        setZIndex(10000);
        if (label != null) {
            label.setZIndex(10001);
        }
    }

    public void disappearAndDispose() {
        // active is cleared at once, while the item is still visible during the 0.1 s shrink.
        this.active = false;
        addAction(sequence(scaleTo(0.5f, 0.5f, 0.1f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        dispose();
                    }
                })));
    }

    public void dispose() {
        // The label must be removed separately because it is not a child of the item.
        if (label != null) {
            label.remove();
        }
        active = false;
        remove();
    }

    public ItemType getType() {
        return type;
    }

    public boolean isActivated() {
        return activated;
    }

    public enum ItemType {
        HEART, DOUBLE_BALL, GUN, ENERGY_B, ENERGY_Y
    }
}

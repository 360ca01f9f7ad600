/*
 * A numbered brick whose label shows its remaining hits. Each hit subtracts hitPoints from
 * hitsCount. Above zero the number updates and a random shake plays; at zero the number hides and
 * a squash wobble plays. Below zero the brick is destroyed: its label turns into a fading score
 * while the brick pops, shrinks, fades and removes itself. For example, a brick with 2 hits takes
 * three hits of 1, going from 2 to 1, from 1 to 0, then from 0 to -1.
 */
package com.dorriren.cosmomonsters.actors.brick;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

public class BrickUsual extends BaseBrick {

    public BrickUsual(float xTexture, float yTexture, float width, float height, Stage s,
                      BrickColor brickColor, AssetManager asset, int hits, float rotation) {
        super(xTexture, yTexture, width, height, s, BrickType.BRICK, brickColor, asset, hits);

        // Only square bricks rotate, about their center, then shift left by half a width and down
        // by half the diagonal's excess over the width; for width 10 that is 5 and about 2.07.
        // Other shapes ignore the rotation.
        if (rotation != 0f) {
            double hypotenuse = Math.sqrt(Math.pow(getWidth(), 2) + Math.pow(getHeight(), 2));
            if (getWidth() == getHeight()) {
                setOrigin(getWidth() / 2, getHeight() / 2);
                setRotation(rotation);
                setPosition(getX() - getWidth() / 2, getY() - (float) (hypotenuse - getWidth()) / 2);
            }
        }

        // Set again after any rotation and move.
        setBoundaryRectangle();

        // The number is centered on the brick using the given width and height.
        label = LabelBuilder.buildMiddleLabel(asset, hits + "", GameConstants.getPercentageWidth(20f));
        label.setPosition(
                getX() + width / 2 - label.getWidth() / 2,
                getY() + height / 2 - label.getHeight() / 2);
        // A brick built with 0 hits shows no number, yet it still needs one hit to break.
        if (hits < 1) {
            label.setVisible(false);
        }
        s.addActor(label);
    }

    @Override
    public void dispose() {
        remove();
    }

    @Override
    public boolean isLost() {
        return false;
    }

    @Override
    public boolean isSaved() {
        return false;
    }

    @Override
    public void saveMonster() {
    }

    @Override
    public void hit(int hitPoints) {
        hitsCount = hitsCount - hitPoints;
        // At zero the number hides, since the next hit destroys the brick.
        if (hitsCount < 1) {
            label.setVisible(false);
        } else {
            label.setText(hitsCount);
        }
        // A single large hit can skip zero; hitting a 2 with 3 gives -1 and destroys the brick at
        // once.
        if (hitsCount < 0) { // brick destroyed
            active = false;
            // From here getBrickScore returns this same value, because hitsCount is negative.
            label.setText("" + brickScore);
            // A large z-index puts the label on top; it sits near the brick's top edge.
            label.setZIndex(10000000);
            label.setPosition(getX() + getWidth() / 2 - label.getWidth() / 2,
                    getY() + getHeight() - label.getHeight() / 3);
            label.setVisible(true);
            label.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    label.remove();
                }
            })));

            // Pops to 1.1, then shrinks to 0.1 while fading, and only then calls dispose to leave
            // the stage.
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
                    Actions.parallel(
                            Actions.scaleTo(0.1f, 0.1f, 0.8f),
                            Actions.fadeOut(0.8f)
                    ),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            dispose();
                        }
                    })));
        } else {

            if (hitsCount > 0) {
                // MathUtils.random(int, int) is inclusive, so each of the four cases can run.
                int animationType = MathUtils.random(0, 3);

                // The rotation shakes in cases 1 and 3 net to zero degrees, so the brick returns
                // to its angle.
                switch (animationType) {
                    case 1:
                        addAction(Actions.sequence(
                                Actions.rotateBy(2f, 0.08f),
                                Actions.rotateBy(-4f, 0.08f),
                                Actions.rotateBy(2f, 0.08f)
                        ));
                        break;
                    case 2:
                        int move = (int) GameConstants.getPercentageHeight(0.1f);
                        addAction(Actions.sequence(
                                Actions.moveBy(0, move, 0.06f),
                                Actions.moveBy(0, -(move * 2), 0.06f),
                                Actions.moveBy(0, move, 0.06f)
                        ));
                        // The label moves with the brick so the number stays over it. The moves
                        // sum to zero, so both end where they started.
                        label.addAction(Actions.sequence(
                                Actions.moveBy(0, move, 0.08f),
                                Actions.moveBy(0, -(move * 2), 0.08f),
                                Actions.moveBy(0, move, 0.08f)
                        ));
                        break;
                    case 3:
                        addAction(Actions.sequence(
                                Actions.rotateBy(3f, 0.08f),
                                Actions.rotateBy(-6f, 0.08f),
                                Actions.rotateBy(3f, 0.08f)
                        ));
                        break;
                    case 0:
                        // move belongs to the whole switch block even though it is declared in
                        // case 2, so it is assigned afresh here.
                        move = (int) GameConstants.getPercentageWidth(0.2f);
                        addAction(Actions.sequence(
                                Actions.moveBy(move, 0, 0.08f),
                                Actions.moveBy(-(move * 2), 0, 0.08f),
                                Actions.moveBy(move, 0, 0.08f)
                        ));
                        label.addAction(Actions.sequence(
                                Actions.moveBy(move, 0, 0.08f),
                                Actions.moveBy(-(move * 2), 0, 0.08f),
                                Actions.moveBy(move, 0, 0.08f)
                        ));
                }
            } else { // hitsCount == 0
                // Grows and tilts, swings back, then returns to scale 1 and its starting angle.
                addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(1.1f, 1.1f, 0.08f),
                                Actions.rotateBy(2f, 0.08f)
                        ),
                        Actions.rotateBy(-4f, 0.08f),
                        Actions.parallel(
                                Actions.scaleTo(1f, 1f, 0.08f),
                                Actions.rotateBy(2f, 0.08f)
                        )
                ));
            }
        }
    }

}

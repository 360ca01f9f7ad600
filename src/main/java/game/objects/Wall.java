/*
 * An invisible rectangular collision actor of the given size, marked as a top or side wall so
 * callers can ask isSideWall.
 */
package game.objects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Wall extends AnimatedActor {
    private Orientation orientation;

    public Wall(float x, float y, float width, float height, Stage stage, AssetManager assets, Orientation orient) {
        super(x, y, stage);
        loadSprite("rectangle.png", assets, width);
        // setSize after loadSprite makes the requested height apply, and setBoxShape follows so
        // the box uses both dimensions.
        setSize(width, height);
        setBoxShape();
        setVisible(false);

        orientation = orient;
    }

    public boolean isSideWall() {
        return orientation == Orientation.SIDE;
    }

    public static enum Orientation {
        TOP, SIDE;
    }
}

/*
 * An invisible actor with a boundary rectangle of the given size; its wall type lets callers tell
 * side walls apart from the top one.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Wall extends BaseActor {

    private WallType wallType;

    public Wall(float x, float y, float width, float height, Stage s, AssetManager assetManager, WallType wallType) {
        super(x, y, s);
        loadTextureFromFile("rectangle.png", assetManager, width);
        setSize(width, height);
        setBoundaryRectangle();
        this.setVisible(false);
        this.wallType = wallType;
    }

    /**
     * True only for SIDE; TOP walls return false.
     */
    public boolean isSideWallType() {
        return this.wallType == WallType.SIDE;
    }

    public enum WallType {
        TOP, SIDE
    }

}

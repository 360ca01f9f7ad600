/*
 * Loads a Tiled map and draws it as a stage actor with its own orthographic camera. Each frame,
 * that camera follows the stage camera with a vertical shift. The constructor reads the tile
 * dimensions from the map properties, works out the scaled map height used for that shift, and
 * publishes the scaled map size as the shared world bounds of BaseActor. Rectangle objects can be
 * looked up by name so that other code can place things from the map.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthoCachedTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dorriren.cosmomonsters.GameConstants;

import java.util.ArrayList;

public class TilemapActor extends Actor {
    private TiledMap map;
    /**
     * The cached renderer builds its tile cache from the map, which suits map layers that do not
     * change after loading.
     */
    private OrthoCachedTiledMapRenderer renderer;
    private OrthographicCamera camera;
    /**
     * Scaled map height plus the top margin. It sets the vertical camera shift in draw and is
     * exposed through getMapHeightScaleShifted.
     */
    private float offsetY;

    public TilemapActor(String mapPath, Stage stage) {
        // If the requested map fails to load for any reason, maps/map1.tmx is used instead.
        try {
            map = new TmxMapLoader().load(mapPath);
        }
        catch (Exception e) {
            // If the fallback map also fails to load, its exception propagates out of the
            // constructor.
            map = new TmxMapLoader().load("maps/map1.tmx");
        }
        // Tile size in pixels and map size in tiles come from the Tiled map properties. A missing
        // entry fails the cast.
        int tilePx = (Integer) map.getProperties().get("tilewidth");
        int tilePy = (Integer) map.getProperties().get("tileheight");
        int tileCountX = (Integer) map.getProperties().get("width");
        int tileCountY = (Integer) map.getProperties().get("height");

        renderer = new OrthoCachedTiledMapRenderer(map, GameConstants.UNIT_SCALE);
        // Blending lets transparent tile pixels show what is beneath them.
        renderer.setBlending(true);
        camera = new OrthographicCamera();
        // Only a starting setup; draw overwrites the viewport and position on every frame.
        camera.setToOrtho(false, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
        camera.update();
        // Scaled map height plus margin. Example: 32 px tiles, 20 rows, scale 2 and margin 10 give
        // 1290.
        offsetY = GameConstants.UNIT_SCALE * (tilePy * tileCountY) + GameConstants.PLAY_GAME_TOP_SHIFT;

        // Scene2d draws actors in the order they were added, so actors added after this one appear
        // over the map.
        stage.addActor(this);

        // Sets the bounds that boundToWorld uses for every BaseActor.
        BaseActor.setWorldSize(tilePx * tileCountX * GameConstants.UNIT_SCALE,
                                   tilePy * tileCountY * GameConstants.UNIT_SCALE);
    }

    public float getMapHeightScaleShifted() {
        return offsetY;
    }

    /**
     * Searches every layer, in layer order and then object order. An empty list means no rectangle
     * has that name.
     */
    public ArrayList<MapObject> getRectangleList(String objName) {
        ArrayList<MapObject> list = new ArrayList<>();
        for (MapLayer layer : map.getLayers()) {
            for (MapObject obj : layer.getObjects()) {
                // Only rectangle objects are matched.
                if (!(obj instanceof RectangleMapObject)) continue;
                MapProperties objProperties = obj.getProperties();
                if (!objProperties.containsKey("name")) continue;
                // An object whose name property is present but differs from objName, or is not
                // equal to it as an object, is skipped. A null objName therefore matches nothing.
                if (objProperties.get("name").equals(objName))
                    list.add(obj);
            }
        }
        return list;
    }

    public TiledMap getTiledMap() {
        return map;
    }

    /**
     * Releases the renderer's own sprite cache; the map itself is disposed through getTiledMap.
     */
    public void dispose() {
        renderer.dispose();
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The map is drawn with its own camera, shifted by the level's vertical offset.
        Camera stageCamera = getStage().getCamera();
        // Copying the viewport size keeps the map at the same scale as the stage when the stage
        // viewport is resized.
        camera.viewportWidth = stageCamera.viewportWidth;
        camera.viewportHeight = stageCamera.viewportHeight;
        camera.position.x = stageCamera.position.x;
        // Keeps the level camera in step with the stage camera, shifted so that one full screen
        // height maps to offsetY.
        camera.position.y = stageCamera.position.y - GameConstants.SCREEN_HEIGHT + offsetY;
        camera.update();

        renderer.setView(camera);
        // The stage batch is ended so it does not overlap the map drawing, then restarted because
        // the stage expects it to still be drawing.
        batch.end();
        // The renderer draws with its own batch and the map camera, so the actor's position, scale
        // and parentAlpha have no effect on the map.
        renderer.render();
        batch.begin();
    }

}

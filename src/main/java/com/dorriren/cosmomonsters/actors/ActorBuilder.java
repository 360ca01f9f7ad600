/*
 * Turns the object rectangles that `tma` lists under fixed names into game actors: usual bricks,
 * monster bricks, items, main monsters and bombs, plus three fixed walls around the screen. It
 * also queues the textures that a level's monster bricks, bombs and main monsters need. Each build
 * method walks one named list, maps a string property to an enum type with a fallback, and scales
 * x, y and width (and height for bricks) by `GameConstants.UNIT_SCALE`. It then shifts y by the
 * gap between the screen height and the map's shifted height and builds the actor on the shared
 * stage. A malformed object is logged and skipped instead of aborting the batch. `loadLevelAssets`
 * reads the same lists to queue textures on an `AssetManager`, which loads them only once the
 * manager is updated or told to finish loading.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.brick.Brick;
import com.dorriren.cosmomonsters.actors.brick.BrickColor;
import com.dorriren.cosmomonsters.actors.brick.BrickMonster;
import com.dorriren.cosmomonsters.actors.brick.BrickUsual;
import com.dorriren.cosmomonsters.actors.item.Bomb;
import com.dorriren.cosmomonsters.actors.item.Item;
import com.dorriren.cosmomonsters.assets.BombAssets;
import com.dorriren.cosmomonsters.assets.BrickMonsterAssets;
import com.dorriren.cosmomonsters.assets.MainMonsterAssets;

/**
 * Keeps no state besides the two constructor references, and every build call creates a new
 * `Array` and new actors, so the build methods do not depend on one another's call order.
 */
public class ActorBuilder {

    /**
     * Supplies every object list read here and the map height used to shift each y coordinate.
     */
    private TilemapActor tma;
    /**
     * Every actor and wall built by this class receives this same stage.
     */
    private Stage stage;

    public ActorBuilder(TilemapActor tma, Stage stage) {
        this.tma = tma;

        this.stage = stage;
    }

    /**
     * Builds a `BrickUsual` for each "brick-usual" rectangle, skipping those that land below the
     * height threshold or fail to parse, so the result can be shorter than the object list.
     */
    public Array<Brick> buildBricks(AssetManager assetManager) {
        Array<Brick> result = new Array<Brick>();

        for (MapObject object : this.tma.getRectangleList("brick-usual")) {
            MapProperties props  = object.getProperties();
            try {
                BrickColor color;

                // Casting the property and switching on it throws a `NullPointerException` when
                // "color" is missing; the catch below then skips the object. Any value without a
                // case, such as a misspelled name, falls back to `GREEN` instead of failing.
                switch ((String) props.get("color")) {
                    case "green":
                        color = BrickColor.GREEN;
                        break;
                    case "blue":
                        color = BrickColor.BLUE;
                        break;
                    case "orange":
                        color = BrickColor.ORANGE;
                        break;
                    case "red":
                        color = BrickColor.RED;
                        break;
                    case "black":
                        color = BrickColor.BLACK;
                        break;
                    case "orange-dark":
                        color = BrickColor.ORANGE_DARK;
                        break;
                    case "pink":
                        color = BrickColor.PINK;
                        break;
                    case "purple":
                        color = BrickColor.PURPLE;
                        break;
                    case "grey":
                        color = BrickColor.GREY;
                        break;
                    case "cookie-1":
                        color = BrickColor.COOKIE_1;
                        break;
                    case "cookie-2":
                        color = BrickColor.COOKIE_2;
                        break;
                    case "cookie-3":
                        color = BrickColor.COOKIE_3;
                        break;
                    case "ice":
                        color = BrickColor.ICE;
                        break;
                    case "ice-stone":
                        color = BrickColor.ICE_STONE;
                        break;
                    case "stone":
                        color = BrickColor.STONE;
                        break;
                    case "cosmo-stone":
                        color = BrickColor.COSMO_STONE;
                        break;
                    case "vafel":
                        color = BrickColor.VAFEL;
                        break;
                    case "honey":
                        color = BrickColor.HONEY;
                        break;
                    default:
                        color = BrickColor.GREEN;
                        break;
                }

                // Map y is scaled first, then offset by `SCREEN_HEIGHT` minus the shifted map
                // height; for example, a scaled y of 500 with a screen height of 800 and a shifted
                // map height of 1000 gives 500 + (800 − 1000) = 300.
                float pos_y = getPropertyNumberScaled(props, "y") + (GameConstants.SCREEN_HEIGHT - this.tma.getMapHeightScaleShifted());

                // Bricks in the lower part of the screen are not built
                if (pos_y < GameConstants.getPercentageHeight(38f))
                    continue;

                // "hits" must be present and parse as an int, otherwise a `NullPointerException`
                // or `NumberFormatException` sends the object to the catch. Rotation never throws
                // here because `getObjectRotation` falls back to 0.
                result.add(new BrickUsual(
                    getPropertyNumberScaled(props, "x"),
                    pos_y,
                    getPropertyNumberScaled(props, "width"),
                    getPropertyNumberScaled(props, "height"),
                    this.stage, color, assetManager, Integer.parseInt(props.get("hits").toString()),
                    getObjectRotation(props)
                ));
            } catch (Exception e) {
                // Only the exception message is printed; the loop moves on to the next object, so
                // one bad rectangle does not drop the rest.
                System.out.println("Can not load object: " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Builds one `Item` per "item" rectangle; only the scaled width is passed as a size, so the
     * object's height property is never read.
     */
    public Array<Item> buildItems(AssetManager assetManager) {
        Array<Item> result = new Array<Item>();

        for (MapObject object : this.tma.getRectangleList("item")) {
            MapProperties props  = object.getProperties();
            try {
                Item.ItemType type;

                // The value "triple" maps to `DOUBLE_BALL`, and any unmatched value yields `GUN`;
                // a missing "type" property throws and the object is skipped.
                switch ((String) props.get("type")) {
                    case "heart":
                        type = Item.ItemType.HEART;
                        break;
                    case "triple":
                        type = Item.ItemType.DOUBLE_BALL;
                        break;
                    case "gun":
                        type = Item.ItemType.GUN;
                        break;
                    case "energy-b":
                        type = Item.ItemType.ENERGY_B;
                        break;
                    case "energy-y":
                        type = Item.ItemType.ENERGY_Y;
                        break;
                    default:
                        type = Item.ItemType.GUN;
                        break;
                }

                // Uses the same y shift as bricks, but items have no lower-screen cutoff, so they
                // are built wherever they sit.
                float pos_y = getPropertyNumberScaled(props, "y") + (GameConstants.SCREEN_HEIGHT - this.tma.getMapHeightScaleShifted());

                result.add(new Item(
                        getPropertyNumberScaled(props, "x"),
                        pos_y,
                        this.stage,
                        getPropertyNumberScaled(props, "width"),
                        assetManager, type
                ));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Builds a `BrickMonster` per "brick-monster" rectangle, forwarding both asset managers and
     * the music manager unchanged; only five colours are recognised, and any other colour becomes
     * `GREEN`.
     */
    public Array<Brick> buildBricksMonsters(AssetManager assetManager, AssetManager assetManagerMonster, PlayGameMusicManager musicManager) {
        Array<Brick> result = new Array<Brick>();

        for (MapObject object : this.tma.getRectangleList("brick-monster")) {
            MapProperties props  = object.getProperties();
            try {
                BrickColor color;

                switch ((String) props.get("color")) {
                    case "green":
                        color = BrickColor.GREEN;
                        break;
                    case "blue":
                        color = BrickColor.BLUE;
                        break;
                    case "orange":
                        color = BrickColor.ORANGE;
                        break;
                    case "red":
                        color = BrickColor.RED;
                        break;
                    case "purple":
                        color = BrickColor.PURPLE;
                        break;
                    default:
                        color = BrickColor.GREEN;
                        break;
                }

                float pos_y = getPropertyNumberScaled(props, "y") + (GameConstants.SCREEN_HEIGHT - this.tma.getMapHeightScaleShifted());

                result.add(new BrickMonster(
                        getPropertyNumberScaled(props, "x"),
                        pos_y,
                        getPropertyNumberScaled(props, "width"),
                        getPropertyNumberScaled(props, "height"),
                        this.stage, color, assetManager, assetManagerMonster, musicManager
                ));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Builds a `MainMonster` per "main-monster" rectangle; only green, red and blue are
     * recognised, with green as the fallback, and only width is passed, as with items.
     */
    public Array<MainMonster> buildMainMonsters(AssetManager assetManager, AssetManager monsterManager, PlayGameMusicManager musicManager) {
        Array<MainMonster> result = new Array<MainMonster>();

        for (MapObject object : this.tma.getRectangleList("main-monster")) {
            MapProperties props  = object.getProperties();
            try {
                MainMonster.MainMonsterType color;

                switch ((String) props.get("color")) {
                    case "green":
                        color = MainMonster.MainMonsterType.GREEN;
                        break;
                    case "red":
                        color = MainMonster.MainMonsterType.RED;
                        break;
                    case "blue":
                        color = MainMonster.MainMonsterType.BLUE;
                        break;
                    default:
                        color = MainMonster.MainMonsterType.GREEN;
                        break;
                }

                float pos_y = getPropertyNumberScaled(props, "y") + (GameConstants.SCREEN_HEIGHT - this.tma.getMapHeightScaleShifted());

                result.add(new MainMonster(
                    color,
                    getPropertyNumberScaled(props, "x"),
                    pos_y,
                    getPropertyNumberScaled(props, "width"),
                    assetManager,
                    monsterManager,
                    this.stage,
                    musicManager
                ));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Builds a `Bomb` per "bomb" rectangle; eight type strings are recognised, and any other value
     * falls back to `BLUE_HEAD`, not to the first case.
     */
    public Array<Bomb> buildBombs(AssetManager assetManager, PlayGameMusicManager musicManager) {
        Array<Bomb> result = new Array<Bomb>();

        for (MapObject object : this.tma.getRectangleList("bomb")) {
            MapProperties props  = object.getProperties();
            try {
                Bomb.BombType type;

                switch ((String) props.get("type")) {
                    case "mine":
                        type = Bomb.BombType.MINE;
                        break;
                    case "blue":
                        type = Bomb.BombType.BLUE;
                        break;
                    case "colored":
                        type = Bomb.BombType.COLORED;
                        break;
                    case "dynamite":
                        type = Bomb.BombType.DYNAMITE;
                        break;
                    case "purple":
                        type = Bomb.BombType.PURPLE;
                        break;
                    case "rocket":
                        type = Bomb.BombType.ROCKET;
                        break;
                    case "blue-head":
                        type = Bomb.BombType.BLUE_HEAD;
                        break;
                    case "dark-blue-head":
                        type = Bomb.BombType.DARK_BLUE_HEAD;
                        break;
                    default:
                        type = Bomb.BombType.BLUE_HEAD;
                        break;
                }

                float pos_y = getPropertyNumberScaled(props, "y") + (GameConstants.SCREEN_HEIGHT - this.tma.getMapHeightScaleShifted());

                result.add(new Bomb(
                        type,
                        getPropertyNumberScaled(props, "x"),
                        pos_y,
                        getPropertyNumberScaled(props, "width"),
                        this.stage,
                        assetManager,
                        musicManager
                ));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Builds two side walls just outside the left and right screen edges and one top wall. These
     * come from screen constants alone, not from the map, so they are identical for every level.
     */
    public Array<Wall> buildWalls(AssetManager assetManager) {
        Array<Wall> walls = new Array<Wall>();

        // Both side walls share this width, taken from `getPercentageWidth(10f)`.
        float wallWidth = GameConstants.getPercentageWidth(10f);

        // Placed at x = −wallWidth, so with a width of w the wall spans −w to 0 and its right edge
        // touches the left screen border.
        walls.add(new Wall(
                -wallWidth,
                0,
                wallWidth,
                GameConstants.SCREEN_HEIGHT,
                this.stage,
                assetManager,
                Wall.WallType.SIDE
        ));
        // Starts exactly at `SCREEN_WIDTH` and extends w beyond it, mirroring the left wall
        // outside the right border.
        walls.add(new Wall(
                GameConstants.SCREEN_WIDTH,
                0,
                wallWidth,
                GameConstants.SCREEN_HEIGHT,
                this.stage,
                assetManager,
                Wall.WallType.SIDE
        ));

        // Starts `PLAY_GAME_TOP_SHIFT` below the screen top and is twice that tall, so with a
        // shift of s it spans `SCREEN_HEIGHT` − s to `SCREEN_HEIGHT` + s, straddling the top edge.
        walls.add(new Wall(
                0,
                GameConstants.SCREEN_HEIGHT - GameConstants.PLAY_GAME_TOP_SHIFT,
                GameConstants.SCREEN_WIDTH,
                GameConstants.PLAY_GAME_TOP_SHIFT * 2,
                this.stage,
                assetManager,
                Wall.WallType.TOP
        ));

        return walls;
    }

    /**
     * The property must be stored as a `Float`: another type throws `ClassCastException`, and a
     * missing key throws `NullPointerException` on unboxing. Callers rely on their catch blocks
     * for both. For example, a map x of 64 with a unit scale of 0.5 becomes 32.
     */
    private static float getPropertyNumberScaled(MapProperties properties, String key) {
        return ((Float) properties.get(key)) * GameConstants.UNIT_SCALE;
    }

    /**
     * Queues textures for the monster bricks, bombs and main monsters on the level's map. Since
     * `AssetManager.load` only queues, the manager must still be updated before these textures can
     * be fetched.
     */
    public void loadLevelAssets(AssetManager assetManager) {
        for (MapObject object : this.tma.getRectangleList("brick-monster")) {
            MapProperties props  = object.getProperties();

            // There is no try block here, so an object without a "color" string makes this method
            // throw, and the remaining objects are not processed. Unmatched colours queue nothing.
            switch ((String) props.get("color")) {
                case "green":
                    loadAssets(assetManager, BrickMonsterAssets.GREEN);
                    break;
                case "blue":
                    loadAssets(assetManager, BrickMonsterAssets.BLUE);
                    break;
                case "orange":
                    loadAssets(assetManager, BrickMonsterAssets.ORANGE);
                    break;
                case "red":
                    loadAssets(assetManager, BrickMonsterAssets.RED);
                    break;
                case "purple":
                    loadAssets(assetManager, BrickMonsterAssets.PURPLE);
                    break;
            }
        }

        for (MapObject object : this.tma.getRectangleList("bomb")) {
            MapProperties props  = object.getProperties();

            // A mine queues two path arrays (the mine frames and its explosion); every other
            // listed type queues one bomb image plus the shared simple-explosion frames. The same
            // precondition on a present "type" applies.
            switch ((String) props.get("type")) {
                case "mine":
                    loadAssets(assetManager, BombAssets.BOMB_MINE);
                    loadAssets(assetManager, BombAssets.BOMB_MINE_EXPLODE);
                    break;
                case "blue":
                    // Several bomb objects of the same type, or the shared explosion frames,
                    // request the same paths more than once; the `AssetManager` receives one
                    // `load` call per request.
                    assetManager.load("bomb/bomb_01.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
                case "colored":
                    assetManager.load("bomb/bomb_02.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
                case "dynamite":
                    assetManager.load("bomb/bomb_07.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
                case "purple":
                    assetManager.load("bomb/bomb_03.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
                case "rocket":
                    assetManager.load("bomb/bomb_08.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
                case "blue-head":
                    assetManager.load("bomb/bomb_05.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
                case "dark-blue-head":
                    assetManager.load("bomb/bomb_04.png", Texture.class);
                    loadAssets(assetManager, BombAssets.BOMB_SIMPLE_EXPLODE);
                    break;
            }
        }

        for (MapObject object : this.tma.getRectangleList("main-monster")) {
            MapProperties props  = object.getProperties();

            // Each recognised colour queues both its idle and fall-down frame arrays; any other
            // colour queues nothing.
            switch ((String) props.get("color")) {
                case "green":
                    loadAssets(assetManager, MainMonsterAssets.GREEN_IDLE);
                    loadAssets(assetManager, MainMonsterAssets.GREEN_FALL_DOWN);
                    break;
                case "red":
                    loadAssets(assetManager, MainMonsterAssets.RED_IDLE);
                    loadAssets(assetManager, MainMonsterAssets.RED_FALL_DOWN);
                    break;
                case "blue":
                    loadAssets(assetManager, MainMonsterAssets.BLUE_IDLE);
                    loadAssets(assetManager, MainMonsterAssets.BLUE_FALL_DOWN);
                    break;
            }
        }
    }

    /**
     * Queues every path in the array as a `Texture`, in array order.
     */
    private void loadAssets(AssetManager assetManager, String[] assets) {
        for (String monsterAsset : assets) {
            assetManager.load(monsterAsset, Texture.class);
        }
    }

    /**
     * Returns 0 when "rotation" is absent, and also when its value cannot be parsed.
     */
    private static Float getObjectRotation(MapProperties props) {
        try {
            Object rotationObject = props.get("rotation");

            if (rotationObject == null)
                return (float) 0;

            // Parsing the value's string form accepts a rotation stored either as a number or as
            // text, such as "90" giving 90.0.
            return Float.parseFloat(rotationObject.toString());
        } catch (Exception e) {
            // The stack trace is printed and the object still gets rotation 0, so a bad rotation
            // never prevents a brick from being built.
            e.printStackTrace();
            return (float) 0;
        }
    }
}

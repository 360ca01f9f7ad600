/*
 * Turns the named object groups of a TiledLevel into game objects placed on one shared stage. Each
 * load method walks the entries level.findObjectsByName returns and reads their properties through
 * entry.a() and b. It maps a string property to an enum with a fallback, scales the coordinates,
 * shifts y by SCREEN_HEIGHT minus the level's Y offset, and passes each new object to the result
 * container's c. An entry that throws while being read is skipped with a printed message, and the
 * loop goes on with the rest. loadWalls ignores the level, while preloadAssets walks the same
 * groups and passes paths to the asset container's f0.
 */
package game.objects;

import animation.BombAnimation;
import animation.MainMonsterAnimation;
import animation.MonsterBrickAnimation;
import app.brick.Breakable;
import app.brick.BrickColor;
import app.brick.CountBrick;
import app.brick.MonsterBrick;
import app.game.GameContext;
import app.game.ScreenMetrics;
import gameobjects.Bomb;
import gameobjects.Pickup;
import t0.m_2;

public class LevelLoader {
    /**
     * Both fields are set once and used by every loader, so every created object gets the same
     * stage.
     */
    private TiledLevel level;
    private s1.h_2 stage;

    public LevelLoader(TiledLevel level, s1.h_2 stage) {
        this.level = level;
        this.stage = stage;
    }

    /**
     * Reads the value through toString and Float.parseFloat, so either a numeric string or a boxed
     * number works. A missing value gives 0; a value that does not parse prints a stack trace and
     * also gives 0, so rotation never causes a brick to be skipped.
     */
    private static Float getRotation(i1.h_2 props) {
        try {
            Object value = props.b("rotation");
            return value != null ? Float.parseFloat(value.toString()) : 0.0F;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0F;
        }
    }

    /**
     * Unlike getRotation, this casts the raw value to Float, so a missing or non-Float value
     * throws, and the calling loader catches that and skips the entry. For example, 100 with
     * ScreenMetrics.scale 1.5 gives 150.
     */
    private static float getFloat(i1.h_2 props, String key) {
        return (Float) props.b(key) * ScreenMetrics.scale;
    }

    /**
     * Passes each path, in order, to assets.f0 with m_2.class; an empty array passes nothing.
     */
    private void loadAssetList(l0.e_2 assets, String[] paths) {
        for (String path : paths) {
            assets.f0(path, m_2.class);
        }
    }

    public w1.a_2<Bomb> loadBombs(l0.e_2 assets, GameContext game) {
        w1.a_2<Bomb> result = new w1.a_2<>();
        for (i1.f_2 entry : level.findObjectsByName("bomb")) {
            i1.h_2 props = entry.a();
            try {
                // A null type makes the string switch throw NullPointerException, which is caught
                // below, so that bomb is skipped; an unknown type falls through to BLUE_HEAD.
                String typeStr = (String) props.b("type");
                Bomb.BombType type;
                switch (typeStr) {
                    case "mine":      type = Bomb.BombType.MINE; break;
                    case "blue":      type = Bomb.BombType.BLUE; break;
                    case "colored":   type = Bomb.BombType.COLORED; break;
                    case "dynamite":  type = Bomb.BombType.DYNAMITE; break;
                    case "purple":    type = Bomb.BombType.PURPLE; break;
                    case "rocket":    type = Bomb.BombType.ROCKET; break;
                    case "dark-blue-head": type = Bomb.BombType.DARK_BLUE_HEAD; break;
                    case "blue-head": default: type = Bomb.BombType.BLUE_HEAD; break;
                }
                // The level offset moves every object vertically by the same amount; for example,
                // scaled y 200, SCREEN_HEIGHT 1920 and offset 1000 give 1120. Bombs get only a
                // width, no height.
                float y = getFloat(props, "y") + (ScreenMetrics.SCREEN_HEIGHT - level.getOffsetY());
                result.c(new Bomb(type, getFloat(props, "x"), y, getFloat(props, "width"), stage, assets, game));
            } catch (Exception e) {
                // The message goes to standard output, and the loop moves on to the next entry.
                System.out.println("Can not load object: " + e.getMessage());
            }
        }
        return result;
    }

    public w1.a_2<Breakable> loadBricks(l0.e_2 assets) {
        w1.a_2<Breakable> result = new w1.a_2<>();
        for (i1.f_2 entry : level.findObjectsByName("brick-usual")) {
            i1.h_2 props = entry.a();
            try {
                // Unknown colours become GREEN, while a null colour throws and skips the brick.
                String colorStr = (String) props.b("color");
                BrickColor color;
                switch (colorStr) {
                    case "blue":       color = BrickColor.BLUE; break;
                    case "grey":       color = BrickColor.GREY; break;
                    case "pink":       color = BrickColor.PINK; break;
                    case "red":        color = BrickColor.RED; break;
                    case "black":      color = BrickColor.BLACK; break;
                    case "purple":     color = BrickColor.PURPLE; break;
                    case "vafel":      color = BrickColor.VAFEL; break;
                    case "stone":      color = BrickColor.STONE; break;
                    case "honey":      color = BrickColor.HONEY; break;
                    case "orange":     color = BrickColor.ORANGE; break;
                    case "cookie-1":   color = BrickColor.COOKIE_1; break;
                    case "cookie-2":   color = BrickColor.COOKIE_2; break;
                    case "cookie-3":   color = BrickColor.COOKIE_3; break;
                    case "ice":        color = BrickColor.ICE; break;
                    case "ice-stone":  color = BrickColor.ICE_STONE; break;
                    case "orange-dark":color = BrickColor.ORANGE_DARK; break;
                    case "cosmo-stone":color = BrickColor.COSMO_STONE; break;
                    case "green": default: color = BrickColor.GREEN; break;
                }
                float y = getFloat(props, "y") + (ScreenMetrics.SCREEN_HEIGHT - level.getOffsetY());
                // bricks below this height are not created
                if (y < ScreenMetrics.heightPercent(38.0F)) continue;
                // The hit count comes from the toString of the "hits" value, so a non-integer
                // throws NumberFormatException and skips the brick with a message. A brick cut by
                // the height check is dropped without any message.
                result.c(new CountBrick(getFloat(props, "x"), y, getFloat(props, "width"), getFloat(props, "height"), stage, color, assets, Integer.parseInt(props.b("hits").toString()), getRotation(props)));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }
        return result;
    }

    public w1.a_2<Breakable> loadMonsterBricks(l0.e_2 monsterColorAssets, l0.e_2 monsterControllerAssets, GameContext game) {
        w1.a_2<Breakable> result = new w1.a_2<>();
        for (i1.f_2 entry : level.findObjectsByName("brick-monster")) {
            i1.h_2 props = entry.a();
            try {
                // Only five colours are recognised and any other becomes GREEN; unlike loadBricks,
                // no height filter applies here.
                String colorStr = (String) props.b("color");
                BrickColor color;
                switch (colorStr) {
                    case "blue":   color = BrickColor.BLUE; break;
                    case "purple": color = BrickColor.PURPLE; break;
                    case "orange": color = BrickColor.ORANGE; break;
                    case "red":    color = BrickColor.RED; break;
                    case "green": default: color = BrickColor.GREEN; break;
                }
                float y = getFloat(props, "y") + (ScreenMetrics.SCREEN_HEIGHT - level.getOffsetY());
                result.c(new MonsterBrick(getFloat(props, "x"), y, getFloat(props, "width"), getFloat(props, "height"), stage, color, monsterColorAssets, monsterControllerAssets, game));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }
        return result;
    }

    public w1.a_2<Pickup> loadItems(l0.e_2 assets) {
        w1.a_2<Pickup> result = new w1.a_2<>();
        for (i1.f_2 entry : level.findObjectsByName("item")) {
            i1.h_2 props = entry.a();
            try {
                String typeStr = (String) props.b("type");
                Pickup.PickupType type;
                // "triple" maps to DOUBLE_BALL, and any unlisted type maps to GUN.
                switch (typeStr) {
                    case "heart":    type = Pickup.PickupType.HEART; break;
                    case "triple":   type = Pickup.PickupType.DOUBLE_BALL; break;
                    case "gun":      type = Pickup.PickupType.GUN; break;
                    case "energy-b": type = Pickup.PickupType.ENERGY_B; break;
                    case "energy-y": type = Pickup.PickupType.ENERGY_Y; break;
                    default:         type = Pickup.PickupType.GUN; break;
                }
                float y = getFloat(props, "y") + (ScreenMetrics.SCREEN_HEIGHT - level.getOffsetY());
                // Pickup takes the stage before the width, an argument order that differs from the
                // other constructors here.
                result.c(new Pickup(getFloat(props, "x"), y, stage, getFloat(props, "width"), assets, type));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }
        return result;
    }

    public w1.a_2<ColoredPickup> loadMainMonsters(l0.e_2 monsterColorAssets, l0.e_2 monsterControllerAssets, GameContext game) {
        w1.a_2<ColoredPickup> result = new w1.a_2<>();
        for (i1.f_2 entry : level.findObjectsByName("main-monster")) {
            i1.h_2 props = entry.a();
            try {
                String colorStr = (String) props.b("color");
                ColoredPickup.PickupColor color;
                // Blue and red are mapped; every other colour, including an unknown one, becomes
                // GREEN.
                switch (colorStr) {
                    case "blue":  color = ColoredPickup.PickupColor.BLUE; break;
                    case "red":   color = ColoredPickup.PickupColor.RED; break;
                    case "green": default: color = ColoredPickup.PickupColor.GREEN; break;
                }
                float y = getFloat(props, "y") + (ScreenMetrics.SCREEN_HEIGHT - level.getOffsetY());
                result.c(new ColoredPickup(color, getFloat(props, "x"), y, getFloat(props, "width"), monsterColorAssets, monsterControllerAssets, stage, game));
            } catch (Exception e) {
                System.out.println("Can not load object: " + e.getMessage());
            }
        }
        return result;
    }

    public w1.a_2<Wall> loadWalls(l0.e_2 assets) {
        w1.a_2<Wall> result = new w1.a_2<>();
        // The walls come from screen metrics alone, so every level gets the same frame. The side
        // walls are sideWidth wide and full height: the left one ends at x 0 and the right one
        // starts at SCREEN_WIDTH. The top wall starts MARGIN below SCREEN_HEIGHT and is 2 * MARGIN
        // tall, so half of it lies above the screen. No bottom wall is built.
        float sideWidth = ScreenMetrics.widthPercent(10.0F);
        // Left wall (off-screen)
        result.c(new Wall(-sideWidth, 0.0F, sideWidth, ScreenMetrics.SCREEN_HEIGHT, stage, assets, Wall.Orientation.SIDE));
        // Right wall (off-screen)
        result.c(new Wall(ScreenMetrics.SCREEN_WIDTH, 0.0F, sideWidth, ScreenMetrics.SCREEN_HEIGHT, stage, assets, Wall.Orientation.SIDE));
        // Top wall
        result.c(new Wall(0.0F, ScreenMetrics.SCREEN_HEIGHT - ScreenMetrics.MARGIN, ScreenMetrics.SCREEN_WIDTH, ScreenMetrics.MARGIN * 2.0F, stage, assets, Wall.Orientation.TOP));
        return result;
    }

    /** Queues loading of all assets needed for the current level. */
    public void preloadAssets(l0.e_2 assets) {
        // Monster bricks
        for (i1.f_2 entry : level.findObjectsByName("brick-monster")) {
            // There is no default case, so a colour not listed registers nothing. These loops have
            // no try block, so an exception here reaches the caller.
            String colorStr = (String) entry.a().b("color");
            switch (colorStr) {
                case "green":  loadAssetList(assets, MonsterBrickAnimation.GREEN); break;
                case "blue":   loadAssetList(assets, MonsterBrickAnimation.BLUE); break;
                case "purple": loadAssetList(assets, MonsterBrickAnimation.PURPLE); break;
                case "orange": loadAssetList(assets, MonsterBrickAnimation.ORANGE); break;
                case "red":    loadAssetList(assets, MonsterBrickAnimation.RED); break;
            }
        }
        // Bombs
        for (i1.f_2 entry : level.findObjectsByName("bomb")) {
            String typeStr = (String) entry.a().b("type");
            switch (typeStr) {
                // Every listed bomb type except mine registers its own texture plus the shared
                // EXPLOSION frames; a level with several bombs passes the same paths more than
                // once.
                case "blue":           assets.f0("bomb/bomb_01.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                case "colored":        assets.f0("bomb/bomb_02.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                case "purple":         assets.f0("bomb/bomb_03.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                case "dark-blue-head": assets.f0("bomb/bomb_04.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                case "blue-head":      assets.f0("bomb/bomb_05.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                case "dynamite":       assets.f0("bomb/bomb_07.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                case "rocket":         assets.f0("bomb/bomb_08.png", m_2.class); loadAssetList(assets, BombAnimation.EXPLOSION); break;
                // Mines register only their own frame list and MINE_EXPLOSION, with no single bomb
                // texture.
                case "mine":           loadAssetList(assets, BombAnimation.MINE); loadAssetList(assets, BombAnimation.MINE_EXPLOSION); break;
            }
        }
        // Main monsters
        for (i1.f_2 entry : level.findObjectsByName("main-monster")) {
            String colorStr = (String) entry.a().b("color");
            switch (colorStr) {
                // Each main-monster colour registers two frame lists: the base set and its
                // _SECONDARY set.
                case "green": loadAssetList(assets, MainMonsterAnimation.GREEN); loadAssetList(assets, MainMonsterAnimation.GREEN_SECONDARY); break;
                case "blue":  loadAssetList(assets, MainMonsterAnimation.BLUE); loadAssetList(assets, MainMonsterAnimation.BLUE_SECONDARY); break;
                case "red":   loadAssetList(assets, MainMonsterAnimation.RED); loadAssetList(assets, MainMonsterAnimation.RED_SECONDARY); break;
            }
        }
    }
}

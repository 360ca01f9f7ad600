/*
 * Shared base for bricks: the constructor works out a score from size, hit count and look, then
 * loads the texture chosen by BrickType and BrickColor and sets the final size and boundary.
 * Subclasses create the label and lower hitsCount as the brick is hit. getBrickScore pays out only
 * once hitsCount has gone below zero.
 */
package com.dorriren.cosmomonsters.actors.brick;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.actors.BaseActor;
import com.dorriren.cosmomonsters.assets.BrickAssets;
import com.dorriren.cosmomonsters.assets.BrickMonsterAssets;

public abstract class BaseBrick extends BaseActor implements Brick {

    /**
     * Created and shown by subclasses; this class never sets it.
     */
    Label label;
    /**
     * Remaining hits; getBrickScore treats the brick as scored once this drops below zero.
     */
    int hitsCount;
    /**
     * Points for this brick, fixed in the constructor.
     */
    int brickScore;

    BaseBrick(float xTexture, float yTexture, float width, float height, Stage s,
              BrickType brickType, BrickColor brickColor,
              AssetManager asset, int hitsCount) {
        super(xTexture, yTexture, s);
        this.hitsCount = hitsCount;

        // Base score uses the longer side. With a width of 3 times TAIL_PLATE_SIZE_SCALE and a
        // smaller height, (int) 3.0 * 5 gives 15; the cast truncates, so a side of 2.9 units gives
        // 10.
        if (width >= height) {
            brickScore = (int) (width / GameConstants.TAIL_PLATE_SIZE_SCALE) * 5;
        } else {
            brickScore = (int) (height / GameConstants.TAIL_PLATE_SIZE_SCALE) * 5;
        }

        // Zero hits leaves the score unchanged rather than zeroing it; with 2 hits the 15 above
        // becomes 30.
        if (hitsCount != 0) {
            brickScore *= hitsCount;
        }

        // Cookie, honey and VAFEL textures also multiply the score by 10, so 30 would become 300;
        // a color missing from a switch loads no texture.
        if (brickType == BrickType.BRICK) {
            switch (brickColor) {
                case GREY:
                    loadTextureFromFile(BrickAssets.getGreyBrick(), asset, width);
                    break;
                case BLUE:
                    loadTextureFromFile("fun-monsters/b-blue.png", asset, width);
                    break;
                case GREEN:
                    loadTextureFromFile("fun-monsters/b-green.png", asset, width);
                    break;
                case ORANGE:
                    loadTextureFromFile("fun-monsters/b-orange.png", asset, width);
                    break;
                case ORANGE_DARK:
                    loadTextureFromFile("fun-monsters/b-orange-dark.png", asset, width);
                    break;
                case PURPLE:
                    loadTextureFromFile("fun-monsters/b-purple.png", asset, width);
                    break;
                case RED:
                    loadTextureFromFile("fun-monsters/b-red.png", asset, width);
                    break;
                case BLACK:
                    loadTextureFromFile("fun-monsters/b-black.png", asset, width);
                    break;
                case PINK:
                    loadTextureFromFile("fun-monsters/b-pink.png", asset, width);
                    break;
                case ICE:
                    loadTextureFromFile("fun-monsters/block_04.png", asset, width);
                    break;
                case STONE:
                    loadTextureFromFile("fun-monsters/block_05.png", asset, width);
                    break;
                case VAFEL:
                    loadTextureFromFile("fun-monsters/block_06.png", asset, width);
                    brickScore *= 10;
                    break;
                case ICE_STONE:
                    loadTextureFromFile("fun-monsters/block_09.png", asset, width);
                    break;
                case HONEY:
                    loadTextureFromFile("fun-monsters/block_03.png", asset, width);
                    brickScore *= 10;
                    break;
                case COSMO_STONE:
                    loadTextureFromFile("fun-monsters/block_08.png", asset, width);
                    break;
                case COOKIE_1:
                    loadTextureFromFile("fun-monsters/block_01.png", asset, width);
                    brickScore *= 10;
                    break;
                case COOKIE_2:
                    loadTextureFromFile("fun-monsters/block_02.png", asset, width);
                    brickScore *= 10;
                    break;
                case COOKIE_3:
                    loadTextureFromFile("fun-monsters/block_07.png", asset, width);
                    brickScore *= 10;
                    break;
                default:
                    break;
            }
        }
        // Monster bricks offer five colors and always get a tenfold score, whatever the color.
        if (brickType == BrickType.BRICK_MONSTER) {
            switch (brickColor) {
                case GREEN:
                    loadTextureFromFile(BrickMonsterAssets.getGreen(), asset, width);
                    break;
                case ORANGE:
                    loadTextureFromFile(BrickMonsterAssets.getORANGE(), asset, width);
                    break;
                case PURPLE:
                    loadTextureFromFile(BrickMonsterAssets.getPURPLE(), asset, width);
                    break;
                case RED:
                    loadTextureFromFile(BrickMonsterAssets.getRED(), asset, width);
                    break;
                case BLUE:
                    loadTextureFromFile(BrickMonsterAssets.getBLUE(), asset, width);
                    break;
                default:
                    break;
            }
            brickScore *= 10;
        }
        // Size is applied after the texture load, and the boundary rectangle only after the final
        // size.
        setSize(width, height);
        setBoundaryRectangle();
    }

    /**
     * Returns the score only while hitsCount is negative and 0 otherwise, so callers can ask at
     * any time.
     */
    public int getBrickScore() {
        if (hitsCount < 0) {
            return brickScore;
        } else {
            return 0;
        }
    }

    @Override
    public BaseActor getBaseActor() {
        return this;
    }

}

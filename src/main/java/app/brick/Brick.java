/*
 * Abstract base for bricks. The constructor derives points from the longer of the given sides, the
 * hit count and the type or color. It then picks a sprite for the type and color pair and calls u0
 * with the given size and setBoxShape. Subclasses create the label and supply the hit handling.
 * getScore pays out only once hitsLeft has gone below zero, so that counter also serves as the
 * scored flag.
 */
package app.brick;

import app.game.ScreenMetrics;

import app.textures.BrickTextures;
import app.textures.MonsterTextures;

import game.objects.AnimatedActor;

import u1.g_2;

public abstract class Brick extends AnimatedActor implements Breakable {
  /**
   * Created by subclasses after this constructor returns; the base leaves it null.
   */
  g_2 label;
  /**
   * Starts at the hits argument; once below zero it marks the brick as broken for getScore.
   */
  int hitsLeft;
  int points;

  Brick(float x, float y, float width, float height, s1.h_2 stage, BrickType type, BrickColor color, l0.e_2 assetManager, int hits) {
    super(x, y, stage);

    hitsLeft = hits;
    // The cast applies before the multiply: 2.7 units truncates to 2, giving 10 points. The given
    // width and height are compared, since the actor's size is set only below.
    points = (int) (width >= height ? width / ScreenMetrics.UNIT : height / ScreenMetrics.UNIT) * 5;

    // Zero hits keeps the size-based value instead of wiping it; for example, 10 points with 3
    // hits becomes 30.
    if(hits != 0) points *= hits;

    // GREY takes its texture from BrickTextures; the other plain colors use fixed asset paths.
    if (type == BrickType.BRICK) {
      switch (color) {
        case GREY:
          loadSprite(BrickTextures.grey(), assetManager, width);
          break;
        case BLUE:
          loadSprite("fun-monsters/b-blue.png", assetManager, width);
          break;
        case GREEN:
          loadSprite("fun-monsters/b-green.png", assetManager, width);
          break;
        case ORANGE:
          loadSprite("fun-monsters/b-orange.png", assetManager, width);
          break;
        case PURPLE:
          loadSprite("fun-monsters/b-purple.png", assetManager, width);
          break;
        case RED:
          loadSprite("fun-monsters/b-red.png", assetManager, width);
          break;
        case ORANGE_DARK:
          loadSprite("fun-monsters/b-orange-dark.png", assetManager, width);
          break;
        case PINK:
          loadSprite("fun-monsters/b-pink.png", assetManager, width);
          break;
        case BLACK:
          loadSprite("fun-monsters/b-black.png", assetManager, width);
          break;
        // COOKIE_1 to COOKIE_3, VAFEL and HONEY are worth ten times as much, so 30 points becomes
        // 300.
        case COOKIE_1:
          loadSprite("fun-monsters/block_01.png", assetManager, width);
          points *= 10;
          break;
        case COOKIE_2:
          loadSprite("fun-monsters/block_02.png", assetManager, width);
          points *= 10;
          break;
        case COOKIE_3:
          loadSprite("fun-monsters/block_07.png", assetManager, width);
          points *= 10;
          break;
        case ICE:
          loadSprite("fun-monsters/block_04.png", assetManager, width);
          break;
        case ICE_STONE:
          loadSprite("fun-monsters/block_09.png", assetManager, width);
          break;
        case STONE:
          loadSprite("fun-monsters/block_05.png", assetManager, width);
          break;
        case COSMO_STONE:
          loadSprite("fun-monsters/block_08.png", assetManager, width);
          break;
        case VAFEL:
          loadSprite("fun-monsters/block_06.png", assetManager, width);
          points *= 10;
          break;
        case HONEY:
          loadSprite("fun-monsters/block_03.png", assetManager, width);
          points *= 10;
          break;
        // Any color without a case here loads no sprite and keeps the base points.
        default:
          break;
      }
    }

    // Only five colors have monster textures, but the tenfold multiplier below applies to every
    // monster whatever its color.
    if (type == BrickType.BRICK_MONSTER) {
      switch (color) {
        case BLUE:
          loadSprite(MonsterTextures.blue(), assetManager, width);
          break;
        case GREEN:
          loadSprite(MonsterTextures.green(), assetManager, width);
          break;
        case ORANGE:
          loadSprite(MonsterTextures.orange(), assetManager, width);
          break;
        case PURPLE:
          loadSprite(MonsterTextures.purple(), assetManager, width);
          break;
        case RED:
          loadSprite(MonsterTextures.red(), assetManager, width);
          break;
        default:
          break;
      }

      points *= 10;
    }

    u0(width, height);
    setBoxShape();
  }

  /**
   * Returns points only while hitsLeft is negative, and 0 otherwise. MonsterBrick sets hitsLeft to
   * -1 in its constructor and never changes it, so a monster reports its points from the start.
   */
  @Override
  public int getScore() {
    if (hitsLeft < 0) {
      return points;
    }
    
    return 0;
  }
  
  /**
   * Lets code holding a Breakable reach the AnimatedActor without a cast.
   */
  @Override
  public AnimatedActor asActor() {
    return this;
  }
}

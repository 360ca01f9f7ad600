/*
 * Builds a bomb actor whose look depends on its type, keeps idle non-mine bombs swelling and
 * wiggling in a loop, and runs a one-time explosion. Bomb state moves IDLE to ACTIVATED to
 * EXPLODING: outside code sets ACTIVATED through setBombState, and the next act call switches to
 * EXPLODING. That call clears the idle motion, plays the explosion sound and grows the bomb over
 * the length of its explode animation. When the growth finishes, the bomb removes itself from the
 * stage. The explode animation and the stored width are prepared in the constructor so act can
 * rescale that animation when the bomb goes off.
 */
package com.dorriren.cosmomonsters.actors.item;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorriren.cosmomonsters.PlayGameMusicManager;
import com.dorriren.cosmomonsters.actors.BaseActor;
import com.dorriren.cosmomonsters.assets.BombAssets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Bomb extends BaseActor {
    private BombType bombType;
    private BombState bombState;
    private PlayGameMusicManager musicManager;
    private Animation explodeAnimation;
    /**
     * Size passed to the constructor, kept so act can scale the explode animation to the same
     * width as the bomb.
     */
    private float width;
    /**
     * True while an idle swell-and-wiggle sequence is queued; stops act from stacking a new one
     * every frame.
     */
    private boolean animationInProgress;

    public Bomb(BombType bombType, float x, float y, float width, Stage stage, AssetManager assetManager, PlayGameMusicManager musicManager) {
        super(x, y, stage);

        // Mines load their own explode animation below
        if (bombType != BombType.MINE) {
            // Every non-mine type, SIMPLE included, shares the simple explosion with 0.08 s
            // frames.
            explodeAnimation = loadAnimationFromFiles(BombAssets.BOMB_SIMPLE_EXPLODE, 0.08f, false, assetManager, width);
        }

        // SIMPLE matches no case here, so only its explosion animation is loaded for it.
        switch (bombType) {
            case MINE:
                // Mines explode with slower 0.1 s frames, and their idle look is an animation
                // rather than a single texture.
                explodeAnimation = loadAnimationFromFiles(BombAssets.BOMB_MINE_EXPLODE, 0.1f, false, assetManager, width);
                loadAnimationFromFiles(BombAssets.BOMB_MINE, 0.15f, true, assetManager, width);
                break;
            case BLUE:
                loadTextureFromFile("bomb/bomb_01.png", assetManager, width);
                break;
            case COLORED:
                loadTextureFromFile("bomb/bomb_02.png", assetManager, width);
                break;
            case PURPLE:
                loadTextureFromFile("bomb/bomb_03.png", assetManager, width);
                break;
            case BLUE_HEAD:
                loadTextureFromFile("bomb/bomb_05.png", assetManager, width);
                break;
            case DARK_BLUE_HEAD:
                loadTextureFromFile("bomb/bomb_04.png", assetManager, width);
                break;
            case DYNAMITE:
                loadTextureFromFile("bomb/bomb_07.png", assetManager, width);
                break;
            case ROCKET:
                loadTextureFromFile("bomb/bomb_08.png", assetManager, width);
                break;
        }

        this.bombType = bombType;
        this.musicManager = musicManager;
        this.bombState = BombState.IDLE;
        setBoundaryPolygon(10);
        this.width = width;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Idle bombs periodically swell and wiggle
        if (bombState == BombState.IDLE && bombType != BombType.MINE && !animationInProgress) {
            // The sequence is a random 2.8 to 3.5 s swell to 1.15, then sixteen 10-degree turns of
            // 0.03 s each (0.48 s, eight each way, netting zero), then 0.5 s back to scale 1. One
            // cycle therefore lasts about 3.78 to 4.48 s, and the random swell keeps bombs out of
            // step.
            animationInProgress = true;
            addAction(sequence(
                    scaleTo(1.15f, 1.15f, MathUtils.random(2.8f, 3.5f)),
                    Actions.rotateBy(10, 0.03f),
                    Actions.rotateBy(-10, 0.03f), Actions.rotateBy(-10, 0.03f), Actions.rotateBy(10, 0.03f),
                    Actions.rotateBy(10, 0.03f), Actions.rotateBy(-10, 0.03f), Actions.rotateBy(-10, 0.03f),
                    Actions.rotateBy(10, 0.03f), Actions.rotateBy(10, 0.03f), Actions.rotateBy(-10, 0.03f),
                    Actions.rotateBy(-10, 0.03f), Actions.rotateBy(10, 0.03f), Actions.rotateBy(10, 0.03f),
                    Actions.rotateBy(-10, 0.03f), Actions.rotateBy(-10, 0.03f), Actions.rotateBy(10, 0.03f),
                    scaleTo(1, 1, 0.5f),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the flag lets the next act call queue the following cycle.
                            animationInProgress = false;
                        }
                    })));
        }

        if (bombState == BombState.ACTIVATED) {
            // Stops the idle loop at once, even in the middle of a wiggle.
            clearActions();
            // Restarts the inherited elapsedTime counter before the explode animation is set up.
            elapsedTime = 0;
            setAnimationScale(explodeAnimation, width);
            // Leaving ACTIVATED right away makes this block run only once, and the IDLE check
            // above stops matching.
            bombState = BombState.EXPLODING;
            musicManager.playBombExploadingSound();

            float explodeScale;
            // Final explosion scale: 5.5 for mines, 3.5 for dynamite and rockets, 3.0 for all
            // other types.
            switch (bombType) {
                case MINE:
                    explodeScale = 5.5f;
                    break;
                case DYNAMITE:
                case ROCKET:
                    explodeScale = 3.5f;
                    break;
                default:
                    explodeScale = 3.0f;
                    break;
            }
            // The scale-up lasts exactly the explode animation's duration, so removal lines up
            // with the animation's last frame.
            addAction(sequence(
                    scaleTo(explodeScale, explodeScale, explodeAnimation.getAnimationDuration()),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            remove();
                        }
                    })
            ));
        }
    }

    public BombState getBombState() {
        return bombState;
    }

    /**
     * Setting ACTIVATED is how callers trigger the explosion, which starts on the next act call.
     */
    public void setBombState(BombState bombState) {
        this.bombState = bombState;
    }

    public BombType getBombType() {
        return bombType;
    }

    public enum BombState {
        IDLE, ACTIVATED, EXPLODING
    }

    public enum BombType {
        MINE, BLUE, COLORED, DYNAMITE, PURPLE, ROCKET, SIMPLE, BLUE_HEAD, DARK_BLUE_HEAD
    }
}

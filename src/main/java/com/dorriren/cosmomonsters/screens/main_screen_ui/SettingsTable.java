/*
 * A drop-down settings panel for the main screen, stacked from top to bottom. It holds a sound and
 * rate-me row, a level selector, a ball-speed selector and an arrow button. The constructor adds
 * the panel to the stage and places it so only the arrow row shows at the top edge. Clicking the
 * arrow, or calling expandTableWithDelay, toggles a slide between the closed and open positions.
 * Each plus or minus click reads the current value from game.gamePreferences, checks a bound, then
 * either stores the new value and updates the label or plays a blocked sound and flashes the
 * label.
 */
package com.dorriren.cosmomonsters.screens.main_screen_ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.MainScreenMusicManager;
import com.dorriren.cosmomonsters.screens.play_screen_ui.ButtonBuilder;
import com.dorriren.cosmomonsters.screens.play_screen_ui.LabelBuilder;

public class SettingsTable extends Table{
    /**
     * Kept as a field because expandTable spins it and uses its height to work out both slide
     * targets.
     */
    private final ImageButton arrowDown;
    /**
     * Starts false, which matches the closed position set at the end of the constructor.
     */
    private boolean isTableShown;
    private final MainScreenMusicManager musicManager;
    /**
     * Slide time in seconds for opening and closing the panel.
     */
    private final float animationDuration = 0.4f;

    public SettingsTable(final GameStarter game, final AssetManager smallAssetManager,
                         String textForRateMeButton, final MainScreenMusicManager musicManager) {
        super();
        this.musicManager = musicManager;
        // Base size is 9% of screen width. The sound, rate-me and arrow buttons use 1.5 times
        // this, and the plus and minus buttons use it as is.
        final float size = GameConstants.getPercentageWidth(9f);
        // Full screen width. Every row uses getWidth() as its minimum width, so this must be set
        // before the rows are added.
        this.setWidth(GameConstants.SCREEN_WIDTH);

        final ImageButton sound = ButtonBuilder.createMusicButton(smallAssetManager, 1.5f * size,
                game.gamePreferences, musicManager);

        TextButton rateMe = ButtonBuilder.createRateMeButton(game.globalAssetManager, 1.5f * size);

        final Table musicAndRateTable = new Table();
        // The row height comes from the sound button, so the rate-me button can be 80% as tall.
        musicAndRateTable.setHeight(sound.getHeight());
        musicAndRateTable.add(sound).expandX();
        musicAndRateTable.add(rateMe).height(musicAndRateTable.getHeight() * 0.8f).expandX();

        final ImageButton plus_level_button = ButtonBuilder.createPlusOrangeButton(smallAssetManager, size);
        final ImageButton minus_level_button = ButtonBuilder.createMinusBlueButton(smallAssetManager, size);
        Label select_level = LabelBuilder.buildBigLabel(game.globalAssetManager, "Select Level:",
                GameConstants.getPercentageWidth(40f));

        final Label levelNumberLabel = LabelBuilder.buildLargeLabel(game.globalAssetManager,
                game.gamePreferences.getSelectedLevel() + "", GameConstants.getPercentageWidth(20f));

        // Read once here, so the upper bound for the plus button stays fixed for the life of this
        // table.
        final int lastUnlockedLevel = game.gamePreferences.getLastUnlockedLevel();
        plus_level_button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The stored preference, not the label text, is the current value, so the label
                // and the stored value only change together.
                int currentLevelSelected = game.gamePreferences.getSelectedLevel();
                // Example: with last unlocked level 5, a selection of 4 becomes 5. At 5, the click
                // is refused.
                if (currentLevelSelected < lastUnlockedLevel) {
                    levelNumberLabel.setText(++currentLevelSelected);
                    game.gamePreferences.storeSelectedLevel(currentLevelSelected);
                    musicManager.playButtonClickSound();
                } else {
                    musicManager.playBlockedActionSound();
                    // A refused click turns the label pink, then back to white after 0.06 s.
                    levelNumberLabel.setColor(Color.PINK);
                    levelNumberLabel.addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            levelNumberLabel.setColor(Color.WHITE);
                        }
                    })));
                }
            }
        });
        minus_level_button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int currentLevelSelected = game.gamePreferences.getSelectedLevel();
                // Level 1 is the lowest; any higher selection drops by one.
                if (currentLevelSelected == 1) {
                    musicManager.playBlockedActionSound();
                    levelNumberLabel.setColor(Color.PINK);
                    levelNumberLabel.addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            levelNumberLabel.setColor(Color.WHITE);
                        }
                    })));
                } else {
                    levelNumberLabel.setText(--currentLevelSelected);
                    game.gamePreferences.storeSelectedLevel(currentLevelSelected);
                    musicManager.playButtonClickSound();
                }
            }
        });

        Table levelSelectorTable = new Table();
        levelSelectorTable.setHeight(size * 1.5f);
        levelSelectorTable.add(select_level).expandX();
        levelSelectorTable.add(minus_level_button).expandX();
        // Reserves at least 15% of screen width for the number cell between the minus and plus
        // buttons.
        levelSelectorTable.add(levelNumberLabel).minWidth(GameConstants.getPercentageWidth(15f));
        levelSelectorTable.add(plus_level_button);

        ImageButton plus_speed_button = ButtonBuilder.createPlusOrangeButton(smallAssetManager, size);
        ImageButton minus_speed_button = ButtonBuilder.createMinusBlueButton(smallAssetManager, size);
        Label ballSpeedLabel = LabelBuilder.buildBigLabel(game.globalAssetManager, "Ball Speed: ",
                GameConstants.getPercentageWidth(40f));

        final Label ballSpeedValueLabel = LabelBuilder.buildLargeLabel(game.globalAssetManager,
                game.gamePreferences.getGameBallSpeed() + "", GameConstants.getPercentageWidth(20f));

        plus_speed_button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int ballSpeed = game.gamePreferences.getGameBallSpeed();
                // Speed moves in steps of 1 between 1 and MAX_BALL_SPEED_MULTIPLIER, inclusive.
                if (ballSpeed < GameConstants.MAX_BALL_SPEED_MULTIPLIER) {
                    ballSpeedValueLabel.setText(++ballSpeed);
                    game.gamePreferences.storeGameBallSpeed(ballSpeed);
                    musicManager.playButtonClickSound();
                } else {
                    musicManager.playBlockedActionSound();
                    ballSpeedValueLabel.setColor(Color.PINK);
                    ballSpeedValueLabel.addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ballSpeedValueLabel.setColor(Color.WHITE);
                        }
                    })));
                }
            }
        });
        minus_speed_button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int ballSpeed = game.gamePreferences.getGameBallSpeed();
                // Bounded below at 1, mirroring the level selector's lower bound.
                if (ballSpeed > 1) {
                    ballSpeedValueLabel.setText(--ballSpeed);
                    game.gamePreferences.storeGameBallSpeed(ballSpeed);
                    musicManager.playButtonClickSound();
                } else {
                    musicManager.playBlockedActionSound();
                    ballSpeedValueLabel.setColor(Color.PINK);
                    ballSpeedValueLabel.addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ballSpeedValueLabel.setColor(Color.WHITE);
                        }
                    })));
                }
            }
        });

        Table ballSpeedaTable = new Table();
        ballSpeedaTable.setHeight(size * 1.5f);
        ballSpeedaTable.add(ballSpeedLabel).expandX();
        ballSpeedaTable.add(minus_speed_button).expandX();
        ballSpeedaTable.add(ballSpeedValueLabel).minWidth(GameConstants.getPercentageWidth(15f));
        ballSpeedaTable.add(plus_speed_button);

        arrowDown = ButtonBuilder.createArrowDownButton(smallAssetManager, size * 1.5f, textForRateMeButton);

        arrowDown.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                expandTable();
            }
        });

        // The panel height is the sum of the four row heights. expandTable uses it to work out the
        // open position.
        this.setHeight(levelSelectorTable.getHeight() + ballSpeedaTable.getHeight() +
        arrowDown.getHeight() + musicAndRateTable.getHeight());

        // Add elements to the table
        add(musicAndRateTable).minWidth(getWidth());
        row();
        add(levelSelectorTable).padRight(GameConstants.getPercentageWidth(8f))
                .minWidth(getWidth()).minHeight(levelSelectorTable.getHeight());
        row();
        add(ballSpeedaTable).padRight(GameConstants.getPercentageWidth(8f))
                .minWidth(getWidth()).minHeight(ballSpeedaTable.getHeight());
        row();
        add(arrowDown).right().padRight(GameConstants.getPercentageWidth(4f));

        // The table adds itself to the stage, so callers only need to construct it.
        game.stage.addActor(this);
        // Closed position. With screen height 1000 and arrow height 100, y is 895. The bottom
        // arrow row then shows with a 5% margin, and the rest of the panel extends above the
        // screen.
        this.setY(GameConstants.SCREEN_HEIGHT - arrowDown.getHeight() * 1.05f);
    }

    /**
     * This toggles rather than forces open after 3 seconds. If the user opened the panel in that
     * time, this closes it.
     */
    public void expandTableWithDelay() {
        this.addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                expandTable();
            }
        })));
    }

    private void expandTable() {
        musicManager.playGameMenuOpenCloseSound();
        // Each of the arrow's three steps takes 0.4/3 ≈ 0.133 s. Shrink, half-turn and regrow
        // together match the 0.4 s slide.
        float shortAnimationDuration = 0.4f / 3;
        arrowDown.addAction(Actions.sequence(Actions.scaleTo(0.3f, 0.3f, shortAnimationDuration),
                Actions.rotateBy(180, shortAnimationDuration), Actions.scaleTo(1, 1, shortAnimationDuration)));
        // The flag flips right away, so isTableShown reports the target state while the slide is
        // still running. Both targets are measured from the closed place, so a toggle during a
        // slide still ends at the open or closed place.
        float closedY = GameConstants.SCREEN_HEIGHT - arrowDown.getHeight() * 1.05f;
        if (isTableShown) {
            isTableShown = false;
            this.addAction(Actions.sequence(Actions.moveTo(getX(), closedY,
                    animationDuration)));
        } else {
            isTableShown = true;
            // Open target example: screen 1000, arrow 100, panel height 400. Then closedY is 895
            // and the open Y is 595, so the panel spans 595 to 995 and every row shows.
            this.addAction(Actions.sequence(Actions.moveTo(getX(),
                    closedY - getHeight() + arrowDown.getHeight(), animationDuration)));
        }
    }

    public boolean isTableShown() {
        return isTableShown;
    }

    public float getAnimationDuration() {
        return animationDuration;
    }
}

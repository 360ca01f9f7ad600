/*
 * Builds the play screen's top HUD as a two-row table. The first row shows a "Credits: " caption,
 * the score number and the ball count. The second row holds one shared message label for level,
 * mission complete and monster lost notices. updateScore refreshes the counters, and the show
 * methods reuse that single label through fade actions.
 */
package com.dorriren.cosmomonsters.screens.play_screen_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;

public class PlayGameTopTable extends Table{

    private Label scoreNumberLabel;
    private Label ballsLabel;
    private Label middleDisplayLabel;
    /**
     * Scale the score label got from LabelBuilder; the pulse in updateScore always returns the
     * label to this value.
     */
    private float scoreFontScaleDefault;

    /**
     * Set on the first showFailMissionLabel call and never cleared here, so the fail notice
     * appears once per table.
     */
    private boolean isMissionFailShown;

    public PlayGameTopTable(GameStarter starter, int score, int ballsCount) {

        setWidth(GameConstants.SCREEN_WIDTH);
        setHeight(GameConstants.getPercentageHeight(65f));
        Float padding = 2f;
        padLeft(GameConstants.getPercentageWidth(padding));
        padRight(GameConstants.getPercentageWidth(padding));

        scoreNumberLabel = LabelBuilder.buildBigLabel(starter.globalAssetManager, score + "", GameConstants.getPercentageWidth(20f));
        scoreFontScaleDefault = scoreNumberLabel.getFontScaleX();

        Label scoreLabel = LabelBuilder.buildBigLabel(starter.globalAssetManager, "Credits: ", GameConstants.getPercentageWidth(25f));
        // Gives the caption the same scale as the number beside it.
        scoreLabel.setFontScale(scoreFontScaleDefault);

        middleDisplayLabel = LabelBuilder.buildLargeLabel(starter.globalAssetManager, "", GameConstants.getPercentageWidth(60f));

        ballsLabel = LabelBuilder.buildBigLabel(starter.globalAssetManager, ballsCount + ": balls", GameConstants.getPercentageWidth(25f));

        // Starts fully transparent and hidden, so the later fade-ins begin from zero alpha.
        middleDisplayLabel.addAction(Actions.alpha(0f));
        middleDisplayLabel.setVisible(false);

        add(scoreLabel).height(GameConstants.PLAY_GAME_TOP_SHIFT);

        // expandX gives this cell the row's spare width, which pushes ballsLabel to the right
        // edge.
        add(scoreNumberLabel).height(GameConstants.PLAY_GAME_TOP_SHIFT).expandX().left();
        add(ballsLabel).height(GameConstants.PLAY_GAME_TOP_SHIFT).right();

        this.row();

        // Spans all three columns of the first row and, with expandY, sits at the bottom of the
        // 65%-tall table.
        add(middleDisplayLabel).expandY().bottom().colspan(3);

        // Puts the table's top edge on the screen's top edge; the constructor also adds the table
        // to the stage itself.
        setPosition(0, GameConstants.SCREEN_HEIGHT - getHeight());
        starter.stage.addActor(this);
    }

    public void updateScore(int score, int balls){
        ballsLabel.setText(balls + ": balls");
        // Runs before the score check below, so the ball count refreshes even when the score is
        // unchanged; zero or fewer balls shows pink.
        if(balls <= 0){
            ballsLabel.getStyle().fontColor = Color.PINK;
        } else {
            ballsLabel.getStyle().fontColor = Color.WHITE;
        }

        String buildString = score + "";
        // The same score text, e.g. 40 then 40 again, returns here with no pulse.
        if(scoreNumberLabel.getText().toString().equals(buildString)){
            return;
        }

        scoreNumberLabel.setText(buildString);


        // Pulse: a default scale under 1 (say 0.9) jumps to 0.85, otherwise to 1.2; 0.08 s later
        // the runnable restores the default.
        if(scoreFontScaleDefault < 1f){
            scoreNumberLabel.setFontScale(0.85f);
        } else {
            scoreNumberLabel.setFontScale(1.2f);
        }

        scoreNumberLabel.addAction(Actions.sequence(
                Actions.delay(0.08f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        scoreNumberLabel.setFontScale(scoreFontScaleDefault);
                    }
                })));
    }

    public void showCompleteMissionLabel(){
        middleDisplayLabel.setText("Mission complete!");
        // Leaves visibility as it is, so the fade is seen only after showLevelNumberLabel has made
        // the label visible and before hideMiddleLabel hides it.
        middleDisplayLabel.addAction(Actions.sequence(Actions.fadeIn(1), Actions.fadeOut(3)));
    }

    public void showFailMissionLabel(){
        if(isMissionFailShown){
            return;
        }
        isMissionFailShown = true;

        middleDisplayLabel.getStyle().fontColor = Color.PINK;
        middleDisplayLabel.setText("Monster Lost (:");
        middleDisplayLabel.addAction(Actions.sequence(Actions.fadeIn(1), Actions.fadeOut(3)));
    }

    public void showLevelNumberLabel(int level){
        // Unlike the other show methods, this one sets the label visible; it fades in over 1 s and
        // out over 2.5 s.
        middleDisplayLabel.setVisible(true);
        middleDisplayLabel.setText("Level " + level);
        middleDisplayLabel.addAction(Actions.sequence(Actions.fadeIn(1), Actions.fadeOut(2.5f)));
    }

    public void hideMiddleLabel(){
        middleDisplayLabel.setVisible(false);
    }
}

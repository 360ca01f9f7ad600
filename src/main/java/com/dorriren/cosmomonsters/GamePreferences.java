/*
 * Persists player progress and settings in the LevelsPreferences store, one key per value. Every
 * setter flushes right away, so each change is written before the call returns. Getters supply
 * defaults when a key is missing: score 0, three balls, ball speed 4, level 1, music on, not
 * purchased, first launch true and every ship locked. Ship lock flags use the lowercase ship name
 * as key, and per-level flags put the level number before a fixed suffix.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.actors.ShipTypeResolver;

public class GamePreferences {
    private final String GAME_SCORE_KEY = "gamescore";
    private final String GAME_SHIP_LAST_PRICE_KEY = "gameShipLastPrice";
    private final String GAME_BALLS_KEY = "gameBalls";
    private final String GAME_SHIP_LAST_BEST_KEY = "gameShipLastBest";
    private final String GAME_LAST_UNLOCKED_LEVEL_KEY = "gameLastUnlockedLevel";
    private final String GAME_IS_LEVEL_LOCKED_KEY = "gameIsLevelLocked";
    private final String GAME_LAST_SELECTED_LEVEL_KEY = "gameLastSelectedLevel";
    private final String GAME_BALL_SPEED_KEY = "gameBallSpeed";
    private final String GAME_IS_MUSIC_ENABLED_KEY = "gameIsMusicEnabled";
    private final String GAME_IS_PURCHASED_KEY = "gameIsPurchasedKey";
    private final String GAME_FIRST_TIME_KEY = "gameIsFirstTimeKey";

    private Preferences preferences;

    public GamePreferences() {
        preferences = Gdx.app.getPreferences("LevelsPreferences");
    }

    public int getGameScore() {
        return preferences.getInteger(GAME_SCORE_KEY, 0);
    }

    public boolean getGameFirstTimeOpen() {
        return preferences.getBoolean(GAME_FIRST_TIME_KEY, true);
    }

    public void setGameFirsTimeOpen(boolean b) {
        preferences.putBoolean(GAME_FIRST_TIME_KEY, b);
        preferences.flush();
    }

    /**
     * Reads, subtracts and stores with no lower bound, so 100 minus 150 stores -50.
     */
    public void decreaseGameScore(int toDecrease) {
        storeGameScore(preferences.getInteger(GAME_SCORE_KEY, 0) - toDecrease);
    }

    public void storeGameScore(int scoreToSave) {
        preferences.putInteger(GAME_SCORE_KEY, scoreToSave);
        preferences.flush();
    }

    /**
     * Replaces the stored best ship only for a strictly higher price. With 500 stored, a ship
     * priced 500 changes nothing.
     */
    public void storeGameLastBestShipUnlocked(ShipType shipType, int price) {
        if (getLastShipUnlockedPrice() < price) {
            preferences.putInteger(GAME_SHIP_LAST_PRICE_KEY, price);
            preferences.putString(GAME_SHIP_LAST_BEST_KEY, shipType.toString().toLowerCase());
            preferences.flush();
        }
    }

    private int getLastShipUnlockedPrice() {
        return preferences.getInteger(GAME_SHIP_LAST_PRICE_KEY, 0);
    }

    /**
     * Without a stored ship, the lowercase name of ONE_GUN_1 is resolved.
     */
    public ShipType getGameLastShipUnlocked() {
        return ShipTypeResolver.resolveShipTypeFromString(
                preferences.getString(GAME_SHIP_LAST_BEST_KEY,
                        ShipType.ONE_GUN_1.toString().toLowerCase()));
    }

    public int getGameBallsQty() {
        return preferences.getInteger(GAME_BALLS_KEY, 3);
    }

    public void storeGameBallsQty(int ballsQty) {
        preferences.putInteger(GAME_BALLS_KEY, ballsQty);
        preferences.flush();
    }

    public int getGameBallSpeed() {
        return preferences.getInteger(GAME_BALL_SPEED_KEY, 4);
    }

    public void storeGameBallSpeed(int ballSpeed) {
        preferences.putInteger(GAME_BALL_SPEED_KEY, ballSpeed);
        preferences.flush();
    }

    /**
     * Clamps the level to FINAL_LEVEL, so 140 stores 135. The last-unlocked level only moves
     * upward, yet that level's locked flag (a key like 12gameIsLevelLocked) is always cleared and
     * the level is selected. One flush covers all three writes.
     */
    public void unlockLevel(int levelNumber) {
        if (levelNumber >= GameConstants.FINAL_LEVEL) {
            levelNumber = GameConstants.FINAL_LEVEL;
        }
        if (getLastUnlockedLevel() < levelNumber) {
            preferences.putInteger(GAME_LAST_UNLOCKED_LEVEL_KEY, levelNumber);
        }
        preferences.putBoolean(levelNumber + GAME_IS_LEVEL_LOCKED_KEY,
                false);
        preferences.putInteger(GAME_LAST_SELECTED_LEVEL_KEY, levelNumber);
        preferences.flush();
    }

    public int getLastUnlockedLevel() {
        return preferences.getInteger(GAME_LAST_UNLOCKED_LEVEL_KEY, 1);
    }

    public int getSelectedLevel() {
        return preferences.getInteger(GAME_LAST_SELECTED_LEVEL_KEY, 1);
    }

    public void storeSelectedLevel(int levelNumber) {
        preferences.putInteger(GAME_LAST_SELECTED_LEVEL_KEY, levelNumber);
        preferences.flush();
    }

    /**
     * A missing key counts as locked, so a ship is open only after unlockShipType has written
     * false for its lowercase name.
     */
    public boolean getIsShipTypeLocked(ShipType shipType) {
        return preferences.getBoolean(shipType.toString().toLowerCase(), true);
    }

    public void unlockShipType(ShipType shipType) {
        preferences.putBoolean(shipType.toString().toLowerCase(), false);
        preferences.flush();
    }

    /**
     * This overload also lowercases, so both forms write the same key.
     */
    public void unlockShipType(String shipType) {
        preferences.putBoolean(shipType.toLowerCase(), false);
        preferences.flush();
    }

    public void setIsMusicEnabled(boolean enabledFlag) {
        preferences.putBoolean(GAME_IS_MUSIC_ENABLED_KEY, enabledFlag);
        preferences.flush();
    }

    public boolean getIsMusicEnabled() {
        return preferences.getBoolean(GAME_IS_MUSIC_ENABLED_KEY, true);
    }

    public void setIsPurchased(boolean enabledFlag) {
        preferences.putBoolean(GAME_IS_PURCHASED_KEY, enabledFlag);
        preferences.flush();
    }

    public boolean getIsPurchased() {
        return preferences.getBoolean(GAME_IS_PURCHASED_KEY, false);
    }
}

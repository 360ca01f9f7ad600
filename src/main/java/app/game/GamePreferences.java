/*
 * Reads and writes game progress and settings in one libGDX Preferences store named
 * "LevelsPreferences". Getters return fixed defaults when a key is absent, and each setter flushes
 * right away so values persist immediately. Unlocking a level updates the highest level, a
 * per-level flag and the last selected level together. Ship ownership and the best purchased ship
 * are kept under separate keys.
 */
package app.game;

import game.objects.ShipType;
import game.objects.ShipTypeParser;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {

	// PROPERTY KEYS
	private final String scoreKey = "gamescore";
	private final String shipPriceKey = "gameShipLastPrice";
	private final String ballsKey = "gameBalls";
	private final String shipBestKey = "gameShipLastBest";
	private final String lastUnlockedLevelKey = "gameLastUnlockedLevel";
	private final String levelLockedKeySuffix = "gameIsLevelLocked";
	private final String lastSelectedLevelKey = "gameLastSelectedLevel";
	private final String ballSpeedKey = "gameBallSpeed";
	private final String musicEnabledKey = "gameIsMusicEnabled";
	private final String firstTimeKey = "gameIsFirstTimeKey";

	private Preferences prefs;

	public GamePreferences() {
		prefs = Gdx.app.getPreferences("LevelsPreferences");
	}

	private int getShipLastPrice() {
		return prefs.getInteger(shipPriceKey, 0);
	}

	public void spendScore(int cost) {
		// There is no lower bound: spending more than the stored score leaves a negative value, so
		// 50 minus 80 stores -30.
		setScore(getScore() - cost);
	}

	public ShipType getShipLastBest() {
		// Defaults to ONE_GUN_1 when no ship was recorded; the name is stored in lowercase and
		// turned back into a ShipType by ShipTypeParser.
		String shipName = prefs.getString(shipBestKey, ShipType.ONE_GUN_1.toString().toLowerCase());
		return ShipTypeParser.parse(shipName);
	}

	public int getScore() {
		return prefs.getInteger(scoreKey, 0);
	}

	public int getBalls() {
		return prefs.getInteger(ballsKey, 3);
	}

	public boolean isFirstTime() {
		return prefs.getBoolean(firstTimeKey, true);
	}

	public boolean isMusicEnabled() {
		return prefs.getBoolean(musicEnabledKey, true);
	}

	public int getBallSpeed() {
		return prefs.getInteger(ballSpeedKey, 4);
	}

	public boolean isShipUnlocked(ShipType shipType) {
		// The ship's key holds whether it is locked: true until unlockShip stores false.
		return !prefs.getBoolean(shipType.toString().toLowerCase(), true);
	}

	public int getLastUnlockedLevel() {
		return prefs.getInteger(lastUnlockedLevelKey, 1);
	}

	public int getLastSelectedLevel() {
		return prefs.getInteger(lastSelectedLevelKey, 1);
	}

	///////////////////////////////////// SETTERS ///////////////////////////////////

	public void setFirstTime(boolean flag) {
		prefs.putBoolean(firstTimeKey, flag);
		prefs.flush();
	}

	public void setMusicEnabled(boolean enabled) {
		prefs.putBoolean(musicEnabledKey, enabled);
		prefs.flush();
	}

	public void setBallSpeed(int speed) {
		prefs.putInteger(ballSpeedKey, speed);
		prefs.flush();
	}

	public void setBalls(int numBalls) {
		prefs.putInteger(ballsKey, numBalls);
		prefs.flush();
	}

	public void recordShipPrice(ShipType shipType, int price) {
		// Only a strictly higher price replaces the record. With 200 stored, a price of 300 saves
		// both price and ship name, while 150 or 200 leaves both unchanged.
		if (getShipLastPrice() < price) {
			prefs.putInteger(shipPriceKey, price);
			prefs.putString(shipBestKey, shipType.toString().toLowerCase());
			prefs.flush();
		}
	}

	public void setScore(int score) {
		prefs.putInteger(scoreKey, score);
		prefs.flush();
	}

	public void setLastSelectedLevel(int levelNumber) {
		prefs.putInteger(lastSelectedLevelKey, levelNumber);
		prefs.flush();
	}

	public void unlockLevel(int levelNumber) {
		// Level numbers above 135 are clamped to 135 before any key is written.
		if (levelNumber >= 135) {
			levelNumber = 135;
		}
		if (getLastUnlockedLevel() < levelNumber) {
			prefs.putInteger(lastUnlockedLevelKey, levelNumber);
		}
		// The per-level lock key is the number followed by the suffix, so level 7 gives
		// "7gameIsLevelLocked".
		prefs.putBoolean(levelNumber + levelLockedKeySuffix, false);
		prefs.putInteger(lastSelectedLevelKey, levelNumber);
		prefs.flush();
	}

	public void unlockShip(ShipType shipType) {
		prefs.putBoolean(shipType.toString().toLowerCase(), false);
		prefs.flush();
	}

}

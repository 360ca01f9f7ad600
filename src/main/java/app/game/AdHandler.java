/*
 * Callbacks the game uses to show an interstitial ad and toggle ad visibility.
 */
package app.game;

public interface AdHandler {

	void showInterstitial();

	void setAdsVisible(boolean visible);
}

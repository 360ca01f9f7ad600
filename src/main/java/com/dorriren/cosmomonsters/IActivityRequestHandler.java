/*
 * Ad callbacks: toggle ads, show an interstitial and report whether one is loaded.
 */
package com.dorriren.cosmomonsters;

public interface IActivityRequestHandler {
    void showAds(boolean enabled);
    void showInterstitial();
    boolean isInterstitialLoaded();
}

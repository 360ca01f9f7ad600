package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: what a full-screen ad reports while it is shown.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}

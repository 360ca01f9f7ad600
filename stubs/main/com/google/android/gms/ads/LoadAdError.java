package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: why an ad could not be loaded.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

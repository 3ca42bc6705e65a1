package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: every request answers "no fill".
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK, which can't be had here: every request answers "no fill".
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

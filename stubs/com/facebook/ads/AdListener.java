package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK, which can't be had here: every request answers "no fill".
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

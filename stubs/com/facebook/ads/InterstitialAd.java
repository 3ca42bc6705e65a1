package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK, which can't be had here: every request answers "no fill".
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.answerNoFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}

package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK, which can't be had here: every request answers "no fill".
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

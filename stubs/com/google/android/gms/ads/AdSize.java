package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: every request answers "no fill".
 */
public enum AdSize {
    BANNER
}

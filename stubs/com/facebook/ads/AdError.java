package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK, which can't be had here: every request answers "no fill".
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}

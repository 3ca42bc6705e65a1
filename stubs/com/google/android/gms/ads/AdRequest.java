package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: every request answers "no fill".
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The answer comes later on the main looper, to the listener set by then, as a network's would.
     */
    void answerNoFill(Supplier<AdListener> listenerSetByThen) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = listenerSetByThen.get();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.prilaria.pdfreader.new2021.scanner.modul.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

/**
 * Shows the screen's root with a circular reveal from the point that the launching intent names
 * (EXTRA_CIRCULAR_REVEAL_X, EXTRA_CIRCULAR_REVEAL_Y), and plays it backwards to close the screen.
 */
public class AvatarAnimation {

    private static final long DURATION = 400;

    private View mRootLayout;
    private Activity mActivity;
    private int revealX;
    private int revealY;
    private boolean hasReveal;

    public AvatarAnimation(View rootLayout, Intent intent, Activity activity) {
        this.mRootLayout = rootLayout;
        this.mActivity = activity;
        hasReveal = intent.hasExtra("EXTRA_CIRCULAR_REVEAL_X") && intent.hasExtra("EXTRA_CIRCULAR_REVEAL_Y");
        if (hasReveal) {
            revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
            revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);
            // The reveal needs the root's size, so it starts once the root is laid out.
            mRootLayout.setVisibility(View.INVISIBLE);
            mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Animator reveal = ViewAnimationUtils.createCircularReveal(mRootLayout, revealX, revealY, 0, radius());
                    reveal.setDuration(DURATION);
                    mRootLayout.setVisibility(View.VISIBLE);
                    reveal.start();
                }
            });
        }
    }

    private float radius() {
        return (float) Math.hypot(mRootLayout.getWidth(), mRootLayout.getHeight());
    }

    /**
     * Plays the reveal backwards; at its end the root is hidden and the activity finishes without
     * a window animation.
     */
    public void unRevealActivity() {
        if (!hasReveal) {
            mActivity.finish();
            return;
        }
        Animator unReveal = ViewAnimationUtils.createCircularReveal(mRootLayout, revealX, revealY, radius(), 0);
        unReveal.setDuration(DURATION);
        unReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRootLayout.setVisibility(View.INVISIBLE);
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        });
        unReveal.start();
    }
}

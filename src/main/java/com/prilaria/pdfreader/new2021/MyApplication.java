/*
 * Holds app-wide setup that runs once per process start. onCreate reads the saved dark-mode flag
 * from the PDF_ENTITY preferences and applies it as the default night mode. It then starts the
 * Facebook Audience Network and Google Mobile Ads SDKs and MoneyPro's interstitial loading.
 * setIsNightModeEnabled applies a new mode at once and writes it under the same key, so the next
 * onCreate restores it.
 */
package com.prilaria.pdfreader.new2021;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.prilaria.pdfreader.new2021.contant.Constants;
import com.prilaria.pdfreader.new2021.contant.ads.MoneyPro;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    private static MyApplication instance = null;
    private SharedPreferences mPrefs;
    private boolean isNightModeEnabled = true;

    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the Application object Android created, which getInstance then returns.
        instance = this;
        mPrefs = getSharedPreferences(Constants.PDF_ENTITY, MODE_PRIVATE);
        // A missing key reads as false, so a fresh install starts with night mode off even though
        // the field starts as true.
        isNightModeEnabled = mPrefs.getBoolean(Constants.DARK_MODE, false);
        if (isNightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // MoneyPro opens the same PDF_ENTITY file, so ad timing and the dark-mode flag share one
        // store.
        MoneyPro.initMoney(this);
    }

    public boolean isNightModeEnabled() {
        return isNightModeEnabled;
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        this.isNightModeEnabled = isNightModeEnabled;
        if (isNightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // apply writes to disk in the background, but the field and night mode are already
        // updated, so this process sees the change at once.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(Constants.DARK_MODE, isNightModeEnabled);
        editor.apply();
    }
}

/*
 * Keeps one AdMob and one Facebook interstitial in static fields and shows at most one every 45
 * seconds. The last show time is recorded in milliseconds in the PDF_ENTITY preferences.
 * initMoney, called from MyApplication.onCreate, starts both loads, and make and makeStart then
 * check the cooldown before showing. make prefers AdMob and falls back to Facebook, while
 * makeStart uses AdMob only. Each shown ad is replaced by a new load: AdMob from its close
 * callback, and Facebook right after make shows it.
 */
package com.prilaria.pdfreader.new2021.contant.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilaria.pdfreader.new2021.contant.Constants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MoneyPro {
    public static final String ID_INTERSTITIAL_FACE = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String PUB_INTERSTITIAL_ADMOB = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String PD_BANNER_FACE = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String PUB_BANNER_ADMOB = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    /**
     * Reassigned from the given context by every public entry point before use.
     */
    public static SharedPreferences sharedPreferences;

    private static InterstitialAd interstitialAdFacebook;
    private static com.google.android.gms.ads.InterstitialAd pubInterstitialAdmob;
    /**
     * Invoked from the Facebook listener's onAdLoaded on each successful load.
     */
    private static MakeMoneyListener makeMoneyListener;

    public static void setMakeMoneyListener(MakeMoneyListener listener){
        makeMoneyListener = listener;
    }


    /**
     * Each call replaces the static AdMob ad with a new one. onAdClosed calls admobLoad again with
     * the captured context, so a fresh ad starts loading as soon as a shown one is dismissed.
     */
    private static void admobLoad(final Context context){
        pubInterstitialAdmob = new com.google.android.gms.ads.InterstitialAd(context);
        pubInterstitialAdmob.setAdUnitId(PUB_INTERSTITIAL_ADMOB);
        pubInterstitialAdmob.loadAd(new AdRequest.Builder().build());
        pubInterstitialAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admobLoad(context);
            }
        });
    }

    /**
     * The listener is attached through the load config, and only its onAdLoaded does anything,
     * notifying makeMoneyListener.
     */
    private static void facebookLoad(final Context context){
        interstitialAdFacebook= new InterstitialAd(context, ID_INTERSTITIAL_FACE);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                makeMoneyListener.onloadedMoney();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAdFacebook.loadAd(interstitialAdFacebook.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public static void initMoney(Context context){
        sharedPreferences = context.getSharedPreferences(Constants.PDF_ENTITY, Context.MODE_PRIVATE);
        admobLoad(context);
        facebookLoad(context);
    }

    public static void makeStart(Context context){
        sharedPreferences = context.getSharedPreferences(Constants.PDF_ENTITY, Context.MODE_PRIVATE);
        long timeLastShowInterstitial = sharedPreferences.getLong(Constants.TIME_LAST_SHOW_INTERSTITIAL, 0);
        long currentTime = System.currentTimeMillis() / 1000;
        // The gap is compared in whole seconds. A last show at 1,000,000 ms and a current time of
        // 1,046,500 ms give 1046 - 1000 = 46 > 45, so an ad may show; at 1,045,900 ms the gap is
        // 45 and nothing shows. A never-stored time reads as 0, so the first check passes.
        if (currentTime - timeLastShowInterstitial/1000 > 45){
            if (pubInterstitialAdmob !=null && pubInterstitialAdmob.isLoaded()){
                pubInterstitialAdmob.show();
                // The time is saved only when an ad actually shows, so a skipped call does not
                // restart the cooldown.
                sharedPreferences.edit().putLong(Constants.TIME_LAST_SHOW_INTERSTITIAL, System.currentTimeMillis()).apply();
            }
        }
    }
    public static void make(final Context context){
        sharedPreferences = context.getSharedPreferences(Constants.PDF_ENTITY, Context.MODE_PRIVATE);
        long timeLastShowInterstitial = sharedPreferences.getLong(Constants.TIME_LAST_SHOW_INTERSTITIAL, 0);
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - timeLastShowInterstitial/1000 > 45){
            if (pubInterstitialAdmob !=null && pubInterstitialAdmob.isLoaded()){
                pubInterstitialAdmob.show();
                sharedPreferences.edit().putLong(Constants.TIME_LAST_SHOW_INTERSTITIAL, System.currentTimeMillis()).apply();
            } else if (interstitialAdFacebook != null && interstitialAdFacebook.isAdLoaded()){
                interstitialAdFacebook.show();
                sharedPreferences.edit().putLong(Constants.TIME_LAST_SHOW_INTERSTITIAL, System.currentTimeMillis()).apply();
                // reload
                facebookLoad(context);
            }
        }
    }
}

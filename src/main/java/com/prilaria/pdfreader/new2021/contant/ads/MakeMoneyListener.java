/*
 * Callback MoneyPro fires each time its Facebook interstitial finishes loading.
 */
package com.prilaria.pdfreader.new2021.contant.ads;

public interface MakeMoneyListener {
    void onloadedMoney();
}

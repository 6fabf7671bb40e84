/*
 * Process-wide ad state: a first-launch flag, the promo ad index to show, and one lazily created
 * AdManager shared by every caller.
 */
package com.draronor.hd.hallhdphotoframes.adsconfig;

import android.content.Context;

import adnetwork.AdManager;

public class AdConfig {
    public static boolean firstLaunch = true;
    public static int adIndex = 0;
    private static AdManager adManager;

    public static AdManager getAdManager(Context context) {
        if (adManager == null)
            adManager = new AdManager();
        return adManager;
    }
}

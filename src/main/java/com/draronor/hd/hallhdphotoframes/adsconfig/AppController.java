package com.draronor.hd.hallhdphotoframes.adsconfig;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppController extends Application {
    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.e.a.b.d_2.a().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void showInterstitial() {
        AdConfig.getAdManager(this).showInterstitial();
    }
}

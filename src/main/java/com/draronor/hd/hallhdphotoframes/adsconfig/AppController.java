/*
 * Application class that stores itself in a static field and initializes the shared image loader
 * in onCreate; getInstance returns null before then, and every displayImage call in the app relies
 * on that setup.
 */
package com.draronor.hd.hallhdphotoframes.adsconfig;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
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
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void showInterstitial() {
        AdConfig.getAdManager(this).showInterstitial();
    }
}

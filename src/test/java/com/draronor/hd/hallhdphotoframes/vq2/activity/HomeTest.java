/*
 * Shared base for the home-screen tests: setUp resets the statics the app keeps between launches,
 * and the helpers launch FirstActivity, pump the main looper while network threads answer, cut the
 * network and report what a tap started.
 */
package com.draronor.hd.hallhdphotoframes.vq2.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.draronor.hd.hallhdphotoframes.adsconfig.AdConfig;
import com.draronor.hd.hallhdphotoframes.vq2.AdsServer;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.UpdateState;
import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Launches the home screen as the app does, against the ads stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTest {
    /**
     * Must match the prefix IntentHelper.openLink puts before an app id.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    Application app;
    ActivityController<FirstActivity> controller;
    FirstActivity home;

    @Before
    public void setUp() throws Exception {
        AdsServer.start();
        AdsServer.homeAds = AdsServer.HOME_ADS;
        AdsServer.sliderImagesHeld = null;
        // The home screen's pulse never ends: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Statics outlive each test: every test starts with no ads, first-launch state, index 0
        // and no update prompt shown.
        AdStore.adsResponse = null;
        AdStore.promoAds = null;
        AdConfig.firstLaunch = true;
        AdConfig.adIndex = 0;
        UpdateState.dialogShown = false;
        app = RuntimeEnvironment.getApplication();
    }

    FirstActivity launch(Intent intent) {
        // setup runs the activity through create, start and resume, so it is resumed on return.
        controller = Robolectric.buildActivity(FirstActivity.class, intent).setup();
        return home = controller.get();
    }

    FirstActivity launchWithAds() {
        launch(null);
        // Ads come back on a network thread and are posted to the main looper, so waiting must
        // pump it.
        waitFor(() -> AdStore.adsResponse != null);
        return home;
    }

    static void waitFor(BooleanSupplier done) {
        // At most about 10 s, after which the assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper a frame ahead, so that layout passes and what waits on them run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    void offline() {
        // With no active network info, isNetworkAvailable returns false for the rest of the test.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    void click(int id) {
        home.findViewById(id).performClick();
    }

    /** The address, else the screen, else the action that the last tap started. */
    String opened() {
        // Throws if nothing was started, so a tap that opened nothing fails here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        // Example: a store link gives its address, the album screen .activity.ViewAlbumActivity,
        // and a chooser its action.
        if (intent.getData() != null)
            return intent.getDataString();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }
}

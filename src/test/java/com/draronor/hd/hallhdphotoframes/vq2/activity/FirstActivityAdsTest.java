/*
 * Checks how the home screen loads, caches, shows and rotates the server's ads, with AdsServer's
 * static fields steering each case; topAdNames reads the top row's app names in order.
 */
package com.draronor.hd.hallhdphotoframes.vq2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draronor.hd.hallhdphotoframes.adsconfig.AdConfig;
import com.draronor.hd.hallhdphotoframes.vq2.AdsServer;
import com.draronor.hd.hallhdphotoframes.vq2.R;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.AdsResponse;
import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;
import com.draronor.hd.hallhdphotoframes.vq2.util.CacheFiles;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class FirstActivityAdsTest extends HomeTest {

    private List<String> topAdNames() {
        ViewGroup row = home.findViewById(R.id.recyclerViewAdTop);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++)
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString());
        return names;
    }

    @Test
    public void homeOpensPulsesAsksForAdsOnceAndOpensDatabaseWhileResumed() throws Exception {
        launch(null);
        assertFalse(AdConfig.firstLaunch);
        // A non-null animation on the ad view shows the pulse started at launch.
        assertNotNull(home.findViewById(R.id.llAdView).getAnimation());
        Field field = FirstActivity.class.getDeclaredField("database");
        field.setAccessible(true);
        SQLiteDatabase database = (SQLiteDatabase) field.get(home);
        assertTrue(database.isOpen());
        // Pausing must close the database, so it is open only while resumed.
        controller.pause();
        assertFalse(database.isOpen());
    }

    @Test
    public void serverAdsFillTheHomeScreenAndTheCache() throws Exception {
        launchWithAds();
        assertEquals(List.of("Photo Editor", "Blur Camera", "Sticker Pack"), topAdNames());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAdTop).getVisibility());
        ((ViewGroup) home.findViewById(R.id.recyclerViewAdTop)).getChildAt(1).performClick();
        assertEquals("https://example.com/blur", opened());
        assertEquals(2, AdStore.promoAds.size());
        List<Integer> types = new ArrayList<>();
        for (AdsResponse.AppAd ad : AdStore.adsResponse.getMoreAds())
            types.add(ad.getType());
        // The fifth more ad is type 2, the one AppsHubActivity draws as a banner slot.
        assertEquals(List.of(1, 1, 1, 1, 2, 1), types);
        // The cache must hold the body exactly as served, not a re-encoded form.
        assertEquals(AdsServer.HOME_ADS, new String(Files.readAllBytes(CacheFiles.getCacheFile(home).toPath())));
        // The promo image loads asynchronously and becomes imgAd's background, so the test waits
        // for it.
        waitFor(() -> home.findViewById(R.id.imgAd).getBackground() != null);
    }

    @Test
    public void cachedAdsShowWhenTheCallFailsTheBodyDoesNotParseOrOffline() throws Exception {
        // Seeds the cache before any launch; each round clears adsResponse so waitFor sees that
        // round's load.
        CacheFiles.writeCache(CacheFiles.getCacheFile(app), AdsServer.HOME_ADS);
        // A failed call, an unparseable body and no network must each fall back to the cache;
        // offline is last because nothing turns the network back on.
        for (String body : new String[]{null, "not json", "offline"}) {
            AdsServer.homeAds = body;
            AdStore.adsResponse = null;
            if ("offline".equals(body))
                offline();
            launch(null);
            waitFor(() -> AdStore.adsResponse != null);
            assertEquals(body, List.of("Photo Editor", "Blur Camera", "Sticker Pack"), topAdNames());
            assertEquals(body, View.VISIBLE, home.findViewById(R.id.layoutAdTop).getVisibility());
        }
    }

    @Test
    public void topAdsStayShownWhenTheServerSendsNoPromoAds() {
        // Renaming the key leaves the parsed response without promo ads.
        AdsServer.homeAds = AdsServer.HOME_ADS.replace("promoAds", "none");
        launchWithAds();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAdTop).getVisibility());
    }

    @Test
    public void offlineWithoutCacheShowsSnackbarAndHidesAdsAndTopRow() {
        offline();
        launch(null);
        TextView snackbar = (TextView) ((ViewGroup) home.findViewById(R.id.relSnackBar)).getChildAt(0);
        assertEquals(home.getString(R.string.no_internet_message), snackbar.getText().toString());
        // GONE removes the ad view from layout, while the top row is INVISIBLE and keeps its
        // space.
        assertEquals(View.GONE, home.findViewById(R.id.llAdView).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layoutAdTop).getVisibility());
    }

    @Test
    public void eachResumeShowsTheNextPromoAdAndATapOpensIt() {
        launchWithAds();
        click(R.id.imgAd);
        assertEquals("https://example.com/garden", opened());
        // One pause and resume must leave adIndex at 0 and switch to the other promo ad.
        controller.pause().resume();
        assertEquals(0, AdConfig.adIndex);
        click(R.id.imgAd);
        assertEquals(STORE + "com.example.loveframes", opened());
    }

    @Test
    public void sliderRotatesEveryFourSecondsUntilPausedWithoutWaitingForItsImages() {
        // Holds every slider image request until countDown, so the timing check shows rotation
        // never waits for images.
        AdsServer.sliderImagesHeld = new CountDownLatch(1);
        long start = System.nanoTime();
        launch(null);
        waitFor(() -> AdStore.adsResponse != null);
        controller.pause().resume();
        click(R.id.llPromo);
        assertEquals(STORE + "com.example.birthdayframes", opened());
        // Four seconds of looper time move the slider one step, from the first ad to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(R.id.llPromo);
        assertEquals(STORE + "com.example.natureframes", opened());
        // Under five seconds of real time while images are held proves nothing waited on them.
        assertTrue(System.nanoTime() - start < Duration.ofSeconds(5).toNanos());
        AdsServer.sliderImagesHeld.countDown();
        // After the release, a pause and resume and one more period land on the first slider ad
        // again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(R.id.llPromo);
        assertEquals(STORE + "com.example.birthdayframes", opened());
        controller.pause();
        // While paused, eight seconds, two periods, must not move the slider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        click(R.id.llPromo);
        assertEquals(STORE + "com.example.birthdayframes", opened());
    }
}

/*
 * Drives the home screen's taps, menus and dialogs through HomeTest's helpers and checks which
 * address, screen or action each starts, online and offline. Relaunching within a test replaces
 * home and controller while statics carry over.
 */
package com.draronor.hd.hallhdphotoframes.vq2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draronor.hd.hallhdphotoframes.adsconfig.AdConfig;
import com.draronor.hd.hallhdphotoframes.dialog.ExitAdDialog;
import com.draronor.hd.hallhdphotoframes.vq2.R;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.AdsResponse;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.UpdateState;
import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FirstActivityActionsTest extends HomeTest {
    /**
     * Must equal the address IntentHelper.openDeveloperPage passes to openLink.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    @Test
    public void startEditingAsksForStorageThenOpensThePicker() {
        launch(null);
        // Snapshot taken after launch, so the final check counts only requests caused by the taps
        // and the relaunch.
        int asked = AdConfig.getAdManager(app).interstitialRequests;
        click(R.id.btnPhotoEditor);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Answers the request by hand as denied; BaseActivity passes it on to PermissionHelper.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TextView rationale = (TextView) ((ViewGroup) home.findViewById(R.id.relSnackBar)).getChildAt(0);
        assertEquals(home.getString(R.string.permission_read_external_storage_rationale), rationale.getText().toString());
        // Activity.requestPermissions itself starts an intent with this action, so this confirms a
        // request was made.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, opened());

        launch(null);
        click(R.id.linearStart);
        request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // getShortClassName is relative to the package, hence the leading dot.
        assertEquals(".activity.PicsSelectActivity", opened());
        assertEquals(FirstActivity.PendingAction.PHOTO_EDIT, FirstActivity.pendingAction);
        // Denial, relaunch and granted pick together must add exactly one interstitial request.
        assertEquals(asked + 1, AdConfig.getAdManager(app).interstitialRequests);
    }

    @Test
    public void myAlbumOpensTheAlbum() {
        launch(null);
        click(R.id.btnMyAlbum);
        assertEquals(".activity.ViewAlbumActivity", opened());
    }

    @Test
    public void appHubListsTheMoreAdsOnlineAndToastsOffline() {
        launchWithAds();
        click(R.id.btnAppHub);
        // The hub is started for a result with code 600, so it sits in the for-result queue.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(600, forResult.requestCode);
        // Robolectric never starts the next activity itself, so the hub is built from the captured
        // intent.
        AppsHubActivity hub = Robolectric.buildActivity(AppsHubActivity.class, forResult.intent).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0);
        // content's child is the ScrollView, and its child is the list AppsHubActivity fills.
        list = (ViewGroup) list.getChildAt(0);
        // Six more ads: five app rows and the type 2 banner slot at index 4.
        assertEquals(6, list.getChildCount());
        assertEquals(null, list.getChildAt(4).findViewById(R.id.txtAppName));
        assertEquals("App Five", ((TextView) list.getChildAt(5).findViewById(R.id.txtAppName)).getText().toString());
        list.getChildAt(5).performClick();
        assertEquals(STORE + "com.example.five", opened());

        offline();
        click(R.id.linearAppHub);
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoOpensTheSliderAdOrTheDeveloperPageAndToastsOffline() {
        launchWithAds();
        click(R.id.layoutPromo);
        // layoutPromo opens the slider ad, here an app id.
        assertEquals(STORE + "com.example.birthdayframes", opened());
        // An empty response has no slider ads, so the developer page is the fallback.
        AdStore.adsResponse = new AdsResponse();
        click(R.id.btnMoreApps);
        assertEquals(DEVELOPER_PAGE, opened());
        offline();
        click(R.id.llMoreApps);
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensThisAppsStorePage() {
        launch(null);
        click(R.id.imgShare);
        assertEquals(STORE + home.getPackageName(), opened());
    }

    @Test
    public void privacyOpensThePolicyLinkElseToasts() {
        launchWithAds();
        click(R.id.text_privacy);
        assertEquals("https://example.com/privacy", opened());
        // An empty response has no policy links, so the tap must toast instead.
        AdStore.adsResponse = new AdsResponse();
        click(R.id.text_privacy);
        assertEquals("Privacy Policy Not Available Right Now", ShadowToast.getTextOfLatestToast());
        // The response is still empty, so the no-internet toast shows the network check comes
        // first.
        offline();
        click(R.id.text_privacy);
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hamburgerMenuOffersFourEntriesAndClosesAfterAPick() {
        launchWithAds();
        // The hamburger has no id here; it is found as the first child of imgShare's parent.
        View hamburger = ((ViewGroup) home.findViewById(R.id.imgShare).getParent()).getChildAt(0);
        String[] titles = {"More Apps", "Rate Us", "Privacy Policy", "Share"};
        // Share is expected to open a chooser, which opened() reports by its action.
        String[] expected = {DEVELOPER_PAGE, STORE + home.getPackageName(), "https://example.com/privacy", Intent.ACTION_CHOOSER};
        for (int i = 0; i < 4; i++) {
            hamburger.performClick();
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            ListView list = (ListView) menu.getContentView();
            assertEquals(titles[i], list.getItemAtPosition(i).toString());
            list.performItemClick(null, i, i);
            assertEquals(expected[i], opened());
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void updatePromptShowsOncePerProcess() {
        Intent intent = new Intent().putExtra("isUpdateAvailable", true);
        launch(intent);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click and dismissal go through the main looper, so it is run before the
        // checks.
        idle();
        assertEquals(STORE + home.getPackageName(), opened());
        assertFalse(update.isShowing());
        launch(intent);
        // dialogShown is still set, so the second launch shows nothing new and the latest dialog
        // is the old one.
        assertEquals(update, ShadowDialog.getLatestDialog());

        UpdateState.dialogShown = false;
        launch(intent);
        update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(update.isShowing());
    }

    @Test
    public void backShowsTheExitAdOnlineElseLeaves() {
        launchWithAds();
        home.onBackPressed();
        // The cast fails unless back showed the exit ad dialog.
        AlertDialog exit = (ExitAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ((ViewGroup) exit.findViewById(android.R.id.custom)).getChildAt(0).performClick();
        // adIndex is 0, so the first promo ad shows.
        assertEquals(STORE + "com.example.loveframes", opened());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());

        // Launch without waiting for ads, then go offline: back must finish at once and open no
        // new dialog.
        launch(null);
        offline();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(exit, ShadowDialog.getLatestDialog());
    }
}

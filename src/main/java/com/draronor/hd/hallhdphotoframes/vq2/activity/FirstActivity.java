/*
 * Home screen activity: it sends its buttons to photo editing, the album, an app hub and promotion
 * links, and fills its ad areas from an ads response. On create, when connected, it fetches the
 * response and stores it in AdStore.adsResponse. It also writes the raw text to a cache file. When
 * the call fails, the parse yields null or throws, or there is no connection, it reads that file
 * back instead. Either path then runs applyAdData and showNextAd. A handler-driven runnable cycles
 * the slider image between onResume and onPause, and onPause also closes the database opened in
 * onResume. The static fields and AdStore/AdConfig state are shared with other classes, so they
 * reflect the most recently created instance.
 */
package com.draronor.hd.hallhdphotoframes.vq2.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draronor.hd.hallhdphotoframes.adsconfig.AdConfig;
import com.draronor.hd.hallhdphotoframes.adsconfig.AppController;
import com.draronor.hd.hallhdphotoframes.dialog.ExitAdDialog;
import com.draronor.hd.hallhdphotoframes.vq2.R;
import com.draronor.hd.hallhdphotoframes.vq2.network.ConnectivityChecker;
import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;
import com.draronor.hd.hallhdphotoframes.vq2.util.CacheFiles;
import com.draronor.hd.hallhdphotoframes.vq2.util.DatabaseHelper;
import com.draronor.hd.hallhdphotoframes.vq2.util.IntentHelper;
import com.draronor.hd.hallhdphotoframes.vq2.util.PermissionHelper;
import com.draronor.hd.hallhdphotoframes.vq2.rest.ApiClient;
import com.draronor.hd.hallhdphotoframes.vq2.rest.ApiInterface;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.AdsResponse;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.UpdateState;
import com.draronor.hd.hallhdphotoframes.vq2.views.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.skydoves.powermenu.PowerMenuUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences the lint warning about static fields holding an Activity or views, as currentActivity
 * and adContainer do.
 */
@SuppressLint("StaticFieldLeak")
public class FirstActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned in onCreate and used as the Context by click handlers, cache file lookups, adapters
     * and the static createCircleImage; being static it points at the latest created instance.
     */
    public static Activity currentActivity;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    private AlertDialog updateDialog;
    private RecyclerView topAdList;
    private LinearLayout topAdLayout;

    private DisplayImageOptions imageOptions;

    private RelativeLayout adViewLayout;
    private ImageView adImage;
    /**
     * Promo ad picked last by showNextAd; while it is null, imgAd clicks do nothing and
     * onBackPressed skips the exit dialog.
     */
    private AdsResponse.PromoAd currentAd;
    private ImageView promoAdImage;

    private LinearLayout snackbarParent;
    public enum PendingAction {
        PHOTO_EDIT,
        BLUR_3D,
        BLUR_SHAPE
    }

    /**
     * Static, so the value set by startPhotoEdit outlives this instance and can be read from other
     * classes.
     */
    public static FirstActivity.PendingAction pendingAction;
    private Animation scaleDownAnimation;
    private Animation scaleUpAnimation;
    /**
     * Index of the slider ad currently shown; promoRunnable advances it, and applyAdData and the
     * promo click branch read it, so a click opens the link of the visible slide.
     */
    private int promoIndex = 0;

    private ImageSwitcher promoImageSwitcher;
    RelativeLayout promoLayout;
    LinearLayout moreAppsLayout;
    /**
     * onStop clears its child views inside a try, so a container that was never set only raises an
     * ignored exception.
     */
    private static RelativeLayout adContainer;

    private PowerMenu powerMenu;

    /**
     * Position 0 opens the developer page and 1 the store page for this package. Position 2 opens
     * the first policy link and 3 a share chooser with the store link. Any other position shows a
     * toast. Every branch then records the selection and dismisses the menu.
     */
    private OnMenuItemClickListener<PowerMenuItem> powerMenuListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            switch (position) {
                case 0:
                    Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(more);
                    break;
                case 1:
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    more = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(more);
                    break;
                case 2:
                    // All three checks must pass or nothing happens; unlike the text_privacy
                    // click, this path gives no toast when offline or when the link is missing.
                    if (IntentHelper.isNetworkAvailable(FirstActivity.this))
                        if (AdStore.adsResponse != null && AdStore.adsResponse.getPolicyLinks() != null && AdStore.adsResponse.getPolicyLinks().size() != 0)
                            if (!TextUtils.isEmpty(AdStore.adsResponse.getPolicyLinks().get(0).getLink()))
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdStore.adsResponse.getPolicyLinks().get(0).getLink())));

                    break;
                case 3:
                    // Any exception from building or launching the chooser is swallowed, so the
                    // menu is still dismissed below.
                    try {
                        Intent sendingIntent = new Intent(Intent.ACTION_SEND);
                        sendingIntent.setType("text/plain");
                        sendingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendingIntent, "choose one"));
                    } catch (Exception e){

                    }
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    break;

            }
            powerMenu.setSelectedPosition(position);
            powerMenu.dismiss();
        }
    };

    /**
     * Toggles the hamburger menu: a second tap while it is showing closes it instead of opening it
     * again.
     */
    public void onHamburger(View v) {
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            powerMenu.showAsDropDown(v);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the static ad container when the activity leaves the screen.
        try {
            adContainer.removeAllViews();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View v) {
        // Each button and its enclosing layout share a case, so tapping either one has the same
        // effect.
        switch (v.getId()) {
            case R.id.btnPhotoEditor:
            case R.id.linearStart:
                // Photo editing goes through the storage permission helper; startPhotoEdit is
                // passed as the action to run, with the rationale shown in snackbarParent.
                PermissionHelper.requestStoragePermission(currentActivity, snackbarParent, getString(R.string.permission_read_external_storage_rationale), this::startPhotoEdit);
                break;
            case R.id.btnMyAlbum:
            case R.id.linearMyAlbum:
                startActivity(new Intent(currentActivity, ViewAlbumActivity.class));
                break;
            case R.id.btnAppHub:
            case R.id.linearAppHub:
                // The app hub opens only when connected, and is started for a result with request
                // code 600.
                if (ConnectivityChecker.isConnected())
                    startActivityForResult(new Intent(currentActivity, AppsHubActivity.class), 600);
                else
                    Toast.makeText(currentActivity, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                break;
            case R.id.imgShare:
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(more);
                break;
            case R.id.text_privacy:
                if (IntentHelper.isNetworkAvailable(this))
                    if (AdStore.adsResponse != null && AdStore.adsResponse.getPolicyLinks() != null && AdStore.adsResponse.getPolicyLinks().size() != 0)
                        if (!TextUtils.isEmpty(AdStore.adsResponse.getPolicyLinks().get(0).getLink()))
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdStore.adsResponse.getPolicyLinks().get(0).getLink())));
                        else
                            Toast.makeText(this, "Privacy Policy Not Available Right Now", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, "Privacy Policy Not Available Right Now", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                break;

            case R.id.llPromo:
            case R.id.layoutPromo:
            case R.id.btnMoreApps:
            case R.id.llMoreApps:
                // With a non-empty slider list, the link of the slider at promoIndex opens; with
                // none, the developer page opens instead.
                if (ConnectivityChecker.isConnected())
                    if (AdStore.adsResponse != null && AdStore.adsResponse.getSliderAds() != null && AdStore.adsResponse.getSliderAds().size() != 0)
                        IntentHelper.openLink(currentActivity, AdStore.adsResponse.getSliderAds().get(promoIndex).getLink());
                    else
                        IntentHelper.openDeveloperPage(currentActivity);
                else
                    Toast.makeText(currentActivity, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                break;

            case R.id.imgAd:
                // A null link leaves the tap without effect.
                if (currentAd != null)
                    if (currentAd.getLink() != null)
                        IntentHelper.openLink(currentActivity, currentAd.getLink());
                break;
        }
    }

    private void startPhotoEdit() {
        // Records the pending action, asks AppController to show an interstitial, then opens the
        // picture picker.
        pendingAction = PendingAction.PHOTO_EDIT;
        AppController.getInstance().showInterstitial();
        startActivity(new Intent(currentActivity, PicsSelectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // permitAll turns off StrictMode thread checks here, so disk and network work on the main
        // thread, such as the file read in loadCachedAds, is not flagged; the VM policy built with
        // no options sets no VM checks.
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);
        android.os.StrictMode.VmPolicy vmPolicy = new android.os.StrictMode.VmPolicy.Builder()
                .build();

        android.os.StrictMode.setVmPolicy(vmPolicy);

        currentActivity = this;

        // AdConfig.firstLaunch is static, so ad loading with both loadAds overloads happens only
        // on the first onCreate in the process.
        if (AdConfig.firstLaunch) {
            AdConfig.firstLaunch = false;
            AdConfig.getAdManager(this).loadAds(currentActivity);
            AdConfig.getAdManager(this).loadAds(currentActivity, savedInstanceState);
        }

        try {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The update dialog appears only when the launching intent carries
                // isUpdateAvailable=true and UpdateState.dialogShown is still false;
                // displayUpdateDialog sets that flag, so later instances skip it.
                if (extras.getBoolean("isUpdateAvailable", false))
                    if (!UpdateState.dialogShown)
                        showUpdateDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        powerMenu = PowerMenuUtils.getHamburgerPowerMenu(this, this, powerMenuListener);

        databaseHelper = new DatabaseHelper(this);
        // Shared options for every image load here: placeholders while loading, one fallback image
        // for empty URIs and failures, memory and disk caching, and full 32-bit bitmaps.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading_full)
                .showImageForEmptyUri(R.drawable.no_image_full)
                .showImageOnFail(R.drawable.no_image_full)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.promo_scale_down);
        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.promo_scale_up);
        topAdLayout = findViewById(R.id.layoutAdTop);

        topAdList = findViewById(R.id.recyclerViewAdTop);
        topAdList.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.text_privacy).setOnClickListener(this);
        snackbarParent = findViewById(R.id.relSnackBar);
        // The zoom-in and zoom-out animations are chained below: the end of each starts the other,
        // so llAdView keeps pulsing with no end condition.
        Animation zoom_out_img_animation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation zoom_in_img_animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);
        adViewLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adViewLayout.startAnimation(zoom_in_img_animation);
        zoom_in_img_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adViewLayout.startAnimation(zoom_out_img_animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        zoom_out_img_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adViewLayout.startAnimation(zoom_in_img_animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        moreAppsLayout = findViewById(R.id.llMoreApps);
        moreAppsLayout.setOnClickListener(this);

        promoLayout = findViewById(R.id.llPromo);
        promoLayout.setOnClickListener(this);

        promoImageSwitcher = findViewById(R.id.promo_button_image);

        promoAdImage = findViewById(R.id.imgPromoAd);

        // The home ads request is keyed by this app's package name.
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        if (ConnectivityChecker.isConnected()) {
            Call<ResponseBody> adCall = apiInterface.getHomeAdsData(currentActivity.getPackageName());

            adCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A null body skips everything, including the cache fallback, so the ad
                        // areas stay as laid out.
                        if (response.body() != null) {
                            String data = response.body().string();
                            // Gson gives null for an empty body, which leads to the cache; a
                            // malformed body throws, and the catch below also falls back to the
                            // cache.
                            AdStore.adsResponse = new Gson().fromJson(data, AdsResponse.class);
                            if (AdStore.adsResponse != null) {
                                applyAdData();
                                // The cache is written only after a non-null parse, so the file
                                // keeps the last response text that parsed.
                                CacheFiles.writeCache(CacheFiles.getCacheFile(currentActivity), data);
                                showNextAd();
                            } else {
                                loadCachedAds();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadCachedAds();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Exception ignored) {
                    }
                    // Network failures fall back to the cached response.
                    loadCachedAds();
                }
            });
        } else {
            loadCachedAds();
        }

        findViewById(R.id.imgShare).setOnClickListener(this);

        findViewById(R.id.linearStart).setOnClickListener(this);
        findViewById(R.id.linearAppHub).setOnClickListener(this);
        findViewById(R.id.linearMyAlbum).setOnClickListener(this);
        findViewById(R.id.btnPhotoEditor).setOnClickListener(this);
        findViewById(R.id.btnAppHub).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
        findViewById(R.id.btnMyAlbum).setOnClickListener(this);
        findViewById(R.id.layoutPromo).setOnClickListener(this);
    }

    // Falls back to the last ads response stored in the cache file
    private void loadCachedAds() {
        BufferedReader br = null;
        try {
            String sCurrentLine;
            // Reads the cache line by line, appending a newline after each line; the result is fed
            // to Gson as one string.
            br = new BufferedReader(new FileReader(CacheFiles.getCacheFile(currentActivity)));
            StringBuilder result = new StringBuilder();
            sCurrentLine = br.readLine();

            while (sCurrentLine != null) {
                result.append(sCurrentLine).append("\n");
                sCurrentLine = br.readLine();
            }
            // An empty file parses to null, and then nothing is applied and topAdLayout keeps its
            // current visibility.
            AdStore.adsResponse = new Gson().fromJson(result.toString(), AdsResponse.class);
            if (AdStore.adsResponse != null) {
                applyAdData();
                showNextAd();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                // A missing file, a read error and any other failure all end the same way: the top
                // ad strip is hidden.
                topAdLayout.setVisibility(View.INVISIBLE);
            } catch (Exception ignored) {
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                topAdLayout.setVisibility(View.INVISIBLE);
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                topAdLayout.setVisibility(View.INVISIBLE);
            } catch (Exception ignored) {
            }
        } finally {

            // The reader is closed on every path; a failure while closing is only logged.
            try {
                if (br != null)
                    br.close();

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Precondition: AdStore.adsResponse is non-null, as both callers check. promoAds is replaced
     * only by a non-empty list, so an empty list in a new response keeps the previous promo ads.
     */
    private void applyAdData() {
        if (AdStore.adsResponse.getPromoAds() != null)
            if (AdStore.adsResponse.getPromoAds().size() != 0)
                AdStore.promoAds = AdStore.adsResponse.getPromoAds();


        if (AdStore.adsResponse.getTopAds() != null)
            if (AdStore.adsResponse.getTopAds().size() != 0) {
                // The adapter holds the list instance from the response, and the strip becomes
                // visible only when it has entries.
                TopAdsAdapter topAdsAdapter = new TopAdsAdapter(currentActivity, AdStore.adsResponse.getTopAds());
                topAdList.setAdapter(topAdsAdapter);
                topAdLayout.setVisibility(View.VISIBLE);
            }

        // With slider ads, the first image is loaded asynchronously and sliderImageListener puts
        // it on the switcher; without them, the promo area is hidden and the plain more-apps entry
        // is shown.
        if (AdStore.adsResponse != null && AdStore.adsResponse.getSliderAds() != null && AdStore.adsResponse.getSliderAds().size() != 0) {
            // The factory supplies the views the switcher alternates between, here round image
            // views.
            promoImageSwitcher.setFactory(FirstActivity::createCircleImage);
            String imgurl = "http://assets.example/" + AdStore.adsResponse.getSliderAds().get(promoIndex).getImagePath();
            try {
                ImageLoader.getInstance().loadImage(imgurl, imageOptions, sliderImageListener);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These animations play on each later image swap made by sliderImageListener.
            promoImageSwitcher.setOutAnimation(scaleDownAnimation);
            promoImageSwitcher.setInAnimation(scaleUpAnimation);
            AdStore.adsResponse.getSliderAds().get(promoIndex).getName();
        } else {
            promoLayout.setVisibility(View.GONE);
            moreAppsLayout.setVisibility(View.VISIBLE);
            promoAdImage.setVisibility(View.GONE);

        }

        if (AdStore.adsResponse.getMoreAds() != null)
            if (AdStore.adsResponse.getMoreAds().size() != 0) {

                // Example with 9 apps: entries A1..A4, a type 2 entry, A5..A8, another type 2
                // entry, then A9, 11 in all. A list of exactly 4 apps gets no trailing type 2
                // entry, because the insert happens only before a fifth app.
                ArrayList<AdsResponse.AppAd> appAds = new ArrayList<>();

                // A banner entry (type 2) is inserted after every four apps (type 1)
                int n = 0;
                for (int i = 0; i < AdStore.adsResponse.getMoreAds().size(); i++) {
                    if (n == 4) {
                        AdsResponse.AppAd appAd = new AdsResponse.AppAd();
                        appAd.setType(2);
                        appAds.add(appAd);
                        n = 0;
                    }

                    AdsResponse.AppAd appAd = AdStore.adsResponse.getMoreAds().get(i);
                    // setType changes the response's own AppAd objects, which are placed in the
                    // new list.
                    appAd.setType(1);
                    appAds.add(appAd);

                    n++;
                }

                // The expanded list replaces the response's more-ads list in AdStore, which other
                // readers of that list see.
                AdStore.adsResponse.setMoreAds(appAds);

            }
    }

    /**
     * Static because it is used as a method reference for the switcher factory; it takes its
     * context from currentActivity. The view is not clickable, so taps are not consumed by it, and
     * it fills the switcher.
     */
    private static View createCircleImage() {
        CircleImageView imageView = new CircleImageView(new ContextThemeWrapper(currentActivity, null), null, 0);
        imageView.setClickable(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    // Shows a loaded slider image on the round promo switcher; loading runs off the main thread.
    private final SimpleImageLoadingListener sliderImageListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // ImageSwitcher.setImageDrawable puts the bitmap on the hidden view and flips to it,
            // running the scale animations.
            promoImageSwitcher.setImageDrawable(new BitmapDrawable(currentActivity.getResources(), loadedImage));
        }
    };

    private void showNextAd() {
        // Does nothing until AdStore.promoAds is set. applyAdData assigns it only from a non-empty
        // list. AdConfig.adIndex is static, so the rotation continues across activity instances;
        // it restarts at 0 when a later list is shorter.
        if (AdStore.promoAds == null)
            return;
        // Example with 3 promo ads: index 2 picks the third ad, becomes 3, then wraps to 0. If a
        // later list has 2 ads while the index is 2, the first check resets it to 0 before the
        // pick.
        if (AdConfig.adIndex >= AdStore.promoAds.size())
            AdConfig.adIndex = 0;
        currentAd = AdStore.promoAds.get(AdConfig.adIndex);
        AdConfig.adIndex++;
        if (AdConfig.adIndex == AdStore.promoAds.size())
            AdConfig.adIndex = 0;

        // An empty image path skips the load, so the previous ad background stays.
        if (!currentAd.getImagePath().isEmpty()) {
            String imgUrl = "http://assets.example/" + currentAd.getImagePath();
            try {
                ImageLoader.getInstance().loadImage(imgUrl, imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        try {
                            // The bitmap is set as the view background, not its image content;
                            // failures are ignored and leave the old background.
                            adImage.setBackground(new BitmapDrawable(getResources(), loadedImage));
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }
                });
            } catch (OutOfMemoryError ignored) {
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onResume() {
        // Rotation starts only when connected, not already running, and the response has a
        // non-empty banner ad list. If no response has loaded yet, the dereference throws, and the
        // catch skips this block. The database step below has its own try, so it still runs.
        super.onResume();
        try {
            if (ConnectivityChecker.isConnected()) {
                showNextAd();
                if (!promoRunning)
                    if (AdStore.adsResponse.getBannerAds() != null)
                        if (AdStore.adsResponse.getBannerAds().size() != 0) {
                            // Clearing pending callbacks before posting keeps a single four-second
                            // chain.
                            promoHandler.removeCallbacks(promoRunnable);
                            promoHandler.removeCallbacksAndMessages(null);
                            promoRunning = true;
                            promoHandler.postDelayed(promoRunnable, 4000);
                        }
            } else {
                // Offline, the promo ad strip is hidden and a snackbar tells the user.
                Snackbar.make(snackbarParent, getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                adViewLayout.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
        }

        try {
            // A writable database is opened on each resume and closed in onPause.
            database = databaseHelper.getWritableDatabase();
        } catch (Exception ignored) {
        }
    }

    /**
     * Created on the main thread, so the runnable and its image loads start there.
     */
    private final Handler promoHandler = new Handler();
    /**
     * Set by onResume when rotation starts and cleared by onPause; a run that fires while it is
     * false does nothing and does not repost.
     */
    private boolean promoRunning = false;
    // Rotates the slider ads every four seconds while the activity is resumed
    private final Runnable promoRunnable = new Runnable() {
        public void run() {
            if (promoRunning) {
                // Example with 3 sliders: index 2 becomes 3 and wraps to 0; when there are no
                // sliders, the index is held at 0.
                promoIndex++;

                if (AdStore.adsResponse.getSliderAds() != null && AdStore.adsResponse.getSliderAds().size() != 0) {
                    if (promoIndex == AdStore.adsResponse.getSliderAds().size())
                        promoIndex = 0;
                } else
                    promoIndex = 0;

                if (AdStore.adsResponse.getSliderAds() != null && AdStore.adsResponse.getSliderAds().size() != 0) {
                    try {
                        String imgurl = "http://assets.example/" + AdStore.adsResponse.getSliderAds().get(promoIndex).getImagePath();
                        ImageLoader.getInstance().loadImage(imgurl, imageOptions, sliderImageListener);

                        AdStore.adsResponse.getSliderAds().get(promoIndex).getName();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The repost goes through promoHandler, so onPause cancels it and a resume starts
                // only one chain.
                promoHandler.postDelayed(this, 4000);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same banner-list condition as the start in onResume; only then are the
        // callbacks removed and promoRunning cleared.
        if (AdStore.adsResponse != null && AdStore.adsResponse.getBannerAds() != null) {
            if (AdStore.adsResponse.getBannerAds().size() != 0) {
                promoHandler.removeCallbacks(promoRunnable);
                promoHandler.removeCallbacksAndMessages(null);
                promoRunning = false;
            }
        }

        // Closes the database opened in onResume.
        if (database != null)
            if (database.isOpen())
                database.close();

    }

    /**
     * Builds the update dialog with its two button handlers; showing it goes through
     * runOnUiThread, which runs at once when already on the main thread.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_title);
        builder.setMessage(getResources().getString(R.string.getUpdateData));
        builder.setPositiveButton("Update", this::onUpdateConfirmed);
        builder.setNegativeButton("No Thanks", this::onUpdateDismissed);
        try {
            updateDialog = builder.create();
            runOnUiThread(this::displayUpdateDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        if (updateDialog != null)
            updateDialog.dismiss();
        // Dismisses the dialog and hands the package name to IntentHelper.openLink.
        IntentHelper.openLink(currentActivity, this.getPackageName());
    }

    private void onUpdateDismissed(DialogInterface dialog, int which) {
        if (updateDialog != null)
            updateDialog.dismiss();
    }

    private void displayUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.show();
            // The shared flag is set only after show(), so a dialog that failed to build leaves it
            // false.
            UpdateState.dialogShown = true;
        }
    }

    @Override
    public void onBackPressed() {
        // When connected and a promo ad has been picked, back opens the exit ad dialog; otherwise
        // the activity finishes as usual.
        if (ConnectivityChecker.isConnected() && currentAd != null)
            new ExitAdDialog(this).show();
        else
            super.onBackPressed();
    }

    /**
     * Raw adapter type with a single view type, so onBindViewHolder casts every holder to
     * AdViewHolder.
     */
    private class TopAdsAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final ArrayList<AdsResponse.AppAd> ads;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAdViewHolder(parent, viewType);
        }

        public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.home_top_ads_adapter_item, parent, false));
        }

        /**
         * position is captured per bind, so each click opens the ad at the position bound last. The
         * ads list is fixed at construction.
         */
        void bindAdView(final AdViewHolder holder, int position) {
            // The icon path is appended to the fixed asset host.
            String imgurl = "http://assets.example/" + ads.get(position).getIconUrl();
            try {
                // displayImage binds the load to the row's icon view; the listener then sets the
                // loaded bitmap as the drawable explicitly, ignoring failures.
                ImageLoader.getInstance().displayImage(imgurl, holder.iconView, imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if (loadedImage != null) {
                            try {
                                holder.iconView.setImageDrawable(new BitmapDrawable(currentActivity.getResources(), loadedImage));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            } catch (OutOfMemoryError ignored) {
            } catch (Exception ignored) {
            }

            holder.nameView.setText(ads.get(position).getName());

            // Tapping a row opens that ad's link through openAdLink.
            holder.adLayout.setOnClickListener(v -> openAdLink(position, v));

        }

        private void openAdLink(int position, View view) {
            // The link comes from the list given at construction.
            String link = ads.get(position).getLink();
            IntentHelper.openLink(currentActivity, link);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAdView((AdViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Row count equals the list size; the strip is shown only when that list is non-empty.
            return ads.size();
        }

        TopAdsAdapter(Context context, ArrayList<AdsResponse.AppAd> ads) {
            this.context = context;
            this.ads = ads;
        }

        /**
         * Holds the icon, name and clickable layout found once per inflated row, so binding does
         * no view lookups.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iconView;
            private final TextView nameView;
            private final RelativeLayout adLayout;

            AdViewHolder(View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.imageAppIcon);
                nameView = itemView.findViewById(R.id.txtAppName);
                adLayout = itemView.findViewById(R.id.layoutAd);
            }
        }
    }
}

/*
 * Builds its screen in code: a vertical list in a scroll view, filled once in onCreate from
 * AdStore, so ads that arrive later show only when this screen is created again.
 */
package com.draronor.hd.hallhdphotoframes.vq2.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draronor.hd.hallhdphotoframes.vq2.R;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.AdsResponse;
import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;
import com.draronor.hd.hallhdphotoframes.vq2.util.IntentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Lists the more ads: app rows (type 1) with icon and name that open their link, banner rows
 * (type 2) as plain slots.
 */
public class AppsHubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The response is null until the ads load, and moreAds is null when the response lacks it;
        // either way the list stays empty.
        if (AdStore.adsResponse != null && AdStore.adsResponse.getMoreAds() != null)
            for (AdsResponse.AppAd ad : AdStore.adsResponse.getMoreAds()) {
                if (ad.getType() == 2) {
                    // Type 2 gets a blank full-width view 100 pixels high with no click handler;
                    // every other type, not only 1, falls through to a full app row.
                    list.addView(new View(this), LinearLayout.LayoutParams.MATCH_PARENT, 100);
                    continue;
                }
                // Inflated with the list as parent but not attached, so it gets the list's layout
                // params and addView below attaches it once.
                View row = LayoutInflater.from(this).inflate(R.layout.home_top_ads_adapter_item, list, false);
                ((TextView) row.findViewById(R.id.txtAppName)).setText(ad.getName());
                ImageLoader.getInstance().displayImage("http://assets.example/" + ad.getIconUrl(), (ImageView) row.findViewById(R.id.imageAppIcon));
                row.setOnClickListener(v -> IntentHelper.openLink(this, ad.getLink()));
                list.addView(row);
            }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}

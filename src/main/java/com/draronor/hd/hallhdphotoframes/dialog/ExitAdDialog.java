/*
 * Builds an exit dialog wholly in its constructor from shared ad state, wiring the ad image and
 * both buttons before show is called.
 */
package com.draronor.hd.hallhdphotoframes.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;

import com.draronor.hd.hallhdphotoframes.adsconfig.AdConfig;
import com.draronor.hd.hallhdphotoframes.vq2.rest.model.AdsResponse;
import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;
import com.draronor.hd.hallhdphotoframes.vq2.util.IntentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

// Asks to exit and shows the promo ad at AdConfig.adIndex; a tap on the ad opens its link.
public class ExitAdDialog extends AlertDialog {

    public ExitAdDialog(Activity activity) {
        super(activity);
        // Throws if AdStore.promoAds is null or adIndex is past its end, so ads must be loaded
        // before this dialog is built.
        AdsResponse.PromoAd ad = AdStore.promoAds.get(AdConfig.adIndex);
        ImageView adImage = new ImageView(activity);
        // The image path is relative and joined to the assets host; the loader fetches it in the
        // background, so the dialog can show before the picture.
        ImageLoader.getInstance().displayImage("http://assets.example/" + ad.getImagePath(), adImage);
        adImage.setOnClickListener(v -> IntentHelper.openLink(activity, ad.getLink()));
        setTitle("Do you want to exit?");
        setView(adImage);
        setButton(BUTTON_POSITIVE, "Exit", (dialog, which) -> activity.finish());
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
    }
}

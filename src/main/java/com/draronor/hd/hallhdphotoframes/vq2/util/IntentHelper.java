/*
 * Static helpers to check connectivity and open a link in whichever app handles it;
 * openDeveloperPage reuses openLink.
 */
package com.draronor.hd.hallhdphotoframes.vq2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.URLUtil;

public class IntentHelper {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // A web address opens as it is; anything else is an app id and opens its store page.
    public static void openLink(Activity activity, String link) {
        // Example: com.example.five is not an http or https address, so it is appended to the
        // store details prefix as an id.
        String url = URLUtil.isNetworkUrl(link) ? link : "https://play.google.com/store/apps/details?id=" + link;
        // Throws ActivityNotFoundException when no app can view the address; nothing here catches
        // it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openDeveloperPage(Activity activity) {
        openLink(activity, "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
    }
}

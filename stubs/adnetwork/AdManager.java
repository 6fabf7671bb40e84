// Stand-in for the ad network's SDK: every request answers no fill, so no ad shows.
package adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AdManager {
    public int interstitialRequests;

    public void loadAds(Activity activity) {
        Log.i("AdManager", "no fill");
    }

    public void loadAds(Activity activity, Bundle savedInstanceState) {
        Log.i("AdManager", "no fill");
    }

    public boolean showInterstitial() {
        interstitialRequests++;
        return false;
    }
}

/*
 * Runs a storage-dependent action at once when read access is already granted; otherwise parks the
 * action, a view and a message in static fields and asks the platform, and BaseActivity later
 * feeds the answer back to run the action or show the message. Only one request can be pending: a
 * newer one overwrites the parked one.
 */
package com.draronor.hd.hallhdphotoframes.vq2.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.view.View;

public class PermissionHelper {
    private static final int REQUEST_STORAGE = 101;
    private static View rationaleView;
    private static String rationale;
    private static Runnable pendingAction;

    // Runs the action when storage can be read; otherwise asks for it and runs it once granted.
    public static void requestStoragePermission(Activity activity, View view, String rationaleText, Runnable action) {
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            action.run();
            return;
        }
        rationaleView = view;
        rationale = rationaleText;
        pendingAction = action;
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    // Called by BaseActivity with the answer to the request above.
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Other request codes pass through untouched, and so does an answer arriving with nothing
        // parked.
        if (requestCode != REQUEST_STORAGE || pendingAction == null)
            return;
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            pendingAction.run();
        else
            Snackbar.make(rationaleView, rationale, Snackbar.LENGTH_LONG).show();
        pendingAction = null;
        rationaleView = null;
    }
}

/*
 * Forwards every permission result to PermissionHelper after the platform's own handling, so a
 * pending storage action completes in any subclass.
 */
package com.draronor.hd.hallhdphotoframes.vq2.activity;

import android.app.Activity;

import com.draronor.hd.hallhdphotoframes.vq2.util.PermissionHelper;

public class BaseActivity extends Activity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}

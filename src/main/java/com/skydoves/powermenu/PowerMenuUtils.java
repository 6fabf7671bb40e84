/*
 * Builds a new four-entry menu on each call; the listener gets entries by position 0 to 3 in this
 * order, so reordering titles also changes which action each one runs.
 */
package com.skydoves.powermenu;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;

// The home screen's menu, its entries in the order that FirstActivity's listener handles them.
public class PowerMenuUtils {

    public static PowerMenu getHamburgerPowerMenu(Context context, Activity owner, OnMenuItemClickListener<PowerMenuItem> listener) {
        return new PowerMenu(context, Arrays.asList(new PowerMenuItem("More Apps"), new PowerMenuItem("Rate Us"), new PowerMenuItem("Privacy Policy"), new PowerMenuItem("Share")), listener);
    }
}

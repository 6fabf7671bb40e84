package com.skydoves.powermenu;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;

// The home screen's menu, its entries in the order that FirstActivity's listener handles them.
public class f {

    public static PowerMenu a(Context context, Activity owner, d_2<e> listener) {
        return new PowerMenu(context, Arrays.asList(new e("More Apps"), new e("Rate Us"), new e("Privacy Policy"), new e("Share")), listener);
    }
}

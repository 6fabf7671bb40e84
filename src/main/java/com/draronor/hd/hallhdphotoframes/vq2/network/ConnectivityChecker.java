/*
 * Tells whether a network is connected, using the application instance, so it needs
 * AppController.onCreate to have run first.
 */
package com.draronor.hd.hallhdphotoframes.vq2.network;

import com.draronor.hd.hallhdphotoframes.adsconfig.AppController;
import com.draronor.hd.hallhdphotoframes.vq2.util.IntentHelper;

public class ConnectivityChecker {

    public static boolean isConnected() {
        return IntentHelper.isNetworkAvailable(AppController.getInstance());
    }
}

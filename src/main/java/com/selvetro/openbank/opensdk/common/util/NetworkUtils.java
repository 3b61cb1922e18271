/*
 * Reports whether there is an active network that is connected, asking the application's
 * ConnectivityManager.
 */
package com.selvetro.openbank.opensdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public final class NetworkUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) CommonInitializer.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of any active network both lead to false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

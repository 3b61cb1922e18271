/*
 * Shows short or long toasts from a string or from a string resource, each using the Application
 * from CommonInitializer rather than an Activity. Toast.show needs a thread with a Looper,
 * normally the main thread.
 */
package com.selvetro.openbank.opensdk.common.util;

import android.widget.Toast;

/**
 * Toast 工具类，以全局 Application 显示
 */
public final class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(CommonInitializer.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(CommonInitializer.getApp(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(CommonInitializer.getApp(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(CommonInitializer.getApp(), resId, Toast.LENGTH_LONG).show();
    }
}

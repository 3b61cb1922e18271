/*
 * Static helpers for screen size, dp-to-pixel conversion, tablet detection, error text and
 * accessibility state, plus an instance stopwatch that starts on construction and restarts on
 * resetTimer.
 */
package com.lorvatix.mobile.abc.sipedit;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import com.lorvatix.mobile.abc.sipcryptor.SipCryptor;
import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

public class SipUtils {
    public long startNanos;

    public SipUtils() {
        resetTimer();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dpToPixels(Context context, double dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 1 dp at density
        // 2.625 gives 3.125, cast to 3, where plain truncation would give 2.
        return (int) (dp * metrics.density + 0.5D);
    }

    public static int dpToPixels(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5F);
    }

    /**
     * A device counts as a tablet only if its screen layout is large or bigger and its diagonal is
     * at least 6 inches; for example 1200 by 1920 pixels at 240 dpi each way is 5 by 8 inches,
     * about 9.43 diagonal.
     */
    public static boolean isTablet(Context context) {
        boolean large = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (large) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            double px2inchX = displayMetrics.widthPixels / displayMetrics.xdpi;
            double px2inchY = displayMetrics.heightPixels / displayMetrics.ydpi;
            return Math.sqrt(Math.pow(px2inchX, 2) + Math.pow(px2inchY, 2)) >= 6.0D;
        }
        return false;
    }

    public static String getErrorMessage(int errorCode, int languageType) {
        // This one code gets a fixed message, in English only for LANGUAGE_EN_US; every other code
        // is looked up natively, with the arguments swapped to that method's order.
        if (errorCode == 0x20031001) {
            if (languageType == SecureEditText.LANGUAGE_EN_US) {
                return "password length is out of range";
            }
            return "密码长度不在有效范围内";
        }
        return SipCryptor.getErrorMessage(languageType, errorCode);
    }

    public static boolean isAccessibilityEnabled(AccessibilityManager accessibilityManager) {
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }


    public long getElapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    public long getElapsedMillis() {
        // Integer division truncates, so 2,500,000 ns reads as 2 ms.
        return this.getElapsedNanos() / 1000000;
    }

    public void resetTimer() {
        startNanos = System.nanoTime();
    }
}

/*
 * Sends messages to the Android log at three levels under one tag.
 */
package cn.lansatec.util;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LoggerUtil {
    public static final String TAG = "CwLive";

    public static void e(String msg) {
        // A null message is logged as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

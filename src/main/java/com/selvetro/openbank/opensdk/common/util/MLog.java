/*
 * Writes info-level logs only after init turns debug on, all under one global tag with the
 * caller's tag folded into the message, e.g. "Net: sent".
 */
package com.selvetro.openbank.opensdk.common.util;

import android.util.Log;

/**
 * 日志工具：init 决定是否输出以及全局 tag
 */
public final class MLog {
    public static boolean sDebug = false;
    public static String sGlobalTag = "MLog";

    public static void init(boolean debug, String globalTag) {
        sDebug = debug;
        sGlobalTag = globalTag;
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(sGlobalTag, tag + ": " + msg);
        }
    }
}

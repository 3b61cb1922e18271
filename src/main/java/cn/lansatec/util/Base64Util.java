/*
 * Thin static wrappers that pass data and flags straight to android.util.Base64, so the flags are
 * that class's constants.
 */
package cn.lansatec.util;

import android.util.Base64;

/**
 * Base64 with android.util.Base64 flags (2 is NO_WRAP).
 */
public class Base64Util {
    public static byte[] decode(String data, int flags) {
        return Base64.decode(data, flags);
    }

    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}

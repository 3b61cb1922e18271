/*
 * Base64 helpers: the String decode and the one-argument encodeToString call android.util.Base64
 * with DEFAULT flags. The byte-array decode, encode and the two-argument encodeToString go through
 * JniLib1735611755 instead.
 */
package com.selvetro.openbank.opensdk.common.cipher;

import android.util.Base64;

public class BASE64 {

    /**
     * 构造函数
     */
    public BASE64() {
        com.fort.andJni.JniLib1735611755.cV(this, 433);
    }

    public static byte[] decode(byte[] bytes) {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(bytes, 434);
    }

    public static byte[] decode(String base64String) {
        return Base64.decode(base64String, android.util.Base64.DEFAULT);
    }

    public static byte[] encode(byte[] bytes) {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(bytes, 435);
    }

    public static String encodeToString(byte[] bytes) {
        // DEFAULT pads with '=' and inserts a newline every 76 output characters plus a trailing
        // one, so the result is not a single line.
        return Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
    }

    public static String encodeToString(byte[] bytes, int base64) {
        return (String)com.fort.andJni.JniLib1735611755.cL(bytes, base64, 436);
    }
}

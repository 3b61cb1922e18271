/*
 * Implements IEnc so that images travel as single-line Base64 text, with Base64.NO_WRAP meaning no
 * line breaks, while strings pass through unchanged.
 */
package cn.lansatec.agr.enc;

import android.util.Base64;

import cn.lansatec.util.Base64Util;

/**
 * 图片使用Base64编码解码
 *
 */
@Deprecated
public class Base64ImageEncoder implements IEnc {

    /**
     * Base64 解码
     */
    @Override
    public byte[] decodeImage(String data) {
        // NO_WRAP matches the single-line text that encodeImage produces, so the two calls
        // round-trip.
        return Base64Util.decode(data, Base64.NO_WRAP);
    }

    /**
     * 原样返回
     */
    @Override
    public String decodeString(String data) {
        return data;
    }

    /**
     * Base64 编码
     */
    @Override
    public String encodeImage(byte[] data) {
        return Base64Util.encode(data, Base64.NO_WRAP);
    }

    /**
     * 原样返回
     */
    @Override
    public String encodeString(String str) {
        return str;
    }

    @Override
    public String getFaceInfoSplicingMark() {
        return ",";
    }

    @Override
    public String getFaceSplicingMark() {
        return "_";
    }
}

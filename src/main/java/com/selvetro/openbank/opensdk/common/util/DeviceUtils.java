/*
 * Returns a device identifier, preferring the system ANDROID_ID and otherwise a random UUID kept
 * in private preferences, so later calls return the same value.
 */
package com.selvetro.openbank.opensdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public final class DeviceUtils {
    public static final String PREFS = "abc_open_bank_device";
    public static final String KEY_DEVICE_ID = "device_id";

    /**
     * SDK 设备 ID：系统的 ANDROID_ID；取不到时用首次生成并保存的 UUID
     */
    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(CommonInitializer.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty treats both a null and an empty ANDROID_ID as missing.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = CommonInitializer.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            // With the dashes removed the UUID is 32 hex characters; apply writes in the
            // background, so the id is returned before it reaches disk.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}

/*
 * Decides whether a click on a view should be ignored by passing the view and an interval to a
 * native bridge. The one-argument form passes the default 600 ms to the two-argument form.
 */
package com.selvetro.openbank.opensdk.common.util;

import android.view.View;

import com.selvetro.openbank.opensdk.common.R;
import com.fort.andJni.JniLib1735611755;

public class AntiShakeUtils {
    public AntiShakeUtils() {
        JniLib1735611755.cV(this, 632);
    }

    public static final long INTERNAL_TIME = 600L;
    public static int TIME_TAG = R.id.last_click_time;

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    public static boolean isInvalidClick(View target, long intervalTime) {
        return JniLib1735611755.cZ(target, intervalTime, 633);
    }
}

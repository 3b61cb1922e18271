package cn.lansatec.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Risk of the running environment, 0 (none found) to 100, for the engine's result.
 */
public class RootUtil {
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/su", "/system/bin/.ext/su", "/system/sd/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/su/bin/su"};
    public static final String[] BUSYBOX_PATHS = {"/system/bin/busybox", "/system/xbin/busybox",
            "/sbin/busybox", "/data/local/busybox"};

    /**
     * @param checkEnv     whether to look at all; false gives 0
     * @param checkBusyBox whether an installed busybox counts too
     */
    public static int getDeviceRiskScore(Context context, boolean checkEnv, boolean checkBusyBox) {
        if (!checkEnv) {
            return 0;
        }
        int score = 0;
        if (anyExists(SU_PATHS)) {
            score += 60;
        }
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            score += 20;
        }
        if (checkBusyBox && anyExists(BUSYBOX_PATHS)) {
            score += 20;
        }
        return score;
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

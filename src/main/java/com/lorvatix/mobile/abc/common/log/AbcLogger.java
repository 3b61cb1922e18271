package com.lorvatix.mobile.abc.common.log;

import android.util.Log;

/**
 * Logger of the cryptor layer: one formatted line under the calling class's name.
 */
public final class AbcLogger {

    private AbcLogger() {
    }

    public static void log(Class<?> tag, String format, Object... args) {
        Log.d(tag.getSimpleName(), args.length == 0 ? format : String.format(format, args));
    }
}

/*
 * Writes debug-level logcat lines tagged with the caller's simple class name, prefixed with
 * "[package] " once init has stored a LogContext; logFormat runs String.format first and then goes
 * through log.
 */
package com.lorvatix.mobile.abc.util.log;

import android.util.Log;

/**
 * Logcat logger of the secure edit fields, tagged with the calling class.
 */
public final class AbcLogger {

    public static volatile LogContext logContext;

    private AbcLogger() {
    }

    public static void init(LogContext context) {
        logContext = context;
    }

    public static void log(Class<?> clazz, String message) {
        // Read once into a local, so a concurrent init cannot change the value between the null
        // check and its use.
        LogContext context = logContext;
        String prefix = context == null ? "" : "[" + context.packageName + "] ";
        Log.d(clazz.getSimpleName(), prefix + message);
    }

    public static void logFormat(Class<?> clazz, String format, Object... args) {
        log(clazz, String.format(format, args));
    }
}

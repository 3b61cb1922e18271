/*
 * Immutable pair of the app's package name and whether its manifest marks it debuggable, built
 * from an Android Context by from.
 */
package com.lorvatix.mobile.abc.util.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * What the logger needs to know about the app it runs in.
 */
public final class LogContext {

    public final String packageName;
    public final boolean debuggable;

    public LogContext(String packageName, boolean debuggable) {
        this.packageName = packageName;
        this.debuggable = debuggable;
    }

    public static LogContext from(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // A null ApplicationInfo counts as not debuggable; otherwise only the FLAG_DEBUGGABLE bit
        // of flags decides.
        boolean debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new LogContext(context.getPackageName(), debuggable);
    }
}

/*
 * Keeps one shared Gson instance for turning objects into JSON; Gson is thread-safe, so callers
 * can share it.
 */
package com.selvetro.openbank.opensdk.common.util;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */
public final class GsonUtils {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

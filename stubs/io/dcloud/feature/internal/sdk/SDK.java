// Stand-in for the DCloud web-app runtime's SDK entry (the host program is not rebuilt).
package io.dcloud.feature.internal.sdk;

import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;

public class SDK {
    private static final ArrayList<IWebview> WEBVIEWS = new ArrayList<>();

    public static ArrayList<IWebview> obtainAllIWebview() {
        return new ArrayList<>(WEBVIEWS);
    }

    public static void register(IWebview webview) {
        WEBVIEWS.add(webview);
    }

    public static void unregister(IWebview webview) {
        WEBVIEWS.remove(webview);
    }
}

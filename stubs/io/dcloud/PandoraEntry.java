// Stand-in for the DCloud web-app runtime's entry activity (the host program is not rebuilt):
// it shows one WebView with the app's start page and registers it with SDK.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

public class PandoraEntry extends Activity {
    public static final String START_PAGE = "file:///android_asset/apps/www/default.html";
    private IWebview webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView view = new WebView(this);
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl(START_PAGE);
        setContentView(view);
        webview = new IWebview(view, START_PAGE);
        SDK.register(webview);
    }

    @Override
    protected void onDestroy() {
        SDK.unregister(webview);
        super.onDestroy();
    }
}

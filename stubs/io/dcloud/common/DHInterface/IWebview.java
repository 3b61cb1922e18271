// Stand-in for the DCloud web-app runtime's web view handle (the host program is not rebuilt).
package io.dcloud.common.DHInterface;

import android.webkit.WebView;

public class IWebview {
    private final WebView webView;
    private final String originalUrl;

    public IWebview(WebView webView, String originalUrl) {
        this.webView = webView;
        this.originalUrl = originalUrl;
    }

    /** Evaluates the script in the page, as the runtime does for its native plug-ins. */
    public void evalJS(String script) {
        webView.evaluateJavascript(script, null);
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public WebView obtainWebview() {
        return webView;
    }
}

/*
 * Displays a web page whose URL and title come from intent extras. onCreate reads the extras and
 * then calls initView directly, which inflates the layout through BaseActivity.setContentView,
 * blocks screenshots, removes three named JavaScript interfaces, enables JavaScript and DOM
 * storage without file access or caching, and loads the URL. The web client keeps http and https
 * navigation in this view, blocks other schemes, and cancels any load with an SSL error. Back
 * navigation walks the web history before leaving the activity.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvetro.openbank.opensdk.common.R;

/**
 * WebActivity
 */
public class BaseWebActivity extends BaseActivity {

    public static final String TAG = BaseWebActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate; openWebActivity fills only the URL key.
     */
    public static final String BUNDLE_URL = "bundle_url_key";
    public static final String BUNDLE_TITLE = "bundle_title_key";

    public WebView mWebContainer;
    public String url;
    public String title;




    @Override
    public void initView() {
        setContentView(R.layout.common_activity_base_web);
        // FLAG_SECURE keeps the window out of screenshots, screen recording and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mWebContainer = findViewById(R.id.web_container);
        mWebContainer.setWebViewClient(new BaseWebViewClient());
        mWebContainer.setWebChromeClient(new WebChromeClient());
        // These JavaScript interface names are removed by name after the view is created.
        mWebContainer.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebContainer.removeJavascriptInterface("accessibility");
        mWebContainer.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = mWebContainer.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        settings.setSavePassword(false);
        loadUrl(url);
        // Relies on the layout's toolbar having been wired by setContentView; a missing title
        // extra leaves the text empty.
        getToolBarTitle().setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(BUNDLE_URL);
        title = getIntent().getStringExtra(BUNDLE_TITLE);
        // Runs after the extras are read, because initView loads url and sets title.
        initView();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void loadUrl(String url) {
        mWebContainer.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before closing the activity.
        if (mWebContainer.canGoBack()) {
            mWebContainer.goBack();
            return;
        }
        super.onBackPressed();
    }

    public static class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https links are loaded in this view; any other scheme returns true and
            // is not loaded.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return false;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, with no prompt to proceed.
            handler.cancel();
        }
    }
}

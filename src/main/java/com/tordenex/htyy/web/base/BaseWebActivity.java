package com.tordenex.htyy.web.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.web.tools.CookieUtil;
import com.tordenex.htyy.web.tools.WebTools;

/**
 * A screen around one WebView (id web_view in the subclass's layout, with web_back and the
 * loading view web_loading). Hooks in order: initView, initJavascriptInterface, loadUrl. Links
 * the app handles itself (WebTools.filterUrl) and tel: links do not load in the page.
 */
public abstract class BaseWebActivity extends AppCompatActivity implements WebViewHander {
    protected WebView webView;
    private View loadingView;
    private String mainUrl;

    protected abstract int provideContentViewId();

    public abstract void loadUrl(WebView webView);

    protected void initJavascriptInterface(WebView webView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(provideContentViewId());
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true).fitsSystemWindows(true).init();
        initView();
        initJavascriptInterface(webView);
        loadUrl(webView);
    }

    protected void initView() {
        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.web_loading);
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        WebTools.initBaseWeb(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BaseWebActivity.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebActivity.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        if (url == null) return false;
        if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
        return WebTools.filterUrl(this, url) > 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /** Gives the site of host the login token as a cookie. */
    public void initCookie(String host) {
        CookieUtil.synchronousWebCookienew(this, host, MyApp.getInstance().getToken());
    }

    /** The page this screen was opened with. */
    public void setMainUrl(String url) {
        mainUrl = url;
    }

    /** True while the WebView is still on the page it was opened with (nothing to go back to). */
    public boolean isMain() {
        return webView == null || !webView.canGoBack();
    }

    /** Loads the current page again (the opening page when none has loaded). */
    public void refresh() {
        if (webView.getUrl() == null && mainUrl != null) webView.loadUrl(mainUrl);
        else webView.reload();
    }

    public void showLoadAnim() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoadAnim() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (!isMain()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}

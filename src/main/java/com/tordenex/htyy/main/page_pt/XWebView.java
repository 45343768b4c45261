/*
 * Embedded web page that loads a URL with the app's login token attached and controls every later
 * navigation. setUrl records the scheme and host of the URL, syncs cookies, adds token headers and
 * a token query parameter, then installs XWebViewClient. That client sends every navigation
 * through shouldUrlLoading, where WebTools.filterUrl can claim a link. It reloads all other links
 * itself and attaches the token only when the target has the recorded scheme and host. Page start
 * and finish events come back through the WebViewHander interface and show or hide a LoadingView
 * created on first use.
 */
package com.tordenex.htyy.main.page_pt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.loading.LoadingView;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.web.base.WebViewHander;
import com.tordenex.htyy.web.tools.CookieUtil;
import com.tordenex.htyy.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

public class XWebView extends BaseXViewGroup implements WebViewHander {
    private WebView view_web;
    private LoadingView loadingView;
    /**
     * Scheme and host of the last non-null URL passed to setUrl. isWebHost compares later
     * navigations against them.
     */
    private String webScheme;
    private String webHost;

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web = findViewById(R.id.view_web);
        WebTools.initBaseWeb(view_web);
        // Stays hidden until setUrl decides the URL should be shown.
        setVis(false);
    }

    public void setUrl(String weburl) {
        // A positive filterUrl result means the URL is handled elsewhere, so the view is hidden
        // and nothing loads.
        if (WebTools.filterUrl(getContext(), weburl) > 0) {
            setVis(false);
            return;
        } else {
            setVis(true);
        }
        // A null URL skips the host capture, so webScheme and webHost keep their earlier values,
        // which are null on first use.
        if (weburl != null) {
            Uri webUri = Uri.parse(weburl);
            webScheme = webUri.getScheme();
            webHost = webUri.getHost();
        }
        CookieUtil.synchronousWebCookienew(getContext(), weburl, MyApp.getInstance().getToken());
        view_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        Map<String, String> extraHeaders = new HashMap<>();
        String token = MyApp.getInstance().getToken();
        extraHeaders.put("Cache-Control", "max-age=0");
        extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
        extraHeaders.put("hesytoken", token);
        extraHeaders.put("token", token);
        if (weburl != null && !TextUtils.isEmpty(token)) {
            if (weburl.contains("?")) {
                weburl = weburl + "&token=" + token.replace(":",",");
            } else {
                weburl = weburl + "?token=" + token.replace(":",",");
            }
        }
        // A new client is installed on each call. It is set before loadUrl so that the first
        // page's start and finish events already reach this view.
        view_web.setWebViewClient(new XWebViewClient(this));
        view_web.loadUrl(weburl, extraHeaders);
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        //拦截到的链接
        int cool = WebTools.filterUrl(getContext(), url);
        // Any positive code stops the WebView from loading the link. A code of 2 also hides the
        // whole view.
        if (cool > 0) {
            if (cool == 2) {
                setVis(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Compares scheme and host ignoring case. Returns false until setUrl has recorded both.
     */
    private boolean isWebHost(String url) {
        if (url == null || webHost == null || webScheme == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return webScheme.equalsIgnoreCase(uri.getScheme()) && webHost.equalsIgnoreCase(uri.getHost());
    }

    class XWebViewClient extends WebViewClient {
        private WebViewHander webViewHander;

        public XWebViewClient(WebViewHander webViewHander) {
            this.webViewHander = webViewHander;
        }

        /**
         * Always returns true, so the WebView never navigates by itself. Each link is either
         * claimed by shouldUrlLoading or reloaded here with custom headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webViewHander.shouldUrlLoading(view, url)) {
                //拦截到的链接
            } else {
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Cache-Control", "max-age=0");
                extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
                // The token headers and query parameter go only to the host recorded by setUrl.
                // Other hosts get just the cache and content-type headers.
                if (isWebHost(url)) {
                    String token = MyApp.getInstance().getToken();
                    extraHeaders.put("hesytoken", token);
                    extraHeaders.put("token", token);
                    if (!TextUtils.isEmpty(token)) {
                        if (url.contains("?")) {
                            url = url + "&token=" + token.replace(":",",");
                        } else {
                            url = url + "?token=" + token.replace(":",",");
                        }
                    }
                }
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The url carries the login token, so it is not logged
            Log.e("webactivity", "加载网页");
            webViewHander.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页");
            webViewHander.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
        }
    }

    /**
     * Creates the loading overlay on first use, so either page callback may arrive first.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.hide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_web_view;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    public void setVis(boolean isVis) {
        setVisibility(isVis ? VISIBLE : GONE);
    }

    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }
}

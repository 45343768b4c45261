/*
 * Shows a web page on the home screen and attaches the login token to requests for that page's
 * host. setUrl first lets WebTools.filterUrl decide whether the URL is shown here at all. If it
 * is, setUrl shows the view, stores the URL's host in tokenHost, syncs cookies, and loads the page
 * with token headers and a token query parameter. XWebViewClient then sends every later navigation
 * through shouldUrlLoading and loads the rest itself, adding the token only when isTokenHost
 * matches. Page start and finish are forwarded to the owning fragment's loading view.
 */
package com.tordenex.htyy.main.page_home.home.view;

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
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.web.base.WebViewHander;
import com.tordenex.htyy.web.tools.CookieUtil;
import com.tordenex.htyy.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

public class Home119View extends BaseXViewGroup implements WebViewHander {
    public Home119View(Context context) {
        super(context);
    }

    public Home119View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Home119View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private WebView home_web;
    private BaseXFragment fragment;
    /**
     * Host of the last URL accepted by setUrl. It is null before that, or when that URL had no
     * host, and a null value turns off token forwarding during navigation.
     */
    private String tokenHost;

    /**
     * The host comparison ignores case. With tokenHost "shop", a URL whose host is "SHOP" matches,
     * but one whose host is "m.shop" does not.
     */
    private boolean isTokenHost(String url) {
        if (url == null || TextUtils.isEmpty(tokenHost)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(tokenHost);
    }

    @Override
    public void iniView() {
        super.iniView();
        home_web = findViewById(R.id.home_web);

        WebTools.initBaseWeb(home_web);

        // The view stays hidden until setUrl accepts a URL.
        setVis(false);
    }

    public void setUrl(String url, BaseXFragment fragment) {
        this.fragment = fragment;
        // A result of zero or less means the page is loaded in this view. A positive result means
        // filterUrl handled the URL, so the view is hidden.
        if (WebTools.filterUrl(getContext(), url) <= 0) {
            setVis(true);
            tokenHost = url != null ? Uri.parse(url).getHost() : null;
            CookieUtil.synchronousWebCookienew(getContext(), url, MyApp.getInstance().getToken());
            home_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            Map<String, String> extraHeaders = new HashMap<>();//这里填入你要加入的头文件
            String token = MyApp.getInstance().getToken();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", token);
            extraHeaders.put("token", token);

            // The token is also appended to the query, with each ':' turned into ','. For example,
            // a URL ending in "?a=1" with token "u:7" ends in "?a=1&token=u,7". Nothing is
            // appended for a null URL or an empty token.
            if (url != null && !TextUtils.isEmpty(token)) {
                if (url.contains("?")) {
                    url += "&token=" + token.replace(":", ",");
                } else {
                    url += "?token=" + token.replace(":", ",");
                }
            }
            home_web.setWebViewClient(new XWebViewClient(this));
            home_web.loadUrl(url, extraHeaders);
        } else {

            setVis(false);
        }
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // A positive filter result stops the WebView from loading the URL, and result 2 also hides
        // this view. Any other result returns false, and XWebViewClient then loads the URL itself.
        int filterUrl = WebTools.filterUrl(getContext(), url);
        if (filterUrl > 0) {
            if (filterUrl == 2) {
                setVis(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // fragment is set only by setUrl, so loading pages before that leaves the loading view
        // alone.
        if (fragment != null) {
            fragment.showLoadingView();
        }

    }


    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment != null) {
            fragment.hideLoadingView();
        }

    }

    public void setVis(boolean vis) {
        setVisibility(vis ? VISIBLE : GONE);
    }

    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }

    class XWebViewClient extends WebViewClient {
        private WebViewHander webViewHander;

        public XWebViewClient(WebViewHander webViewHander) {
            this.webViewHander = webViewHander;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {


            // Intercepted URLs stop here. Every other URL is loaded by this method with custom
            // headers, and returning true keeps the WebView from loading it a second time.
            if (this.webViewHander.shouldUrlLoading(view, url)) {
                return true;
            }

            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            Map<String, String> extraHeaders = new HashMap<>();//这里填入你要加入的头文件
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");

            // Token headers and the token query parameter go only to the host that setUrl loaded.
            // Navigation to other hosts gets just the cache and content-type headers.
            if (isTokenHost(url)) {
                String token = MyApp.getInstance().getToken();
                extraHeaders.put("hesytoken", token);
                extraHeaders.put("token", token);

                if (!TextUtils.isEmpty(token)) {
                    if (url.contains("?")) {
                        url += "&token=" + token.replace(":", ",");
                    } else {
                        url += "?token=" + token.replace(":", ",");
                    }
                }
            }
            view.loadUrl(url, extraHeaders);


            return true;
        }

        // 证书错误时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity", "加载网页" + withoutQuery(url));
            webViewHander.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页" + withoutQuery(url));
            webViewHander.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
        }

        // 去掉查询参数，避免把附加的 token 写入日志
        private String withoutQuery(String url) {
            if (url == null) {
                return null;
            }
            int index = url.indexOf('?');
            return index >= 0 ? url.substring(0, index) : url;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119;
    }
}

/*
 * Activity that opens a URL passed in its intent extras, with an optional fixed title and refresh
 * button. Before loading, it writes a cookie for the URL's host and adds the token both as a query
 * parameter and as request headers. It also exposes BackJsApp to the page as "japp". The title
 * follows the page's own title once one arrives, JS alerts become a non-cancelable dialog, and a
 * loading animation runs from page start to page finish.
 */
package com.tordenex.htyy.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.web.base.BaseWebActivity;
import com.tordenex.htyy.web.intjs.BackJsApp;
import com.tordenex.htyy.web.tools.WebTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用网页
 */

public class CommonWebActivity extends BaseWebActivity {

    /**
     * Built in initView and reused for every alert; setMessage replaces the previous text each
     * time.
     */
    AlertDialog.Builder alert;
    private View vTitle;
    private TextView tvTitle,tvTitleRight;
    private String defaultTitle;//标题名称
    /**
     * Sent only with the load done in reloadSameHash.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * When the title is missing, the title bar is hidden until the page reports a non-empty title.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_common;
    }

    @Override
    protected void initView() {
        super.initView();
        vTitle = findViewById(R.id.unit_title);
        tvTitle = findViewById(R.id.tv_title_center);
        tvTitleRight = findViewById(R.id.tv_title_right);

        // Not cancelable, so the user must press the button that confirms the JsResult, and the
        // page cannot stay blocked on a dismissed dialog.
        alert = new AlertDialog.Builder(this).setTitle("提示").setCancelable(false);
    }

    @Override
    public void loadUrl(WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            defaultTitle = intent.getStringExtra("title");
            if (defaultTitle == null) {
                vTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText("" + defaultTitle);
                vTitle.setVisibility(View.VISIBLE);
                // Read only when a title is given; neither start method sets this extra.
                boolean refresh = intent.getBooleanExtra("refresh",false);
                if (refresh){
                    tvTitleRight.setText("刷新");
                    tvTitleRight.setOnClickListener(v -> refresh());
                }

            }
            String url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                // An empty URL closes the activity.
                finish();
            } else {
                //cookie写入
                try {
                    URL urlCookie = new URL(url);
                    initCookie(urlCookie.getHost());
                } catch (MalformedURLException e) {
                    // A malformed URL only skips the cookie; loading still goes ahead.
                    e.printStackTrace();
                }
                setMainUrl(url);
                // A positive result means WebTools.filterUrl handled the URL elsewhere, so this
                // activity closes without loading.
                if (WebTools.filterUrl(this, url) > 0) {
                    finish();
                } else {
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
                    String token = MyApp.getInstance().getToken();
                    extraHeaders.put("Cache-Control", "max-age=0");
                    extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
                    // The same token is sent under two header names, and it also goes into the
                    // query string below with ':' replaced by ','.
                    extraHeaders.put("hesytoken", token);
                    extraHeaders.put("token", token);
                    if(url!=null&&!TextUtils.isEmpty(token)){
                        if(url.contains("?")){
                            url += "&token=" + token.replace(":", ",");
                        }else{
                            url += "?token=" + token.replace(":", ",");
                        }
                    }
                    webView.setWebChromeClient(mWebChromeClient);
                    reloadSameHash(webView, url);
                }
            }
        }
    }

    //处理同锚点的刷新
    public void reloadSameHash(WebView webView, String url) {
        if(TextUtils.isEmpty(url)) return;
        String newUrl = url;
        String hashTag = "";
        int hashIndex = newUrl.indexOf("#");
        if (hashIndex != -1) {
            newUrl = url.substring(0, hashIndex);
            hashTag = url.substring(hashIndex);
        }
        // Same timestamp scheme as in CommonHtmlView, but here the load carries extraHeaders.
        newUrl += (newUrl.contains("?") ? "&" : "?") + "_r=" + System.currentTimeMillis() + hashTag;
        webView.loadUrl(newUrl, extraHeaders);
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        //标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tvTitle != null && !TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                // Also reveals the title bar when it was hidden for lack of a title extra.
                vTitle.setVisibility(View.VISIBLE);
            }
        }

        //alert处理
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (alert != null) {
                alert.setMessage(message).setPositiveButton("确定", (dialog, which) -> result.confirm()).create().show();
            } else {
                CmToast.showShort(CommonWebActivity.this, message);
                result.confirm();
            }
            return true;
        }
    };

    @Override
    protected void initJavascriptInterface(WebView webView) {
        // Page scripts reach BackJsApp through the global name "japp".
        webView.addJavascriptInterface(new BackJsApp(this, webView), "japp");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Paired with stopLoadAnim in onPageFinished, so the animation spans each page load.
        showLoadAnim();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        stopLoadAnim();
    }
}

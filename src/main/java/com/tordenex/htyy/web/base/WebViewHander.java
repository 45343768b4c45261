package com.tordenex.htyy.web.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a web container answers for its WebViewClient: whether it takes a link itself (true: the
 * WebView does not load it) and when a page starts and finishes loading.
 */
public interface WebViewHander {
    boolean shouldUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}

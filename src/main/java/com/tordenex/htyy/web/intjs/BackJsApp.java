/*
 * Bridge object whose three @JavascriptInterface methods let page script step back, open a new web
 * screen, or close the hosting activity. Those calls arrive on a WebView background thread, so
 * each method only posts a Runnable to the view, and the activity work runs later on the UI
 * thread.
 */
package com.tordenex.htyy.web.intjs;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.web.CommonWebActivity;
import com.tordenex.htyy.web.base.BaseWebActivity;

public class BackJsApp {

    private final static String TAG = "JsObject";
    private BaseWebActivity activity;
    private WebView webView;
    public BackJsApp(BaseWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void goBack(){
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // When isMain() returns true the activity finishes at once; otherwise the WebView
                // steps back through its own history, and the activity finishes only once that
                // history is empty.
                if(activity.isMain())
                    activity.finish();
                else if(webView.canGoBack())
                    webView.goBack();
                else
                    activity.finish();
            }
        });
    }


    @JavascriptInterface
    public void openNewUrl(final String url){
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                CommonWebActivity.start(activity,activity.getString(R.string.app_name),url);
            }
        });

    }

    @JavascriptInterface
    public void close(){
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });

    }


}

/*
 * A view group that renders an HTML fragment in an embedded WebView and opens tapped images in an
 * ImageFdPop. iniView finds the WebView in view_html_txt and configures it. setUrl wraps the
 * fragment in a page with a script and styles, loads it, and installs a client. When loading
 * finishes, that client runs the script that turns each img click into navigation to a
 * "jpfimagepreview:" address, then catches that navigation and opens the popup. setUrl relies on
 * iniView having already set view_web.
 */
package com.tordenex.htyy.main.page_min.msg.detail;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;

public class TxtHtmlView extends BaseXViewGroup {

    /**
     * Assigned in iniView and null before it runs.
     */
    WebView view_web;

    public TxtHtmlView(Context context) {
        super(context);
    }

    public TxtHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TxtHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_html_txt;
    }

    @Override
    public void iniView() {
        super.iniView();

        view_web=findViewById(R.id.view_web);
        // JavaScript must stay on; without it the registerImageClickAction call after loading does
        // nothing and image taps are never caught.
        view_web.getSettings().setJavaScriptEnabled(true);
        view_web.getSettings().setBlockNetworkImage(false);
        // Android 5.0上WebView默认不允许加载Http与Https混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            view_web.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Single-column layout, with the wide viewport and zoom turned off, keeps the content
        // within the view's width; the inline style also forces every image to full width.
        view_web.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view_web.getSettings().setLoadWithOverviewMode(true);
        view_web.getSettings().setSupportZoom(false);
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);
    }

    /**
     * Despite its name, the argument is HTML markup placed as-is inside body, not an address to
     * load.
     */
    public void setUrl(String url){
        String html = "<html>" +
                "<head>" +
                "<script>" +
                "function registerImageClickAction(){" +
                " var imgs=document.getElementsByTagName('img');" +
                " var length=imgs.length;" +
                " for(var i=0;i<length;i++){" +
                " var img=imgs[i];" +
                " img.onclick=function(){" +
                " window.location.href='jpfimagepreview:'+this.src}" +
                " }" +
                " }" +
                "</script>" +
                "<style>" +
                "img{width:100% !important;" +
                "height:auto" +
                "}" +
                "body {" +
                "font-size:14px;" +
                "color:#666666;" +
                "padding: 0pt 10px" + "}" + "</style>" +
                "</head>" +
                "<body>"
                + url + "</body></html>";

        // Base URL and history URL are null, so the page comes only from this string.
        view_web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Each call installs a fresh client, replacing the previous one.
        view_web.setWebViewClient(new WebViewClient() {
            // 页面加载完后执行js方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完后执行js注册点击监听(为了拦截点击事件）
                view_web.evaluateJavascript("registerImageClickAction()", null);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true swallows every navigation, so links in the content never open.
                // Only addresses containing the marker open the popup, with the prefix stripped
                // off: "jpfimagepreview:" + src becomes src.
                if (url.contains("jpfimagepreview"))
                    new ImageFdPop(getContext(), url.replace("jpfimagepreview:", "")).show();
                return true;

            }

        });

    }
}

/*
 * Shows an HTML product description in a WebView and turns taps on its images into an in-app image
 * popup. iniView sets up the WebView once. setUrl wraps the given fragment in a page shell that
 * carries a click-registering script and sizing CSS, then loads it. It also installs a client that
 * runs that script when the page finishes and catches the custom-scheme navigations the script
 * produces. setUrl relies on view_web, so iniView must run first.
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;

/**
 * 描述:图文详情
 */
public class GDelHtmlView extends BaseXViewGroup {
    public GDelHtmlView(Context context) {
        super(context);
    }

    public GDelHtmlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelHtmlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Looked up in iniView and null before that.
     */
    WebView view_web;

    @Override
    public void iniView() {
        super.iniView();
        view_web = (WebView) findViewById(R.id.view_web);

        // If JavaScript is off, registerImageClickAction never runs and image taps do nothing.
        view_web.getSettings().setJavaScriptEnabled(true);///启用js
        view_web.getSettings().setBlockNetworkImage(false);//设置为 false，不阻止加载网络图片
        // Mixed-content mode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Single-column layout, overview mode and no wide viewport together fit the content to the
        // view's width. The shell CSS also forces each img to full width.
        view_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 内容缩放至适合屏幕宽度，不支持缩放
        view_web.getSettings().setLoadWithOverviewMode(true);
        view_web.getSettings().setSupportZoom(false);

        // 不使用宽视口
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);
    }


    /**
     * The argument is an HTML body fragment, not a URL. It is inserted unescaped between the
     * shell's body tags.
     */
    public void setUrl(String html) {
        String mimeType = "text/html";
        String encoding = "UTF-8";

        String shellHtml = "<html><head>" +
                "<script>" +
                "function registerImageClickAction(){ " +
                "var imgs=document.getElementsByTagName('img'); " +
                "var length=imgs.length; " +
                "for(var i=0;i<length;i++){ " +
                "var img=imgs[i]; " +
                "img.onclick=function(){ " +
                "window.location.href='jpfimagepreview:'+this.src} " +
                "} }" +

                "</script><style>img{width:100% !important;height:auto}" +
                "body {font-size:14px;color:#666666;padding: 0pt 10px}" +
                "</style></head><body>" + html + "</body></html>";

        // With a null base URL the page has no origin, so images in the fragment need absolute src
        // values to load.
        view_web.loadDataWithBaseURL(null, shellHtml, mimeType, encoding, null);

        view_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {//js的图片监听事件
                super.onPageFinished(view, url);
                view_web.evaluateJavascript("registerImageClickAction()", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a tapped image the URL is the marker prefix plus the src. For example,
                // "jpfimagepreview:a.png" becomes "a.png" for the popup.
                if (url.contains("jpfimagepreview")) {
                    ImageFdPop pop = new ImageFdPop(getContext(), url.replace("jpfimagepreview:", ""));
                    pop.show();
                }
                // Returning true for every URL keeps the WebView on the description page, so
                // ordinary links are swallowed as well.
                return true;//拦截所有跳转
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }
}

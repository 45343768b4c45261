// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The library's WebView; the app uses it as a plain WebView.
 */
public class FixedWebView extends WebView {
    public FixedWebView(Context context) {
        super(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.tordenex.htyy.web.tools;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * Hands the login token to web pages as the cookie "token" of the page's site.
 */
public class CookieUtil {

    /** url may be a full address or just a host; an empty token clears the cookie's value. */
    public static void synchronousWebCookienew(Context context, String url, String token) {
        if (TextUtils.isEmpty(url)) return;
        if (!url.contains("://")) url = "https://" + url;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "token=" + (token == null ? "" : token) + "; path=/");
        cookieManager.flush();
    }
}

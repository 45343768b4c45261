/*
 * Shows short messages through the Toaster library in one of two custom layouts placed near the
 * bottom of the screen. Any message containing "HttpRoot.content" is dropped. Each public method
 * takes a string, an ERR or an OkGo response, applies that filter, then calls showPt, or showJg
 * for showTip. Any exception, such as a null message, is caught and logged instead of reaching the
 * caller.
 */
package com.tordenex.htyy.tools;

import android.view.Gravity;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.qk.bean.ERR;
import com.tordenex.htyy.R;
import com.hjq.toast.Toaster;
import com.lzy.okgo.model.Response;

public class ToastUtils {
    public static void show(String msg) {
        try {
            if (msg.contains("HttpRoot.content")) {
                return;
            }
            showPt(msg);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static void showTip(String msg) {
        try {
            if (msg.contains("HttpRoot.content")) {
                return;
            }
            showJg(msg);
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    public static void show(ERR err) {
        try {
            if (err.msg.contains("HttpRoot.content")) {
                return;
            }
            showPt(err.msg);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static void show(Response response) {
        try {
            if (response.getException() != null && response.getException().getMessage() != null && response.getException().getMessage().contains("HttpRoot.content")) {
                return;
            }
            // When getException() is null, this call throws, the catch logs it, and no toast
            // appears.
            showPt(response.getException().getMessage());
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    private static void showPt(String msg) {
        // Toaster's view and gravity are set on every call, so each toast uses this layout
        // whatever style the previous call set.
        Toaster.setView(R.layout.view_toast_pt);
        Toaster.setGravity(Gravity.BOTTOM,0, DisplayUtil.dip2px(125.0F));
        Toaster.show(msg);
    }

    private static void showJg(String msg) {
        Toaster.setView(R.layout.view_toast_jg);
        Toaster.setGravity(Gravity.BOTTOM,0, DisplayUtil.dip2px(125.0F));
        Toaster.show(msg);
    }
}

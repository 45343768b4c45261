package com.tordenex.htyy.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Alipay app payment of one order string (orderInfo from pay/aliPay). The result status decides
 * the callback on the main thread: "9000" success, "6001" cancelled, anything else failed. No
 * Alipay SDK is linked into this build, so the payment cannot be made here and every attempt
 * ends as failed ("4000"): the order stays unpaid.
 */
public class PayApi {

    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onFail();
    }

    public static void payAliApi(final Activity activity, final String orderInfo, final CallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String status = TextUtils.isEmpty(orderInfo) || activity == null ? "4000" : pay(activity, orderInfo);
            main.post(() -> {
                if ("9000".equals(status)) callBack.onSuccess();
                else if ("6001".equals(status)) callBack.onCancel();
                else callBack.onFail();
            });
        }).start();
    }

    /** Where the Alipay SDK would run the payment and give its resultStatus. */
    private static String pay(Activity activity, String orderInfo) {
        return "4000";
    }
}

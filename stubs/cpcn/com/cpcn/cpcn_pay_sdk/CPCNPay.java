// Stand-in for the CPCN payment SDK (a billing service, not served): always answers unpaid.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Never takes money: WeChat never starts (false); Alipay reports "6001" (cancelled) on the main thread. */
public class CPCNPay {
    public static boolean weixinPay(Activity activity, String appId, String orderInfo) {
        return false;
    }

    public static boolean zhifubaoPay(Activity activity, String orderInfo, ZhifubaoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onResult(new PayResult("6001"));
        });
        return true;
    }
}

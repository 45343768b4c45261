// Stand-in for the Fuiou payment SDK (a billing service, not served): always answers unpaid.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Never takes money: every start reports a cancelled payment on the main thread. */
public class FUPaySDK {
    private static EnvType envType = EnvType.PRO;

    public static void setPayEnvType(EnvType type) {
        envType = type;
    }

    public static void startPayType(Activity activity, FUPayType type, FUPayParamModel model, FUPayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) callBack.payResultCallBack(false, "CANCEL", "支付已取消");
        });
    }
}

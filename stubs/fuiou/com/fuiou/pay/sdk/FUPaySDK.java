// Stand-in for the Fuiou payment SDK (a billing service, not served): always answers unpaid.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.content.Intent;

/** Never takes money: every start leaves the caller for the payment side (FUPayActivity), which reports a cancelled payment and closes. */
public class FUPaySDK {
    private static EnvType envType = EnvType.PRO;
    static FUPayCallBack callBack;

    public static void setPayEnvType(EnvType type) {
        envType = type;
    }

    public static void startPayType(Activity activity, FUPayType type, FUPayParamModel model, FUPayCallBack callBack) {
        FUPaySDK.callBack = callBack;
        activity.startActivity(new Intent(activity, FUPayActivity.class));
    }
}

// Stand-in for the Fuiou payment SDK (a billing service, not served): the payment side the caller leaves for.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Bundle;

/** Takes no money: reports a cancelled payment and closes, so the caller resumes as on return from the payment app. */
public class FUPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FUPayCallBack back = FUPaySDK.callBack;
        FUPaySDK.callBack = null;
        if (back != null) back.payResultCallBack(false, "CANCEL", "支付已取消");
        finish();
    }
}

// Stand-in for the Fuiou payment SDK (a billing service, not served): always answers unpaid.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String code, String msg);
}

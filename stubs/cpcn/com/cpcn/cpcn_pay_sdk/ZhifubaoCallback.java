// Stand-in for the CPCN payment SDK (a billing service, not served): always answers unpaid.
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult payResult);
}

// Stand-in for the CPCN payment SDK (a billing service, not served): always answers unpaid.
package com.cpcn.cpcn_pay_sdk;

public class PayResult {
    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

// Stand-in for the Fuiou payment SDK (a billing service, not served): always answers unpaid.
package com.fuiou.pay.sdk;

/** Order fields the app copies in from its server's answer. */
public class FUPayParamModel {
    public String mchntCd;
    public String orderId;
    public String orderAmt;
    public String orderDate;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String order_token;
    public boolean isHideQueryDialog;
}

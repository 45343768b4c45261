package com.tordenex.htyy.bean.common;

/**
 * Payment order from pay/wechatPay (WeChat PayReq fields) or pay/aliPay (body = Alipay order
 * string). Public fields so both Gson and fastjson fill them.
 */
public class WxPayBean {
    public String partnerid;
    public String prepayid;
    public String payPackage;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String body;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getBody() {
        return body;
    }
}

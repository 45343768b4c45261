package com.tordenex.htyy.bean.common;

/**
 * One ledger record (balance, points, gold coins, red packets). type > 0 is a deduction;
 * numerical_value is shown as received.
 */
public class NewMeans {
    public String remark;
    public String orderNumber;
    public String create_time;
    private int type;
    private String numerical_value;

    public String getRemark() {
        return remark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getType() {
        return type;
    }

    public String getNumerical_value() {
        return numerical_value;
    }

    public String getCreate_time() {
        return create_time;
    }
}

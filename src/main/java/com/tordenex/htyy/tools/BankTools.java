package com.tordenex.htyy.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting: two decimals, rounded half up; showRmbMoney adds the ¥ sign.
 */
public class BankTools {

    public static String showMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Text that is empty or not a number shows as 0.00.
     */
    public static String showMoney(String money) {
        if (TextUtils.isEmpty(money)) return showMoney(0);
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return showMoney(0);
        }
    }

    public static String showRmbMoney(double money) {
        return "¥" + showMoney(money);
    }

    public static String showRmbMoney(String money) {
        return "¥" + showMoney(money);
    }
}

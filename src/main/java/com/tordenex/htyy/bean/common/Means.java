/*
 * Holds the user's boutique-points balance together with the log of how those points were used.
 * Both are read-only once parsed.
 */
package com.tordenex.htyy.bean.common;

import java.util.List;

/**
 * Boutique points: the balance and its use log.
 */
public class Means {
    /**
     * The balance is a string and is shown as sent, so no number formatting is applied here.
     */
    private String points;
    private List<LogItem> useLogs;

    public String getPoints() {
        return points;
    }

    public List<LogItem> getUseLogs() {
        return useLogs;
    }

    /**
     * One record; type > 0 is a deduction.
     */
    public static class LogItem {
        private String remark;
        private String orderNumber;
        private int type;
        /**
         * Kept as a string and shown as received. Whether it reads as a gain or a deduction comes
         * from type.
         */
        private String numericalValue;
        private String createTime;

        public String getRemark() {
            return remark;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getType() {
            return type;
        }

        public String getNumericalValue() {
            return numericalValue;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

/*
 * Read-only record of one order line as parsed from the server. It carries two price forms:
 * sellingPrice is a string shown as sent, while discountPrice is a double. The only derived value
 * is getStrXin, which turns cgbeizhu into a one-character mark.
 */
package com.tordenex.htyy.bean.goods;

import android.text.TextUtils;

import java.util.List;

/**
 * One line of an order. orderType >= 4 has a delivered quantity; giveaways are the gifts.
 */
public class OrderGoods {
    private int id;
    private String picture;
    private String name;
    private String manufacturerName;
    private String specification;
    private String reportUrl;//商品资料
    private String expirationTime;
    /**
     * A string, unlike discountPrice, so it is shown as sent and cannot be used in arithmetic
     * without parsing.
     */
    private String sellingPrice;
    private int quantity;
    private int deliveryQuantity;//实际出库
    private double discountPrice;//到手价
    private int orderType;
    /**
     * Stays null when the answer has no giveaways key, so callers must check it before iterating.
     */
    private List<GiveView> giveaways;
    private String ybfl;
    /**
     * Has no getter of its own; it is read only by getStrXin.
     */
    private String cgbeizhu;
    private int is_ym;

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    public String getYbfl() {
        return ybfl;
    }

    /**
     * "新" when cgbeizhu contains "S-N", else "".
     */
    public String getStrXin() {
        // TextUtils.isEmpty covers both null and "", so a missing cgbeizhu gives "" without
        // throwing. For example, "A-S-N1" gives "新" and "S-M" gives "". contains is case
        // sensitive, so "s-n" also gives "".
        return !TextUtils.isEmpty(cgbeizhu) && cgbeizhu.contains("S-N") ? "新" : "";
    }

    public int getIs_ym() {
        return is_ym;
    }

    /**
     * One gift given with the line: giftPrice is per piece.
     */
    public static class GiveView {
        private String giftName;
        private int giftNumber;
        private double giftPrice;

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        /**
         * A line's gift total is this price times giftNumber; for example, 4 pieces at 2.5 make
         * 10.0.
         */
        public double getGiftPrice() {
            return giftPrice;
        }
    }
}

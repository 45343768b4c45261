/*
 * Read-only record of one settled goods on the order confirmation, with its price split and
 * promotion gifts. It is Serializable so the settled list can be passed to another screen.
 * GiftGoods implements Serializable as well, because Java serialization throws when it reaches a
 * non-serializable object in a list field. getStrXin is the only derived value.
 */
package com.tordenex.htyy.bean.goods;

import android.text.TextUtils;

import com.tordenex.htyy.main.page_cart.bean.MultiPrice;

import java.io.Serializable;
import java.util.List;

/**
 * One settled goods of the order confirmation. multiPrice splits the line by price; the gifts
 * show only when the first has a positive quantity.
 */
public class PlaceGoods implements Serializable {
    private int id;
    private String thumbnail;
    private String name;
    private String manufacturerName;
    private String specification;
    private String expirationDate;
    private String reportUrl;
    /**
     * A string shown as sent, unlike discountPrice, which is a double.
     */
    private String price;
    /**
     * The quantity taken from the cart for this goods.
     */
    private int cartNumber;
    private double discountPrice;//到手价
    private List<MultiPrice> multiPrice;
    /**
     * Stays null when the answer has no gift list, so callers must check it before reading the
     * first element.
     */
    private List<GiftGoods> giftGoodsViews;
    private String ybfl;
    /**
     * Has no getter of its own; it is read only by getStrXin.
     */
    private String cgbeizhu;
    private int is_ym;

    public int getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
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

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public String getYbfl() {
        return ybfl;
    }

    /**
     * "新" when cgbeizhu contains "S-N", else "".
     */
    public String getStrXin() {
        // TextUtils.isEmpty covers null and "", so a missing cgbeizhu returns "". For example,
        // "X-S-N" returns "新" and "S N" returns "". The match is case sensitive.
        return !TextUtils.isEmpty(cgbeizhu) && cgbeizhu.contains("S-N") ? "新" : "";
    }

    public int getIs_ym() {
        return is_ym;
    }

    /**
     * One gift of a promotion: giftPrice is per piece, remark the promotion text.
     */
    public static class GiftGoods implements Serializable {
        private String name;
        private String expirationDate;
        private int giveawayQuantity;
        /**
         * A per-piece price; for example, giveawayQuantity 3 at giftPrice 1.5 comes to 4.5 for the
         * gift.
         */
        private double giftPrice;
        private String remark;

        public String getName() {
            return name;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public String getRemark() {
            return remark;
        }
    }
}

/*
 * One goods line in the cart. It implements IGood, so shared goods code can read its stock, step,
 * limits and prices. Most members are plain properties, and the logic sits in the quantity and
 * price helpers. getNumPrice sorts goodsLadders once into the orderLadders cache and returns the
 * price of the highest tier the buy quantity reaches, or the base price. setGoodsLadders clears
 * that cache. getCartTempNumber lets a pending edited quantity stand in for cartNumber.
 * getPieceNum, getMiddleNum and getMaxNum map missing or non-positive values to defaults.
 */
package com.tordenex.htyy.main.page_cart.bean;

import android.text.TextUtils;

import com.tordenex.htyy.bean.goods.IGood;
import com.tordenex.htyy.bean.goods.LadderPrice;
import com.tordenex.htyy.bean.goods.PlaceGoods;
import com.tordenex.htyy.main.page_home.goods_list.bean.GoodsZkBean;
import com.tordenex.htyy.tools.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartGoods extends BaseBean implements IGood {

    private String cgbeizhu;
    private int id;
    @Override
    public String getBuyPrice() {
        return "";
    }

    @Override
    public int getCartBasketType() {
        // A constant 1 for IGood, independent of the basketType field that getBasketType returns.
        return 1;
    }

    //购买数量达到任一阶梯数量时返回阶梯类型4
    public int getNewBasketType(double buyNum) {
        // Reads the unsorted goodsLadders directly, since any tier reached gives 4 and order does
        // not matter. Example: tiers 10 and 50 with buyNum 12 return 4; buyNum 5, or a null or
        // empty list, returns basketType.
        if(goodsLadders!=null&&goodsLadders.size()>=1){
            for(int x=goodsLadders.size()-1;x>=0;x--){
                LadderPrice price=goodsLadders.get(x);
                if(buyNum>=price.getQuantity()){
                    return 4;
                }
            }
            return basketType;
        }else{
            return basketType;
        }

    }

    /**
     * Any negative temp value means no pending edit. The field starts at -1, so cartNumber is
     * returned until setCartTempNumber stores 0 or more; for example, setting 5 returns 5, and
     * setting -1 again reverts to cartNumber.
     */
    public double getCartTempNumber() {
        return cartTempNumber < 0 ? cartNumber : cartTempNumber;
    }

    public void setCartTempNumber(double cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    private String basketId;
    private String thumbnail;
    private String name;
    private String specification;
    private String ybfl;
    private String manufacturerName;
    private double quantity;
    private double price;

    private int basketStatus;
    private int basketType;
    private int cartGoodsId;
    private double cartNumber;
    private boolean couponEnabled;
    private int couponEnabledNumber;
    private String couponlimitRule;
    private String expirationDate;
    private List<GoodsLabelsBean> goodsLabels;
    /**
     * After the first getNumPrice this is the same list object as goodsLadders, because
     * getOrderLadder sorts its argument in place and returns it.
     */
    private List<LadderPrice> orderLadders;//按数量排序后的阶梯价
    private int isUpdateNumber;
    private int is_no_terminal_online;
    private int is_ym;
    private int single_reduce_xg_number;

    public int getCouponEnabledNumber() {
        return couponEnabledNumber;
    }

    public void setCouponEnabledNumber(int couponEnabledNumber) {
        this.couponEnabledNumber = couponEnabledNumber;
    }

    public int getSingle_reduce_xg_number() {
        return single_reduce_xg_number;
    }

    public void setSingle_reduce_xg_number(int single_reduce_xg_number) {
        this.single_reduce_xg_number = single_reduce_xg_number;
    }

    public int getIs_no_terminal_online() {
        return is_no_terminal_online;
    }

    public void setIs_no_terminal_online(int is_no_terminal_online) {
        this.is_no_terminal_online = is_no_terminal_online;
    }

    public int getIs_ym() {
        return is_ym;
    }

    public void setIs_ym(int is_ym) {
        this.is_ym = is_ym;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(int promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }

    //采购备注包含 S-N 时显示"新"
    public String getStrXin() {
        // This is a substring match, so "S-N" anywhere in cgbeizhu counts; a null or empty remark
        // gives an empty string.
        if (!TextUtils.isEmpty(cgbeizhu) && cgbeizhu.contains("S-N")) {
            return "\u65b0";
        }
        return "";
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    private int isDisplayPreviewPrice;
    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public void setMultiPrice(List<MultiPrice> multiPrice) {
        this.multiPrice = multiPrice;
    }

    private List<MultiPrice> multiPrice;

    @Override
    public double promotionMaximum() {
        return promotionMaximum;
    }



    @Override
    public int promotionType() {
        return promotionType;
    }

    @Override
    public double getQgNumber() {
        // Exposes qgNumber through IGood; setQgNumber is its only writer here.
        return qgNumber;
    }


    public String getCouponlimitRule() {
        return couponlimitRule;
    }

    public void setCouponlimitRule(String couponlimitRule) {
        this.couponlimitRule = couponlimitRule;
    }

    public String getCgbeizhu() {
        return cgbeizhu;
    }

    public void setCgbeizhu(String cgbeizhu) {
        this.cgbeizhu = cgbeizhu;
    }

    public void setQgNumber(double qgNumber) {
        this.qgNumber = qgNumber;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public String getGoodsTopLeftImage() {
        return goodsTopLeftImage;
    }

    public void setGoodsTopLeftImage(String goodsTopLeftImage) {
        this.goodsTopLeftImage = goodsTopLeftImage;
    }

    private String goodsTopLeftImage;

    private int restriction;
    private String marketingAuthorizationHolder;
    private double originalPrice;
    private double qgNumber;

    public String getYbfl() {
        return ybfl;
    }

    public void setYbfl(String ybfl) {
        this.ybfl = ybfl;
    }

    private List<LadderPrice> goodsLadders;
    private String fullCombinationId;
    private double previewPrice;
    private double packages;
    private double piece;
    private List<PlaceGoods.GiftGoods> giftGoodsViews;

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    private int packId;
    private int fixed_buy;
    private double stepValue;

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    @Override
    public double stepValue() {
        return stepValue;
    }

    private double step;
    private double minimum;
    private double restrictBuyNumber;
    /**
     * -1 is the "no pending edit" marker that getCartTempNumber checks.
     */
    private double cartTempNumber = -1;
    private int selection;
    private String tag;

    private VogueRule vogueRule;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getGoodsId() {
        // Returns the id field, so getGoodsId and getId always agree.
        return getId();
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    @Override
    public double getStockNum() {
        // Stock is read from the quantity field, so getStockNum and getQuantity return the same
        // value.
        return quantity;
    }

    @Override
    public double getBuyMax() {
        // Always 0; the purchase ceiling is given by getMaxNum from restrictBuyNumber.
        return 0;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }


    @Override
    public String getDateTime() {
        // Returns expirationDate, the same value as getExpirationDate.
        return expirationDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    @Override
    public int Restriction() {
        // Returns the same field as getRestriction; both read restriction.
        return restriction;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public double getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
        // Clearing the cache makes the next getNumPrice sort the new list; without it, prices
        // would come from the old tiers.
        this.orderLadders = null;
    }

    public static class VogueRule {
        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    @Override
    public String getUnit() {
        // Always null here, although VogueRule carries its own unit string.
        return null;
    }

    @Override
    public String getImg() {
        return getThumbnail();
    }

    @Override
    public double getPieceNum() {
        // A piece of zero or less falls back to getMiddleNum, so piece 0 with packages 12 gives
        // 12, and piece 0 with packages 0 gives 1.
        if (piece <= 0) {
            return getMiddleNum();
        }
        return piece;
    }

    @Override
    public double getMiddleNum() {
        // Any packages below 1, such as 0, 0.5 or a negative value, becomes 1, so callers always
        // get at least 1.
        if (packages < 1) {
            return 1;
        }
        return packages;
    }

    @Override
    public double getMaxNum() {
        // A negative limit means unlimited and returns 9999999, while 0 is returned as 0; the
        // field defaults to 0.
        if (restrictBuyNumber < 0) {
            return 9999999;
        }
        return restrictBuyNumber;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }


    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public void setGroup_purchase_sale_id(int group_purchase_sale_id) {
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    private int group_purchase_sale_id;
    private int promotionType;
    private int promotionMaximum;

    private int packType = 0;

    private boolean priceEnable;

    /**
     * type is the value isGiftGoods tests for 4.
     */
    public static class GoodsLabelsBean {
        private int goodsId;
        private int id;
        private int type;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    private double discountPrice;
    private int is_zbz;

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public void setLadanInfo(GoodsZkBean ladanInfo) {
        this.ladanInfo = ladanInfo;
    }

    private GoodsZkBean ladanInfo;

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }


    public double getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(double restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    //按购买数量取对应阶梯价，未达到任何阶梯时取原价
    public double getNumPrice(double buyNum) {
        // Example: tiers quantity 50 at 8.0 and quantity 10 at 9.0 are sorted to [10, 50] on the
        // first call. buyNum 30 skips 50, matches 10 and returns 9.0, while buyNum 5 returns
        // price. A null or empty goodsLadders always returns price.
        if(goodsLadders!=null&&goodsLadders.size()>=1){
            if(orderLadders==null){
                orderLadders=getOrderLadder(goodsLadders);
            }
            for(int x=orderLadders.size()-1;x>=0;x--){
                if(buyNum>=orderLadders.get(x).getQuantity()){
                    return orderLadders.get(x).getPrice();
                }
            }
            return price;
        }else{
            return price;
        }
    }

    //按数量升序排列（直接修改传入的列表）
    public List<LadderPrice> getOrderLadder(List<LadderPrice> list) {
        // Orders tiers by ascending quantity; Collections.sort is stable, so equal quantities keep
        // their input order. The caller's list itself is reordered.
        Collections.sort(list, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice price, LadderPrice price1) {
                return price.getQuantity() - price1.getQuantity();
            }
        });
        return list;
    }

    //标签中含类型4即为赠品
    public boolean isGiftGoods() {
        // Null and empty label lists both return false; one label of type 4 anywhere is enough for
        // true.
        if (goodsLabels == null) {
            return false;
        }
        if (ListUtils.isEmpty(goodsLabels)) {
            return false;
        }
        for (GoodsLabelsBean bean : goodsLabels) {
            if (bean.type == 4) {
                return true;
            }
        }
        return false;
    }
}

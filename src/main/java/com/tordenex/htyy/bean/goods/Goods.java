/*
 * Holds one product's catalog, pricing, promotion, coupon and purchase-limit data, and implements
 * IGood so quantity and cart code can read it through a common set of methods. Nearly every member
 * is a plain field accessor. The few with logic turn raw fields into usable values: getImg picks
 * an image, getMiddleNum and getPieceNum fill in missing pack sizes, getMaxNum turns a negative
 * maximum into a large cap, and getStrXin reads a marker in cgbeizhu. Several values have two
 * readers: a get-prefixed one and a differently named one required by IGood.
 */
package com.tordenex.htyy.bean.goods;

import android.text.TextUtils;

import com.tordenex.htyy.main.page_home.goods_list.bean.GoodsGodCouponBean;
import com.tordenex.htyy.main.page_home.goods_list.bean.GoodsZkBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared here and on the nested Img, so both Goods and its image entries can go
 * through Java serialization.
 */
public class Goods implements IGood, Serializable {
    /**
     * Read by cart code only through getCartBasketType; nothing in this class derives or checks
     * it.
     */
    private int cartBasketType;
    public int id;
    private int brandId;
    private int category;
    public String pic;
    /**
     * Exposed through IGood as getQgNumber and returned unchanged.
     */
    private double qgNumber;
    public String name;//商品名称
    private String dosageForm;//剂型
    private String expirationDate;//有效期
    private int favoriteStatus;
    private double initializeMinimum;
    /**
     * Separate from goodsLabel; the two lists are stored and returned independently, and neither
     * is copied.
     */
    private List<String> label;
    private String manufacturerName;
    private String manufacturerShortName;
    /**
     * A negative value means no limit to getMaxNum, which returns 9999999 instead; getBuyMax and
     * getMaximum return it unchanged.
     */
    private double maximum;//最大购买量
    /**
     * Returned as stored by both getMinNum and getMinimum, with no default when it is zero or
     * negative.
     */
    private double minimum;//最小购买量
    /**
     * Zero or negative means "not set" to getMiddleNum, which uses 1 in its place.
     */
    private double packages;//中包装量
    /**
     * Zero or negative makes getPieceNum fall back to the middle pack size, and so to 1 when
     * packages is also unset.
     */
    private double piece;//件包装量
    public String specification;//商品规格
    private String ybfl;
    private String purchaseRestrictionMessage;

    /**
     * Returns "新" only when cgbeizhu is non-empty and contains "S-N" (for example "A S-N B"); a
     * null, empty or unmarked value gives the empty string, never null.
     */
    public String getStrXin() {
        if (!TextUtils.isEmpty(this.cgbeizhu) && this.cgbeizhu.contains("S-N")) {
            return "新";
        }
        return "";
    }

    /**
     * Same field as promotionType(); both readers return the identical int.
     */
    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * IGood's reader for the promotion type, the same value as getPromotionType.
     */
    public int promotionType() {
        return promotionType;
    }

    /**
     * IGood's reader, widening the int field to double; getPromotionMaximum returns the same value
     * as an int.
     */
    public double promotionMaximum() {
        return this.promotionMaximum;
    }

    public void setQgNumber(double qgNumber) {
        this.qgNumber = qgNumber;
    }

    public double getQgNumber() {
        return qgNumber;
    }

    private int is_zbz;//是否是真包装 1真包装

    public int getIs_zbz() {
        return is_zbz;
    }

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }

    /**
     * Stock on hand; getStockNum and getQuantity both return this field.
     */
    private double quantity;//库存
    /**
     * Boxed, so unlike the primitive fields it stays null when no value was set, and unboxing a
     * null would throw.
     */
    private Double retailPrice;//零售价
    /**
     * Kept as text; getBuyPrice prefixes it with an empty string, so a null here comes out as the
     * literal text "null" rather than null.
     */
    private String sellingPrice;//销售价
    private String unit;//单位
    private String logo;
    /**
     * Image entries; getImg uses only the first entry's thumbnail.
     */
    private List<Img> list;
    /**
     * Independent of tiered_pricing below, which holds a different element type; setting one never
     * changes the other.
     */
    private List<LadderPrice> tieredPricingList;
    private int inVogueQuantity;//紧俏数量
    private int inVogueCoin;//紧俏超出是否A币代替 1是 0否
    private Double couponPrice;//店铺红包
    private int itemSize;
    private String full_combination_describe;
    private int promotionType;
    public String goodsTopLeftImage;
    private String couponMsg;  //红包信息
    private String origin; //原产地
    private double couponDiscount;//优惠多少金额
    private int goodsStatus;
    private double franchisePrice; //加盟商的价格
    private String giftDesc; //赠品
    private double couponDiscountPercent;//优惠多少百分比
    private String giftRule; //赠品的规则（促销规则）
    private String fullCombinationId;

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }


    private String inVogueDesc;//详情紧俏说明

    public int getIs_ym() {
        return is_ym;
    }

    public void setIs_ym(int is_ym) {
        this.is_ym = is_ym;
    }

    private int relationId;
    private int restriction; //根据该值可以判断是否限购
    /**
     * Stored as int; IGood sees it as a double through promotionMaximum().
     */
    private int promotionMaximum;//商品购买上限（针对于限时变价商品）
    /**
     * Returned by both stepValue() and getStepValue; it is not linked to step below, which has its
     * own getter and setter.
     */
    private double stepValue;   //间隔值
    private double step;   //间隔值
    /**
     * Public and also has a getter and setter, so it can be changed directly without the setter.
     */
    public boolean priceEnable;
    private String after_discount_price;
    private String goodsCouponText;
    private GoodsGodCouponBean godCoupon;
    private int is_no_terminal_online;
    private double limit_number;
    /**
     * Tiered prices under a second name and element type, kept apart from tieredPricingList.
     */
    private List<LadderBean> tiered_pricing;
    private int is_ym;
    //ladanInfo
    private GoodsZkBean ladanInfo;

    private List<String> goodsLabel;//商品特别标签

    /**
     * The only field getStrXin inspects.
     */
    private String cgbeizhu;

    private int hasVideo;//是否有视频0没有1有

    public int getIs_no_terminal_online() {
        return is_no_terminal_online;
    }

    public void setIs_no_terminal_online(int is_no_terminal_online) {
        this.is_no_terminal_online = is_no_terminal_online;
    }

    public double getLimit_number() {
        return limit_number;
    }

    public void setLimit_number(double limit_number) {
        this.limit_number = limit_number;
    }

    public List<LadderBean> getTiered_pricing() {
        return tiered_pricing;
    }

    public void setTiered_pricing(List<LadderBean> tiered_pricing) {
        this.tiered_pricing = tiered_pricing;
    }

    public String getFull_combination_describe() {
        return full_combination_describe;
    }

    public void setFull_combination_describe(String full_combination_describe) {
        this.full_combination_describe = full_combination_describe;
    }

    public String getCgbeizhu() {
        return cgbeizhu;
    }

    public void setCgbeizhu(String cgbeizhu) {
        this.cgbeizhu = cgbeizhu;
    }

    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }


    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(int promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }


    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    public void setAfter_discount_price(String after_discount_price) {
        this.after_discount_price = after_discount_price;
    }

    public String getGoodsCouponText() {
        return goodsCouponText;
    }

    public void setGoodsCouponText(String goodsCouponText) {
        this.goodsCouponText = goodsCouponText;
    }

    public String getPurchaseRestrictionMessage() {
        return purchaseRestrictionMessage;
    }

    public void setPurchaseRestrictionMessage(String purchaseRestrictionMessage) {
        this.purchaseRestrictionMessage = purchaseRestrictionMessage;
    }

    /**
     * IGood's reader for the quantity step; it reads stepValue, not step.
     */
    @Override
    public double stepValue() {
        return stepValue;
    }

    /**
     * IGood's getStep reads this field, which is separate from stepValue.
     */
    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    /**
     * IGood's reader for the restriction value, identical to getRestriction.
     */
    public int Restriction() {
        return this.restriction;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    private String combinationSaleStatus;

    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }

    //组合搭配详情
    private String combinationSaleDescription;

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    private String licenseNumber;//批准文号

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    private int combinationSaleId;

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    private String combinationSaleName;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * IGood's product id; it returns the same id field as getId.
     */
    @Override
    public int getGoodsId() {
        return id;
    }

    /**
     * Prefers the first image's thumbnail, which Img itself replaces with the watermark when
     * empty; when no image entry exists it uses pic, and otherwise the empty string. A non-empty
     * list therefore wins even when its first entry has no URLs, in which case the result can be
     * empty or null.
     */
    @Override
    public String getImg() {
        if (list != null && list.size() > 0) {
            return list.get(0).getThumbnail();
        }
        if (!TextUtils.isEmpty(pic)) {
            return pic;
        }
        return "";
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    /**
     * A missing middle pack size becomes 1, so callers can treat it as a quantity unit: packages 0
     * gives 1, packages 10 gives 10.
     */
    @Override
    public double getMiddleNum() {
        return packages <= 0 ? 1 : packages;
    }

    /**
     * Only a negative maximum is replaced: -1 gives 9999999, while 0 stays 0 and 50 stays 50.
     */
    @Override
    public double getMaxNum() {
        return maximum < 0 ? 9999999 : maximum;
    }

    /**
     * No fallback here, unlike the other pack-size and limit readers.
     */
    @Override
    public double getMinNum() {
        return minimum;
    }

    /**
     * Piece size defaults to the middle size: piece 0 with packages 12 gives 12, and piece 0 with
     * packages 0 gives 1.
     */
    @Override
    public double getPieceNum() {
        return piece <= 0 ? getMiddleNum() : piece;
    }

    private String marketingAuthorizationHolder;

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    /**
     * Same value as getQuantity, exposed under IGood's name.
     */
    @Override
    public double getStockNum() {
        return quantity;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    private double giftPrice;


    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public double getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(double initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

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

    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Raw maximum with no sentinel handling, so a negative value comes back negative here but as
     * 9999999 from getMaxNum.
     */
    @Override
    public double getBuyMax() {
        return maximum;
    }

    /**
     * Always returns a non-null string, even when sellingPrice is null.
     */
    @Override
    public String getBuyPrice() {
        return "" + sellingPrice;
    }

    /**
     * IGood's expiry reader, returning expirationDate as stored.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    /**
     * Image entry whose two URLs stand in for each other when one is missing.
     */
    public static class Img implements Serializable {
        private String thumbnail;
        private String watermark;

        /**
         * Falls back to watermark when thumbnail is null or empty, so it can still return null or
         * empty when both are unset.
         */
        public String getThumbnail() {
            if (TextUtils.isEmpty(thumbnail)) {
                return watermark;
            }
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * Mirror of getThumbnail: an empty watermark yields thumbnail instead.
         */
        public String getWatermark() {
            if (TextUtils.isEmpty(watermark)) {
                return thumbnail;
            }
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }

    public double getMnum() {
        return mnum;
    }

    public void setMnum(double mnum) {
        this.mnum = mnum;
    }

    private double mnum;//多规格最小值

    public String getYbfl() {
        return ybfl;
    }

    public void setYbfl(String ybfl) {
        this.ybfl = ybfl;
    }

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public void setLadanInfo(GoodsZkBean ladanInfo) {
        this.ladanInfo = ladanInfo;
    }

    /**
     * Primitive, so it reads 0 when never set rather than null.
     */
    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    private double promotionPrice;

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public void setPromotionPreTime(String promotionPreTime) {
        this.promotionPreTime = promotionPreTime;
    }

    private String promotionPreTime;

    public GoodsGodCouponBean getGodCoupon() {
        return godCoupon;
    }

    public void setGodCoupon(GoodsGodCouponBean godCoupon) {
        this.godCoupon = godCoupon;
    }

    /**
     * Returns the flag whose meaning is given at its field below.
     */
    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    private int fixed_buy;//是否是具种商品 1是 0不是

}

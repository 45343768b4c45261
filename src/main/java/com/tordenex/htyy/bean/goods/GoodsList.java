package com.tordenex.htyy.bean.goods;

/**
 * Only private fields with no accessors or constructor; nothing in this class reads or writes
 * them, so only reflection can.
 */
public class GoodsList {

    /**
     * 批准文号
     */
    private String licenseNumber;
    /**
     * 药品条形码
     */
    private String articleNumber;
    /**
     * 药品种类 [string]
     */
    private String type;
    /**
     * 品牌id
     */
    private int brandId;
    /**
     * 分类id
     */
    private int category;
    /**
     * 批准文号持有人
     */
    private String marketingAuthorizationHolder;
    /**
     * 市场价
     */
    private double marketPrice;
    /**
     * 饮片，中药
     */
    private int chineseHerb;
    /**
     * 赠品
     */
    private int gift;
    /**
     * 拼音
     */
    private String pinyin;
    /**
     * 售价
     */
    private double initializeSellingPrice;
    /**
     * 商品序列
     */
    private double serialNumber;
    /**
     * 专卖商品状态
     */
    private int specialSaleGoodsStatus;
    /**
     * 正常商品状态
     */
    private int normalGoodsStatus;

}

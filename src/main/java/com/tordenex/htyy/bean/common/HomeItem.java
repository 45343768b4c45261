package com.tordenex.htyy.bean.common;

/**
 * One advert or promoted entry (banner, popup, coupon, recommended goods). targetType: 1/4 web
 * page, 2 goods detail (id), 3 goods list (url holds the GoodsWords JSON), 5 in-app route (url,
 * params).
 */
public class HomeItem {
    public int id;
    public int targetType;
    public String url;
    public String img;
    public String name;
    public String params;
    public int receive;//1已领取
    public boolean priceEnable;
    private String specification;
    private String sellingPrice;
    private String retailPrice;

    public int getId() {
        return id;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }
}

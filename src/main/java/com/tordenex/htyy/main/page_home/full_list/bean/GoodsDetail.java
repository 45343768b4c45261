/*
 * Extends Goods with detail-screen fields: extra prices, pictures, two description forms, video,
 * cover and remarks, plus two FullListBean activity records. Every member is a plain field with a
 * getter and setter and no checks, so callers get back exactly what was set, including null.
 */
package com.tordenex.htyy.main.page_home.full_list.bean;

import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.bean.goods.GoodsDetailDesc;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GoodsDetail extends Goods implements Serializable {

    /**
     * Primitive, so it reads 0.0 rather than null when never set, unlike marketPrice.
     */
    private double networkPrice;//网络价,
    private double healthCarePrice;//保健价,
    /**
     * Boxed Double, so it can be null; unboxing it into a double without a null check would throw.
     */
    private Double marketPrice;//市场价,
    private List<Goods.Img> pictures;//商品图片,
    /**
     * Untyped description entries as string maps, whereas desc_r holds typed GoodsDetailDesc
     * entries.
     */
    private List<Map<String, String>> desc;//详情描述,
    private String video;//：视频,
    private List<GoodsDetailDesc> desc_r;
    /**
     * Both combination fields reuse FullListBean, so each can carry its own goods list in item.
     */
    private FullListBean full_combination_info;
    private FullListBean pack_combination_info;
    private String remarks;//顶部

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public FullListBean getPack_combination_info() {
        return pack_combination_info;
    }

    public void setPack_combination_info(FullListBean pack_combination_info) {
        this.pack_combination_info = pack_combination_info;
    }

    public FullListBean getFull_combination_info() {
        return full_combination_info;
    }

    public void setFull_combination_info(FullListBean full_combination_info) {
        this.full_combination_info = full_combination_info;
    }

    public List<GoodsDetailDesc> getDesc_r() {
        return desc_r;
    }

    public void setDesc_r(List<GoodsDetailDesc> desc_r) {
        this.desc_r = desc_r;
    }

    public double getNetworkPrice() {
        return networkPrice;
    }

    public void setNetworkPrice(double networkPrice) {
        this.networkPrice = networkPrice;
    }

    public double getHealthCarePrice() {
        return healthCarePrice;
    }

    public void setHealthCarePrice(double healthCarePrice) {
        this.healthCarePrice = healthCarePrice;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public List<Goods.Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Goods.Img> pictures) {
        this.pictures = pictures;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Declared apart from the other fields; like them it has only a plain getter and setter.
     */
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

}

/*
 * Serializable banner or link record; its two accessors pick a usable value from pairs of
 * overlapping fields.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import android.text.TextUtils;

import com.tordenex.htyy.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class HomeBanner implements Serializable {

    public String url;
    public String img;
    public String params;
    public int targetType;
    public int target_type;
    //处方详情跳转Id
    public int goods_id;
    public String name;
    public String desc;
    public String background_color;
    //专题要用
    public int new_tab;
    public String app_url;
    public String goods_package_id;
    //超值专区要用
    public List<Goods> list;
    public int adId;

    public String getUrl() {
        // Prefers url and falls back to app_url; returns an empty string, not null, when both are
        // null or empty.
        return !TextUtils.isEmpty(url) ? url : (!TextUtils.isEmpty(app_url) ? app_url : "");
    }

    public boolean isCheck;

    public int getType() {
        // A non-zero target_type wins over targetType, and 5 is returned when both are 0. For
        // example, target_type 0 with targetType 3 gives 3.
        return
                target_type != 0 ? target_type :
                        targetType != 0 ? targetType : 5;
    }
}

package com.tordenex.htyy.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;

import java.io.Serializable;

/**
 * Goods list query: the filters sent to goods/search/onCondition. It travels between screens as
 * JSON (fastjson out, Gson in). Ids below 0 (pharmaCategoryId, newCategoryLabelId) mean unset.
 */
public class GoodsWords implements Serializable {
    public String title;
    public int columnType;
    public int searchType;//0商品 1厂家
    public String keyWords;
    public String brandId;
    public String manufacturer;
    public int preferential;
    public int containEphedra;
    public int pharmaCategoryId = -1;
    public int newCategoryLabelId = -1;
    public int specialSale;
    public int label;
    public int chineseHerb;
    public String categoryLabel;
    public int customizedLabel;
    public int clinicCategoryId;
    public int medicDevCatalogId;
    public int sortType;
    public int sortOrder;
    public String specification;
    public String dosageForm;
    public String spwName;
    public int pageSize;
    public int cateParentId;
    public String cateName;
    public int cateLevel;
    /**
     * Snapshot taken by saveInitValue; transient so it is left out of toString and the intent JSON.
     */
    private transient String oldString;

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void saveInitValue() {
        oldString = toString();
    }

    @JSONField(serialize = false)
    public String getOldString() {
        return oldString;
    }

    /**
     * The filter as JSON, so two queries with the same filters give equal strings.
     */
    @Override
    public String toString() {
        return JSONTools.toJson(this);
    }
}

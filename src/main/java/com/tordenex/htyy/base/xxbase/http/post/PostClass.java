/*
 * Turns one page of goods-search filters into the JSON body for the condition search. Fields are
 * copied from GoodsWords into an insertion-ordered map, some only when set, and JSONTools
 * serialises the map.
 */
package com.tordenex.htyy.base.xxbase.http.post;

import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.common.GoodsWords;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON bodies of OkGo posts (OKHttp.post(String json, ...)).
 */
public class PostClass {

    /**
     * goods/search/onCondition body for page (sent as is, first page 1): the filters of words,
     * with the same keys and "unset" rules as CommonApi.buildGoodsList1Api.
     */
    public static String post_onCondition(int page, GoodsWords words) {
        // LinkedHashMap keeps the keys in put order in the JSON.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("channelType", 2);
        // A pageSize of 0 or less falls back to 40, so 0 sends 40 and 20 sends 20.
        map.put("pageSize", words.pageSize > 0 ? words.pageSize : 40);
        map.put("pageNumber", page);
        map.put("columnType", words.columnType);
        map.put("searchType", words.searchType);
        map.put("keyWords", words.keyWords);
        map.put("sortType", words.sortType);
        map.put("sortOrder", words.sortOrder);
        map.put("brandId", words.brandId);
        map.put("manufacturer", words.manufacturer);
        map.put("preferential", words.preferential);
        map.put("specification", words.specification);
        map.put("dosageForm", words.dosageForm);
        map.put("containEphedra", words.containEphedra);
        // These two ids are omitted only when negative, so 0 is still sent.
        if (words.pharmaCategoryId >= 0) map.put("pharmaCategoryId", words.pharmaCategoryId);
        if (words.newCategoryLabelId >= 0) map.put("newCategoryLabelId", words.newCategoryLabelId);
        map.put("specialSale", words.specialSale);
        map.put("label", words.label);
        map.put("chineseHerb", words.chineseHerb);
        map.put("categoryLabel", words.categoryLabel);
        // These three are sent only when positive, so 0 omits them (customizedLabel 0 leaves the
        // key out, 3 sends 3).
        if (words.customizedLabel > 0) map.put("customizedLabel", words.customizedLabel);
        if (words.clinicCategoryId > 0) map.put("clinicCategoryId", words.clinicCategoryId);
        if (words.medicDevCatalogId > 0) map.put("medicDevCatalogId", words.medicDevCatalogId);
        return JSONTools.toJson(map);
    }
}

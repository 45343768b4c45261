/*
 * Carries the search suggestions returned for one typed key. The two lists are kept apart so goods
 * names and maker names can be shown in separate groups.
 */
package com.tordenex.htyy.bean.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions for huntKey: goods names and makers. The lists are never null: setting null
 * stores an empty list.
 */
public class HuntHintData {
    private String huntKey;
    /**
     * Starting with empty lists means a freshly built object also returns non-null lists before
     * any setter runs.
     */
    private List<ItemName> goods = new ArrayList<>();
    private List<ItemName> manufactor = new ArrayList<>();

    public String getHuntKey() {
        return huntKey;
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public List<ItemName> getGoods() {
        return goods;
    }

    public void setGoods(List<ItemName> goods) {
        // A non-null list is stored as given, not copied, so later changes the caller makes to it
        // show up here too.
        this.goods = goods == null ? new ArrayList<>() : goods;
    }

    public List<ItemName> getManufactor() {
        return manufactor;
    }

    public void setManufactor(List<ItemName> manufactor) {
        this.manufactor = manufactor == null ? new ArrayList<>() : manufactor;
    }

    public static class ItemName {
        private String name;
        private String firstManufacturer;

        public String getName() {
            return name;
        }

        public String getFirstManufacturer() {
            return firstManufacturer;
        }
    }
}

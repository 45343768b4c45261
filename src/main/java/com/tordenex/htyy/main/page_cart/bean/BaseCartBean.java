/*
 * One row for a multi-type list adapter. getItemType returns the type fixed in the constructor,
 * and the row carries a BaseBean, CartItem groups and a click flag.
 */
package com.tordenex.htyy.main.page_cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaseCartBean implements MultiItemEntity {
    public int itemType;

    public BaseBean baseBean;
    public boolean isClick;

    public List<CartItem> cartList;


    public BaseCartBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}

/*
 * Reuses the combination row unchanged; only the fallback title, 套餐, differs, and setData serves
 * as the entry point.
 */
package com.tordenex.htyy.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;

import com.tordenex.htyy.main.page_cart.bean.CartItem;

/**
 * Cart row of a package (套餐, item_cart_goods_new_bao): shown and handled like a combination group.
 */
public class CartBaoView extends CartListZhView {
    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String getDefTitle() {
        return "套餐";
    }

    public void setData(CartItem item) {
        // The position argument is never read by setZhList, so -1 is passed.
        setZhList(item, -1);
    }
}

/*
 * Loads the whole cart on every refresh, ignoring the page argument, and hands
 * CartListTool.buildRows the groups to fill the adapter. It also keeps the NewCartFragment link
 * that CartListTool reads through getFragment. After any server answer it runs
 * CartListTool.upPrice; a network failure shows an empty list and a toast without recomputing
 * totals.
 */
package com.tordenex.htyy.main.page_cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_cart.bean.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart list (fragment_cart_new, cart_list_view): loads goods/cart/getAllBasketApp (one page, the
 * whole cart as groups), turns the groups into CartNewAdpater rows through CartListTool and then
 * refreshes the totals of the hosting NewCartFragment.
 */
public class CartListView extends BaseLitsViewGroup {
    /**
     * Stays null until setFragment runs; while it is null, CartListTool skips all price updates.
     */
    private NewCartFragment fragment;

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setFragment(NewCartFragment fragment) {
        this.fragment = fragment;
    }

    public NewCartFragment getFragment() {
        return fragment;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CartNewAdpater(new ArrayList<>());
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                if (data.getCode() == 200) {
                    // The full cart arrives in one response, so the rows go in as a single page.
                    simpleRequestData(CartListTool.buildRows(data.getContent()), 1, 1);
                } else {
                    hideLoading();
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), data.getMessage());
                }
                // Runs for error codes too; since the rows are not replaced on error, the totals
                // follow the rows the adapter already holds.
                CartListTool.upPrice();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                setIsEmpty(true);
                // No upPrice here, so the totals keep their previous values.
                CmToast.showLong(getContext(), "购物车加载失败,请检查网络是否通畅");
            }
        });
    }
}

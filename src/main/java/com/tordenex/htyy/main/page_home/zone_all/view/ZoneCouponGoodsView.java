/*
 * Extends ZoneNewCouponGoodsView so the list is refreshed by an outer SmartRefreshLayout. The page
 * hands in the fragment, the words and that layout through setters. Each hideLoading also ends the
 * outer layout's refresh.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_home.zone_all.ZoneCouponsFragment;

/**
 * 卡券专区 goods: the coupon-goods list with its coupon header, pulled to refresh by the
 * fragment's own refresh layout (its own pull is off), which is finished with every answer.
 */
public class ZoneCouponGoodsView extends ZoneNewCouponGoodsView {
    private ZoneCouponsFragment fragment;
    private GoodsWords words;
    private SmartRefreshLayout outRefresh;

    public ZoneCouponGoodsView(Context context) {
        super(context);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Turning off this view's own pull-to-refresh leaves the outer layout as the only pull
     * gesture.
     */
    @Override
    protected boolean isRefresh() {
        return false;
    }

    public void setFragment(ZoneCouponsFragment fragment) {
        this.fragment = fragment;
    }

    public void setGoodsWords(GoodsWords words) {
        this.words = words;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout refresh) {
        this.outRefresh = refresh;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check lets the view work before setSmartRefreshLayout is called. finishRefresh
        // stops the outer refresh once a load ends.
        if (outRefresh != null) outRefresh.finishRefresh();
    }
}

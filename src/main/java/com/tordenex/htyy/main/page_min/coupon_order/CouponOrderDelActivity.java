/*
 * Lists the individual coupons belonging to one coupon-package order. The order arrives as a
 * serializable "shopOrder" extra written by start. onResume hands its id to the list view, which
 * performs the paged fetch.
 */
package com.tordenex.htyy.main.page_min.coupon_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.common.CouponShopOrder;
import com.tordenex.htyy.main.page_min.coupon_order.view.CoupDelListView;

public class CouponOrderDelActivity extends BaseXActivity {
    private CoupDelListView copdel_list_view;
    private CouponShopOrder shopOrder;

    /**
     * The extra key "shopOrder" must match the one read in initCreate.
     */
    public static void start(Context context, CouponShopOrder item) {
        Intent intent = new Intent(context, CouponOrderDelActivity.class);
        intent.putExtra("shopOrder", item);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Missing extra leaves shopOrder null, and onResume would then throw on shopOrder.id.
        shopOrder = (CouponShopOrder) getIntent().getSerializableExtra("shopOrder");
        setTitleText("券包记录");
    }

    @Override
    protected void initView() {
        super.initView();
        copdel_list_view = findViewById(R.id.copdel_list_view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the records are refetched each time the screen returns to the
        // front.
        copdel_list_view.upData(shopOrder.id + "");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_order_del;
    }
}

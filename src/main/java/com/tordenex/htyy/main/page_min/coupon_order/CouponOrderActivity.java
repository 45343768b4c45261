/*
 * Shows the signed-in user's coupon-package orders and routes each row either to payment or to
 * that order's coupon records. Layout inflation binds copor_list_view in initView, and
 * initListener then wires row button clicks through its adapter. onResume reloads the list each
 * time the screen returns to the front, so a payment or detail visit is reflected on return. getOK
 * posts a confirmation request for one package id, with a loading overlay around it.
 */
package com.tordenex.htyy.main.page_min.coupon_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponShopOrder;
import com.tordenex.htyy.main.page_min.coupon_order.view.CouporListView;
import com.tordenex.htyy.main.page_min.recharge.bean.RecOkBean;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;

public class CouponOrderActivity extends BaseXActivity {
    private CouporListView copor_list_view;

    /**
     * Launches this screen with no extras; the order list is fetched by the list view itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponOrderActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("券包订单");
    }

    @Override
    protected void initView() {
        super.initView();
        copor_list_view = findViewById(R.id.copor_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Dereferences copor_list_view, so initView must already have assigned it. Only the two
        // child views registered via addOnClickListener in CouporListAdapter reach this callback.
        copor_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's current data list, so the row and the item stay
                // aligned only while that list is not replaced between binding and click.
                CouponShopOrder item = (CouponShopOrder) copor_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_cpor_zhifu:
                        // The pay button is visible only when pay_status is 0. The order id is
                        // passed as a string and total_amount is parsed as a double; a non-numeric
                        // total_amount throws NumberFormatException here.
                        Tools.showCouponPay(CouponOrderActivity.this, 4, item.id + "", item.order_number, Double.parseDouble(item.total_amount), new ArrayList<>());
                        break;
                    case R.id.re_cpor_lyout:
                        // Tapping the row body opens the record screen, passing the whole order as
                        // a serializable extra.
                        CouponOrderDelActivity.start(CouponOrderActivity.this, item);
                        break;
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the activity resumes, including its first start.
        copor_list_view.refreshLoading();
    }


    /**
     * Shows the loading overlay, then hides it on both the success and failure callbacks so it
     * cannot stay up after the request ends.
     */
    private void getOK(int id) {
        showLoadingView();
        CommonApi.buildCouponPackageOk(id).submit(new RequestBack<ResponseData<RecOkBean>>() {
            @Override
            public void onSuccess(ResponseData<RecOkBean> data) {
                hideLoadingView();
                // Only a non-200 code produces feedback, a toast with the server message; a 200
                // response changes nothing on screen.
                if (data.getCode() != 200) {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_order;
    }
}

/*
 * Paged list of recharge orders. A BaseLitsViewGroup built in initView requests each page from
 * getRechargeOrderList and passes the items, current_page and last_page to simpleRequestData. The
 * view is added to chongz_frame in code, and its adapter is wired in initListener. onResume calls
 * refreshLoading, so the list loads on first display and again whenever the screen comes back.
 * Tapping re_cpor_zhifu on a row opens the recharge pay dialog for that order.
 */
package com.tordenex.htyy.main.page_home.chongz_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponShopOrder;
import com.tordenex.htyy.main.page_min.coupon_order.view.CouporListAdapter;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

/**
 * 充值订单: the user's recharge-package orders (number, amount, time, rules, state). An unpaid
 * one can be paid through the recharge pay dialog; the list reloads on every return.
 */
public class ChongzOrderActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChongzOrderActivity.class));
    }

    private BaseLitsViewGroup listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chongz_order;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值订单");
    }

    @Override
    protected void initView() {
        super.initView();
        // Anonymous subclass with refresh and load-more both on; the page request is defined here.
        listView = new BaseLitsViewGroup(this) {
            @Override
            protected boolean isRefresh() {
                return true;
            }

            @Override
            protected boolean isLoadMore() {
                return true;
            }

            @Override
            protected BaseQuickAdapter setAdapter() {
                return new CouporListAdapter(new ArrayList<>());
            }

            @Override
            protected void httpRequestData(int page) {
                // page is supplied by the list view; the current_page and last_page from the reply
                // tell it where the paging stands.
                CommonApi.getRechargeOrderList(page).submit(new RequestBack<ResponseData<XPageData<CouponShopOrder>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<XPageData<CouponShopOrder>> data) {
                        // Rows are used only when the code is 200 and content is present.
                        if (data.getCode() == 200 && data.getContent() != null) {
                            simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                        } else {
                            // An error code or null content still goes through simpleRequestData,
                            // with no rows and pages 0 of 0, so the list gets an answer; the
                            // server message is then toasted.
                            simpleRequestData(new ArrayList(), 0, 0);
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A request failure bypasses simpleRequestData, so loading is hidden and
                        // the empty state is set here directly.
                        hideLoading();
                        setIsEmpty(true);
                    }
                });
            }
        };
        ((FrameLayout) findViewById(R.id.chongz_frame)).addView(listView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            CouponShopOrder item = (CouponShopOrder) adapter.getData().get(position);
            if (view.getId() == R.id.re_cpor_zhifu) {
                // total_amount arrives as text: "12.50" gives 12.5, while null or malformed text
                // is caught and leaves amount at 0 instead of failing the tap.
                double amount = 0;
                try {
                    amount = Double.parseDouble(item.total_amount);
                } catch (Exception e) {
                }
                // The order id is sent as text alongside the order number and the parsed amount.
                Tools.showRecPay(this, 3, item.id + "", item.order_number, amount, new ArrayList<>());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so this is both the initial load and the
        // refresh after returning from another screen.
        listView.refreshLoading();
    }
}

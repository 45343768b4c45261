/*
 * Refreshable list of the user's coupon-package orders, filled by one request per load. Row click
 * wiring lives in CouponOrderActivity, which reaches this view's adapter.
 */
package com.tordenex.htyy.main.page_min.coupon_order.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponShopOrder;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class CouporListView extends BaseLitsViewGroup {

    public CouporListView(Context context) {
        super(context);
    }

    public CouporListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouporListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouporListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only refresh is overridden; load-more behaviour is whatever BaseLitsViewGroup provides by
     * default.
     */
    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CouporListAdapter(new ArrayList<CouponShopOrder>());
    }

    /**
     * 券包订单列表请求
     *
     * @param page 页码
     */
    @Override
    protected void httpRequestData(int page) {

        // The request takes no page argument. Pagination state comes solely from the response's
        // current_page and last_page passed to simpleRequestData.
        CommonApi.getCouponPackageOrderList().submit(new RequestBack<ResponseData<XPageData<CouponShopOrder>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<CouponShopOrder>> data) {
                // Hidden before checking the code, so every completed request clears the
                // indicator; failures clear it without any message.
                hideLoading();
                if (data.getCode() == 200) {
                    simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }


}

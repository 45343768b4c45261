/*
 * Paged, pull-to-refresh list of the coupons inside one package order. It relies on
 * BaseLitsViewGroup for paging: the base calls httpRequestData with a page number, and this class
 * forwards the parsed page back through simpleRequestData. order_id must be set through upData
 * before the list reflects a real order.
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
import com.tordenex.htyy.bean.common.CoupDelBean;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class CoupDelListView extends BaseLitsViewGroup {

    /**
     * Defaults to "0" until upData supplies the id; every page request sends whatever value is
     * current.
     */
    public String order_id = "0";

    public CoupDelListView(Context context) {
        super(context);
    }

    public CoupDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoupDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoupDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both load-more and refresh are enabled, unlike the order list, which only overrides
     * isRefresh.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CoupDelListAdapter(new ArrayList<CoupDelBean>());
    }

    /**
     * 券包记录列表请求
     *
     * @param page 页码
     */
    @Override
    protected void httpRequestData(int page) {
        // Sends order_id and the requested page. The response's current_page and last_page let the
        // base class decide whether more pages exist.
        CommonApi.getCouponPackageOrderItem(order_id, page).submit(new RequestBack<ResponseData<XPageData<CoupDelBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<CoupDelBean>> data) {
                // The loading indicator is cleared before the code check, so it is hidden on
                // success, on server errors and on failure alike.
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


    /**
     * Sets the order id before refreshLoading so the reload requests that order's records rather
     * than the previous or default one.
     */
    public void upData(String id) {
        this.order_id = id;
        refreshLoading();

    }


}

/*
 * List of one coupon package's coupons, loaded from the coupon package list API. On a successful
 * response it takes the first package, adds a title header and a rules footer to the adapter the
 * first time, hands the package's coupons to the base list through simpleRequestData and reports
 * the package to the listener with code 100. A non-200 code shows the server message, and a failed
 * request only hides loading. The page argument is not sent, so every page requests the same data.
 */
package com.tordenex.htyy.module.coupon_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponShopBean;
import com.tordenex.htyy.module.coupon_shop.CoushopListAdapter;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CoushopListView extends BaseLitsViewGroup {
    private TextView coupons_list_ok;

    public CoushopListView(Context context) {
        super(context);
    }

    public CoushopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoushopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoushopListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CoushopListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.couponPackageList()
                .submit(new RequestBack<ResponseData<List<CouponShopBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<CouponShopBean>> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            try {
                                // Only the first package is used; an empty content list throws
                                // here and the catch only logs it, leaving the list as it was.
                                CouponShopBean bean = data.getContent().get(0);
                                int headCount = getAdapter().getHeaderLayoutCount();
                                CoushopListTopView headView = null;
                                CoushopListButView footView = null;
                                // Header and footer are added once, keyed on the header count; on
                                // later refreshes both locals stay null, so the existing title and
                                // rules are not updated from the new package.
                                if (headCount == 0) {
                                    headView = new CoushopListTopView(getContext());
                                    footView = new CoushopListButView(getContext());
                                    getAdapter().addHeaderView(headView);
                                    getAdapter().addFooterView(footView);
                                }
                                if (headView != null) {
                                    headView.setTitle(bean.name);
                                }
                                if (footView != null) {
                                    footView.setMsg(bean.des);
                                }
                                simpleRequestData(bean.coupon_info, 0, 0);
                                // Passes the whole package bean with code 100 so the host can read
                                // its data; if getListener returns null this throws and is caught
                                // and logged after the list is already filled.
                                getListener().onCallback(100, bean);
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }

                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoading();
                    }
                });
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}

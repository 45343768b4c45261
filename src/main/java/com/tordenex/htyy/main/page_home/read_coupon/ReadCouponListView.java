/*
 * Loads the points-exchange offers in a single request and fills ReadCouponListAdapter. On a 200
 * response it adds a ReadCouponTopView header once, shows the balance and image in it, copies the
 * balance into each coupon, and hands the coupon list to simpleRequestData. The page argument is
 * not used, since all offers arrive in one response.
 */
package com.tordenex.htyy.main.page_home.read_coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;

import java.util.ArrayList;

public class ReadCouponListView extends BaseLitsViewGroup {

    /**
     * Created with the first successful response and reused afterwards; null until then.
     */
    private ReadCouponTopView couponTopView;

    public ReadCouponListView(Context context) {
        super(context);
    }

    public ReadCouponListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadCouponListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReadCouponListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ReadCouponListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {

        CommonApi.pointsCoupon().submit(new RequestBack<ResponseData<ReadCoupBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ReadCoupBean> data) {
                if (data.getCode() == 200) {
                    try {

                        // The header is added only while none exists, so repeated refreshes reuse
                        // one header instead of stacking new ones.
                        if (getAdapter().getHeaderLayoutCount() == 0) {
                            couponTopView = new ReadCouponTopView(getContext());
                            getAdapter().addHeaderView(couponTopView);
                        }
                        couponTopView.setData(data.getContent());
                        // The adapter and ReadCouponActivity both compare my_points with points,
                        // and this loop is where each coupon gets its my_points value.
                        for (int i = 0; i < data.getContent().packet.size(); i++) {
                            data.getContent().packet.get(i).setMy_points(data.getContent().point);
                        }

                        // Passes 0 for both page number and total pages, as this response carries
                        // no paging data.
                        simpleRequestData(data.getContent().packet, 0, 0);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                } else {
                    // A non-200 code only toasts the server message and leaves the current list
                    // and header unchanged.
                    CmToast.showLong(getContext(), data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only shows a toast; the list and header keep whatever they
                // showed before.
                CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
            }
        });

    }




}

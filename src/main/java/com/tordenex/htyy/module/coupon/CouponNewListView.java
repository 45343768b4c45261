/*
 * Lists coupons fetched from the coupons API in a CouponListAdapter and drives an optional
 * external receive-all button. After each successful load it recomputes which loaded coupons are
 * still unreceived. If there are any, the button is enabled with their count, and tapping it posts
 * all those ids to the receive-all API. A successful receive reloads the list, which runs the same
 * button update again. setUpData(TextView) stores the button and starts loading; the no-argument
 * overload loads without any button handling.
 */
package com.tordenex.htyy.module.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.PageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CouponNewListView extends BaseLitsViewGroup {
    public CouponNewListView(Context context) {
        super(context);
    }

    public CouponNewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponNewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponNewListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        // A transparent color lets the parent's background show through while loading.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CouponListAdapter(new ArrayList<CouponItem>());
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCouponsApi().submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                // Only code 200 is treated as success; any other code shows the server's message
                // as a toast. Exceptions inside the try, such as missing content, are logged and
                // leave the button as it was.
                if (data.getCode() == 200) {
                    try {
                        simpleRequestData(data.getContent().getData(), 0, 0);
                        // The button is null when setUpData() was used without one, and then this
                        // whole block is skipped.
                        if (coupon_list_ok != null) {
                            // Runs after simpleRequestData, so it reads the newly loaded adapter
                            // data. For example, three items of which one has receive 1 give the
                            // label "全部领取（2）".
                            if (!ListUtils.isEmpty(getCouponIds())) {
                                coupon_list_ok.setEnabled(true);
                                coupon_list_ok.setBackgroundColor(getContext().getColor(R.color.C1));
                                coupon_list_ok.setText("全部领取（" + getCouponIds().size() + "）");
                                // A new listener is attached on each successful load. It
                                // recomputes the ids at tap time and returns early if none remain.
                                coupon_list_ok.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        if (ListUtils.isEmpty(getCouponIds())) return;
                                        getCouponLinqu(getCouponIds());
                                    }
                                });
                            } else {
                                // The old listener stays attached, but a disabled view does not
                                // dispatch clicks, so it cannot fire.
                                coupon_list_ok.setEnabled(false);
                                coupon_list_ok.setBackgroundColor(getContext().getColor(R.color.C4));
                                coupon_list_ok.setText("全部领取（0）");
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }

                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }


            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
            }
        });
    }


    @Override
    public void AdapterListener() {
        super.AdapterListener();

        // Item clicks do nothing here; each CouponView opens the details page through its own
        // click listener.
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            }
        });

    }

    /**
     * Null until setUpData(TextView) is called, and onSuccess checks for that before touching it.
     */
    private TextView coupon_list_ok;

    public void setUpData(TextView coupon_list_ok) {
        this.coupon_list_ok = coupon_list_ok;
        refreshLoading();
    }

    public void setUpData() {
        refreshLoading();
    }

    /**
     * Ids of the coupons that have not been received yet.
     */
    public List<Integer> getCouponIds() {
        // A coupon qualifies only when both receive and receiveStatus are 0. A new list is built
        // on each call, and it is empty when the adapter has no data.
        List<Integer> list = new ArrayList<>();
        for (CouponItem item : (List<CouponItem>) getAdapter().getData()) {
            if (item.getReceive() == 0 && item.getReceiveStatus() == 0) {
                list.add(item.getId());
            }
        }
        return list;
    }

    private void getCouponLinqu(List<Integer> list) {
        // The loading view is hidden in both onSuccess and onFailed, so it is cleared however the
        // request ends.
        showLoadingView();
        CommonApi.buildCouponReceiveAllApi(list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // Reloading recomputes the unreceived ids, which relabels or disables the
                    // button.
                    refreshLoading();
                    CmToast.showLong(getContext(), "领取成功");
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }

}

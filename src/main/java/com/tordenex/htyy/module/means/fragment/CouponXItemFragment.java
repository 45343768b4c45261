/*
 * Loads the user's coupons for the status given at creation in a single request and shows them as
 * cards. initData shows the loading view and calls getHttp; pulling down calls getHttp again
 * without the loading view. Every answer ends in done, which clears both indicators. Load-more is
 * switched off because nothing here is fetched page by page.
 */
package com.tordenex.htyy.module.means.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.bean.base.PageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.module.coupon.CouponListAdapter;

import java.util.ArrayList;

/**
 * The user's coupons of one status (0 未使用, 1 已使用, -1 已过期; user/assets/getCoupon), all in one
 * request, drawn as coupon cards badged by that status. Pull to reload.
 */
public class CouponXItemFragment extends BaseXFragment {

    /**
     * Read from the arguments in initView; it is 0 when the fragment has no arguments.
     */
    private int status;
    private SmartRefreshLayout refresh;
    private CouponListAdapter adapter;

    public static CouponXItemFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        CouponXItemFragment fragment = new CouponXItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_xitem;
    }

    @Override
    protected void initView() {
        super.initView();
        status = getArguments() == null ? 0 : getArguments().getInt("status");
        refresh = findViewById(R.id.coupon_x_refresh);
        RecyclerView re = findViewById(R.id.coupon_x_re);
        adapter = new CouponListAdapter(new ArrayList<>());
        // The adapter gets the status as text (for example, -1 becomes "-1"), so every card in
        // this list carries the same badge.
        adapter.setState(String.valueOf(status));
        re.setLayoutManager(new LinearLayoutManager(getContext()));
        re.setAdapter(adapter);
        refresh.setEnableLoadMore(false);
        // A pull replaces the list with a fresh answer; the loading view is not shown for it.
        refresh.setOnRefreshListener(r -> getHttp());
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        CommonApi.buildCouponsApi(status).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                done();
                // A 200 answer without content goes to the toast branch; in that branch, and on
                // failure, the rows already shown stay.
                if (data.getCode() == 200 && data.getContent() != null) {
                    adapter.setNewData(data.getContent().getData());
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
                if (adapter.getData().isEmpty()) adapter.setEmptyView(R.layout.layout_base_empty);
            }

            @Override
            public void onFailed(ERR err) {
                done();
                // Only an empty list switches to the empty layout, so a failed refresh keeps the
                // coupons already on screen.
                if (adapter.getData().isEmpty()) adapter.setEmptyView(R.layout.layout_base_empty);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void done() {
        hideLoadingView();
        // Stops the pull-to-refresh animation; for the first load from initData there is no pull
        // in progress to stop.
        if (refresh != null) refresh.finishRefresh();
    }
}

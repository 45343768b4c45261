/*
 * Shows the goods of a coupon zone in a list that can be pulled to refresh. The colour argument is
 * read in initCreate and painted on the refresh layout in initView. initView also gives the goods
 * view this fragment, an empty GoodsWords and the refresh layout. initData starts the first
 * loading refresh, and a pull calls refresh on the goods view; taps on a row's child views open
 * either the add-to-cart pop-up or the goods detail page.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneCouponGoodsView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 卡券专区
 */
public class ZoneCouponsFragment extends ZoneBaseFragment {

    private ZoneCouponGoodsView zone_goods_view;
    private SmartRefreshLayout zone_coupon_refresh;


    /**
     * The colour is kept as a serializable argument and read back in initCreate.
     */
    public static ZoneCouponsFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        ZoneCouponsFragment fragment = new ZoneCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String color;

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            color = (String) arguments.getSerializable("color");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_coupons;
    }

    @Override
    protected void initView() {
        super.initView();
        zone_coupon_refresh = (SmartRefreshLayout) findViewById(R.id.zone_coupon_refresh);
        zone_goods_view = (ZoneCouponGoodsView) findViewById(R.id.zone_goods_view);
        zone_goods_view.setFragment(this);
        zone_goods_view.setGoodsWords(new GoodsWords());
        // The goods view is handed the same refresh layout whose pull listener is attached in
        // initListener.
        zone_goods_view.setSmartRefreshLayout(zone_coupon_refresh);

        if (!TextUtils.isEmpty(color)) {
            // The colour goes on the refresh layout itself, and parseColor needs a form such as
            // "#RRGGBB".
            zone_coupon_refresh.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        zone_coupon_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                zone_goods_view.refresh();
            }
        });

        zone_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is read here as Goods objects.
                Goods goods = (Goods) zone_goods_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_add:
                        // Goods that GoodsItemClass rejects are ignored without a message; others
                        // open GoodsAddPop with data built from the goods.
                        if (!GoodsItemClass.isGoodsClickable(goods)) return;
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        break;
                    case R.id.regmn_lyout:
                        // An id of 0 leaves nothing to open, so a toast is shown instead of the
                        // detail page.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses the loading form of refresh, and later loads come from pulling the
        // list.
        zone_goods_view.refreshLoading();
    }
}

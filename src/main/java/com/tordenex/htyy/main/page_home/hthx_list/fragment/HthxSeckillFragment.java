/*
 * Combines a search bar with an HthxSeckillListView: search text from the bar is forwarded to the
 * list, and child-view taps in a row either open goods details or show the add popup. initListener
 * reads the views that initView looks up, so the two must run in that order. The first data load
 * is deferred to the first onResume.
 */
package com.tordenex.htyy.main.page_home.hthx_list.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsSearchView;
import com.tordenex.htyy.main.page_home.hthx_list.view.HthxSeckillListView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

public class HthxSeckillFragment extends BaseXFragment {

    @Override
    protected void initView() {
        super.initView();
        diy_search_view = (GoodsSearchView) findViewById(R.id.diy_search_view);
        diy_search_view.setStyle(4);
        diy_search_view.setC1ColorRes(R.color.C8);
        diy_search_view.setViewPadding(10, 3, 10, 10);
        hthx_seckill_list_view = (HthxSeckillListView) findViewById(R.id.hthx_seckill_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        diy_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int callbackCode, Object... obj) {
                // Callback code 100 is the only one acted on; obj[0] is taken as the String query
                // and passed to the list.
                if(callbackCode == 100){
                    hthx_seckill_list_view.search((String) obj[0]);
                }
            }
        });

        hthx_seckill_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into the adapter's current data, so this is the Goods shown
                // in the tapped row.
                Goods goods = (Goods) adapter.getData().get(position);
                int viewId = view.getId();
                if(viewId == R.id.regmn_lyout){
                    // An id of 0 means there is no goods record to open; a long toast is shown and
                    // nothing else happens.
                    if(goods.getId() == 0){
                        CmToast.showLong(getContext(), "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());

                }else if(viewId == R.id.regmn_add) {
                    // 购物车
                    if(!GoodsItemClass.isGoodsClickable(goods)) return;
                    // Goods that fail isGoodsClickable never get here; the popup is created from
                    // GoodsAddPop.setData applied to this Goods.
                    new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because isLoaded starts false and is set before loading, firstLoad runs once per
        // fragment instance, on its first resume.
        if(!isLoaded){
            isLoaded = true;
            hthx_seckill_list_view.firstLoad();
        }
    }

    private boolean isLoaded;
    private GoodsSearchView diy_search_view;
    private HthxSeckillListView hthx_seckill_list_view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hthx_seckill;
    }
}

/*
 * Shows one banner page per group of goods: each page inflates a RecyclerView and, once it is laid
 * out, fills it as a two-column grid through HomeRecoTwoItemAdapter. The grid's measured height is
 * passed to the item adapter as every cell's height, and item clicks open the goods detail screen
 * by the goods' id.
 */
package com.tordenex.htyy.main.page_home.home.view.reco_two;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ToastUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeRecoTwoBannerAdapter extends BannerAdapter<List<HomeXGoods>, HomeRecoTwoBannerAdapter.BannerViewHolder> {

    public HomeRecoTwoBannerAdapter(List<List<HomeXGoods>> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, List<HomeXGoods> data, int position, int size) {
        setList(holder.itemView.getContext(), holder.banner_goods_re, data);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View view) {
            super(view);
            banner_goods_re = view.findViewById(R.id.banner_goods_re);
        }
    }

    private void setList(Context context, RecyclerView banner_goods_re, List<HomeXGoods> item) {
        // Posting defers the setup until after layout, so getHeight returns the measured height;
        // run straight away on a fresh page it could be 0, and the cells would get zero height.
        banner_goods_re.post(new Runnable() {
            @Override
            public void run() {
                int height = banner_goods_re.getHeight();
                // Each cell gets the full grid height, so a page holding two goods shows them as
                // one row that fills the page.
                HomeRecoTwoItemAdapter adapter = new HomeRecoTwoItemAdapter(item, height);
                banner_goods_re.setAdapter(adapter);
                banner_goods_re.setLayoutManager(new GridLayoutManager(context, 2));
                banner_goods_re.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the same list the grid adapter was built with.
                        HomeXGoods goods = item.get(position);
                        // An id of 0 is treated as goods with no detail, so a toast appears
                        // instead of the detail screen.
                        if (goods.id == 0) {
                            ToastUtils.show("暂未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(context, goods.id);
                    }
                });
            }
        });

    }
}

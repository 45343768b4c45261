/*
 * Turns each BannerMsBean into one page of a swiping banner, where every page is a four-column
 * grid of goods. onCreateHolder inflates the page and finds its inner RecyclerView. onBindView
 * then calls setList, which builds a fresh HomeMsAdapter for that page's goods. Tapping any goods
 * item opens SeckillActivity.
 */
package com.tordenex.htyy.main.page_home.home.view.ms_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.module.activits.SeckillActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsMsListBannerAdapter extends BannerAdapter<BannerMsBean, GoodsMsListBannerAdapter.BannerViewHolder> {

    public GoodsMsListBannerAdapter(List<BannerMsBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerMsBean data, int position, int size) {
        // Each bind builds a new inner adapter, so a recycled page never keeps the goods of the
        // page it showed before.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.banner_goods_re = itemView.findViewById(R.id.banner_goods_re);
        }
    }

    private void setList(Context context, RecyclerView recyclerView, List<HomeXGoods> list) {
        HomeMsAdapter adapter = new HomeMsAdapter(list);
        recyclerView.setAdapter(adapter);
        // Four columns: a page with eight goods shows two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The inner grid takes no part in nested scrolling with its parents.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // 点击秒杀项目的时候回调
                SeckillActivity.start(context);
            }
        });

    }
}

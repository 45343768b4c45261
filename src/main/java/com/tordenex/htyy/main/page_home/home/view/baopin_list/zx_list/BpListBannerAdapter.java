/*
 * Renders each BannerBpBean page of a Banner as a RecyclerView of goods. onCreateHolder inflates
 * the page layout and caches its inner list. onBindView hands that list and the page's goods to
 * setList. setList defers its work until the inner list has been laid out. It then builds a
 * HomeBpAdapter with the list's height and a two-column grid.
 */
package com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * banner的adapter
 */
public class BpListBannerAdapter extends BannerAdapter<BannerBpBean, BpListBannerAdapter.BannerViewHolder> {
    public BpListBannerAdapter(List<BannerBpBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_home_banner_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, final BannerBpBean data, int position, int size) {

        // A null data.list is passed through unchanged, and the adapter is rebuilt on every bind.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    /**
     * banner每页的商品列表
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View view) {
            super(view);
            banner_goods_re = view.findViewById(R.id.banner_goods_re);
        }
    }

    private void setList(Context context, RecyclerView banner_goods_re, List<HomeXGoods> item) {
        // Posting runs the block after the pending layout pass, so getHeight returns the measured
        // size rather than 0 on a freshly inflated page.
        banner_goods_re.post(new Runnable() {
            @Override
            public void run() {
                // Each goods item's clickable area is later set to this full height.
                int height = banner_goods_re.getHeight();
                HomeBpAdapter adapter = new HomeBpAdapter(item, height);
                banner_goods_re.setAdapter(adapter);
                // Two columns, so goods fill the page row by row.
                banner_goods_re.setLayoutManager(new GridLayoutManager(context, 2));
                banner_goods_re.setNestedScrollingEnabled(false);


            }
        });
    }

}

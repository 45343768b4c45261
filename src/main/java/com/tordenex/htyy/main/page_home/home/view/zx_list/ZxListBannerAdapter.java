/*
 * Feeds the home promotion banner: each BannerZxBean becomes one page whose inflated layout holds
 * a RecyclerView. Binding a page fills that RecyclerView with a four-column HomeZxAdapter grid of
 * the page's goods. The grid is built inside a posted runnable, so the RecyclerView's measured
 * height can be handed to HomeZxAdapter as the fixed cell height.
 */
package com.tordenex.htyy.main.page_home.home.view.zx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页中，专题列表的轮播的adapter
 */
public class ZxListBannerAdapter extends BannerAdapter<BannerZxBean, ZxListBannerAdapter.BannerViewHolder> {

    public ZxListBannerAdapter(List<BannerZxBean> zx_item) {
        super(zx_item);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    @Override
    public void onBindView(final BannerViewHolder holder, BannerZxBean data, int position, int size) {
        // Runs on every bind, so a recycled page gets a fresh adapter and layout manager for its
        // new goods.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        RecyclerView banner_goods_re; //当前条目

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner_goods_re = itemView.findViewById(R.id.banner_goods_re);
        }

    }


    /**
     * 设置list中的单个列表
     */
    private void setList(Context context, RecyclerView banner_goods_re, List<HomeXGoods> item) {
        //添加高度自适应
        //为了获取里面item列表的高度，在post中设置
        banner_goods_re.post(new Runnable() {
            @Override
            public void run() {
                //设置布局高度
                //找到当前recyclerview的高度在这里里面获取（不是在外面获取，忘记了父类的调用顺序）
                int reh = banner_goods_re.getHeight();
                // Posting delays this until after layout, when getHeight returns the measured size
                // instead of 0. That height becomes every cell's height, so a row of up to four
                // items fills the page.
                HomeZxAdapter adapter = new HomeZxAdapter(item, reh);
                banner_goods_re.setAdapter(adapter);
                // Four columns match the chunk size of four used in HomeZxView, so each page is
                // laid out as a single row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                banner_goods_re.setLayoutManager(gridLayoutManager);
                banner_goods_re.setNestedScrollingEnabled(false);
            }
        });
    }

}

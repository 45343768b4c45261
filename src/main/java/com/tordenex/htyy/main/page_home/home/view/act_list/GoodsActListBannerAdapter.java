/*
 * Renders each banner slide as a four-column grid of goods. onCreateHolder inflates the slide
 * layout, and the holder keeps a reference to its inner RecyclerView. onBindView passes that list
 * and the slide's goods to setList. setList waits for layout, then builds the grid adapter with
 * the list's measured height.
 */
package com.tordenex.htyy.main.page_home.home.view.act_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsActListBannerAdapter extends BannerAdapter<BannerActBean, GoodsActListBannerAdapter.BannerViewHolder> {
    public GoodsActListBannerAdapter(List<BannerActBean> mDatas) {
        super(mDatas);
    }

    @Override
    public GoodsActListBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        GoodsActListBannerAdapter.BannerViewHolder holder = new GoodsActListBannerAdapter.BannerViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerActBean item, int position, int size) {
        setList(holder.itemView.getContext(), holder.banner_goods_re, item.list);
    }

    /**
     * The work is posted so it runs after the RecyclerView has been laid out, because getHeight()
     * can still be 0 at bind time. A new HomeActlItemAdapter is created on every bind, and each of
     * its rows takes that full height.
     */
    private void setList(final Context context, final RecyclerView banner_goods_re, final List<HomeXGoods> item) {
        banner_goods_re.post(new Runnable() {
            @Override
            public void run() {
                int height = banner_goods_re.getHeight();
                HomeActlItemAdapter adapter = new HomeActlItemAdapter(item, height);
                banner_goods_re.setAdapter(adapter);
                // Four columns per row. The four-item slides from HomeActView fill a single row.
                banner_goods_re.setLayoutManager(new GridLayoutManager(context, 4));
                // Nested scrolling is turned off so this inner grid does not take part in the
                // scrolling of the page around it.
                banner_goods_re.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                    }
                });
            }
        });

    }

    /**
     * Looks up the slide's inner grid once at creation so binding can reuse it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View view) {
            super(view);
            banner_goods_re = (RecyclerView) view.findViewById(R.id.banner_goods_re);

        }
    }
}

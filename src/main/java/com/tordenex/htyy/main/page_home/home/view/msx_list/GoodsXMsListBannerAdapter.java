/*
 * Banner adapter in which each page shows its BannerXMsBean goods in a four-column grid. Binding a
 * page inflates view_home_banner_goods and gives its inner RecyclerView a new HomeXMsAdapter and
 * grid manager. Any item tap opens one fixed route.
 */
package com.tordenex.htyy.main.page_home.home.view.msx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.SkipTools;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsXMsListBannerAdapter extends BannerAdapter<BannerXMsBean, GoodsXMsListBannerAdapter.BannerViewHolder> {

    public GoodsXMsListBannerAdapter(List<BannerXMsBean> mDatas) {
        super(mDatas);
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods,parent,false));
    }
    @Override
    public void onBindView(BannerViewHolder holder, BannerXMsBean data, int position, int size) {
        // A new adapter and layout manager are made on every bind, so a recycled holder never
        // shows the previous page's goods.
        setList(holder.itemView.getContext(),holder.banner_goods_re,data.list);
    }
    private void setList(Context context , RecyclerView re , List<HomeXGoods> goods) {
        HomeXMsAdapter adapter = new HomeXMsAdapter(goods);
        re.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        re.setLayoutManager(gridLayoutManager);
        // Turns off nested scrolling so the inner grid does not dispatch nested scrolls to its
        // parents.
        re.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is ignored, so every item leads to the same destination.
                SkipTools.skipNotif(context,5,"/specialDistrictList?id=32");
            }
        });
    }
    class BannerViewHolder extends RecyclerView.ViewHolder{
        /**
         * The inner grid is found once when the holder is built and is reused across binds.
         */
        RecyclerView banner_goods_re;
        public BannerViewHolder(View itemView) {
            super(itemView);
            banner_goods_re=itemView.findViewById(R.id.banner_goods_re);
        }
    }
}

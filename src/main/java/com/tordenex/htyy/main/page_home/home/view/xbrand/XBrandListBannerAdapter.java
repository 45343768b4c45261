/*
 * Binds each BannerXBendBean page of the brand banner: the page inflates a RecyclerView and, after
 * it is laid out, lists the page's activity rows vertically through HomeXBrandAdapter. The page
 * layout is the same one the reco_two goods banner uses.
 */
package com.tordenex.htyy.main.page_home.home.view.xbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XBrandListBannerAdapter extends BannerAdapter<BannerXBendBean, XBrandListBannerAdapter.BannerViewHolder> {

    public XBrandListBannerAdapter(List<BannerXBendBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerXBendBean data, int position, int size) {
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View view) {
            super(view);
            banner_goods_re = view.findViewById(R.id.banner_goods_re);
        }
    }

    private void setList(Context context, RecyclerView banner_goods_re, List<HomeXActTitle> item) {
        // Posted so the adapter is attached only after the page has been laid out.
        banner_goods_re.post(new Runnable() {
            @Override
            public void run() {
                banner_goods_re.getHeight();
                // A new adapter is built on every bind, so a recycled page shows the rows of the
                // page now bound.
                HomeXBrandAdapter adapter = new HomeXBrandAdapter(item);
                banner_goods_re.setAdapter(adapter);
                // A LinearLayoutManager built without an orientation lays out vertically, one row
                // under another.
                banner_goods_re.setLayoutManager(new LinearLayoutManager(context));
                banner_goods_re.setNestedScrollingEnabled(false);

            }
        });

    }
}

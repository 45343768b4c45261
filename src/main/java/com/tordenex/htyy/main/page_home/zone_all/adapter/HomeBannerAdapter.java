/*
 * Feeds a list of image URL strings into a banner carousel, inflating one image layout per holder
 * and having ImgDown load each page's string into it without rounded corners.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerViewHolder> {

    //构造方法中传入数据
    public HomeBannerAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the view to the pager, as
        // RecyclerView holders require.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_zoom_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBannerNoRounded(holder.imageView, data);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            // The image view is looked up once per holder, so binding a page does not search the
            // view tree again.
            this.imageView = view.findViewById(R.id.iv_img);
        }
    }

}

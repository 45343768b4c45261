/*
 * Banner page adapter for image URLs: onCreateHolder inflates view_diy_banner_img for each page,
 * and onBindView loads that page's URL into its iv_img through ImgDown.
 */
package com.tordenex.htyy.main.page_home.diy_room.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DiyImageAdapter extends BannerAdapter<String, DiyImageAdapter.BannerViewHolder> {
    public DiyImageAdapter(List<String> ds) {
        super(ds);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder bannerViewHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_diy_banner_img, parent, false));
        return bannerViewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.load(holder.imageView,data);
    }

    /**
     * Looks up iv_img once when the holder is created, so binding a page only loads a new URL into
     * it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}

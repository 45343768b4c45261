/*
 * Banner adapter that shows one image URL per page. onCreateHolder inflates view_gall_banner_img
 * for each page, and onBindView loads that page's URL into the page's iv_img through ImgDown.
 * ChGalleryAdapter creates one of these for each gallery row.
 */
package com.tordenex.htyy.main.page_home.chinese_herb.adapter;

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

public class ChGallImageAdapter extends BannerAdapter<String, ChGallImageAdapter.BannerViewHolder> {

    public ChGallImageAdapter(List<String> mDatas) {
        super(mDatas);
    }


    //创建ViewHolder，可以用viewType这个字段来标记不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gall_banner_img, parent, false));
    }


    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.load(holder.imageView,data);
    }


    /**
     * Keeps the page's image view so binding does not have to look it up again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}

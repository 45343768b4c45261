/*
 * Feeds a banner of zoomable images built from GoodsMedia entries, one PhotoView page per entry,
 * and loads each URL with the goods image loader. Every entry is shown as an image whatever its
 * type, because only one holder kind exists.
 */
package com.tordenex.htyy.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.GoodsMedia;
import com.tordenex.htyy.tools.ImgDown;
import com.luck.picture.lib.photoview.PhotoView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ScanAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private Context context;
    private Banner banner;
    public ScanAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_scan_img, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        ((ImgViewHolder) holder).bindData(data);
    }

    class ImgViewHolder extends RecyclerView.ViewHolder{


        private PhotoView photoView;
        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
        public void bindData(GoodsMedia data) {
            ImgDown.loadGoods(photoView,data.getUrl());
        }
    }
}

/*
 * Feeds a Banner with one page per image URL, each loaded into the page's image view by ImgDown
 * without rounded corners.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages of plain image URLs, one image per page without rounded corners.
 */
public class HomeImageAdapter extends BannerAdapter<String, HomeImageAdapter.BannerViewHolder> {

    public HomeImageAdapter(List<String> imgs) {
        super(imgs);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner's RecyclerView attaches the page
        // itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_image_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBannerNoRounded(holder.imageView, data);
    }

    /**
     * Holds the page's image view, looked up once when the holder is created rather than on each
     * bind.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}

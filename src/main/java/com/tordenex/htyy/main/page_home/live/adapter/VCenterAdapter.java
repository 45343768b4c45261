/*
 * Binds upcoming shows to the shared item_video_list card with a fixed tag and a start-time line.
 */
package com.tordenex.htyy.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.live.bean.VideoListBean;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Card of a coming show: cover, title and start time, tagged 预告.
 */
public class VCenterAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VCenterAdapter(List<VideoListBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.video_cover), item.cover);
        helper.setText(R.id.video_tag, "预告");
        helper.setText(R.id.video_title, item.title == null ? "" : item.title);
        // A missing preset_start_time reads "待定", so the label is never followed by "null". A set
        // value such as "20:00" gives "开播时间: 20:00".
        helper.setText(R.id.video_info, "开播时间: " + (item.preset_start_time == null ? "待定" : item.preset_start_time));
    }
}

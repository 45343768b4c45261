/*
 * Binds rooms on air to the shared item_video_list card with a fixed tag and an
 * anchor/viewer-count line.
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
 * Row of a room on air: cover, title, anchor and viewers, tagged 直播中.
 */
public class VTopAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VTopAdapter(List<VideoListBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.video_cover), item.cover);
        helper.setText(R.id.video_tag, "直播中");
        helper.setText(R.id.video_title, item.title == null ? "" : item.title);
        // Null parts fall back separately. Anchor "A" with online null gives "A  0人观看", and a null
        // anchor leaves the line starting with the two spaces.
        helper.setText(R.id.video_info, (item.anchor_name == null ? "" : item.anchor_name) + "  " + (item.online == null ? "0" : item.online) + "人观看");
    }
}

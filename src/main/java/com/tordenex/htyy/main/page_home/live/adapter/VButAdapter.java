/*
 * Binds replay entries to the shared item_video_list card with a fixed tag, merging the creation
 * time and the length into one info line.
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
 * Card of a replay: cover, title, date and length, tagged 回放.
 */
public class VButAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VButAdapter(List<VideoListBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.video_cover), item.cover);
        helper.setText(R.id.video_tag, "回放");
        helper.setText(R.id.video_title, item.title == null ? "" : item.title);
        // A null duration drops the whole length part, spacer included. A null create_time with
        // duration "10:00" gives "  时长 10:00".
        helper.setText(R.id.video_info, (item.create_time == null ? "" : item.create_time) + (item.duration == null ? "" : "  时长 " + item.duration));
    }
}

package com.tordenex.htyy.main.page_min.msg.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.NoticeData;
import com.tordenex.htyy.main.page_min.msg.detail.NoticeDetailActivity;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;

import java.util.List;

/**
 * Notice / system message rows (re_msg_gonggao): title, time, a dot while unread and the start of
 * the text; a tap opens NoticeDetailActivity (which marks it read) and clears the dot.
 */
public class MsgGonggaoAdapter extends BaseQuickAdapter<NoticeData, BaseViewHolder> {
    public MsgGonggaoAdapter(List<NoticeData> data) {
        super(R.layout.re_msg_gonggao, data);
        setOnItemClickListener((adapter, view, position) -> {
            NoticeData item = getData().get(position);
            // The detail gets a copy of the row as it is (unread), so it marks it read.
            NoticeDetailActivity.start(mContext, JSONTools.fromJson(JSONTools.toJson(item), NoticeData.class));
            item.setRead(1);
            notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeData item) {
        helper.setText(R.id.msg_title, item.getTitle());
        helper.setText(R.id.msg_time, item.getCreatTime());
        helper.setGone(R.id.msg_dot, item.getRead() == 0);
        helper.setText(R.id.msg_content, TextUtils.isEmpty(item.getContent()) ? "" : Html.fromHtml(item.getContent()).toString().trim());
    }
}

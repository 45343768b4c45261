/*
 * Lists TalkButBean rows with the re_talk_butv_item layout; convert binds nothing, so each row
 * shows the layout exactly as inflated.
 */
package com.tordenex.htyy.main.page_home.talks.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.talks.bean.TalkButBean;

import java.util.List;

public class TalkButAdapter extends BaseQuickAdapter<TalkButBean, BaseViewHolder> {

    public TalkButAdapter(List<TalkButBean> data) {
        super(R.layout.re_talk_butv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkButBean item) {
    }
}

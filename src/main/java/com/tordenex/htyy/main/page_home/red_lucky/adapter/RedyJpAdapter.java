/*
 * Binds prize records to rows of item_redy_jp for a RecyclerView. BaseQuickAdapter inflates that
 * layout for each row and calls convert, which loads the record's img value into re_jp_img through
 * ImgDown.loadNull and writes its name and get_time into two text views.
 */
package com.tordenex.htyy.main.page_home.red_lucky.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyJpBean;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class RedyJpAdapter extends BaseQuickAdapter<RedyJpBean, BaseViewHolder> {

    public RedyJpAdapter(List<RedyJpBean> data) {
        super(R.layout.item_redy_jp, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedyJpBean bean) {
        ImgDown.loadNull((ImageView) holder.getView(R.id.re_jp_img), bean.img);
        holder.setText(R.id.re_jp_txt, bean.name);
        holder.setText(R.id.re_jp_time, bean.get_time);
    }
}

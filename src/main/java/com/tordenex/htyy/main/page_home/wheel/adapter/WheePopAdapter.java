/*
 * Binds each WheMy record to a re_wheel_pop_item row, showing its image, name, sys_des message and
 * get_time text; the list is handed to BaseQuickAdapter at construction.
 */
package com.tordenex.htyy.main.page_home.wheel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.wheel.bean.WheMy;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class WheePopAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {
    public WheePopAdapter(List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);
    }

    /**
     * Runs per bound row; type, activity_name and send_status are not shown.
     */
    @Override
    protected void convert(BaseViewHolder helper, WheMy item) {
        ImgDown.load((ImageView) helper.getView(R.id.whe_my_img), item.img);
        helper.setText(R.id.whe_my_name, item.name);
        helper.setText(R.id.whe_my_msg, item.sys_des);
        helper.setText(R.id.whe_my_time, item.get_time);
    }
}

/*
 * Binds each WheAward to a re_wheel_item row: name goes to the title, des to the second text, and
 * img is loaded through ImgDown.
 */
package com.tordenex.htyy.main.page_home.wheel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.wheel.bean.WheAward;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class WheeAdapter extends BaseQuickAdapter<WheAward, BaseViewHolder> {
    public WheeAdapter(List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    /**
     * BaseQuickAdapter calls this for every row it binds, so a reused row is fully rewritten.
     */
    @Override
    protected void convert(BaseViewHolder helper, WheAward item) {
        helper.setText(R.id.re_whe_title, item.name);
        helper.setText(R.id.re_whe_name, item.des);
        ImgDown.load((ImageView) helper.getView(R.id.re_whe_img), item.img);
    }
}

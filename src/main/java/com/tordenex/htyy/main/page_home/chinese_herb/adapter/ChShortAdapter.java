/*
 * Binds each HomeBanner to the re_ch_short layout by loading only its img URL into re_chs_img
 * through ImgDown; no child views are registered for clicks.
 */
package com.tordenex.htyy.main.page_home.chinese_herb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class ChShortAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public ChShortAdapter(List<HomeBanner> datasList) {
        super(R.layout.re_ch_short, datasList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBanner item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_chs_img), item.img);
    }



}

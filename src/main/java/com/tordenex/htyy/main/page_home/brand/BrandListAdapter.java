/*
 * Binds each HomeUnit into an item_list_bind2 row: its image is loaded through ImgDown into
 * bind_img, its name goes into bind_name and its title into bind_num.
 */
package com.tordenex.htyy.main.page_home.brand;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.HomeUnit;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class BrandListAdapter extends BaseQuickAdapter<HomeUnit, BaseViewHolder> {
    public BrandListAdapter(List<HomeUnit> data) {
        super(R.layout.item_list_bind2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUnit item) {
        ImageView pView = helper.getView(R.id.bind_img);
        ImgDown.load(pView, item.getImg());
        helper.setText(R.id.bind_name, item.getName());
        helper.setText(R.id.bind_num, item.getTitle());
    }
}

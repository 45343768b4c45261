/*
 * Binds each InfoBean row of the goods qualification list into the re_info_item layout: the
 * picture is loaded through ImgDown.loadGoods, and the name, licence number and manufacturer name
 * are set as plain text.
 */
package com.tordenex.htyy.main.page_min.information;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {


    public InfoAdapter(List<InfoBean> datas) {
        super(R.layout.re_info_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.re_comm_img), item.img);
        helper.setText(R.id.re_comm_name, item.name);
        helper.setText(R.id.re_comm_tv1, item.license_number);
        helper.setText(R.id.re_comm_tv2, item.manufacturer_name);

    }
}

/*
 * Binds Brand items to logo-and-name cells; clicks are left to whoever hosts the adapter.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.bean.Brand;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Brand strip cell: logo and name; the hosting view handles the item click.
 */
public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    public HomeBrandAdapter(List<Brand> data) {
        super(R.layout.item_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImgDown.load((ImageView) helper.getView(R.id.brand_img), item.img);
        // A null name is set as empty text so a recycled cell never keeps the previous brand's
        // name.
        helper.setText(R.id.brand_name, item.name == null ? "" : item.name);
    }
}

/*
 * Binds each Goods item to a row of the re_gdel_labs layout, loading its image, name and
 * specification, and hands the whole item to the GoodsLeftTopView in that row.
 */
package com.tordenex.htyy.module.goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class GDelAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    public GDelAdapter(List<Goods> data) {
        super(R.layout.re_gdel_labs,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.dfull_img),item.getImg());
        helper.setText(R.id.dfull_name,item.getName());
        helper.setText(R.id.dfull_gg,item.getSpecification());

        // This view gets the whole Goods object, so what it shows depends on its own setData, not
        // on this adapter.
        GoodsLeftTopView goodsLeftTopView = helper.getView(R.id.dfull_timg_view);
        goodsLeftTopView.setData(item);
    }
}

/*
 * Binds each Goods item to a cell of the two-column recommended grid. Each cell gets the image,
 * name, specification, expiry date, manufacturer, price and an add control, and clicks on the cell
 * layout and the add control are reported as child clicks.
 */
package com.tordenex.htyy.main.page_home.home.flgmt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAddView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

public class HomeButNewAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeButNewAdapter(List<Goods> list) {
        super(R.layout.item_view_home_bt_new_rx, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {


        // The same home_but_img view is cast to both ImageView and GoodsAllImgView, so the
        // layout's view must be both.
        ImgDown.load((ImageView) helper.getView(R.id.home_but_img), item.getImg());
        ((GoodsAllImgView) helper.getView(R.id.home_but_img)).setData(item);
        helper.setText(R.id.home_but_name, item.getName());
        helper.setText(R.id.home_but_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.home_but_xq, "效期: " + item.getExpirationDate());

        helper.setText(R.id.home_but_cj, "厂家: " + item.getManufacturerName());
        // These ids reach the OnItemChildClickListener that ButNewfragment registers on this
        // adapter.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);
        ((GoodsAddView) helper.getView(R.id.home_but_add)).showAddView(item, 1);

        //分割线处理
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            // The flag is true only for layout positions 0 and 1, which form the first row of the
            // two-column grid.
            helper.setGone(R.id.home_but_view, true);
        } else {
            helper.setGone(R.id.home_but_view, false);
        }


        // When price is not enabled, the real price is not shown, only a fixed under-review label.
        if (item.isPriceEnable()) {
            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }


    }


}

/*
 * Binds each HomeXActTitle row of a brand banner page: a large image that jumps to the row's url,
 * plus two goods slots filled from the first two entries of the row's goods list. Each slot is set
 * by its own method with the same steps. A slot shows image, name and prices, or turns INVISIBLE
 * when it has no goods. setPrice chooses between the real price, a placeholder text and a
 * struck-through crossed price. Clicks on the image go through SkipTools, and clicks on a slot
 * open the goods detail screen.
 */
package com.tordenex.htyy.main.page_home.home.view.xbrand;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

public class HomeXBrandAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {

    int reh = 0;

    public HomeXBrandAdapter(@Nullable List<HomeXActTitle> data) {
        super(R.layout.view_home_xbrand_item, data);
        this.reh = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXActTitle item) {
        // Registers the image and both slots as child click views with the base adapter; the image
        // then also gets its own listener below.
        helper.addOnClickListener(R.id.view_xbrand_img,R.id.view_xbrand_lyout1,R.id.view_xbrand_lyout2);
        ImgDown.load_home_goods300((ImageView) helper.getView(R.id.view_xbrand_img), item.img);

        helper.getView(R.id.view_xbrand_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Set on each bind so a recycled row jumps to the url of the item now bound.
                SkipTools.skipNotif(getContext(), 5, item.url);
            }
        });
        // A null or empty list hides both slots, and a single entry hides the second.
        if (!ListUtils.isEmpty(item.list)) {
            setLyout_one(helper, item.list.get(0));
        } else {
            setLyout_one(helper, null);
        }
        if (!ListUtils.isEmpty(item.list) && item.list.size() > 1) {
            setLyout_two(helper, item.list.get(1));
        } else {
            setLyout_two(helper, null);
        }
    }

    private void setLyout_one(BaseViewHolder helper, HomeXGoods xitem) {
        LinearLayout view_xbrand_lyout1 = helper.getView(R.id.view_xbrand_lyout1);
        GoodsAllImgView view_xbrand_img1 = helper.getView(R.id.view_xbrand_img1);
        TextView view_xbrand_name1 = helper.getView(R.id.view_xbrand_name1);
        TextView view_xbrand_price1 = helper.getView(R.id.view_xbrand_price1);
        TextView view_xbrand_yprice1 = helper.getView(R.id.view_xbrand_yprice1);
        ((GoodsLeftTopView) helper.getView(R.id.goods_timg1_view)).setData(xitem);
        if (xitem == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a row with one goods
            // keeps the layout of a row with two.
            view_xbrand_lyout1.setVisibility(View.INVISIBLE);
        } else {
            view_xbrand_lyout1.setVisibility(View.VISIBLE);
            view_xbrand_img1.setData(xitem);
            view_xbrand_name1.setText(xitem.name);
            setPrice(xitem, view_xbrand_price1, view_xbrand_yprice1);
            // Replaced on each bind so the click opens the goods now shown, not one from an
            // earlier bind of this holder.
            view_xbrand_lyout1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    GoodsDetailActivity.start(getContext(), xitem.id);
                }
            });
        }
    }

    /**
     * Same steps as setLyout_one, applied to the second slot's views.
     */
    private void setLyout_two(BaseViewHolder helper, HomeXGoods xitem) {
        LinearLayout view_xbrand_lyout2 = helper.getView(R.id.view_xbrand_lyout2);
        GoodsAllImgView view_xbrand_img2 = helper.getView(R.id.view_xbrand_img2);
        TextView view_xbrand_name2 = helper.getView(R.id.view_xbrand_name2);
        TextView view_xbrand_price2 = helper.getView(R.id.view_xbrand_price2);
        TextView view_xbrand_yprice2 = helper.getView(R.id.view_xbrand_yprice2);

        ((GoodsLeftTopView) helper.getView(R.id.goods_timg2_view)).setData(xitem);
        if (xitem == null) {
            view_xbrand_lyout2.setVisibility(View.INVISIBLE);
        } else {
            view_xbrand_lyout2.setVisibility(View.VISIBLE);
            view_xbrand_img2.setData(xitem);
            view_xbrand_name2.setText(xitem.name);
            setPrice(xitem, view_xbrand_price2, view_xbrand_yprice2);
            view_xbrand_lyout2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    GoodsDetailActivity.start(getContext(), xitem.id);
                }
            });
        }
    }

    /**
     * Shows the price, or the under-review text when priceEnable is false, and shows a
     * struck-through crossed price only in the case checked below; both prices fall back to 0.0
     * when parsing fails.
     */
    public void setPrice(HomeXGoods goods, TextView view_goods_item_price, TextView view_goods_item_price_no) {
        double price = 0.0;
        double zwPrice = 0.0;
        try {
            price = Double.parseDouble(goods.price);
            zwPrice = Double.parseDouble(goods.crossed_price);
        } catch (Exception e) {
        }
        if (goods.priceEnable) {
            view_goods_item_price.setText(BankTools.showRmbMoney(price));
        } else {
            view_goods_item_price.setText("审核中");
        }
        // For price "9.9" and crossed "12" the crossed price is shown; for price "0", or a crossed
        // price not above the price, it is hidden.
        if (!(goods.priceEnable && price > 0.009 && zwPrice > price)) {
            view_goods_item_price_no.setVisibility(View.GONE);
        } else {
            view_goods_item_price_no.setText(BankTools.showRmbMoney(zwPrice));
            // The strike flag is ORed into the paint's existing flags so the other flags stay set.
            view_goods_item_price_no.getPaint().setFlags(view_goods_item_price_no.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view_goods_item_price_no.setVisibility(View.VISIBLE);
        }
    }
}

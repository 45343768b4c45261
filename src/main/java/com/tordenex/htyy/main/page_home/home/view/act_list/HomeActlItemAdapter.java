/*
 * Binds one good cell in a banner slide: image, name, specification, corner tag, price and an
 * optional struck-through original price. Each row is forced to the height passed in by
 * GoodsActListBannerAdapter, which is the grid's measured height. Tapping a row opens the
 * promotion route.
 */
package com.tordenex.htyy.main.page_home.home.view.act_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

/**
 * 商品
 */
public class HomeActlItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
/**
 * Row height in pixels, taken from the grid's getHeight(). It is 0 if the grid had not been laid
 * out.
 */
int reh=0;
    public HomeActlItemAdapter(List<HomeXGoods> data,int _reh) {
        super(R.layout.view_home_actlist_item, data);
        reh=_reh;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeXGoods item) {
        GoodsAllImgView actli_img = holder.getView(R.id.actli_img);
        actli_img.setData(item);
        holder.setText(R.id.actli_name, item.name);
        holder.setText(R.id.actli_des, item.specification);
        ((GoodsLeftTopView) holder.getView(R.id.goods_timg_view)).setData(item);
        LinearLayout view = holder.getView(R.id.actli_lyout);
        // The height is set on every bind because recycled rows keep the layout params from their
        // previous item.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height=reh;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(getContext(), 5, "/newPromotion");
            }
        });
        double ppp=0,qqq=0;
        // A missing or unparseable price leaves its value at 0. Double.parseDouble throws on null
        // or bad text, and the exception is caught.
        try {
            ppp=Double.parseDouble(item.price);
            qqq=Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }
        if (item.priceEnable) {
            holder.setText(R.id.actli_price, BankTools.showRmbMoney(ppp));
        }else{
            // When prices are disabled, a fixed under-review label replaces the price.
            holder.setText(R.id.actli_price, "审核中");
        }
        // The crossed price shows only when the price is enabled, at least one cent (above 0.009),
        // and below the crossed price. For example, price "19.9" with crossed "29.9" shows 29.9
        // struck through, while crossed "19.9" hides it.
        if (item.priceEnable&&ppp>0.009&&qqq>ppp) {
            holder.setText(R.id.actli_price_0, BankTools.showRmbMoney(qqq));
            TextView crossed = holder.getView(R.id.actli_price_0);
            // The strike flag is ORed in so the paint's other flags stay as they were.
            crossed.getPaint().setFlags(crossed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setVisible(R.id.actli_price_0,true);
        } else {
            holder.setVisible(R.id.actli_price_0, false);
        }
    }
}

/*
 * Binds each home goods item into one grid cell of a banner page. The image, name, specification
 * and corner badge come from the item, and the cell height is forced to the value passed in. A tap
 * on the cell opens the same activity-list route as the section's side link. Prices arrive as
 * strings and are parsed on each bind. The current price shows only when priceEnable is set, and a
 * struck-through old price appears only when it is a real price higher than the current one.
 */
package com.tordenex.htyy.main.page_home.home.view.zx_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class HomeZxAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    /**
     * Height in pixels applied to every cell root; ZxListBannerAdapter passes in the measured
     * height of the page's RecyclerView.
     */
    int reh = 0;

    public HomeZxAdapter(@Nullable List<HomeXGoods> data, int reh) {
        super(R.layout.view_home_zx_item, data);
        this.reh = reh;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        helper.addOnClickListener(R.id.zxli_lyout);
        ((GoodsAllImgView) helper.getView(R.id.zxli_img)).setData(item);
        helper.setText(R.id.zxli_name, item.name);
        helper.setText(R.id.zxli_des, item.specification);
        ((GoodsLeftTopView) helper.getView(R.id.goods_timg_view)).setData(item);
        //设置每个的高度
        LinearLayout zxli_lyout = helper.getView(R.id.zxli_lyout);
        // The cast requires zxli_lyout's parent in the item layout to be a LinearLayout, or a
        // ClassCastException is thrown; setting the params again is what applies the new height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zxli_lyout.getLayoutParams();
        layoutParams.height = reh;
        zxli_lyout.setLayoutParams(layoutParams);

        zxli_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转到活动列表
                SkipTools.skipNotif(getContext(), 5, "/specialDistrictList?id=31");

            }
        });

        // Both default to zero, and a failed parse leaves every value not yet parsed at 0. For
        // example, price "12.5" with crossed_price null gives price 12.5 and crossed_price 0, so
        // no old price is shown. If price fails, both stay 0.
        double price = 0d;
        double crossed_price = 0d;
        try {
            price = Double.parseDouble(item.price);
            crossed_price = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }

        //加载数据
        if (item.priceEnable) {
            helper.setText(R.id.zxli_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.zxli_price, "审核中");
        }
        //显示旧价格
        if (item.priceEnable && price > 0.009 && crossed_price > price) {
            helper.setText(R.id.zxli_price_0, BankTools.showRmbMoney(crossed_price));
            TextView crossed = helper.getView(R.id.zxli_price_0);
            // OR-ing adds the strike-through bit while keeping the paint's other flags.
            crossed.getPaint().setFlags(crossed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加横线
            helper.setVisible(R.id.zxli_price_0, true);
        } else {
            helper.setVisible(R.id.zxli_price_0, false);
        }

    }


}

/*
 * Binds one goods item inside a banner page. It loads the image, name and specification, and
 * forces the clickable area to the height given at construction. A click on that area opens
 * BaoPinActivity, whatever the item. It shows either the formatted price or a fixed review text.
 * When the original price is higher, it also shows that price struck through.
 */
package com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.baoli_list.BaoPinActivity;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.List;

public class HomeBpAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    /**
     * Height in pixels for each item's zxli_lyout, taken from the owning RecyclerView after
     * layout.
     */
    int reh = 0;

    public HomeBpAdapter(List<HomeXGoods> data, int reh) {
        super(R.layout.view_home_bp_item, data);
        this.reh = reh;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        helper.addOnClickListener(R.id.zxli_lyout);
        ImgDown.load_home_goods150((ImageView) helper.getView(R.id.zxli_img), item.pic);
        helper.setText(R.id.zxli_name, item.name);
        helper.setText(R.id.zxli_des, item.specification);
        LinearLayout layoutall = (LinearLayout) helper.getView(R.id.zxli_lyout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutall.getLayoutParams();
        layoutParams.height = reh;
        layoutall.setLayoutParams(layoutParams);
        layoutall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                BaoPinActivity.start(getContext());
            }
        });

        double d1 = 0.00;
        double d2 = 0.00;
        // If price fails to parse, crossed_price is never reached and both stay 0. If only
        // crossed_price fails, d1 keeps its parsed value and d2 stays 0, which hides the struck
        // price.
        try {
            d1 = Double.parseDouble(item.price);
            d2 = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }
        if (item.priceEnable) {
            helper.setText(R.id.zxli_price, BankTools.showRmbMoney(d1));
        } else {
            // Shown when priceEnable is false, so neither price is displayed.
            helper.setText(R.id.zxli_price, "审核中");
        }
        // Price "10.00" with crossed "12.50" gives d1=10, d2=12.5, so 12.50 is shown struck
        // through. A zero price, or a crossed price not above it, hides the second text. The 0.009
        // bound treats anything under one cent as no price.
        if (item.priceEnable && d1 > 0.009 && d2 > d1) {
            helper.setText(R.id.zxli_price_0, BankTools.showRmbMoney(d2));
            TextView pricetv = (TextView) helper.getView(R.id.zxli_price_0);
            // ORs the strike flag into the existing paint flags so other paint settings are kept.
            pricetv.getPaint().setFlags(pricetv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.zxli_price_0, true);
        } else {
            helper.setVisible(R.id.zxli_price_0, false);
        }
    }
}

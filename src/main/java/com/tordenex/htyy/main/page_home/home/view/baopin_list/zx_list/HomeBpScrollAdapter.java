/*
 * Binds one goods item in the horizontally scrolling list used by HomeBpScrollView. Each item's
 * width is forced to a quarter of the screen, so four fit across. Its clickable area takes the
 * height measured from the list. Image and corner badge views receive the whole item. Price
 * display follows the same rules as HomeBpAdapter: the formatted price or a review text, plus a
 * struck-through original price only when it is above a nonzero price.
 */
package com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.baoli_list.BaoPinActivity;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

public class HomeBpScrollAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    int reh = 0;

    public HomeBpScrollAdapter(List<HomeXGoods> data, int reh) {
        super(R.layout.view_home_bp_item, data);
        this.reh = reh;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {

        try {
            LinearLayout itemrootlayout = (LinearLayout) helper.getView(R.id.zxli_alllyout);
            // widthPixels / 4 is integer division done before the float conversion. A 1080 px
            // screen gives 270 px per item.
            float parentWidth = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemrootlayout.getLayoutParams();
            lp.width = (int) parentWidth;
            itemrootlayout.setLayoutParams(lp);
        } catch (Exception e) {
            LogUtils.e(e);
        }

        helper.addOnClickListener(R.id.zxli_lyout);
        // GoodsAllImgView and GoodsLeftTopView each take the whole item and pick their own fields
        // from it.
        GoodsAllImgView zxli_img = (GoodsAllImgView) helper.getView(R.id.zxli_img);
        zxli_img.setData(item);
        helper.setText(R.id.zxli_name, item.name);
        helper.setText(R.id.zxli_des, item.specification);

        ((GoodsLeftTopView) helper.getView(R.id.goods_timg_view)).setData(item);

        LinearLayout layoutall = (LinearLayout) helper.getView(R.id.zxli_lyout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutall.getLayoutParams();
        // reh is the RecyclerView's height read after layout, so the item's clickable area spans
        // the list's full height.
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
        // Parsing stops at the first failure, so a bad price leaves d2 at 0 too. A bad
        // crossed_price alone keeps d1 and hides the struck price.
        try {
            d1 = Double.parseDouble(item.price);
            d2 = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }
        if (item.priceEnable) {
            helper.setText(R.id.zxli_price, BankTools.showRmbMoney(d1));
        } else {
            helper.setText(R.id.zxli_price, "审核中");
        }
        // Example: d1=8, d2=10 shows 10 struck through, while d1=0 or d2<=d1 hides it. Values at
        // or under 0.009 count as no price.
        if (item.priceEnable && d1 > 0.009 && d2 > d1) {
            helper.setText(R.id.zxli_price_0, BankTools.showRmbMoney(d2));
            TextView pricetv = (TextView) helper.getView(R.id.zxli_price_0);
            pricetv.getPaint().setFlags(pricetv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.zxli_price_0, true);
        } else {
            helper.setVisible(R.id.zxli_price_0, false);
        }
    }
}

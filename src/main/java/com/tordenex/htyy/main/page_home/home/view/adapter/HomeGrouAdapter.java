/*
 * Binds HomeXGoods group-buy items to cells showing image, name, price and an optional
 * struck-through older price; a tap on any cell opens the same group zone target.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

/**
 * 拼团楼层 goods cell: image, name, group price and crossed member price. Every cell opens the
 * group-buy zone, like the floor's more button.
 */
public class HomeGrouAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    public HomeGrouAdapter(List<HomeXGoods> data) {
        super(R.layout.item_home_grou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ((GoodsAllImgView) helper.getView(R.id.grou_img)).setData(item);
        helper.setText(R.id.grou_name, item.name == null ? "" : item.name);
        // Group price, or 审核中 when prices are not enabled.
        helper.setText(R.id.grou_price, item.priceEnable ? BankTools.showRmbMoney(item.price) : "审核中");
        TextView old = helper.getView(R.id.grou_price_0);
        // The older price shows only when prices are enabled and crossed_price is non-empty; e.g.
        // priceEnable true with an empty crossed_price hides it.
        boolean showOld = item.priceEnable && !TextUtils.isEmpty(item.crossed_price);
        old.setVisibility(showOld ? View.VISIBLE : View.GONE);
        if (showOld) {
            old.setText(BankTools.showRmbMoney(item.crossed_price));
            // The strike-through flag is OR'ed into the paint's existing flags so anti-aliasing
            // and any other set flags are kept.
            old.getPaint().setFlags(old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The listener is set on each bind and ignores the item, so every cell leads to the same
        // screen.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext, 5, "/groupZone");
            }
        });
    }
}

/*
 * Binds each ComBean to a bundle card showing title, note, chosen count, activity time, purchase
 * limit and three server-supplied prices, and sets the state of the minus and plus icons. It then
 * nests a horizontal list of the bundle's goods, built with ZoneComItemAdapter. Clicks on the
 * count controls and the confirm button are only registered here, so the owner of this adapter
 * must handle them through its item-child listener. A tap on any goods row opens that goods'
 * detail page.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.combination.ComBean;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComAdapter(@Nullable List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, ComBean item) {
        // Registering these IDs routes their clicks to the OnItemChildClickListener set on this
        // adapter; no handling happens in this class.
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        // Concatenating with an empty string turns num into text, so the CharSequence overload of
        // setText is used rather than the one taking a string resource id.
        helper.setText(R.id.re_zcom_edt, item.num + "");
        helper.setText(R.id.re_zcom_time, "活动时间：" + item.time);
        helper.setText(R.id.re_zcom_max, "限购: " + item.maximum);
        // setGone shows the view when the flag is true, so the limit label appears only for a
        // positive maximum, e.g. maximum 3 shows "限购: 3" and maximum 0 hides it.
        helper.setGone(R.id.re_zcom_max, item.maximum > 0);

        helper.setText(R.id.re_zcom_rcprice, BankTools.showRmbMoney(item.origin_price));
        helper.setText(R.id.re_zcom_lsprice, BankTools.showMoney(item.diff_price));
        helper.setText(R.id.re_zcom_dsprice, BankTools.showRmbMoney(item.price));
        // Minus is greyed at or below minimum, plus at or above a positive maximum.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove);
        }
        // With maximum 5 and num 5 plus is greyed; with maximum 0 plus stays active whatever num
        // is.
        if (item.maximum > 0 && item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }
        final List<Goods> itemList = item.items;
        // A new inner adapter is built on every bind, so a recycled card always shows the current
        // bean's goods.
        final ZoneComItemAdapter reItemAdapter = new ZoneComItemAdapter(itemList);
        final RecyclerView reQuantity = helper.getView(R.id.re_zcom_re);
        reQuantity.setAdapter(reItemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        reQuantity.setLayoutManager(linearLayoutManager);
        // The inner horizontal list is kept out of nested scrolling with the enclosing scroll
        // container.
        reQuantity.setNestedScrollingEnabled(false);
        reItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the same list the inner adapter was built from;
                // ZoneComItemAdapter registers only its row layout, so every child click here is a
                // row tap.
                Goods goods = itemList.get(position);
                GoodsDetailActivity.start(mContext, goods.getId());
            }
        });
    }

}

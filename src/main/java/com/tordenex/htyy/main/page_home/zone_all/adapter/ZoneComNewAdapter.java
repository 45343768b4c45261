package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.dialog.NumInputPop;
import com.tordenex.htyy.main.page_home.combination.ComBean;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.num.NumTools;

import java.util.List;

/**
 * Binds each ComBean to the single bundle card layout with server-supplied prices, and nests
 * ZoneComItemNewAdapter so each goods' quantity can be changed in place. Inner minus, plus and
 * field clicks send the goods through NumTools, write the result to limit_number, and refresh both
 * the inner row and the outer card. Because the card's prices come from bean fields, that rebind
 * does not change the displayed totals. Card-level count and confirm controls are only registered,
 * so the owner of this adapter handles them.
 */
public class ZoneComNewAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComNewAdapter(@Nullable List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, ComBean item) {
        // These clicks reach the OnItemChildClickListener set on this adapter by its owner.
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        // Concatenation makes num text so the CharSequence overload of setText is used.
        helper.setText(R.id.re_zcom_edt, item.num + "");
        helper.setText(R.id.re_zcom_time, "活动时间：" + item.time);
        helper.setText(R.id.re_zcom_max, "限购: " + item.maximum);
        // The limit label shows only for a positive maximum.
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
        if (item.maximum > 0 && item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }
        final List<Goods> itemList = item.items;
        // Rebuilding the inner adapter per bind keeps the strip in step with the bean after
        // recycling or a card rebind.
        final ZoneComItemNewAdapter reItemAdapter = new ZoneComItemNewAdapter(itemList);
        final RecyclerView reQuantity = helper.getView(R.id.re_zcom_re);
        reQuantity.setAdapter(reItemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        reQuantity.setLayoutManager(linearLayoutManager);
        reQuantity.setNestedScrollingEnabled(false);
        reItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Goods goods = itemList.get(position);
                NumTools.ComNum comNum = null;
                switch (view.getId()) {
                    case R.id.re_zonm_item_add:
                        // The result of computerAdd is stored before notifying, so the rebound row
                        // reads the new quantity.
                        comNum = NumTools.computerAdd(getContext(), goods, goods.getLimit_number());
                        goods.setLimit_number(comNum.num);
                        adapter.notifyItemChanged(position);
                        // getLayoutPosition is taken at click time, so the card rebound is where
                        // this holder sits now.
                        notifyItemChanged(helper.getLayoutPosition());
                        break;
                    case R.id.re_zonm_item_minus:
                        // Unlike ZoneComListAdapter, the goods' minimum is left as it is before
                        // computerMinus runs.
                        comNum = NumTools.computerMinus(getContext(), goods, goods.getLimit_number());
                        goods.setLimit_number(comNum.num);
                        adapter.notifyItemChanged(position);
                        notifyItemChanged(helper.getLayoutPosition());
                        break;
                    case R.id.re_zonm_item_edt:
                        // The dialog opens only for a positive quantity; the cast requires the
                        // context to be an Activity.
                        if (goods.getLimit_number()>0) {
                            NumInputPop.newInstance((Activity) getContext(), goods.getLimit_number(), 1, new NumInputPop.OnNumCallback() {
                                @Override
                                public void onBack(double num) {
                                    // The entered number goes through computerNum before replacing
                                    // limit_number, followed by the same two refreshes as the
                                    // buttons.
                                    NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, num);
                                    goods.setLimit_number(comNum.num);
                                    adapter.notifyItemChanged(position);
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            }).show();
                        }
                        break;
                    case R.id.re_zonm_item_lyout:
                        // A row tap opens the goods detail page and leaves the quantity unchanged.
                        GoodsDetailActivity.start(mContext, goods.getId());
                        break;
                }
            }
        });
    }
}

/*
 * Binds bundle cards of two view types, which BaseMultiItemQuickAdapter reads from each bean's
 * getItemType(): type 0 shows a read-only goods strip and type 1 lets the buyer edit each goods'
 * quantity. iniData fills the shared card fields; for beans whose type field is not 0 it
 * recomputes the totals from each goods' limit_number and prices and tags the confirm button "OK"
 * or "NO" by the bundle's threshold. A quantity change in a type-1 strip updates the Goods object
 * in the bean's list, refreshes that inner row, then rebinds the whole card so iniData recomputes
 * totals and tags. Card-level controls are only registered, so the owner handles them.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.XXDialogPop;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.dialog.NumInputPop;
import com.tordenex.htyy.main.page_home.combination.ComBean;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.num.NumTools;

import java.util.List;

public class ZoneComListAdapter extends BaseMultiItemQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComListAdapter(@Nullable List<ComBean> data) {
        super(data);
        // Both view types go through iniData, so each layout needs every view iniData sets on all
        // paths.
        addItemType(0, R.layout.re_zone_com_item);
        addItemType(1, R.layout.re_zone_com_new_item);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ComBean item) {

        // A view type other than 0 or 1 gets no binding at all.
        switch (helper.getItemViewType()) {
            case 0:
                iniData(helper, item);
                final List<Goods> itemList = item.items;
                // Goods in this strip are read-only; row taps only open the detail page.
                final ZoneComItemAdapter reItemAdapter = new ZoneComItemAdapter(itemList);
                final RecyclerView reQuantity = helper.getView(R.id.re_zcom_re);
                reQuantity.setAdapter(reItemAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                reQuantity.setLayoutManager(linearLayoutManager);
                reQuantity.setNestedScrollingEnabled(false);
                reItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        Goods goods = itemList.get(position);
                        GoodsDetailActivity.start(mContext, goods.getId());
                    }
                });
                break;
            case 1:
                iniData(helper, item);
                helper.addOnClickListener(R.id.re_zcom_ok);
                final List<Goods> itemList2 = item.items;
                // A fresh inner adapter per bind is what lets notifyItemChanged on the card
                // rebuild the strip and the totals together.
                final ZoneComItemNewAdapter reItemAdapter2 = new ZoneComItemNewAdapter(itemList2);
                final RecyclerView reQuantity2 = helper.getView(R.id.re_zcom_re);
                reQuantity2.setAdapter(reItemAdapter2);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                reQuantity2.setLayoutManager(linearLayoutManager2);
                reQuantity2.setNestedScrollingEnabled(false);
                reItemAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        Goods goods = itemList2.get(position);
                        NumTools.ComNum comNum = null;
                        switch (view.getId()) {
                            case R.id.re_zonm_item_add:
                                // The new count from NumTools is written back to the goods before
                                // either notify, so both the inner row and iniData's totals see
                                // it.
                                comNum = NumTools.computerAdd(getContext(), goods, goods.getLimit_number());
                                goods.setLimit_number(comNum.num);
                                adapter.notifyItemChanged(position);
                                // getLayoutPosition is read at click time, so the card rebound is
                                // the one currently holding this holder.
                                notifyItemChanged(helper.getLayoutPosition());
                                break;
                            case R.id.re_zonm_item_minus:
                                // Clearing minimum before computerMinus changes what it sees for
                                // this goods, and the cleared value stays on the object
                                // afterwards.
                                goods.setMinimum(0);
                                comNum = NumTools.computerMinus(getContext(), goods, goods.getLimit_number());
                                goods.setLimit_number(comNum.num);
                                adapter.notifyItemChanged(position);
                                notifyItemChanged(helper.getLayoutPosition());
                                break;
                            case R.id.re_zonm_item_edt:
                                // The input dialog opens only for a positive quantity, so at 0 the
                                // field does nothing; the cast requires the adapter's context to
                                // be an Activity.
                                if (goods.getLimit_number()>0){
                                NumInputPop.newInstance((Activity) getContext(), goods.getLimit_number(), 1, new NumInputPop.OnNumCallback() {
                                    @Override
                                    public void onBack(double num) {
                                        // The entered number goes through computerNum before it
                                        // replaces limit_number, then the same two refreshes as
                                        // the buttons follow.
                                        NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, num);
                                        goods.setLimit_number(comNum.num);
                                        adapter.notifyItemChanged(position);
                                        notifyItemChanged(helper.getLayoutPosition());
                                    }
                                }).show();}
                                break;
                            case R.id.re_zonm_item_lyout:
                                GoodsDetailActivity.start(mContext, goods.getId());
                                break;
                        }
                    }
                });
                break;
        }

    }


    /**
     * Shared binder for both view types; it registers card-level clicks, fills text fields, picks
     * fixed or computed prices and sets the minus and plus icon states.
     */
    public void iniData(@NonNull BaseViewHolder helper, ComBean item) {
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        helper.setText(R.id.re_zcom_edt, item.num + "");
        helper.setText(R.id.re_zcom_time, "活动时间：" + item.time);
        helper.setText(R.id.re_zcom_max, "限购: " + item.maximum);
        helper.setGone(R.id.re_zcom_max, item.maximum > 0);
        // The gift row is shown only when gift_msg is non-empty.
        helper.setGone(R.id.re_zcom_zply, !TextUtils.isEmpty(item.gift_msg));

        helper.setText(R.id.re_zcom_zp, item.gift_msg);
        // The listener is replaced on every bind and closes over the current bean, so a recycled
        // card opens the right gift text.
        helper.getView(R.id.re_zcom_zpgo).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                new XXDialogPop(getContext())
                        .setDialog(item.gift_msg)
                        .show();
            }
        });

        // Type 0 uses the prices sent with the bean; any other type derives them from the goods'
        // chosen quantities.
        if (item.type == 0) {
            helper.setText(R.id.re_zcom_rcprice, BankTools.showRmbMoney(item.origin_price));
            helper.setText(R.id.re_zcom_lsprice, BankTools.showMoney(item.diff_price));
            helper.setText(R.id.re_zcom_dsprice, BankTools.showRmbMoney(item.price));
        } else {
            double zprice = 0;
            double sprice = 0;
            double num = 0;
            // For goods (limit 2, retail 10, selling "8") and (limit 1, retail 5, selling "4"):
            // zprice 25, sprice 20, num 3, giving labels 25, 5 and 20. A selling price that is not
            // a number makes parseDouble throw.
            for (int i = 0; i < item.items.size(); i++) {
                zprice = Arith.add(zprice, Arith.mul(item.items.get(i).getLimit_number(), item.items.get(i).getRetailPrice()));
                sprice = Arith.add(sprice, Arith.mul(item.items.get(i).getLimit_number(), Double.parseDouble(item.items.get(i).getSellingPrice())));
                num = Arith.add(num, item.items.get(i).getLimit_number());
            }
            helper.setText(R.id.re_zcom_rcprice, BankTools.showRmbMoney(zprice));
            helper.setText(R.id.re_zcom_lsprice, BankTools.showMoney(zprice - sprice));
            helper.setText(R.id.re_zcom_dsprice, BankTools.showRmbMoney(sprice));

            // The tip, message and tag are reset first because holders are recycled; if condition
            // is neither 1 nor 2 the card keeps tip hidden, empty message and tag "NO".
            helper.setGone(R.id.re_zcom_tip, false);
            helper.setText(R.id.re_zcom_msgbt, "");
            TextView ok = helper.getView(R.id.re_zcom_ok);
            ok.setTag("NO");
            // Condition 1 is a money threshold: with threshold 30 and sprice 20 the tip shows and
            // the remainder is Arith.sub(30, 20) = 10.
            if (item.condition == 1 && sprice < item.threshold) {
                String msg = ("已选购" + Tools.subZeroAndDot(sprice) + "元，还需购买" + Tools.subZeroAndDot(Arith.sub(item.threshold, sprice)) + "元即可参加活动");
                helper.setGone(R.id.re_zcom_tip, true);
                ok.setTag("NO");
                helper.setText(R.id.re_zcom_msgbt, msg);
            }

            // Once the threshold is met the tip is hidden and the tag becomes "OK", which the
            // owner can read from the confirm view.
            if (item.condition == 1 && sprice >= item.threshold) {
                String msg = ("已选购" + Tools.subZeroAndDot(sprice) + "元，立即抢购参加活动");
                helper.setGone(R.id.re_zcom_tip, false);
                ok.setTag("OK");
                helper.setText(R.id.re_zcom_msgbt, msg);
            }

            // Condition 2 counts the summed quantities instead of money, e.g. threshold 5 with num
            // 3 leaves 2 to buy.
            if (item.condition == 2 && num < item.threshold) {
                String msg = ("已选购" + Tools.subZeroAndDot(num) + "件，还需购买" + Tools.subZeroAndDot(Arith.sub(item.threshold, num)) + "件即可参加活动");
                helper.setGone(R.id.re_zcom_tip, true);
                ok.setTag("NO");
                helper.setText(R.id.re_zcom_msgbt, msg);
            }

            if (item.condition == 2 && num >= item.threshold) {
                String msg = ("已选购" + Tools.subZeroAndDot(num) + "件，立即抢购参加活动");
                helper.setGone(R.id.re_zcom_tip, false);
                ok.setTag("OK");
                helper.setText(R.id.re_zcom_msgbt, msg);
            }

        }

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
    }
}

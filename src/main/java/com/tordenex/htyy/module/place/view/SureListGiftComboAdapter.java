/*
 * Binds each goods-combination row: its name, a collapsible description with an up/down toggle,
 * and a gift summary chosen by gift_type. Type 0 gives all gifts and lists them one per line. Any
 * other value means one gift is picked: the row shows the selected gift and a button that opens
 * SureGiftPop on the same PlaceGift. The popup changes select on the shared GiftList items, and
 * its callback updates the summary and rebinds all rows. Expansion is stored in data.isOpen, so it
 * stays with the item when row views are recycled.
 */
package com.tordenex.htyy.module.place.view;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.place.bean.GiftList;
import com.tordenex.htyy.module.place.bean.PlaceGift;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class SureListGiftComboAdapter extends BaseQuickAdapter<PlaceGift, BaseViewHolder> {
    public SureListGiftComboAdapter(@Nullable List<PlaceGift> data) {
        super(R.layout.view_sure_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlaceGift data) {
        holder.setText(R.id.re_gift_name, data.name);
        ExpandableTextView re_gift_msg = (ExpandableTextView) holder.getView(R.id.re_gift_msg);
        re_gift_msg.setContent(data.describe);
        ImageView re_gift_type = (ImageView) holder.getView(R.id.re_gift_type);
        // Both the icon and the description state are reset from data.isOpen on each bind, since a
        // reused holder may carry a different row's state.
        re_gift_type.setImageResource(data.isOpen ? R.drawable.icon_up_2 : R.drawable.icon_down_2);
        re_gift_msg.setCurrStatus(data.isOpen ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        re_gift_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The click flips data.isOpen and changes both views in place; no adapter notify
                // is needed for this row.
                if (data.isOpen) {
                    data.isOpen = false;
                    re_gift_type.setImageResource(R.drawable.icon_down_2);
                    re_gift_msg.setCurrStatus(StatusType.STATUS_CONTRACT);  //状态由展开变成收起
                } else {
                    data.isOpen = true;
                    re_gift_type.setImageResource(R.drawable.icon_up_2);
                    re_gift_msg.setCurrStatus(StatusType.STATUS_EXPAND);    //状态由收起变成展开
                }
            }
        });
        re_gift_msg.setOnGetLineCountListener(new ExpandableTextView.OnGetLineCountListener() {
            @Override
            public void onGetLineCount(int lineCount, boolean isOverline) {
                // The library measures the text and reports isOverline; the toggle is hidden when
                // the whole description already fits.
                re_gift_type.setVisibility(isOverline ? View.VISIBLE : View.GONE);
            }
        });

        TextView re_gift_ok = (TextView) holder.getView(R.id.re_gift_ok);
        // gift_type 0 means every gift is included, so no pick button is shown; all other values
        // are pick-one.
        if (data.gift_type == 0) {
            holder.setText(R.id.re_gift_guiz, "全部赠送");
            holder.setTextColor(R.id.re_gift_guiz, getContext().getColor(R.color.C8));
            holder.setText(R.id.re_gift_slit, "【赠品】");
            // Example: one gift C with num 3 builds "C  x3  <money>\n", which then goes through
            // clearStringEnd.
            holder.setText(R.id.re_gift_state, getDuoString(data.gift));
            re_gift_ok.setVisibility(View.GONE);
        } else {
            // The "1" gets its own font tag so it stands out in a different color from the rest of
            // the label.
            holder.setText(R.id.re_gift_guiz, Html.fromHtml("<font color='#222222'>可任选</font> "
                    + "<font color='#E62129'>1</font> " + "<font color='#222222'>件"));
            holder.setText(R.id.re_gift_slit, "已选择：");
            // Empty until the user has chosen a gift, because getDanString finds no select == 1.
            holder.setText(R.id.re_gift_state, getDanString(data.gift));
            re_gift_ok.setVisibility(View.VISIBLE);
            re_gift_ok.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // An empty or null gift list shows a toast instead of opening an empty popup.
                    if (ListUtils.isEmpty(data.gift)) {
                        ToastUtils.show("暂无可选赠品");
                        return;
                    }
                    // Handing data to the popup means its taps modify data.gift directly.
                    SureGiftPop pop = new SureGiftPop(mContext, data);
                    pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int type, Object... obj) {
                            // type and obj are not read; the text is refreshed on this holder,
                            // then the whole list rebinds from the changed items.
                            holder.setText(R.id.re_gift_state, getDanString(data.gift));
                            SureListGiftComboAdapter.this.notifyDataSetChanged();
                        }
                    });
                    pop.show();
                }
            });
        }
    }

    /**
     * Text for the first gift with select == 1: name " x" num, then the money text. Returns "" if
     * none is selected or the list is null.
     */
    public String getDanString(List<GiftList> data) {
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).select == 1) {
                return data.get(i).name + " x" + data.get(i).num + " "
                        + BankTools.showRmbMoney(data.get(i).subtotal);
            }
        }
        return "";
    }

    /**
     * One line per gift, each ending in "\n", before Tools.clearStringEnd. An empty or null list
     * yields clearStringEnd("").
     */
    public String getDuoString(List<GiftList> data) {
        String str = "";
        for (int i = 0; data != null && i < data.size(); i++) {
            str += data.get(i).name + "  x" + data.get(i).num + "  "
                    + BankTools.showRmbMoney(data.get(i).subtotal) + "\n";
        }
        return Tools.clearStringEnd(str);
    }

}

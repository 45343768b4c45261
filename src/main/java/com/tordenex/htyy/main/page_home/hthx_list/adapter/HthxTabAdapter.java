/*
 * Draws a strip of text tabs with one highlighted position: convert styles each tab by comparing
 * its adapter position with selectPosition, and setSelectPosition moves that index and rebinds
 * only the affected rows.
 */
package com.tordenex.htyy.main.page_home.hthx_list.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

public class HthxTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is highlighted before any selection call.
     */
    private int selectPosition = 0;

    public HthxTabAdapter(List<String> list) {
        super(R.layout.re_hthx_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        boolean isSel = (adapterPosition == selectPosition);

        TextView tabItem = (TextView) helper.getView(R.id.hthx_tab_txt);
        tabItem.setText(item);
        // All tabs are bold; only the background and text color depend on selection.
        tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if(isSel){
            tabItem.setBackgroundResource(R.drawable.bg_hthx_tab_sel);
            tabItem.setTextColor(mContext.getColor(R.color.Ccx));
        }else {
            tabItem.setBackgroundResource(R.drawable.bg_hthx_tab_nor);
            tabItem.setTextColor(mContext.getColor(R.color.C7));
        }
    }

    /**
     * Moving from 0 to 2 notifies rows 0 and 2, whose rebinding swaps their styles; choosing the
     * current tab returns early with no rebind.
     */
    public void setSelectPosition(int position) {
        if(selectPosition == position) return;
        int oldSel = selectPosition;
        selectPosition = position;

        notifyItemChanged(oldSel);
        notifyItemChanged(selectPosition);
    }
}

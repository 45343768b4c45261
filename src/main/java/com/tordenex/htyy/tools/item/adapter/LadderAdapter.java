/*
 * Binds tiered price rows into a list, formatting each price and labelling each quantity
 * threshold. Each row's width is set so a fixed number of rows fits the window width.
 */
package com.tordenex.htyy.tools.item.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.LadderBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class LadderAdapter extends BaseQuickAdapter<LadderBean, BaseViewHolder> {
    public LadderAdapter(List<LadderBean> data) {
        super(R.layout.re_ladder_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LadderBean item) {
        setItemWitch(helper.getView(R.id.re_ladd_lyout),3);
        helper.setText(R.id.re_ladd_price, Tools.subZeroAndDot(BankTools.showRmbMoney(item.getPrice())));
        // The first row's threshold is labelled as a starting quantity (份起), and every later row
        // as that quantity and above (份及以上).
        if (helper.getLayoutPosition()==0){
            helper.setText(R.id.re_ladd_numt ,item.getThreshold()+"份起");
        }else {
            helper.setText(R.id.re_ladd_numt ,item.getThreshold()+"份及以上");
        }

    }
    /**
     * 设置item的宽度，使一屏显示指定个数
     * @param view
     * @param howNumberOfItems
     */
    public void setItemWitch(View view, int howNumberOfItems) {
        int itemWitch;
        // With three or fewer rows, each row takes a third of the window width. With more rows the
        // width is divided by 3.5, so part of a fourth row shows: a 1080 px window gives 360 px or
        // (int)(1080/3.5) = 308 px. mContext must be an Activity for the cast to succeed.
        if (getData().size() <= howNumberOfItems) {
            itemWitch = DisplayUtil.getWindowsWidth((Activity) mContext) / howNumberOfItems;
        } else {

            itemWitch = (int) (DisplayUtil.getWindowsWidth((Activity) mContext) / (howNumberOfItems + 0.5));
        }


        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        mLayoutParams.width = itemWitch;
        view.setLayoutParams(mLayoutParams);

    }


}

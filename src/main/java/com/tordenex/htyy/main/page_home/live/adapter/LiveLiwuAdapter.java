/*
 * Binds each LiwuData gift to the item_live_liwu cell and draws the choice straight from the
 * item's isCleck flag. The click owner must flip that flag and refresh the adapter for the frame
 * and the send button to change.
 */
package com.tordenex.htyy.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hezong.live.bean.LiwuData;
import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Gift cell: image, name and points; the chosen gift (isCleck) is framed and shows 赠送 (child
 * clicks: re_liwu_line choose, re_liwu_ok send).
 */
public class LiveLiwuAdapter extends BaseQuickAdapter<LiwuData, BaseViewHolder> {

    public LiveLiwuAdapter(List<LiwuData> data) {
        super(R.layout.item_live_liwu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiwuData item) {
        helper.addOnClickListener(R.id.re_liwu_line, R.id.re_liwu_ok);
        ImgDown.load((ImageView) helper.getView(R.id.liwu_img), item.img);
        helper.setText(R.id.liwu_name, item.name == null ? "" : item.name);
        // A null integral reads "0积分" rather than "null积分".
        helper.setText(R.id.liwu_price, (item.integral == null ? "0" : item.integral) + "积分");
        helper.setBackgroundRes(R.id.re_liwu_line, item.isCleck ? R.drawable.bg_live_liwu_check : R.color.transparent);
        // With BaseViewHolder.setGone a true value shows the view, so only the chosen gift's send
        // button is visible.
        helper.setGone(R.id.re_liwu_ok, item.isCleck);
    }
}

/*
 * Draws each tab of the strip with its title. A selected tab gets C7 text on bg_card_c1_3dp, and
 * any other tab gets C2 on bg_card_c7_3dp.
 */
package com.tordenex.htyy.main.page_home.home.view.but;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

public class HomeButTitleAdapter extends BaseQuickAdapter<HomeButTitleInfo, BaseViewHolder> {

    public HomeButTitleAdapter(List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButTitleInfo item) {
        helper.setText(R.id.re_hbt_txt, item.title);

        // Both branches set color and background, so a recycled holder never keeps the previous
        // tab's look.
        if (item.isChack) {
            helper.setTextColor(R.id.re_hbt_txt, getContext().getColor(R.color.C7));
            helper.setBackgroundResource(R.id.re_hbt_txt, R.drawable.bg_card_c1_3dp);
        } else {
            helper.setTextColor(R.id.re_hbt_txt, getContext().getColor(R.color.C2));
            helper.setBackgroundResource(R.id.re_hbt_txt, R.drawable.bg_card_c7_3dp);
        }
    }
}

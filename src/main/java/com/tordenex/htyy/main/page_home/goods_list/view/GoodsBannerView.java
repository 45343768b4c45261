package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tordenex.htyy.main.page_home.diy_room.view.DiyBannerView;

/**
 * Poster banner on top of the goods list (setAdvDatas; hidden while empty, taps go through
 * SkipTools): the same banner as the special-district page.
 */
public class GoodsBannerView extends DiyBannerView {
    public GoodsBannerView(Context context) {
        super(context);
    }

    public GoodsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

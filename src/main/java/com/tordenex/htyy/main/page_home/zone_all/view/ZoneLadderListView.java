/*
 * The same paged goods list as ZoneGoodsListView, with every setting and the null-words guard
 * inherited. Only the request changes, to CommonApi.buildLadderList.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.impi.NetApi;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.common.GoodsWords;

/**
 * 阶梯价 goods of the zone: the ZoneGoodsListView list over the ladder-price request (keyWords
 * only, promotionCustom 6).
 */
public class ZoneLadderListView extends ZoneGoodsListView {
    public ZoneLadderListView(Context context) {
        super(context);
    }

    public ZoneLadderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneLadderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneLadderListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called once per page by the inherited httpRequestData, with the words last passed to upData.
     */
    @Override
    protected NetApi buildApi(int page, GoodsWords words) {
        return CommonApi.buildLadderList(page, words);
    }
}

/*
 * Pages through goods for a GoodsWords filter. httpRequestData sends buildApi(page, words), and
 * the reply's list, pageNumber and totalPage feed simpleRequestData. The filter starts null, so no
 * request goes out until upData stores words and calls refreshLoading. Subclasses swap the request
 * by overriding buildApi, as ZoneLadderListView does, and keep the paging, empty and failure
 * handling here.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneGoodsAdapter;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

/**
 * Goods of one zone tag (customizedLabel sent as tag_id, plus keyWords), paged; empty until
 * upData gives the words. Transparent over the zone colour.
 */
public class ZoneGoodsListView extends BaseLitsViewGroup {
    /**
     * The current filter, null until upData. It is read on every page request, so later pages use
     * whatever upData last stored.
     */
    private GoodsWords words;

    public ZoneGoodsListView(Context context) {
        super(context);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Pull-to-refresh and load-more are both on.
     */
    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Header and footer text use C7 so they stand out over the transparent background and zone
     * colour.
     */
    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());
    }

    /** The request of one page. */
    protected NetApi buildApi(int page, GoodsWords words) {
        return CommonApi.buildGetGoodsList(page, words);
    }

    @Override
    protected void httpRequestData(int page) {
        // Without words there is nothing to ask for, so the loading state ends and no request is
        // sent.
        if (words == null) {
            hideLoading();
            return;
        }
        buildApi(page, words).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                // A 200 reply with content passes list, pageNumber and totalPage. Otherwise an
                // empty list with counters 0 is shown and the server message is toasted.
                if (data.getCode() == 200 && data.getContent() != null) {
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    simpleRequestData(new ArrayList(), 0, 0);
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure marks the list empty without a toast, unlike a rejected reply.
                hideLoading();
                setIsEmpty(true);
            }
        });
    }

    /** Replaces the words and reloads from page 1. */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }
}

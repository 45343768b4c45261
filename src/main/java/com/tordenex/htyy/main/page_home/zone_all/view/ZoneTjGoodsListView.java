/*
 * Runs a refreshable, paged goods list whose rows come from CommonApi.buildGetTjGoodsList for the
 * GoodsWords given through upData. The base view group is configured through the overridden hooks:
 * colours, paging flags and an adapter. Each page request goes through httpRequestData, which
 * feeds the result, or an empty page, to simpleRequestData and clears the loading state on every
 * outcome.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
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

public class ZoneTjGoodsListView extends BaseLitsViewGroup {
    /**
     * Query words for every request. Null until upData is called, and while null no request is
     * sent.
     */
    private GoodsWords words;

    public ZoneTjGoodsListView(Context context) {
        super(context);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Loading, header and footer backgrounds are transparent, and header and footer text uses
     * colour C2.
     */
    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    /**
     * Both load-more and refresh are turned on for this list.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty, and rows arrive only through simpleRequestData.
        return new ZoneGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // With no words there is nothing to query, so the loading state is cleared and the page
        // request is skipped.
        if (words == null) {
            hideLoading();
            return;
        }
        CommonApi.buildGetTjGoodsList(page, words)
                .submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<XPageList<Goods>> response) {
                        hideLoading();
                        // Code 200 passes the page's list, pageNumber and totalPage to
                        // simpleRequestData.
                        if (response.getCode() == 200) {
                            simpleRequestData(response.getContent().list, response.getContent().pageNumber, response.getContent().totalPage);
                        } else {
                            // Any other code passes an empty list as page 0 of 0 and shows the
                            // server's message as a toast.
                            simpleRequestData(new ArrayList(), 0, 0);
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On failure only the loading state is cleared, so rows already shown stay
                        // as they were.
                        hideLoading();
                    }
                });
    }

    /**
     * Replaces the query words and reloads through refreshLoading. Passing null makes later
     * requests stop at the null check.
     */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }

}

/*
 * Pages through goods matching a GoodsWords query with two requests per page. The first request
 * returns only goods ids with paging info, and the second loads those goods by id. The result goes
 * to the base list with the first request's page numbers. Refresh and load-more are both on, and
 * setData stores the query that every request reads, then starts from page one.
 */
package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.ListGoodsKey;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.adapter.GoodsListAdapter;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-contained goods list for a GoodsWords query (own pull-to-refresh and load-more): each page
 * searches the matching goods ids, then loads those goods.
 */
public class GoodsAutoListView extends BaseLitsViewGroup {
    /**
     * Query shared by both requests of a page; while it is null, httpRequestData only ends the
     * loading state.
     */
    protected GoodsWords words;

    public GoodsAutoListView(Context context) {
        super(context);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // Without a query there is nothing to fetch, so the spinner is stopped and the list is
        // left as it is.
        if (words == null) {
            hideLoading();
            return;
        }
        // buildGoodsList1Api counts pages from 0
        CommonApi.buildGoodsList1Api(page - 1, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                ListGoodsKey keys = data.getContent();
                // A non-200 code or missing content shows the server message and hands the base an
                // empty page with 0 of 0 pages.
                if (data.getCode() != 200 || keys == null) {
                    ToastUtils.show(data.getMessage());
                    simpleRequestData(new ArrayList(), 0, 0);
                } else if (ListUtils.isEmpty(keys.getList())) {
                    simpleRequestData(new ArrayList(), keys.pageNumber, keys.totalPage);
                } else {
                    getGoods(keys);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                setIsEmpty(true);
                ToastUtils.show(err);
            }
        });
    }

    /**
     * Turns the ids into strings in the order the search gave them and fetches those goods; a 200
     * result is handed over with keys.pageNumber and keys.totalPage, so paging follows the id
     * search, not the goods reply.
     */
    private void getGoods(ListGoodsKey keys) {
        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item item : keys.getList()) {
            ids.add(String.valueOf(item.getGoodsId()));
        }
        CommonApi.buildGoodsList2Api(ids, false, words).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                if (data.getCode() == 200) {
                    simpleRequestData(data.getContent(), keys.pageNumber, keys.totalPage);
                } else {
                    ToastUtils.show(data.getMessage());
                    hideLoading();
                    setIsEmpty(true);
                }
            }

            // Unlike the id request, a failure here shows no toast; it only stops loading and
            // shows the empty state.
            @Override
            public void onFailed(ERR err) {
                hideLoading();
                setIsEmpty(true);
            }
        });
    }

    /** Sets the query and loads its first page; null only stores it. */
    public void setData(GoodsWords words) {
        this.words = words;
        if (words != null) refreshLoading();
    }

    public GoodsWords getWords() {
        return words;
    }
}

/*
 * Shows one activity area's goods as a list that can refresh and load more pages, built on the
 * base list view group. The host hands a per-page request builder to setApi, which stores it and
 * restarts loading. The base class then calls httpRequestData with a page number, and the reply
 * goes back through simpleRequestData with the server's page counters. Until setApi is called, a
 * load only ends its spinner. Row and add-button taps both go to the shared goods helpers, which
 * expect the view's context to be a FragmentActivity.
 */
package com.tordenex.htyy.module.activits;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.adapter.GoodsListAdapter;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;

/**
 * Paged goods list of an activity area: each page comes from the request setApi gives
 * (page from 1); a row opens the goods, its add button the add-to-cart popup.
 */
public class ActListView extends BaseLitsViewGroup {

    /**
     * Called again for every page, so each request can read whatever the host holds at that
     * moment, such as the current keywords.
     */
    public interface Api {
        NetApi build(int page);
    }

    /**
     * Null until setApi runs; httpRequestData checks it before any request.
     */
    private Api api;

    public ActListView(Context context) {
        super(context);
    }

    public ActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    public void AdapterListener() {
        // Both ids are child views of a GoodsListAdapter row. The casts below fail if the view is
        // hosted outside a FragmentActivity.
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            Goods goods = (Goods) adapter.getData().get(position);
            if (view.getId() == R.id.regmn_lyout) {
                GoodsItemClass.handleGoodsItemClick((FragmentActivity) getContext(), goods);
            } else if (view.getId() == R.id.regmn_add) {
                GoodsItemClass.handleAddCartClick((FragmentActivity) getContext(), goods);
            }
        });
    }

    @Override
    protected void httpRequestData(int page) {
        // A refresh that fires before any request was set only closes the loading state and leaves
        // the list as it is.
        if (api == null) {
            hideLoading();
            return;
        }
        api.build(page).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                // A non-200 code or missing content is handed on as page 0 of 0 with no rows,
                // which ends paging, and the server's message is shown.
                if (data.getCode() == 200 && data.getContent() != null) {
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    simpleRequestData(new ArrayList(), 0, 0);
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a transport failure, loading ends and the list switches to its empty state.
                hideLoading();
                setIsEmpty(true);
                ToastUtils.show(err);
            }
        });
    }

    /** Sets the request and loads page 1. */
    public void setApi(Api api) {
        this.api = api;
        // Because the request is replaced and loading restarts, a new keyword from ActListActivity
        // always begins again at the first page.
        refreshLoading();
    }
}

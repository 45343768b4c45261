/*
 * Paged list of all activities, each drawn as a card by FullListAdapter. httpRequestData needs no
 * id: it requests the given page from CommonApi.buildFullCombinationList. When the response code
 * is 200 it passes the rows with current_page and last_page to simpleRequestData. Any other code
 * shows the server message in a long toast.
 */
package com.tordenex.htyy.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.full_list.adapter.FullListAdapter;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;

import java.util.ArrayList;

//全部满的信息
public class FullListView extends BaseLitsViewGroup {
    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Created with an empty list; fetched pages reach it only through simpleRequestData.
        return new FullListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildFullCombinationList(page).submit(new RequestBack<ResponseData<XPageData<FullListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> resData) {
                // Hidden before the code is checked, so an error response also ends the loading
                // state.
                hideLoading();
                if (resData.getCode() == 200) {
                    FullListView.this.simpleRequestData(resData.getContent().data, resData.getContent().current_page, resData.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), resData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                // Request failures only hide loading, so the user sees no message, unlike a
                // non-200 response.
                hideLoading();
            }
        });
    }
}

/*
 * Paged list of the goods in one combination, shown through FullDelAdapter. setIds stores the
 * combination id and then calls refreshLoading. httpRequestData fetches the given page from
 * CommonApi.buildFullCombinationInfo and, on code 200, hands the rows and page numbers to
 * simpleRequestData.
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
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.full_list.adapter.FullDelAdapter;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;

import java.util.ArrayList;

//某个满的所有商品
public class FullDelListView extends BaseLitsViewGroup {
    public FullDelListView(Context context) {
        super(context);
    }

    public FullDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Created with an empty list; request results go to simpleRequestData, not directly to
        // this adapter.
        return new FullDelAdapter(new ArrayList<>());
    }

    /**
     * Stays 0 until setIds runs, so any request made earlier asks for combination 0.
     */
    private int combinationId;

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildFullCombinationInfo(combinationId, page).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> resData) {
                hideLoading();
                // Loading is already hidden, so both this branch and the toast branch end the
                // loading state.
                if (resData.getCode() == 200) {
                    // current_page and last_page travel with the rows, e.g. 2 and 5 for the second
                    // of five pages.
                    FullDelListView.this.simpleRequestData(resData.getContent().data, resData.getContent().current_page, resData.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), resData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                // A failed request only hides loading: no toast and no change to the list.
                hideLoading();
            }
        });
    }

    public void setIds(FullListBean listBean) {
        // Stored before refreshLoading because httpRequestData reads combinationId each time it
        // runs.
        combinationId = listBean.id;
        refreshLoading();
    }
}

/*
 * Paged goods list for a promotion area. setData stores a pageType and calls refreshLoading, and
 * httpRequestData fetches the requested page for that type. A 200 response passes its list, page
 * number and total page count to simpleRequestData, with rows drawn by NPListAdapter; a non-200
 * code or a failed request marks the list empty instead.
 */
package com.tordenex.htyy.main.page_home.prom.list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.home.bean.PageList;

import java.util.ArrayList;

public class NewPromListView extends BaseLitsViewGroup {

    /**
     * Sent with every request; it stays null until setData is called.
     */
    private String pageType;

    public NewPromListView (Context context) {
        super(context);
    }

    public NewPromListView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPromListView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewPromListView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new NPListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int page) {
        CommonApi.buildPromotionAreaApi1(page,pageType,9).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                if (data.getCode() == 200) {
                    // Paging state is taken from the response's pageNumber and totalPage, not from
                    // the page that was asked for.
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    setIsEmpty(true);
                }
                // Loading is hidden on both the success and the error-code branch, after the list
                // or empty state is set.
                hideLoading();
            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure hides loading, shows the empty state and toasts the error
                // message from ERR.
                hideLoading();
                setIsEmpty(true);
                CmToast.showLong(getContext(), err.msg);
            }
        });
    }



    public void setData(String pageType) {
        this.pageType = pageType;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        // Load-more is on for this list, so its paging depends on the pageNumber and totalPage
        // handed over in onSuccess.
        return true;
    }
}

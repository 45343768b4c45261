/*
 * Paged, refreshable list of prize records. The base list group asks httpRequestData for a page
 * number. This class fetches that page through CommonApi.buildMy and passes the rows, the current
 * page and the last page to simpleRequestData. The adapter built in setAdapter renders those rows.
 * Pull-to-refresh and load-more are both switched on through isRefresh and isLoadMore.
 */
package com.tordenex.htyy.main.page_min.win_list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.wheel.bean.WheMy;

import java.util.ArrayList;

public class WinListView extends BaseLitsViewGroup {
    public WinListView(Context context) {
        super(context);
    }

    public WinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WinListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list, so rows only appear after a request succeeds.
        return new WinListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildMy(page).submit(new RequestBack<ResponseData<XPageData<WheMy>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<WheMy>> data) {
                // Only a 200 code passes the page on. Other codes, and the empty onFailed and
                // onStart, leave the list as it is.
                if (data.getCode() == 200) {
                    // Rows, the current page and the last page all come from the response content,
                    // for example page 2 of a last_page of 3.
                    simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}

/*
 * Shows the user's wheel prizes as a paged list. The base list view asks httpRequestData for a
 * page, and this sends CommonApi.buildMy with that page number. The answer's rows and page
 * counters go back through simpleRequestData to fill the WheePopAdapter rows.
 */
package com.tordenex.htyy.main.page_home.wheel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.wheel.adapter.WheePopAdapter;
import com.tordenex.htyy.main.page_home.wheel.bean.WheMy;

import java.util.ArrayList;

/**
 * 我的奖品 inside the wheel's popup: the user's prizes, paged.
 */
public class WheelPopListView extends BaseLitsViewGroup {
    public WheelPopListView(Context context) {
        super(context);
    }

    public WheelPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns on the base list's load-more, so page numbers past the first reach httpRequestData.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new WheePopAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildMy(page).submit(new RequestBack<ResponseData<XPageData<WheMy>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageData<WheMy>> data) {
                // A 200 reply with content passes its rows with current_page and last_page. Any
                // other code, or a null content, yields an empty list with both counters set to 0.
                if (data.getCode() == 200 && data.getContent() != null) {
                    simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                } else {
                    simpleRequestData(new ArrayList(), 0, 0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request ends the loading state and marks the list empty, without a
                // toast.
                hideLoading();
                setIsEmpty(true);
            }
        });
    }
}

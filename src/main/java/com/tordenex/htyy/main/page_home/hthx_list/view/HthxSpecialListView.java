/*
 * Shows a refreshable, paged list of recommended goods of spwName "all_special", filtered by an
 * optional keyword. httpRequestData writes the type, keyword and page size into the shared words
 * and submits buildGetTjGoodsList for the requested page. Its callback passes the list and the
 * server's page numbers to simpleRequestData, and shows the empty state on a non-200 code or on
 * failure. firstLoad and search restart loading through refreshLoading.
 */
package com.tordenex.htyy.main.page_home.hthx_list.view;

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
import com.tordenex.htyy.main.page_home.hthx_list.adapter.HthxListAdapter;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class HthxSpecialListView extends BaseLitsViewGroup {
    /**
     * Sent as words.pageSize on every request.
     */
    private static final int PAGE_SIZE = 40;
    /**
     * Sent as words.spwName and fixed for this view.
     */
    private static final String SPECIAL_TYPE = "all_special";

    private String keyWords = "";

    /**
     * Reused across requests; the three fields this view sends are rewritten each time.
     */
    private final GoodsWords words = new GoodsWords();

    public HthxSpecialListView(Context context) {
        super(context);
    }

    public HthxSpecialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HthxSpecialListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HthxSpecialListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new HthxListAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        RequestBack<ResponseData<XPageList<Goods>>> dataBack = new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> responseData) {
                hideLoading();
                // Only code 200 counts as success. Other codes empty the list and toast the server
                // message.
                if (responseData.getCode() == 200) {
                    setIsEmpty(false);
                    simpleRequestData(responseData.getContent().list, responseData.getContent().pageNumber, responseData.getContent().totalPage);
                } else {
                    setIsEmpty(true);
                    // An empty list with page 0 and total 0 replaces whatever was shown.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure shows the empty state but no toast.
                setIsEmpty(true);
                simpleRequestData(new ArrayList<>(), 0, 0);
                hideLoading();
            }

            @Override
            public void onStart() {
            }
        };
        words.spwName = SPECIAL_TYPE;
        words.keyWords = keyWords;
        words.pageSize = PAGE_SIZE;
        // The page is passed as its own argument and is not stored in words.
        CommonApi.buildGetTjGoodsList(page, words).submit(dataBack);
    }

    public void firstLoad() {
        refreshLoading();
    }

    public void search(String keyword) {
        // Null becomes "", so keyWords is never null when it is copied into words.
        this.keyWords = keyword == null ? "" : keyword;
        refreshLoading();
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

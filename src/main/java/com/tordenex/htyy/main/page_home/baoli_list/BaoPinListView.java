/*
 * Paged, pull-to-refresh goods list for the hot-product screen. upData stores the query and
 * triggers a refresh. The base class then calls httpRequestData with a page number, and each reply
 * is handed back through simpleRequestData with its page number and total page count.
 */
package com.tordenex.htyy.main.page_home.baoli_list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.adapter.DiyListAdapter;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class BaoPinListView extends BaseLitsViewGroup {

    private PostDiy postDiy;

    public BaoPinListView(Context context) {
        super(context);
    }

    public BaoPinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaoPinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaoPinListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void upData(PostDiy postDiy) {
        this.postDiy = postDiy;
        // The same PostDiy object is kept, so later changes the caller makes to it apply to every
        // page request.
        refreshLoading();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new DiyListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int mCurrentPage) {
        // Before upData has supplied a query, any load just clears the loading state without
        // making a request.
        if (postDiy == null) {
            hideLoading();
            return;
        }
        CommonApi.buildBaoPinGoodsList(mCurrentPage, postDiy).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> response) {
                // Loading is hidden on every outcome, success or failure, before the reply is
                // examined.
                hideLoading();
                if (response.getCode() == 200) {
                    simpleRequestData(response.getContent().list, response.getContent().pageNumber, response.getContent().totalPage);
                } else {
                    // A non-200 code shows the server's message, and simpleRequestData is not
                    // called.
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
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

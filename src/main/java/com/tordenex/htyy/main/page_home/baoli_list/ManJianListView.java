/*
 * Paged goods list that requests each page with a stored PostDiy filter and feeds successful pages
 * into the base list view, with isRefresh and isLoadMore both returning true. upData stores the
 * filter and calls refreshLoading; httpRequestData is the per-page request.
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

public class ManJianListView extends BaseLitsViewGroup {

    public ManJianListView(Context context) {
        super(context);
    }

    public ManJianListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManJianListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ManJianListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Null until upData is first called, and the same object the caller keeps, so the caller's
     * later edits show up in the next request.
     */
    private PostDiy postDiy;

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new DiyListAdapter(new ArrayList<>());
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
    protected void httpRequestData(int pageIndex) {
        // Without a filter there is nothing to send, so only the loading state is cleared.
        if (postDiy == null) {
            hideLoading();
            return;
        }
        CommonApi.buildManJianGoodsList(pageIndex, postDiy)
                .submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final ResponseData<XPageList<Goods>> pT) {
                        // hideLoading runs on success, error code and failure alike, so the
                        // loading indicator is cleared whatever the outcome.
                        hideLoading();
                        if (pT.getCode() == 200) {
                            // Passes the page's items with its pageNumber and totalPage to the
                            // base class; other codes only show the server's message.
                            simpleRequestData(pT.getContent().list, pT.getContent().pageNumber, pT.getContent().totalPage);
                        } else {
                            ToastUtils.show(pT.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR pErr) {
                        hideLoading();
                    }

                });
    }

    public void upData(final PostDiy postDiy) {
        this.postDiy = postDiy;
        refreshLoading();
    }

}

/*
 * Paged goods list for the special zones, built on BaseLitsViewGroup with refresh and load-more
 * turned on and transparent loading, header and footer colours. The owning activity calls upData
 * with a query, which restarts loading. httpRequestData fetches one page with that query and turns
 * each response into a list, a page number and a total page count for simpleRequestData.
 */
package com.tordenex.htyy.main.page_home.teshu_list;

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
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

/**
 * 特殊列表的商品列表view
 */
public class TeshuListView extends BaseLitsViewGroup {
    private TeshuGoodsListActivity activity;
    private PostDiy postDiy;

    public TeshuListView(Context context) {
        super(context);
    }

    public TeshuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeshuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TeshuListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        TeshuListAdapter adapter = new TeshuListAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        // Nothing is requested until upData supplies a query; only the loading indicator is
        // cleared.
        if (postDiy==null){
            hideLoading();
            return;
        }

        CommonApi.buildTeshuGoodsList(page,postDiy).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // Network failure and a non-200 code are handled alike: an empty list at page 0 of
                // 0, with the empty state switched on.
                setIsEmpty(true);
                simpleRequestData(new ArrayList<Goods>(), 0, 0);
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> t) {
                // Loading is hidden before the code check, so it ends on both branches.
                hideLoading();
                if (t.getCode() == 200) {
                    setIsEmpty(false);
                    // On code 200, the page's list plus its pageNumber and totalPage go to the
                    // base list handling.
                    simpleRequestData(t.getContent().list, t.getContent().pageNumber, t.getContent().totalPage);
                } else {
                    setIsEmpty(true);
                    simpleRequestData(new ArrayList<Goods>(), 0, 0);

                    // The server's message is shown as a toast only for non-200 responses.
                    ToastUtils.show(t.getMessage());
                }
            }

        });
    }


    /**
     * Stores the query by reference, so later edits to the same PostDiy, such as new keywords,
     * apply on the next request.
     */
    public void upData(TeshuGoodsListActivity activity,PostDiy postDiy) {
        this.activity=activity;
        this.postDiy=postDiy;
        refreshLoading();
    }

}

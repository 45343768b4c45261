/*
 * Refreshable, pageable goods list on top of BaseLitsViewGroup. The base class calls
 * httpRequestData with a page number, and this class sends that number together with the stored
 * PostDiy to CommonApi.buildLaDanPurchaseList. A 200 response passes the items, current page and
 * total pages to simpleRequestData. Any other code, or a failed request, passes an empty list with
 * page 0 of 0 and marks the list empty. Nothing is fetched until upData supplies a query.
 */
package com.tordenex.htyy.main.page_home.ladan_list;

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
 * 拉单列表
 */
public class LadanListView extends BaseLitsViewGroup {
    private PostDiy postDiy;

    public LadanListView(Context context) {
        super(context);
    }

    public LadanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LadanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LadanListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        return new LadanListAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        // Loading, header and footer backgrounds are all transparent, so the host layout shows
        // through.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    private LadanGoodsListActivity activity;

    @Override
    protected void httpRequestData(int pageNum) {
        // Before upData has supplied a query there is nothing to send. The loading indicator is
        // hidden so it does not stay on screen.
        if (postDiy == null) {
            hideLoading();
            return;
        }
        CommonApi.buildLaDanPurchaseList(pageNum, postDiy).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> res) {
                // Loading is hidden before branching, so both outcomes end the loading state.
                hideLoading();
                if (res.getCode() == 200) {
                    setIsEmpty(false);
                    simpleRequestData(res.getContent().list, res.getContent().pageNumber, res.getContent().totalPage);
                } else {
                    setIsEmpty(true);
                    // An empty list with zero page totals clears the rows instead of keeping stale
                    // ones.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    // Non-200 codes show the server message. Network failures below show no
                    // message.
                    ToastUtils.show(res.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setIsEmpty(true);
                simpleRequestData(new ArrayList<>(), 0, 0);
                hideLoading();
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    protected boolean isErr() {
        return false;
    }


    /**
     * Both load-more and pull-to-refresh are enabled, so httpRequestData is called for refreshes
     * and for further pages.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }
    @Override
    protected boolean isRefresh() {
        return true;
    }

    /**
     * The PostDiy is kept by reference, so field changes made later by the caller apply to every
     * following page request. refreshLoading starts the base class reload.
     */
    public void upData(LadanGoodsListActivity activity,PostDiy postDiy) {
        this.activity = activity;
        this.postDiy = postDiy;
        refreshLoading();
    }
}

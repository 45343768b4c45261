/*
 * Shows a paged list of Goods fetched by godCouponList under a GoodsWords filter, with rows drawn
 * by ZoneGoodsAdapter in a BaseLitsViewGroup container. The base class reads the flag, color and
 * adapter hooks, asks for pages through httpRequestData and gets rows back through
 * simpleRequestData. A filter must be supplied through upData before anything loads; until then
 * each load attempt only clears the loading state.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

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
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneGoodsAdapter;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class ZoneShenquanListView extends BaseLitsViewGroup {
    /**
     * Filter sent with every request; null until upData runs, and each call replaces it.
     */
    private GoodsWords words;

    public ZoneShenquanListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZoneShenquanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneShenquanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneShenquanListView(Context context) {
        super(context);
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
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }


    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // Without a filter, loading is cleared and no request goes out, so the indicator does not
        // stay up.
        if (words == null) {
            hideLoading();
            return;
        }
        CommonApi.godCouponList(page, words)
                .submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<XPageList<Goods>> data) {
                        hideLoading();
                        // Code 200 passes rows plus pageNumber and totalPage, which the base class
                        // uses to decide whether more pages can load.
                        if (data.getCode() == 200) {
                            simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                        } else {
                            // Any other code gives an empty list with page 0 of 0 and a toast with
                            // the server message.
                            simpleRequestData(new ArrayList(), 0, 0);
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network failure only clears loading; rows already shown stay.
                        hideLoading();
                    }
                });
    }

    /**
     * Stores the filter, then calls refreshLoading so the list is reloaded under it.
     */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }

}

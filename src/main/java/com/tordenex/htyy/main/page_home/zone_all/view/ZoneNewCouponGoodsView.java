/*
 * Lists coupon goods page by page with ZoneGoodsAdapter and, on the first successful response,
 * puts a ZoneCouponView above the rows as an adapter header. BaseLitsViewGroup drives paging: it
 * calls httpRequestData with a page number and takes the results back through simpleRequestData.
 * AdapterListener overrides a base hook to wire taps on each row's child views, sending the row
 * body to the goods detail screen and the add button to a GoodsAddPop built from that item. Unlike
 * the filtered list views, the request here carries only the page number.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneGoodsAdapter;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;

/**
 * 新人专享
 */
public class ZoneNewCouponGoodsView extends BaseLitsViewGroup {

    /**
     * Coupon header view, created on the first successful load; null before that and public, so
     * outside code can reach it.
     */
    public ZoneCouponView zone_coupon_view;

    public ZoneNewCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZoneNewCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneNewCouponGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneNewCouponGoodsView(Context context) {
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
        CommonApi.buildCouponGoodsList(page)
                .submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<XPageList<Goods>> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            // The header count keeps the coupon view from being added twice: page
                            // 1 finds 0 headers, builds the view, starts its coupon load with
                            // getCoupenList and adds it; page 2 or a refresh finds 1 and skips
                            // this block.
                            if (getAdapter().getHeaderLayoutCount() == 0) {
                                zone_coupon_view = new ZoneCouponView(getContext());
                                zone_coupon_view.getCoupenList();
                                getAdapter().addHeaderView(zone_coupon_view);
                            }
                            // Rows, current page and total pages are handed to the base class for
                            // display and paging.
                            simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On a network failure only the loading state is cleared.
                        hideLoading();
                    }
                });
    }

    /**
     * Position indexes getAdapter().getData(), and the cast assumes every entry there is a Goods.
     */
    @Override
    public void AdapterListener() {

        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) getAdapter().getData().get(position);
                switch (view.getId()) {
                    // Tapping the row body opens the detail screen, but an id of 0 is treated as
                    // no goods found and shows a long toast instead.
                    case R.id.regmn_lyout:
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    case R.id.regmn_add:

                        // The add button does nothing when GoodsItemClass.isGoodsClickable rejects
                        // the item; otherwise it opens a GoodsAddPop filled by
                        // GoodsAddPop.setData(goods).
                        if (!GoodsItemClass.isGoodsClickable(goods)) return;

                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods))
                                .show();
                        break;
                }
            }
        });
    }
}

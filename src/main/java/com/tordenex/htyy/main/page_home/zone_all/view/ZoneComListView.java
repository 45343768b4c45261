/*
 * Paged, refreshable list of combination offers shown with ZoneComListAdapter. The base list group
 * asks httpRequestData for a page, and the result from CommonApi.buildCombinationList is
 * normalized and passed to simpleRequestData with its current and last page numbers. Normalization
 * sets each offer's num to its minimum order quantity. For type 1 offers it also computes each
 * item's purchase limit through NumTools, then zeroes that item's minimum. A non-200 code or any
 * exception while handling the result gives an empty page instead. A network failure only hides
 * loading and shows a toast.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.combination.ComBean;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneComListAdapter;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZComListBean;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.num.NumTools;

import java.util.ArrayList;

//分区分页面
public class ZoneComListView extends BaseLitsViewGroup {

    public ZComListBean beanList = null;

    public ZoneComListView(Context context) {
        super(context);
    }

    public ZoneComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        //背景色
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Header and footer share the same #FA735D background with C7 text, while the loading area
     * stays transparent.
     */
    @Override
    protected int setfooter_txt_color() {
        //加载文字和图标颜色
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
        //加载背景颜色
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int setHeander_txt_color() {
        //加载文字和图标颜色
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setHeander_color() {
        //加载背景颜色
        return Color.parseColor("#FA735D");
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive only through simpleRequestData.
        return new ZoneComListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCombinationList(page).submit(new RequestBack<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> result) {
                // Loading is hidden before any parsing, so every success path clears it even when
                // processing throws.
                hideLoading();
                try {
                    if (result.getCode() == 200) {
                        // When ListUtils.isEmpty reports no rows, the list is replaced so the loop
                        // and simpleRequestData get a real list.
                        if (ListUtils.isEmpty(result.getContent().list)) {
                            result.getContent().list = new ArrayList<>();
                        }
                        for (int i = 0; i < result.getContent().list.size(); i++) {
                            ComBean comBean = result.getContent().list.get(i);
                            //数量初始为最小起订量
                            result.getContent().list.get(i).num = result.getContent().list.get(i).minimum;
                            //单品
                            if (comBean.type == 1) {
                                //计算可购买数量
                                for (int l = 0; l < comBean.items.size(); l++) {
                                    // The limit is computed before setMinimum(0) below, so any
                                    // minimum NumTools reads here is still the original value.
                                    double num1000 = NumTools.getDoubleMinNum(comBean.items.get(l));
                                    comBean.items.get(l).setLimit_number(num1000);

                                    //清除单品的最小起订量
                                    comBean.items.get(l).setMinimum(0);
                                }
                            }
                        }
                        simpleRequestData(result.getContent().list, result.getContent().current_page, result.getContent().last_page);
                    } else {
                        // Page values 0 and 0 go with the empty list, here and in the catch below.
                        simpleRequestData(new ArrayList<>(), 0, 0);
                        ToastUtils.show(result.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception, such as null content, gives an empty page with no toast.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                // This path passes nothing to simpleRequestData, so this code adds no rows and
                // clears none.
                CmToast.showLong(getContext(), "获取失败,请检查网络");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Refresh and load-more are both enabled for this list, and isErr reports false.
     */
    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }
}

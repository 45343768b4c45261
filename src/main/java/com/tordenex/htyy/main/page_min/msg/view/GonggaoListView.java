/*
 * Shows a paged list of notices (NoticeData) in the BaseLitsViewGroup list container, with
 * isRefresh and isLoadMore both returning true. The base class calls httpRequestData with a page
 * number, and the request is sent through CommonApi.buildGonggao. A successful reply's list goes
 * back to the base class through simpleRequestData, which fills the MsgGonggaoAdapter.
 */
package com.tordenex.htyy.main.page_min.msg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.NoticeData;
import com.tordenex.htyy.main.page_min.msg.adapter.MsgGonggaoAdapter;

import java.util.ArrayList;

public class GonggaoListView extends BaseLitsViewGroup {
    public GonggaoListView(Context context) {
        super(context);
    }

    public GonggaoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonggaoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GonggaoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list, and rows arrive only through simpleRequestData
        // after a request succeeds.
        return new MsgGonggaoAdapter(new ArrayList<NoticeData>());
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
        // The page number from the base class is passed straight to buildGonggao, so paging is
        // tracked by the base class and not here.
        CommonApi.buildGonggao(page).submit(new RequestBack<ResponseData<XPageList<NoticeData>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<NoticeData>> noticeDataResponseData) {
                // Only a body code of 200 counts as success. Any other code shows the server's
                // message in a toast and leaves the list unchanged.
                if (noticeDataResponseData.getCode()==200){
                    simpleRequestData(noticeDataResponseData.getContent().list,0,0);
                }else {
                    CmToast.showLong(getContext(), noticeDataResponseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // Request failures show a fixed message asking the user to check the network, and
                // the ERR details are not shown.
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");

            }
        });
    }

}

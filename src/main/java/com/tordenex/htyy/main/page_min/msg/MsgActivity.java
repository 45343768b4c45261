/*
 * initView builds the tab and page arrays in matching order, puts the two list views into the
 * content frame, places DemandMsgFragment in its container and selects tab 0. select recolours the
 * tabs and shows only the chosen page. For the two list pages, it also starts the first load once,
 * tracked by the loaded flags. SysListView pages system messages from CommonApi.buildNoticeApi
 * into the base list view.
 */
package com.tordenex.htyy.main.page_min.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.PageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.NoticeData;
import com.tordenex.htyy.main.page_min.msg.adapter.MsgGonggaoAdapter;
import com.tordenex.htyy.main.page_min.msg.fragment.DemandMsgFragment;
import com.tordenex.htyy.main.page_min.msg.view.GonggaoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre (activity_msg): tabs 系统消息 (user/message/systemMessage → NoticeDetailActivity),
 * 公告 (GonggaoListView) and 求购回复 (DemandMsgFragment). Each tab loads when first shown.
 */
public class MsgActivity extends BaseXActivity {
    /**
     * Index i refers to the same tab in tabs, pages and loaded. Only entries 0 and 1 of loaded are
     * ever used.
     */
    private TextView[] tabs;
    private View[] pages;
    private boolean[] loaded = new boolean[3];

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    /** System messages, 40 a page (the builder counts pages from 0). */
    public static class SysListView extends BaseLitsViewGroup {
        public SysListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            return new MsgGonggaoAdapter(new ArrayList<>());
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
        protected void httpRequestData(int page) {
            // The list's page 1 becomes request page 0.
            CommonApi.buildNoticeApi(page - 1).submit(new RequestBack<ResponseData<PageResult<NoticeData>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<PageResult<NoticeData>> data) {
                    if (data.getCode() == 200 && data.getContent() != null) {
                        List<NoticeData> list = data.getContent().getData();
                        // The third argument is page + 1 only when 40 or more rows came back. For
                        // example, 25 rows on page 3 pass 3.
                        simpleRequestData(list, page, list != null && list.size() >= 40 ? page + 1 : page);
                    } else {
                        // A non-200 code or missing content delivers null for this page. Code
                        // 200949 is the only one that suppresses the toast.
                        simpleRequestData(null, page, page);
                        if (data.getCode() != 200949) CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // On a network failure it bypasses simpleRequestData, hides the loading state
                    // and shows the empty state.
                    hideLoading();
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("消息中心");
    }

    @Override
    protected void initView() {
        super.initView();
        tabs = new TextView[]{findViewById(R.id.msg_tab_sys), findViewById(R.id.msg_tab_gg), findViewById(R.id.msg_tab_qg)};
        FrameLayout content = findViewById(R.id.msg_content);
        // The third page is the fragment container already in the layout, not a new view, which is
        // why only the first two are added below.
        pages = new View[]{new SysListView(this), new GonggaoListView(this), findViewById(R.id.msg_frag)};
        content.addView(pages[0]);
        content.addView(pages[1]);
        // The fragment is attached once here and handles its own loading.
        getSupportFragmentManager().beginTransaction().replace(R.id.msg_frag, DemandMsgFragment.newInstance()).commit();
        setOnClick(R.id.msg_tab_sys, R.id.msg_tab_gg, R.id.msg_tab_qg);
        select(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = 0; i < tabs.length; i++) {
            // The clicked view is matched by identity against each tab.
            if (tabs[i] == v) select(i);
        }
    }

    private void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getColor(i == index ? R.color.C1 : R.color.C3));
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        // Only the two list pages are refreshed here. The flag limits this to the first showing,
        // so returning to a tab keeps its data.
        if (index < 2 && !loaded[index]) {
            loaded[index] = true;
            ((BaseLitsViewGroup) pages[index]).refreshLoading();
        }
    }
}

/*
 * Fills a live list screen from three independent list requests, one per section, and shows an
 * empty view only when all three finish with nothing to show. The pending and shown counters tie
 * the requests together: each request calls done once, whether it succeeds or fails, and the last
 * one hides the loader. Section views report taps through onCallback. A room on air is fetched
 * again by id and stored in LiveClass before its screen starts, while a replay is stored in
 * BackPlayClass directly.
 */
package com.tordenex.htyy.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.VideoDelBean;
import com.tordenex.htyy.main.page_home.live.bean.VideoListBean;
import com.tordenex.htyy.main.page_home.live.tools.BackPlayClass;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.main.page_home.live.view.VideoButView;
import com.tordenex.htyy.main.page_home.live.view.VideoCenterView;
import com.tordenex.htyy.main.page_home.live.view.VideoTopView;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.List;

/**
 * 直播列表: rooms on air (live/list, top), coming shows (live/newList, centre) and replays
 * (replay/list, bottom). A room on air opens the live room after live/info fills LiveClass; a
 * replay opens the replay screen through BackPlayClass.
 */
public class TLiveListActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
    private VideoTopView live_list_top;
    private VideoCenterView live_list_center;
    private VideoButView live_list_but;
    private View live_list_empty;
    /**
     * pending counts requests not yet finished; shown counts sections that received a non-empty
     * list.
     */
    private int pending, shown;

    public static void start(Context context) {
        Intent intent = new Intent(context, TLiveListActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tlive_list;
    }

    @Override
    protected void initView() {
        setTitleText("直播");
        live_list_top = findViewById(R.id.live_list_top);
        live_list_center = findViewById(R.id.live_list_center);
        live_list_but = findViewById(R.id.live_list_but);
        live_list_empty = findViewById(R.id.live_list_empty);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // Both counters are reset before the three requests go out, so a repeat load starts from 3
        // and 0.
        pending = 3;
        shown = 0;
        load(CommonApi.getlivelist(), 0);
        load(CommonApi.getNewlivelist(), 1);
        load(CommonApi.getreplaylist(), 2);
    }

    private void load(NetApi api, int part) {
        api.submit(new RequestBack<ResponseData<XPageData<VideoListBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageData<VideoListBean>> data) {
                // Any non-200 code or missing content is treated like an empty list, so that
                // section stays as it was.
                List<VideoListBean> list = data.getCode() == 200 && data.getContent() != null ? data.getContent().data : null;
                if (!ListUtils.isEmpty(list)) {
                    shown++;
                    if (part == 0) live_list_top.setData(list);
                    else if (part == 1) live_list_center.setData(list);
                    else live_list_but.setData(list);
                }
                done();
            }

            @Override
            public void onFailed(ERR err) {
                done();
            }
        });
    }

    private void done() {
        // Only the last request to finish gets past this; e.g. with lists for parts 0 and 2 and a
        // failure for part 1, pending ends at 0 with shown 2, so the empty view is hidden.
        if (--pending > 0) return;
        hideLoadingView();
        live_list_empty.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
    }

    /** 100: a room on air (its id) was tapped; 101: a replay (its VideoListBean). */
    @Override
    public void onCallback(int tag, Object... obj) {
        if (tag == 100) {
            // The tapped entry only supplies an id; the full room details come from live/info
            // before anything opens.
            openRoom(String.valueOf(obj[0]));
        } else if (tag == 101) {
            BackPlayClass.getInstance().setData((VideoListBean) obj[0]);
            TBackLivePayActivity.start(this);
        }
    }

    private void openRoom(String id) {
        showLoadingView();
        CommonApi.getliveinfo(id).submit(new RequestBack<ResponseData<VideoDelBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<VideoDelBean> data) {
                hideLoadingView();
                if (data.getCode() == 200 && data.getContent() != null) {
                    // The room details are stored in LiveClass before the room screen starts.
                    LiveClass.getInstance().setData(data.getContent());
                    TLivePayActivity.start(TLiveListActivity.this);
                } else {
                    // A missing server message falls back to a fixed text.
                    ToastUtils.show(data.getMessage() == null ? "直播间信息获取失败" : data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }
}

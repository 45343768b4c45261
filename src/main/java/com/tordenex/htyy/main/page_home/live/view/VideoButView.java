/*
 * Shows a two-column grid of recommended videos that stays hidden until it receives a non-empty
 * list. iniCreate builds the empty list and the adapter before iniView attaches them to the
 * RecyclerView. Item taps report code 101 with the tapped VideoListBean to the host listener.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.live.adapter.VButAdapter;
import com.tordenex.htyy.main.page_home.live.bean.VideoListBean;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class VideoButView extends BaseXViewGroup {
    private RecyclerView view_vdl_but_re;
    private VButAdapter adapter;
    /**
     * Points at the list last given to the adapter, so a tap position indexes the same items that
     * are on screen.
     */
    private List<VideoListBean> beanList;

    public VideoButView(Context context) {
        super(context);
    }

    public VideoButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter starts on the empty list created above; setData later swaps in the caller's
        // list.
        adapter = new VButAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_but_re = findViewById(R.id.view_vdl_but_re);
        view_vdl_but_re.setAdapter(adapter);
        view_vdl_but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is turned off so the grid moves with its scrolling parent rather than
        // scrolling on its own.
        view_vdl_but_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the whole bean, not only its id, looked up by the adapter position.
                getListener().onCallback(101, beanList.get(position));
            }
        });
    }

    public void setData(List<VideoListBean> list) {
        // This only ever switches the view on; an empty or null list leaves it as it was, which is
        // hidden before the first non-empty list.
        if (!ListUtils.isEmpty(list)) {
            setVisibility(VISIBLE);
        }
        // Stored before setNewData so that later taps read from the new items.
        this.beanList = list;
        adapter.setNewData(beanList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_but;
    }
}

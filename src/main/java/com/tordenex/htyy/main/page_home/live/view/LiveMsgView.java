/*
 * Shows live chat messages in a list that fills from the bottom. The list and adapter are created
 * in iniCreate and attached in iniView, so iniCreate must have run first. Single messages are
 * appended straight to the adapter. A batch is first stored in the shared LiveClass list, and the
 * visible list is then rebuilt from that shared list. setVis toggles the danmaku display and its
 * icon and remembers the state.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.live.adapter.LiveNewMsgAdapter;
import com.tordenex.htyy.main.page_home.live.bean.XMsgBean;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class LiveMsgView extends BaseXViewGroup {
    private RecyclerView play_re_msg;
    private LiveNewMsgAdapter adapter;
    /**
     * The same list instance handed to the adapter; UpMsg refills it in place rather than
     * replacing it.
     */
    private List<XMsgBean> dataList;

    public LiveMsgView(Context context) {
        super(context);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        dataList = new ArrayList<>();
        adapter = new LiveNewMsgAdapter(dataList);
    }

    @Override
    public void iniView() {
        super.iniView();
        play_re_msg = findViewById(R.id.play_re_msg);
        play_re_msg.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps messages anchored to the bottom of the list.
        manager.setStackFromEnd(true);
        play_re_msg.setLayoutManager(manager);
    }

    public void addMsg(XMsgBean msgBean) {
        LogUtils.e(msgBean);
        adapter.addData(msgBean);
        // Jumps to the last position so the message just added is in view.
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);

    }

    public void addMsgList(List<XMsgBean> msgBeanList) {
        LiveClass.getInstance().upMsgList(msgBeanList);
        UpMsg();
    }

    /**
     * False until setVis is first called.
     */
    boolean isDm;

    /**
     * Shows or hides this view, swaps the icon on img to the yes or no drawable, and returns the
     * new state.
     */
    public boolean setVis(boolean visi, ImageView img) {
        isDm = visi;
        setVisibility(visi ? VISIBLE : GONE);
        img.setImageResource(visi ? R.drawable.icon_zb_danm_yes : R.drawable.icon_zb_danm_no);
        return isDm;
    }

    public boolean getDmVis() {
        return isDm;
    }

    /**
     * Replaces the contents with LiveClass's message list, redraws every row and then jumps to the
     * newest message.
     */
    public void UpMsg() {
        dataList.clear();
        dataList.addAll(LiveClass.getInstance().getMsgList());
        adapter.notifyDataSetChanged();
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tlive_msg;
    }
}

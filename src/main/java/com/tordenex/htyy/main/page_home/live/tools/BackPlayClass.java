package com.tordenex.htyy.main.page_home.live.tools;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hezong.live.view.replay.NewVideoView;
import com.tordenex.htyy.main.page_home.live.bean.VideoListBean;
import com.tordenex.htyy.tools.ImgDown;

/**
 * The replay being watched: its list row (set by the live list before the replay opens) and its
 * player.
 */
public class BackPlayClass {
    private static BackPlayClass instance;
    private VideoListBean data;
    private NewVideoView player;

    public static synchronized BackPlayClass getInstance() {
        if (instance == null) instance = new BackPlayClass();
        return instance;
    }

    public VideoListBean getData() {
        return data;
    }

    public void setData(VideoListBean data) {
        this.data = data;
    }

    /** Puts a player for the replay's url (its cover until it plays) into box and starts it. */
    public void videoInit(FrameLayout box) {
        if (data == null || box == null) return;
        player = new NewVideoView(box.getContext());
        player.setIsLoop(false);
        player.setData(data.url);
        ImgDown.load(player.setFm(), data.cover);
        player.setVisFM(true);
        box.addView(player, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.play();
    }

    /** Drops the player and the replay. */
    public void clear() {
        if (player != null && player.getParent() instanceof ViewGroup) ((ViewGroup) player.getParent()).removeView(player);
        player = null;
        data = null;
    }
}

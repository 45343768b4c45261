/*
 * Shows queued gift notices one at a time using a single self-rescheduling Runnable. resume starts
 * the loop, and each step takes the next notice from LiveClass, fills the image and text, fades
 * the view in and waits SHOW_MS. With nothing queued, it hides the view and checks again after
 * POLL_MS. pause and cancel stop the loop, and cancel also hides the view.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.live.bean.GiftInfo;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.main.page_home.live.tools.XAnimatorTool;
import com.tordenex.htyy.tools.ImgDown;

/**
 * 礼物提示: while resumed, shows the room's gift notices (queued by LiveClass) one after another,
 * each for SHOW_MS.
 */
public class LiveGiftView extends BaseXViewGroup {
    private static final long POLL_MS = 500, SHOW_MS = 2500;
    private ImageView gift_img;
    private TextView gift_txt;
    /**
     * Loop flag; showNext does nothing once it is false, even if a posted run was already due.
     */
    private boolean running;
    /**
     * One Runnable instance, so removeCallbacks in pause removes exactly the step that was posted.
     */
    private final Runnable next = this::showNext;

    public LiveGiftView(Context context) {
        super(context);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift;
    }

    @Override
    public void iniView() {
        super.iniView();
        gift_img = findViewById(R.id.gift_img);
        gift_txt = findViewById(R.id.gift_txt);
        setVisibility(GONE);
    }

    private void showNext() {
        if (!running) return;
        GiftInfo g = LiveClass.getInstance().pollGift();
        if (g == null) {
            setVisibility(GONE);
            postDelayed(next, POLL_MS);
            return;
        }
        // A notice with message Rocket and num 3 reads "Rocket ×3"; a num of 0 or less shows the
        // message alone, and a null message becomes empty text.
        gift_txt.setText((g.msg == null ? "" : g.msg) + (g.num > 0 ? " ×" + g.num : ""));
        gift_img.setVisibility(TextUtils.isEmpty(g.img) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(g.img)) ImgDown.load(gift_img, g.img);
        setVisibility(VISIBLE);
        XAnimatorTool.setJianBianShow(this, 250);
        postDelayed(next, SHOW_MS);
    }

    public void resume() {
        // Keeps a second resume from starting another loop alongside the first.
        if (running) return;
        running = true;
        post(next);
    }

    public void pause() {
        running = false;
        removeCallbacks(next);
    }

    public void cancel() {
        pause();
        setVisibility(GONE);
    }
}

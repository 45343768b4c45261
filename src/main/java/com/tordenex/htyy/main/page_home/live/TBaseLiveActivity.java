package com.tordenex.htyy.main.page_home.live;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.RedYuData;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.main.page_home.live.bean.VideoDelBean;
import com.tordenex.htyy.main.page_home.live.bean.XMsgBean;
import com.tordenex.htyy.main.page_home.live.pop.LiveRedYuPop;
import com.tordenex.htyy.main.page_home.live.pop.ZbRedPop;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.main.page_home.live.tools.XAnimatorTool;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.Random;

/**
 * Base of the live room screen (full screen, getLayoutId() as content). LiveInit() puts the
 * room's player into LiveFrameLayout(), joins the room's IM group through LiveClass and reports
 * the live state to onLiveCallback: 100 live at the first init, 101 live later, 102 not live /
 * ended. Group messages arrive in onIMCallback (codes in LiveClass) and chat in receiveMsg; red
 * packets and red rain (in LiveRedYuLayout()) are handled here. Popups and views of the room send
 * their events to onCallback.
 */
public abstract class TBaseLiveActivity extends AppCompatActivity implements OnAppListener.OnViewChangeListener, LiveClass.LiveListener {
    private static final int RAIN_PACKETS = 12, RAIN_STEP = 400, RAIN_FALL = 2500;
    private boolean started;
    private boolean raining;
    private Runnable rainEnd;
    private final Random random = new Random();

    protected abstract int getLayoutId();

    /** Id of the container the player goes into. */
    protected abstract int LiveFrameLayout();

    /** Id of the full-screen container the red rain falls in. */
    protected abstract int LiveRedYuLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (LiveClass.getInstance().getData() == null) {
            ToastUtils.show("直播间信息获取失败");
            finish();
            return;
        }
        setContentView(getLayoutId());
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /** Shows the room: player, IM group, live state. Runs on every show of the screen. */
    public void LiveInit() {
        VideoDelBean d = LiveClass.getInstance().getData();
        if (d == null) return;
        LiveClass.getInstance().join(this);
        LiveClass.getInstance().attachPlayer(findViewById(LiveFrameLayout()));
        if (d.status == 1) {
            onLiveCallback(started ? 101 : 100);
            started = true;
        } else {
            onLiveCallback(102);
        }
    }

    /** Tells the room that this user is going to buy (shown in the chat). */
    public void sendGroupShoping() {
        LiveClass.getInstance().sendMsg(LiveClass.TYPE_SHOP, "正在去购买");
    }

    public void sendGroupText(String text) {
        LiveClass.getInstance().sendMsg(LiveClass.TYPE_TEXT, text);
    }

    /** Leaves the room for good (not minimised). */
    public void clearAll() {
        LiveClass.getInstance().clear();
    }

    @Override
    public void onCallback(int tag, Object... obj) {
    }

    @Override
    public void onLiveCallback(int code, Object... data) {
    }

    @Override
    public void receiveMsg(XMsgBean msg) {
    }

    @Override
    public void onIMCallback(int code, Object... data) {
        VideoDelBean d = LiveClass.getInstance().getData();
        if (d == null || isFinishing() || data.length == 0 || !(data[0] instanceof IMMsgBean)) return;
        Object body = ((IMMsgBean) data[0]).data;
        if (!(body instanceof RedYuData) || ((RedYuData) body).redRain == null) return;
        RedYuData red = (RedYuData) body;
        if (code == LiveClass.IM_RED) {
            new ZbRedPop(this, String.valueOf(red.redRain.live_packet_id), d.id).show();
        } else if (code == LiveClass.IM_RED_RAIN) {
            startRedRain(red, d.id);
        }
    }

    /** Red packets fall for a while; each one tapped counts (redRain.count), then the grab popup opens. */
    private void startRedRain(RedYuData red, String liveId) {
        ViewGroup box = findViewById(LiveRedYuLayout());
        if (box == null || raining) return;
        raining = true;
        red.redRain.count = 0;
        box.setVisibility(View.VISIBLE);
        int size = DisplayUtil.dip2px(this, 48);
        int w = box.getWidth() > 0 ? box.getWidth() : DisplayUtil.getWindowsWidth(this);
        int h = box.getHeight() > 0 ? box.getHeight() : DisplayUtil.getWindowsHeight(this);
        for (int i = 0; i < RAIN_PACKETS; i++) {
            ImageView p = new ImageView(this);
            p.setImageResource(R.drawable.icon_live_red_packet);
            p.setTranslationX(random.nextInt(Math.max(1, w - size)));
            p.setTranslationY(-size);
            p.setOnClickListener(v -> {
                red.redRain.count++;
                box.removeView(v);
            });
            box.addView(p, new ViewGroup.LayoutParams(size, size));
            Animator a = XAnimatorTool.setYidong_nosY(p, -size, h, RAIN_FALL);
            a.setStartDelay((long) i * RAIN_STEP);
            a.start();
        }
        rainEnd = () -> {
            box.removeAllViews();
            raining = false;
            if (!isFinishing()) new LiveRedYuPop(this, red, liveId).show();
        };
        box.postDelayed(rainEnd, RAIN_PACKETS * RAIN_STEP + RAIN_FALL);
    }

    @Override
    protected void onDestroy() {
        View box = findViewById(LiveRedYuLayout());
        if (box != null && rainEnd != null) box.removeCallbacks(rainEnd);
        LiveClass.getInstance().unbind(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

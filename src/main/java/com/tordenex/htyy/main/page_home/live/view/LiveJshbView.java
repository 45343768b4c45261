/*
 * Shows a countdown in minutes and seconds while the live stream's delay time runs. Each attach to
 * a window fetches the remaining seconds for the current live data's id. A positive value starts a
 * timer with one-second steps; each tick shows the text and writes the remaining seconds back into
 * the shared live data. Finishing, cancelling, a non-positive value, a non-200 code or a failed
 * request hide the view. Detaching stops the timer and hides the view, so every attach starts over
 * from a fresh fetch.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.LiveDelTime;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.tools.time.CountDownTimerSupport;
import com.tordenex.htyy.tools.time.OnCountDownTimerListener;

/**
 * 计时红包
 */
public class LiveJshbView extends BaseXViewGroup {
    private TextView jshb_txt;


    public LiveJshbView(Context context) {
        super(context);
    }

    public LiveJshbView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        jshb_txt = findViewById(R.id.jshb_txt);
        // Hidden from the start; only a timer tick makes it visible.
        setVisibility(View.GONE);
    }

    public void startTime() {
        getDelayTime();
    }

    /**
     * Remaining seconds from the last successful response; 0 until one arrives.
     */
    private long max_time = 0;
    /**
     * At most one timer is held; startIn stops the old one before replacing it, so two never tick
     * at once.
     */
    private CountDownTimerSupport timeCount;


    private void startIn() {
        // A non-positive value stops any running timer and hides the view instead of starting one.
        if (max_time <= 0) {
            if (timeCount != null)
                timeCount.stop();

            setVisibility(View.GONE);
            return;
        }

        if (timeCount != null) {
            timeCount.stop();
        }
        // The seconds are multiplied by 1000 with a 1000 step, and onTick divides its value by
        // 1000 to get whole seconds.
        timeCount = new CountDownTimerSupport(max_time * 1000, 1000);
        timeCount.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                setVisibility(View.VISIBLE);
                jshb_txt.setText("" + transfom(l / 1000));
                // Keeps the shared live data's time in step with the countdown; this is skipped
                // when there is no current live data.
                if (LiveClass.getInstance().getData() != null)
                    LiveClass.getInstance().getData().time = l / 1000;

            }

            @Override
            public void onFinish() {
                setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                setVisibility(View.GONE);
            }
        });
        timeCount.start();
    }


    /**
     * Formats seconds as MM:SS with hours folded into minutes, so minutes can exceed 59. For
     * example, 3725 gives M 1, S 125, T 2 and X 5, then T becomes 62, giving "62:05"; 65 gives
     * "01:05".
     */
    public String transfom(long time) {
        long M = time / 3600;

        long S = time % 3600;

        long T = S / 60;

        long X = S % 60;

        // 小时折算进分钟
        if (M != 0) {
            T = M * 60 + T;
        }


        return (T < 10 ? "0" + T : T) + ":" + (X < 10 ? "0" + X : X);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        startTime();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        if (timeCount != null)
            timeCount.stop();
        setVisibility(View.GONE);
    }


    private void getDelayTime() {
        CommonApi.getDelayTime(LiveClass.getInstance().getData().id).submit(new RequestBack<ResponseData<LiveDelTime>>() {
            @Override
            public void onSuccess(ResponseData<LiveDelTime> response) {
                // Only code 200 counts as success; any other code stops the timer and hides the
                // view, the same as a failed request.
                if (response.getCode() == 200) {
                    max_time = response.getContent().time;//直播延时秒
                    if (max_time <= 0) {
                        if (timeCount != null)
                            timeCount.stop();
                        setVisibility(View.GONE);
                    } else {
                        startIn();
                    }

                } else {
                    if (timeCount != null)
                        timeCount.stop();
                    setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailed(ERR err) {
                if (timeCount != null)
                    timeCount.stop();
                setVisibility(View.GONE);
            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_jshb;
    }
}

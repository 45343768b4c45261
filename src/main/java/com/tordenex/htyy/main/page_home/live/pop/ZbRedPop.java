/*
 * Runs a centered red-packet claim dialog for a live room, built from a packet id and a live id.
 * One layout holds three panels: a start panel shown on open, plus success and failure panels
 * swapped in after the claim request. Tapping the start panel's accept button spins it and calls
 * getHttp. The response fades the start panel out and fades the matching result panel in, and a
 * successful response also starts an 11-second countdown. The countdown labels both result buttons
 * and closes the dialog when it ends. The closing paths in this class go through hide, which stops
 * the countdown and calls the listener with 114.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.VideoRedBean;
import com.tordenex.htyy.main.page_home.live.tools.XAnimatorTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;

public class ZbRedPop extends BaseXPopup {

    private FrameLayout pop_zb_redst;
    private ImageView pop_zb_redst_ok;
    private ImageView pop_zb_redst_no;
    private FrameLayout pop_zb_redok;
    private TextView pop_zb_redok_price;
    private TextView pop_zb_redok_ok;
    private FrameLayout pop_zb_redno;
    private TextView pop_zb_redno_ok;
    private String packetId;
    private String liveId;
    private ObjectAnimator loadAnim;
    private TimeCount timeCount;

    public ZbRedPop(Context context, Object... objects) {
        super(context, BASE_POP_CENTER, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Both arguments are required: packetId first and liveId second, both cast to String.
        packetId = (String) objects[0];
        liveId = (String) objects[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_zb_redst = findViewById(R.id.pop_zb_redst);
        pop_zb_redst_ok = findViewById(R.id.pop_zb_redst_ok);
        pop_zb_redst_no = findViewById(R.id.pop_zb_redst_no);
        pop_zb_redok = findViewById(R.id.pop_zb_redok);

        pop_zb_redok_price = findViewById(R.id.pop_zb_redok_price);
        pop_zb_redok_ok = findViewById(R.id.pop_zb_redok_ok);

        pop_zb_redno = findViewById(R.id.pop_zb_redno);
        pop_zb_redno_ok = findViewById(R.id.pop_zb_redno_ok);
        // getRedestShow runs only after all views are found, because it changes the visibility of
        // three of them.
        getRedestShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_zb_redst_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // loadAnim must be set before getHttp, because both response callbacks call pause
                // on it.
                loadAnim = XAnimatorTool.getAnimatorRotateAchievements(pop_zb_redst_ok);
                getHttp();
            }
        });
        pop_zb_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The start panel fades out over 250 ms, and the dialog closes only in the
                // animation's callback.
                XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... objects) {
                        hide();
                    }
                });
            }
        });
        pop_zb_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both result buttons reuse the start panel's decline handler, so they close the
                // same way, with the same fade.
                pop_zb_redst_no.performClick();
            }
        });
        pop_zb_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();
            }
        });
    }

    private void getRedestShow() {
        pop_zb_redok.setVisibility(View.GONE);
        pop_zb_redno.setVisibility(View.GONE);
        pop_zb_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_zb_redst, 250);
    }

    private void getRedokShow() {

        // The panels are swapped inside the out-animation callback, so the start panel finishes
        // leaving before the success panel fades in over 250 ms.
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... objects) {

                pop_zb_redno.setVisibility(View.GONE);
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redok, 250);
            }
        });

    }

    private void getRednoShow() {


        // Same ordering as the success path, but the failure panel is the one faded in.
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... objects) {

                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.GONE);
                pop_zb_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redno, 250);
            }
        });

    }


    private void getHttp() {
        CommonApi.getGrab(packetId, liveId).submit(new RequestBack<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> responseData) {
                // The spinner is paused whenever the server answers, whether the claim succeeded
                // or not.
                loadAnim.pause();
                // The null check stops a second response from starting another timer. The timer
                // runs 11000 ms in total with 1000 ms ticks.
                if (timeCount == null) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                if (responseData.getCode() == 200) {
                    // Only a 200 code with fail_code 0 counts as a win. The amount from
                    // content.info is set on the success panel before that panel is shown.
                    if (responseData.getContent().fail_code == 0) {
                        pop_zb_redok_price.setText(responseData.getContent().info.amount);
                        getRedokShow();

                    } else {
                        getRednoShow();
                    }
                } else {
                    getRednoShow();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows the failure panel but starts no countdown, so that panel
                // stays until its button is tapped.
                loadAnim.pause();
                getRednoShow();
            }
        });
    }


    @Override
    public void hide() {
        super.hide();
        // Cancelling and clearing the timer stops onFinish from calling hide again after the
        // dialog has closed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // The listener gets 114 on every call to hide, including one triggered by the countdown.
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red;
    }


    /**
     * TimeCount updates the two result buttons and closes the dialog, so it only makes sense while
     * this dialog is showing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds the remaining time down, so a tick at 10,400 ms left shows
            // 10.
            long fined = millisUntilFinished / 1000;
            pop_zb_redok_ok.setText("收下(" + fined + ")");
            pop_zb_redno_ok.setText("知道了(" + fined + ")");
        }

        @Override
        public void onFinish() {
            // Expiry goes through the overridden hide, which also cancels and clears timeCount.
            hide();
        }
    }
}

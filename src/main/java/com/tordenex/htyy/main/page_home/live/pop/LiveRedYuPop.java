/*
 * Runs one pre-grab red-packet attempt in a centered popup. It shows a prompt panel with the
 * packet count and spins a loading animation, and one second later sends the grab request for the
 * given live id. The response swaps the prompt for a success panel with the amount or for a
 * failure panel, and starts an 11-second countdown that labels the result buttons and hides the
 * popup when it ends. Each exit goes through hide(), which drops the pending request post, stops
 * the countdown and reports code 114 to the listener.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.hezong.live.bean.RedYuData;

/*
 * 预抢红包弹框
 * */
public class LiveRedYuPop extends BaseXPopup {

    private FrameLayout pop_play_redst;//提示
    private ImageView pop_play_redst_ok;
    private ImageView pop_play_redst_no;
    private TextView pop_play_redst_num;
    private FrameLayout pop_play_redok;//成功

    private TextView pop_play_redok_price;
    private TextView pop_play_redok_ok;
    private FrameLayout pop_play_redno;//失败

    private TextView pop_play_redno_ok;

    private ObjectAnimator loadAnim;//加载中动画

    private TimeCount timeCount;//倒记时

    private Handler handler;

    /**
     * Both are set from the constructor args and read later by initView and getHttp.
     */
    private RedYuData redYuData;
    private String liveId;

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // Expects args[0] to be RedYuData and args[1] the live id String; fewer args throw an
        // index exception, and other types throw a ClassCastException.
        redYuData=(RedYuData)args[0];
        liveId=(String)args[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }


    public LiveRedYuPop(Context context, Object... args) {
        super(context, BASE_POP_CENTER, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_red;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_play_redst=(FrameLayout)findViewById(R.id.pop_play_redst);
        pop_play_redst_ok=(ImageView)findViewById(R.id.pop_play_redst_ok);
        pop_play_redst_no=(ImageView)findViewById(R.id.pop_play_redst_no);
        pop_play_redst_num=(TextView)findViewById(R.id.pop_play_redst_num);
        pop_play_redok=(FrameLayout)findViewById(R.id.pop_play_redok);
        pop_play_redok_price=(TextView)findViewById(R.id.pop_play_redok_price);
        pop_play_redok_ok=(TextView)findViewById(R.id.pop_play_redok_ok);
        pop_play_redno=(FrameLayout)findViewById(R.id.pop_play_redno);
        pop_play_redno_ok=(TextView)findViewById(R.id.pop_play_redno_ok);

        // Needs redYuData to be stored before the view is built; a null redRain would throw a
        // NullPointerException here.
        pop_play_redst_num.setText (""+redYuData.redRain.count);

        getRedestShow ();

        open();
    }

    /*打开*/
    private void open(){

        //加载动画
        loadAnim= XAnimatorTool.getAnimatorRotateAchievements(pop_play_redst_ok);
//                    网络请求
        handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request goes out 1000 ms after open, so the spinner turns for at least a
                // second. hide() cancels this Handler post if it is still pending.
                getHttp();
            }
        },1000);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The close button plays the 250 ms exit animation on the prompt panel and hides the popup
        // only in the animation's callback.
        pop_play_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int num, Object... args) {
                        hide ( );
                    }
                });
            }
        });

        pop_play_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both result buttons reuse the close button's click, so every manual exit shares
                // one animate-then-hide path.
                pop_play_redst_no.performClick ();
            }
        });

        pop_play_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_play_redst_no.performClick ();
            }
        });
    }

    /*重置*/
    private void getRedestShow(){
        pop_play_redok.setVisibility(View.GONE);
        pop_play_redno.setVisibility(View.GONE);
        pop_play_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_play_redst, 250);
    }

    /*成功*/
    private void getRedokShow(){
        // The result panel is switched in only after the prompt's 250 ms exit animation completes,
        // so the prompt is gone before the success panel fades in.
        XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int num, Object... args) {
                pop_play_redno.setVisibility(View.GONE);
                pop_play_redst.setVisibility(View.GONE);
                pop_play_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_play_redok, 250);

            }
        });

    }

    /*失败*/
    private void getRednoShow(){
        // Same sequence as getRedokShow, but it ends on the failure panel.
        XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int num, Object... args) {
                pop_play_redst.setVisibility(View.GONE);
                pop_play_redok.setVisibility(View.GONE);
                pop_play_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_play_redno, 250);
            }
        });
    }

    /*网络请求，加载数据*/
    private void getHttp(){
        CommonApi.getYuGrab (redYuData,liveId).submit(new RequestBack<ResponseData<VideoRedBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                // pause() stops the spinner at its current angle instead of resetting it.
                loadAnim.pause();
                // The countdown is created only once per popup; the null check keeps a later
                // response from restarting it.
                if(timeCount==null){
                    timeCount = new TimeCount (11 * 1000, 1000);
                    timeCount.start();
                }
                // Only code 200 with fail_code 0 counts as a win; any other code or fail_code
                // shows the failure panel.
                if(data.getCode ()== 200){//网络、js接口未失败
                    if(data.getContent ().fail_code==0){//领取成功
                        pop_play_redok_price.setText (data.getContent ().info.amount);
                        getRedokShow ();
                    }else {//领取失败
                        getRednoShow ();
                    }
                }else {
                    getRednoShow ();
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A request failure takes the same path as a rejected grab: it starts the
                // countdown if needed, stops the spinner and shows the failure panel.
                if(timeCount==null){
                    timeCount = new TimeCount (11 * 1000, 1000);
                    timeCount.start();
                }
                loadAnim.pause();
                getRednoShow ();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Passing null removes every callback and message queued on this Handler, not only the
        // getHttp post.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        // Cancelling and clearing the timer keeps onFinish from calling hide() again after a
        // manual close.
        if(timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
        // Code 114 is sent on every hide, whether it comes from a button, the countdown or a
        // direct call.
        getListener().onCallback(114);
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//总时长,计时的时间间隔
        }

        @Override
        public void onTick(long l) {//参数l为剩余时长
            // Integer division truncates the remaining time: with 7400 ms left the labels show 7,
            // and with 999 ms left they show 0.
            long t1=l/1000;
            pop_play_redok_ok.setText ("收下("+t1+")");
            pop_play_redno_ok.setText ("知道了("+t1+")");
        }

        @Override
        public void onFinish() {//计时完成时触发
            // When the time runs out, the popup closes directly, without the exit animation.
            hide ();
        }
    }

}

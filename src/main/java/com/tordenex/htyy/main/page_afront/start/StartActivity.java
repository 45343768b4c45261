/*
 * Runs the launch splash screen. On create it calls UserTool.setUpApp(true), sets up PublicHttp
 * and hides the system bars with ImmersionBar. One second after initData it shows SplashPop if the
 * "start_pop" preference is absent, and otherwise starts a one-second TimeUtil countdown.
 * onCallback either closes the screen or stores "start_pop" and starts the same countdown. When
 * the countdown completes, the screen opens GuideActivity, passing on any "url" extra, and
 * finishes. The handler and jsTwo are the shared state that onDestroy cancels.
 */
package com.tordenex.htyy.main.page_afront.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.enjoy.xbase.tools.SPUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.main.page_afront.TimeUtil;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.OnAppListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StartActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
    /**
     * Holds only the latest countdown; getConfig replaces it, and onDestroy and the enter methods
     * stop only that one.
     */
    private TimeUtil jsTwo;
    private final Handler handler = new Handler();
    /**
     * The url is stored as the "url" extra, which intentStart later reads and forwards to
     * GuideActivity.
     */
    public static void start(Context activity , String url){
        Intent intent = new Intent(activity, StartActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void start(Context activity){
        activity.startActivity(new Intent(activity, StartActivity.class));
    }
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        UserTool.setUpApp(true);
        PublicHttp.getInstance().initHttp();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

    }

    @Override
    protected void initData() {
        super.initData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // "start_pop" is only written in onCallback for tag 222, so the popup shows again
                // on each launch until that tag arrives.
                if(!SPUtils.contains(StartActivity.this, "start_pop")){
                    new SplashPop(StartActivity.this).show();
                }else{
                    getConfig(1);
                }
            }
        }, 1000);
    }

    /**
     * Leaving the splash (back) drops the pending first-run check and the countdown, so neither
     * opens a popup or the next screen afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (jsTwo != null) jsTwo.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    public void onCallback(int tag, Object... objects) {
        // Tag 111 ends the splash with no countdown, so no later screen is opened; any other tag
        // except 222 is ignored.
        if(tag== 111) {
            finish();
        }else if(tag==222){
            SPUtils.put(this, "start_pop", "ok");
            getConfig(1);
        }
    }

    /**
     * Only onCompelete acts, after the given number of seconds (1 at both call sites); per-second
     * ticks are ignored.
     */
    private void getConfig(final int seconds) {
        jsTwo = new TimeUtil(new TimeUtil.ITimer() {
            @Override
            public void onCompelete() {
                startLogin();
            }

            @Override
            public void onPerSecond(int s) {
            }
        }, seconds);
        jsTwo.start();
    }

    //检查存在此token  是否还能自动登录
    private void startLogin() {
        // Both branches stop the countdown and go through intentStart, so the next screen is
        // GuideActivity whatever the login state.
        if (UserTool.isLogin()) {
            enterHomeActivity();
        } else {
            enterLoginActivity();
        }

    }

    private void enterLoginActivity() {
        jsTwo.stop();
        intentStart();
    }

    private void enterHomeActivity() {
        jsTwo.stop();
        intentStart();
    }
    private void intentStart(){
        Intent intent = getIntent();
        // A missing or empty "url" extra falls back to the overload without a url; finish
        // afterwards removes the splash from the back stack.
        if(intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("url"))){
            GuideActivity.start(StartActivity.this, intent.getStringExtra("url"), 1);
        }else{
            GuideActivity.start(StartActivity.this,1);
        }
        finish();
    }
}

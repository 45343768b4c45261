package com.tordenex.htyy.main.page_afront.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_afront.LoginActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.web.CommonWebActivity;

/**
 * Router into the app: logged in it opens the main screen (then the url, if any); logged out it
 * opens the login page and waits under it: back here after a login it goes on to the main screen,
 * after a login left without logging in it closes. Type 1 first closes every other screen.
 */
public class GuideActivity extends BaseXActivity {
    private String url;
    private boolean loginShown;

    public static void start(Context context, int type) {
        start(context, null, type);
    }

    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注销: ends the session on the server and here, then shows the login page with the other
     * screens closed. Nothing happens when the login page is already up and nobody is logged in
     * (several requests may report an expired login at once).
     */
    public static void startZhux(Context context) {
        String token = UserTool.getToken();
        if (TextUtils.isEmpty(token) && MyApp.getInstance().getCurrentActivity() instanceof LoginActivity) return;
        if (!TextUtils.isEmpty(token)) {
            CommonApi.buildLogoutApi(token).submit(new RequestBack<ResponseData<Object>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<Object> data) {
                }

                @Override
                public void onFailed(ERR err) {
                }
            });
        }
        UserTool.extUser();
        start(context, 1);
    }

    @Override
    protected void initCreate(android.os.Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        if (getIntent().getIntExtra("type", 0) == 1) AppManager.getInstance().finishAllActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserTool.isLogin()) {
            MainActivity.start(this, 0);
            if (!TextUtils.isEmpty(url)) CommonWebActivity.start(this, url);
            finish();
        } else if (!loginShown) {
            loginShown = true;
            LoginActivity.start(this, 0);
        } else {
            finish();
        }
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}

/*
 * Receives the intent the WeChat SDK sends back, and handleIntent routes it to onReq or onResp. A
 * successful sign-in answer carries a code, which toLogin posts to the server. Every path,
 * including a network failure, ends with finish, so the activity never stays on screen.
 */
package com.tordenex.htyy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_afront.LoginActivity;
import com.tordenex.htyy.main.page_afront.LoginBindActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * WeChat's answer to the sign-in LoginActivity.toLoginWx asked for. With the code the server logs
 * in (a token goes on as the password login does); a WeChat not bound to an account (code 202,
 * content the WeChat identity) opens the bind screen; a refused or cancelled answer returns to login.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // An intent the SDK cannot handle closes the activity at once, because no callback will
        // follow.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new answer delivered to a running instance replaces the stored intent and is handled
        // the same way.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an authorization answer with ERR_OK carries a code. Any other type or error code
        // goes on to the toast, which tells a user cancel apart from every other failure.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            toLogin(((SendAuth.Resp) resp).code);
            return;
        }
        ToastUtils.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
        finish();
    }

    private void toLogin(String code) {
        CommonApi.buildLoginWxApi(code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // The token is stored before initHttp and getUpUser run. LoginActivity is
                    // removed through AppManager after that.
                    UserTool.setToken(data.getContent());
                    PublicHttp.getInstance().initHttp();
                    PublicHttp.getInstance().getUpUser();
                    AppManager.getInstance().delActivity(LoginActivity.class);
                } else if (data.getCode() == 202) {
                    LoginBindActivity.start(WXEntryActivity.this, data.getContent());
                } else {
                    ToastUtils.show(data.getMessage());
                }
                // finish runs for every server code, so on 202 the bind screen started just before
                // is what remains.
                finish();
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show("微信登录失败,请检查网络是否通畅");
                finish();
            }
        });
    }
}

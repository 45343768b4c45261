/*
 * Signs a user in with account and password while linking a WeChat identity passed in as a JSON
 * string. start stores that string in the "wxcode" extra. toLogin parses it, posts the credentials
 * together with openid, nickname, profilePicture and unionid to the wxBind endpoint, saves the
 * returned token and opens GuideActivity. The close, forgot-password and register buttons leave
 * this screen; the last two start their own screen first.
 */
package com.tordenex.htyy.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_afront.ForgetActivity;
import com.tordenex.htyy.main.page_afront.register.Register1Activity;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginBindActivity extends BaseXActivity {

    private EditText etAccount;
    private EditText etPsd;

    public static void start(Context context, String wxcode) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxcode", wxcode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    /**
     * Raw WeChat JSON, reread from the intent on each login attempt.
     */
    private String wxcode;

    @Override
    protected void initView() {
        super.initView();
        etAccount = (EditText) findViewById(R.id.et_account);
        etPsd = (EditText) findViewById(R.id.et_psd);
    }

    /**
     * Forgot-password and register call finish after starting the next screen, so Back does not
     * return here.
     */
    @OnClick({R.id.iv_btn_close, R.id.tv_btn_forgetpsd, R.id.tv_btn_login, R.id.tv_btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                finish();
                break;
            case R.id.tv_btn_forgetpsd:
                ForgetActivity.start(this);
                finish();
                break;
            case R.id.tv_btn_login:
                toLogin();
                break;
            case R.id.tv_btn_register:
                Register1Activity.start(this);
                finish();
                break;
        }
    }


    public void toLogin() {
        // Input is trimmed first, so an account made only of spaces counts as empty and shows the
        // prompt.
        String str = etAccount.getText().toString().trim();
        if (str.length() < 1) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        String psd = etPsd.getText().toString().trim();
        if (psd.length() < 1) {
            CmToast.showLong(this, "请输入密码");
            return;
        }

        wxcode = getIntent().getStringExtra("wxcode");
        Map codeMap = new HashMap();
        // If wxcode is empty or fails to parse, codeMap stays an empty map and the request still
        // goes out with null WeChat fields. Only a parse that returns null shows the system-error
        // toast and closes the screen.
        try {
            if (!TextUtils.isEmpty(wxcode)) {
                codeMap = JSONTools.fromJson(wxcode, codeMap.getClass());
            }
        } catch (Exception e) {
        }
        if (codeMap == null) {
            CmToast.showLong(this, "系统错误");
            finish();
            return;
        }
        // The loading view shown here is hidden in onFinish.
        showLoadingView();
        // Keys are the field names the bind request sends.
        Map map = new HashMap();
        map.put("username", str);
        map.put("password", psd);
        if (codeMap != null) {
            map.put("openid", codeMap.get("openid"));
            map.put("nickname", codeMap.get("nickname"));
            map.put("profilePicture", codeMap.get("profilePicture"));
            map.put("unionid", codeMap.get("unionid"));
        }

        OKHttp.post(map, "https://api.shop.example/api/user/login/wxBind", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // content is itself a JSON string. It is decoded into a string map, its "token"
                // entry is saved through UserTool, and GuideActivity is then started with 1.
                String str = response.body().content;
                Map map = JSONTools.fromJson(str, new TypeToken<Map<String, String>>() {
                }.getType());
                UserTool.setToken((String) map.get("token"));
                GuideActivity.start(LoginBindActivity.this, 1);
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                // Error responses are passed to ToastUtils to be shown.
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });

    }

}

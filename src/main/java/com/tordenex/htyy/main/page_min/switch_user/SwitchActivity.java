/*
 * Lets the signed-in user switch to another account. initData calls getHttp, which GETs the
 * account list and fills the header with the current business name and username. It then either
 * passes the other accounts to SwithListView or shows a hint and hides that section. Tapping a row
 * passes its AccountItem to stateUser, which POSTs the username, stores the returned token through
 * UserTool, calls PublicHttp.getUpUser and starts GuideActivity with 1. Each request shows the
 * loading view before sending and hides it in onFinish, so both the error and success paths
 * dismiss it.
 */
package com.tordenex.htyy.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwitchActivity extends BaseXActivity {
    private SwithListView swith_list_view;
    private TextView tv_name;
    private TextView tv_company;
    private TextView tv_phone;
    private TextView tv_hint;
    private LinearLayout unit_other;


    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("切换会员");
    }

    @Override
    protected void initView() {
        super.initView();

        swith_list_view = findViewById(R.id.swith_list_view);
        tv_name = findViewById(R.id.tv_name);
        tv_company = findViewById(R.id.tv_company);
        tv_phone = findViewById(R.id.tv_phone);
        tv_hint = findViewById(R.id.tv_hint);
        unit_other = findViewById(R.id.unit_other);
    }

    @Override
    protected void initListener() {
        super.initListener();
        swith_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The rows come from the AccountItem lists given to SwithListView.setData, which
                // is why the element is cast to AccountItem.
                AccountItem accountItem = (AccountItem) swith_list_view.getAdapter().getData().get(position);
                stateUser(accountItem);


            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void stateUser(AccountItem accountItem) {
        showLoadingView();
        // Only the username is sent, and the reply's content is taken as the new token.
        Map<String, String> map = new HashMap<>();
        map.put("username", accountItem.username);
        OKHttp.post(map, "https://api.shop.example/api/user/common/changeUser", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                ToastUtils.show("切换成功");
                //切换到新token     进行新用户登录操作
                UserTool.setToken(response.body().content);
                PublicHttp.getInstance().getUpUser();
                GuideActivity.start(SwitchActivity.this, 1);

            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                // An error only shows a toast; the current token is left as it was, and onFinish
                // still removes the loading view.
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });

    }


    private void getHttp() {
        showLoadingView();
        OKHttp.get("https://api.shop.example/api/user/common/multipleList", new StringCallBack<HttpRoot<AccountData>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<AccountData>> response) {
                AccountData content = response.body().content;
                tv_name.setText(content.getBusiness_name());
                tv_company.setText(content.getUsername());
                // Example: a reply listing two other accounts hides the hint and shows the masked
                // mobile and the list, while an empty list shows a hint instead and hides
                // unit_other.
                if (content.getList().size() > 0) {
                    tv_hint.setVisibility(View.GONE);
                    tv_phone.setText(Tools.maskPhone(content.getMobile()));
                    swith_list_view.setData(content.getList());
                    unit_other.setVisibility(View.VISIBLE);
                } else {

                    // The hint depends on whether a mobile number is present: with none, the
                    // not-bound message is shown; otherwise the number appears unmasked inside the
                    // hint.
                    if (TextUtils.isEmpty(content.getMobile()))
                        tv_hint.setText("暂未绑定手机号");
                    else
                        tv_hint.setText("手机号为" + content.getMobile() + "暂无其他会员");
                    tv_hint.setVisibility(View.VISIBLE);
                    // The list is reset to empty rather than left with whatever rows it held.
                    swith_list_view.setData(new ArrayList<>());
                    unit_other.setVisibility(View.GONE);


                }
            }

            @Override
            public void onError(Response<HttpRoot<AccountData>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });

    }


}

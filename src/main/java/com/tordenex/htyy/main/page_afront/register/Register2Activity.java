/*
 * Collects the second step of sign-up, which is user name, business name, user type, region and
 * detailed address, then posts them with the phone and password passed in by start(). The type
 * picker and address dialog report back through callbacks. Those callbacks store the chosen type
 * id in user_type and the province, city and district ids in fields, which register() later reads.
 * register() validates the visible fields, sends one POST, stores the returned token and opens
 * Register3Activity on success.
 */
package com.tordenex.htyy.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.common.UserLevelBean;
import com.tordenex.htyy.dialog.addess.AddressChoiceDiaLog;
import com.tordenex.htyy.main.page_afront.pop.LevelPop;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.util.KeyboardUtils;

/**
 * 注册页面2
 */
public class Register2Activity extends BaseXActivity {

    private EditText reg2_qymc;
    private EditText reg2_xxshdz;
    private EditText reg2_yhm;
    private TextView reg2_yhlx;
    private TextView reg2_shdz;
    private TextView reg2_ok;
    private ImageView reg2_close;
    private LinearLayout reg2_back;
    private String phone;
    private String pass;
    /**
     * 0 means no type picked yet, and register() refuses to submit while it is still 0.
     */
    private int user_type = 0;
    private List<String> yhList;
    //省市区id
    private int province = -1;
    /**
     * Each id stays -1 until the address dialog calls back, and it is sent exactly as stored.
     * register() only checks the label text, not these ids.
     */
    private int city = -1;
    private int district = -1;
    //省市区id
    private List<Integer> cties;

    /**
     * The "phone" and "pass" extras set here are the ones initCreate reads back.
     */
    public static void start(Context context, String phoneNum, String pwd) {
        Intent starter = new Intent(context, Register2Activity.class);
        starter.putExtra("phone", phoneNum);
        starter.putExtra("pass", pwd);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        cties = new ArrayList<>();
        phone = getIntent().getStringExtra("phone");
        pass = getIntent().getStringExtra("pass");
        yhList = new ArrayList<>();
        yhList.add("药店");
        yhList.add("诊所");
        yhList.add("连锁公司");
        yhList.add("商业公司");
    }

    @Override
    protected void initView() {
        super.initView();
        reg2_close = (ImageView) findViewById(R.id.reg2_close);
        reg2_back = (LinearLayout) findViewById(R.id.reg2_back);
        reg2_shdz = (TextView) findViewById(R.id.reg2_shdz);
        reg2_qymc = (EditText) findViewById(R.id.reg2_qymc);
        reg2_yhlx = (TextView) findViewById(R.id.reg2_yhlx);
        reg2_yhm = (EditText) findViewById(R.id.reg2_yhm);
        reg2_xxshdz = (EditText) findViewById(R.id.reg2_xxshdz);
        reg2_ok = (TextView) findViewById(R.id.reg2_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        reg2_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The keyboard is closed before validation so that any error toast is not hidden
                // behind it.
                KeyboardUtils.close(Register2Activity.this);
                register();
            }
        });
        reg2_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The back row asks AppManager to drop both register steps before finishing. The
                // close icon below only delegates to onBackPressed.
                AppManager.getInstance().delActivity(Register1Activity.class);
                AppManager.getInstance().delActivity(Register2Activity.class);
                finish();
            }
        });
        reg2_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        reg2_shdz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(Register2Activity.this);
                showAddressDialog();
            }
        });
        reg2_yhlx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(Register2Activity.this);
                // The popup receives the current label text. Its callback passes a UserLevelBean
                // in values[0], whose id becomes user_type and whose name replaces the label.
                LevelPop pop = new LevelPop(Register2Activity.this, reg2_yhlx.getText().toString());
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int action, Object... values) {
                        UserLevelBean userLevelBean = (UserLevelBean) values[0];
                        user_type = userLevelBean.id;
                        reg2_yhlx.setText(userLevelBean.name);
                    }
                });
                pop.show();
            }
        });
    }


    /**
     * 注册
     */
    private void register() {
        String username = reg2_yhm.getText().toString().trim();
        String businessName = reg2_qymc.getText().toString().trim();
        String address = reg2_xxshdz.getText().toString().trim();
        String address_text = reg2_shdz.getText().toString().trim();
        // This is the label text, not the id. Validation needs both a non-empty label and a
        // nonzero user_type.
        String typeId = reg2_yhlx.getText().toString();
        // The checks run in order: user name, business name, type, then region label. The first
        // failure shows a toast and returns without a request. The detailed address is never
        // checked, so it may be sent empty.
        if (username.length() <= 0) {
            ToastUtils.show("请输入用户名");
            return;
        }
        if (businessName.length() <= 0) {
            ToastUtils.show("请输企业名称");
            return;
        }
        if (typeId.length() <= 0 || user_type == 0) {
            ToastUtils.show("请选择用户类型");
            return;
        }
        if (address_text.length() <= 0) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        // Spaces are stripped and written back to the fields, for example "138 0000 0000" becomes
        // "13800000000", so a retry sends the same value.
        phone = phone.replaceAll(" ", "");
        pass = pass.replaceAll(" ", "");
        // The loading view shown here is hidden in onFinish, whether the request succeeds or
        // fails.
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("business_name", businessName);
        map.put("mobile", phone);
        map.put("password", pass);
        map.put("type", user_type);
        map.put("legal_entity", "");
        OKHttp.post(map, "https://pc.shop.example/api/user/register/userRegister", new StringCallBack<HttpRoot<String>>(Register2Activity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // On status 200 the body content is stored as the token and the user name is
                // carried to the completion screen. Any other status shows the server's message.
                if (response.code() == 200) {
                    UserTool.setToken(response.body().content);
                    Register3Activity.start(Register2Activity.this, username);
                } else {
                    ToastUtils.show(response.body().message);
                }

            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }


    public void showAddressDialog() {
        // The dialog is seeded with the current ids, so on the first open it receives -1 for all
        // three.
        final AddressChoiceDiaLog diaLog = new AddressChoiceDiaLog(this, province, city, district);
        diaLog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int action, Object... values) {
                //省市区名称
                reg2_shdz.setText(values[0] + " " + values[1] + " " + values[2]);
                //省市区id
                province = (int) values[3];
                // values[0..2] are the names and values[3..5] are the matching ids. Names "P",
                // "C", "D" give the label "P C D".
                city = (int) values[4];
                district = (int) values[5];
                // The list is cleared before refilling, so it holds exactly the three ids of the
                // last choice.
                cties.clear();
                cties.add((int) values[3]);
                cties.add((int) values[4]);
                cties.add((int) values[5]);
            }
        });
        diaLog.show();
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_2;
    }


}

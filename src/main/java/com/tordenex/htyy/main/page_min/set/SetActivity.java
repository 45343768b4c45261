/*
 * Settings screen that shows the signed-in user's profile and contact details, reports whether a
 * newer app version exists, and routes taps on its rows to other screens. initView fills the
 * fields from UserTool.getUser and starts a version check that only updates a label. initListener
 * adds two long-press shortcuts, and onClick handles the ids registered in initView. The email and
 * QQ fields are editable, and save, run from onStop, writes changed contact info to the local user
 * copy and then posts it to the server.
 */
package com.tordenex.htyy.main.page_min.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.user.AssetsBean;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.main.page_afront.ForgetActivity;
import com.tordenex.htyy.main.page_afront.replace.Replace1Activity;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.tordenex.htyy.main.page_home.hthx_list.HthxListActivity;
import com.tordenex.htyy.main.page_min.address.AddressShowActivity;
import com.tordenex.htyy.main.page_min.bind_wx.BindingWxActivity;
import com.tordenex.htyy.main.page_min.news.NewsActivity;
import com.tordenex.htyy.main.page_min.set.user_msg.clear_user.ClearXUserActivity;
import com.tordenex.htyy.main.page_min.set.user_msg.msg_user.UserMsgListActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.manage.VersionManager;
import com.tordenex.htyy.tools.APKVersionCodeUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.ui.activits.DiaLogActivtiy;
import com.tordenex.htyy.web.CommonWebActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseXActivity {
    private LinearLayout set_bbh_lyout;
    private LinearLayout set_tjm_lyout;
    private TextView set_tjm_fz;
    private TextView set_tjm;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("设置");
    }

    @Override
    protected void initView() {
        super.initView();
        set_bbh_lyout = (LinearLayout) findViewById(R.id.set_bbh_lyout);
        set_tjm_lyout = (LinearLayout) findViewById(R.id.set_tjm_lyout);
        set_tjm_fz = (TextView) findViewById(R.id.set_tjm_fz);
        set_tjm = (TextView) findViewById(R.id.set_tjm);
        set_bbh_right = (TextView) findViewById(R.id.set_bbh_right);
        set_bbh = (TextView) findViewById(R.id.set_bbh);
        set_name = (TextView) findViewById(R.id.set_name);
        set_yx = (EditText) findViewById(R.id.set_yx);
        set_qq = (EditText) findViewById(R.id.set_qq);
        set_lxfs = (TextView) findViewById(R.id.set_lxfs);
        set_hy = (TextView) findViewById(R.id.set_hy);
        // Any exception while reading the stored user, for example from a null user object, is
        // logged and skips the remaining fills, including the version text, which leaves those
        // views at their layout defaults.
        try {
            XUserBean xUserBean = UserTool.getUser();
            set_name.setText(xUserBean.user_info.username);
            set_hy.setText(UserTool.getLevelName(xUserBean.user_info.type));
            if (!TextUtils.isEmpty(xUserBean.contact_info.email)) {
                set_yx.setText(xUserBean.contact_info.email);
            }
            if (!TextUtils.isEmpty(xUserBean.contact_info.qq)) {
                set_qq.setText(xUserBean.contact_info.qq);
            }
            if (!TextUtils.isEmpty(xUserBean.contact_info.contact_number)) {
                // The number is shown masked, so save never reads it back from this view and keeps
                // the stored number instead.
                set_lxfs.setText(Tools.maskPhone(xUserBean.contact_info.contact_number));
            }
            // The invitation row is made visible only when a code exists; otherwise it keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(UserTool.getUser().contact_info.invitation_code)) {
                set_tjm_lyout.setVisibility(View.VISIBLE);
                set_tjm.setText(UserTool.getUser().contact_info.invitation_code);
            }
            set_bbh.setText("v" + APKVersionCodeUtils.getVerName(this));
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // This check only labels the row. Tapping set_bbh_lyout runs the same check again and
        // opens the update screen when an update exists.
        VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion appVersion) {
                if (appVersion.update) {
                    set_bbh_right.setText("发现新版本");
                } else {
                    set_bbh_right.setText("已是最新版本");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
        // Each id here has a matching case in onClick, so a new row needs both its id here and a
        // case there.
        setOnClick(new int[]{R.id.set_wx_lyout, R.id.set_shdz_lyout, R.id.set_phone_lyout, R.id.set_out, R.id.set_pass_lyout, R.id.set_xx_lyout, R.id.set_bbh_lyout, R.id.set_tjm_fz, R.id.ll_clear, R.id.set_qindan_lyout, R.id.set_sanfang_lyout});
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Returning true consumes the long press, so releasing does not also fire the
        // set_bbh_lyout click and its version check.
        set_bbh_lyout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HthxListActivity.start(SetActivity.this);
                return true;
            }
        });
        // Returning false leaves the long press unconsumed; set_hy is not in the click list above,
        // so no click action follows.
        set_hy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonWebActivity.start(SetActivity.this, "https://appweb.shop.example/#/mainVenue");
                return false;
            }
        });
    }

    private TextView set_hy;
    private TextView set_lxfs;
    private TextView set_bbh_right;
    private TextView set_bbh;
    private TextView set_name;
    private EditText set_yx;
    private EditText set_qq;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when this screen opens one of the screens below, so edits
        // are sent before the user moves on.
        save();
    }

    /**
     * Does nothing when logged out or without stored contact info. A field whose text equals its
     * label ("邮箱", "QQ", "联系方式") is saved as an empty string.
     */
    public void save() {
        if (UserTool.isLogin() && UserTool.getUser().contact_info != null) {
            XUserBean xUserBean = UserTool.getUser();
            String email = "";
            if (set_yx.getText().toString().trim().equals("邮箱")) {
            } else {
                email = set_yx.getText().toString().trim();
            }
            String qq = "";
            if (!set_qq.getText().toString().trim().equals("QQ")) {
                qq = set_qq.getText().toString().trim();
            }
            String contactNumber = "";
            // The view holds a masked number, so its text is only compared with the label.
            // Otherwise the stored number is reused unchanged, which means this screen never
            // writes a new number.
            if (!set_lxfs.getText().toString().trim().equals("联系方式")) {
                contactNumber = xUserBean.contact_info.contact_number;
            }
            if (!(email.equals(xUserBean.contact_info.email) && qq.equals(xUserBean.contact_info.qq) && contactNumber.equals(xUserBean.contact_info.contact_number))) {
                // The local copy is updated before the request, so it keeps the new values even if
                // the upload fails; the response body is not used.
                xUserBean.contact_info.contact_number = contactNumber;
                xUserBean.contact_info.email = email;
                xUserBean.contact_info.qq = qq;
                UserTool.upUser(xUserBean);
                Map<String, String> map = new HashMap<>();
                map.put("contactNumber", contactNumber);
                map.put("email", email);
                map.put("qq", qq);
                OKHttp.post(map, "https://pc.shop.example/api/user/info/updateContact", new StringCallBack<HttpRoot<AssetsBean>>(this) {
                    @Override
                    public void onSuccess(Response<HttpRoot<AssetsBean>> response) {

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; this switch then routes the row ids registered in
        // initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.set_wx_lyout: {
                BindingWxActivity.start(SetActivity.this, 0);
                break;
            }
            case R.id.set_shdz_lyout: {
                AddressShowActivity.start(SetActivity.this);
                break;
            }
            case R.id.set_phone_lyout: {
                Replace1Activity.start(SetActivity.this);
                break;
            }
            case R.id.set_out: {
                GuideActivity.startZhux(this);
                break;
            }
            case R.id.set_pass_lyout: {
                ForgetActivity.start(this);
                break;
            }
            case R.id.set_xx_lyout: {
                NewsActivity.start(this);
                break;
            }
            case R.id.set_bbh_lyout: {
                // Unlike the check in initView, a found update here opens DiaLogActivtiy, and a
                // failure message is shown as a long toast.
                VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {
                    @Override
                    public void onBack(VersionManager.AppVersion appVersion) {
                        if (appVersion.update) {
                            DiaLogActivtiy.start(SetActivity.this);
                        } else {
                            CmToast.showLong(SetActivity.this, "已经是最新版本，无需更新");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        CmToast.showLong(SetActivity.this, msg);
                    }
                });
                break;
            }
            case R.id.set_tjm_fz: {
                // Reads the code again from the stored user, so it copies whatever code is stored
                // at tap time rather than the shown text.
                Tools.copy(this, UserTool.getUser().contact_info.invitation_code);
                CmToast.showLong(this, "复制成功");
                break;
            }
            case R.id.ll_clear: {
                ClearXUserActivity.start(this);
                break;
            }
            case R.id.set_qindan_lyout: {
                UserMsgListActivity.start(this);
                break;
            }
            case R.id.set_sanfang_lyout: {
                CommonWebActivity.start(this, "https://appweb.shop.example/#/Sharing");
                break;
            }
        }
    }
}

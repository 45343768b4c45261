/*
 * Collects a feedback type, text and contact number and posts them as a FeedbackBean with
 * CommonApi.buildAddFeedbackApi. The three type labels act as a single choice: onClick maps the
 * tapped view to its type, and setType recolours the labels. The contact field is prefilled from
 * the logged-in user, and a successful post closes the screen.
 */
package com.tordenex.htyy.main.page_min.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.FeedbackBean;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * 意见反馈 (activity_feedback): a type (1 功能建议, 2 商品问题, 3 其他), the text and a contact
 * number, posted to user/info/addFeedback; replies arrive in the message centre.
 */
public class NewFeedbackActivity extends BaseXActivity {
    /**
     * Type labels in order; index i stands for type i + 1.
     */
    private TextView[] types;
    /**
     * The current type, 1 until another label is tapped.
     */
    private int type = 1;
    private EditText fb_content, fb_mobile;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("意见反馈");
    }

    @Override
    protected void initView() {
        super.initView();
        types = new TextView[]{findViewById(R.id.fb_type_1), findViewById(R.id.fb_type_2), findViewById(R.id.fb_type_3)};
        fb_content = findViewById(R.id.fb_content);
        fb_mobile = findViewById(R.id.fb_mobile);
        XUserBean user = UserTool.getUser();
        // Prefill happens only when a stored user has user_info; otherwise the field starts empty.
        if (user != null && user.user_info != null) {
            fb_mobile.setText(user.user_info.mobile);
        }
        setOnClick(R.id.fb_type_1, R.id.fb_type_2, R.id.fb_type_3);
        // Colours the labels to match the default type.
        setType(1);
        findViewById(R.id.fb_submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = 0; i < types.length; i++) {
            // Views are compared by identity, so a tap on the third label sets type 3. Any other
            // view leaves the type as it is.
            if (types[i] == v) setType(i + 1);
        }
    }

    private void setType(int type) {
        this.type = type;
        for (int i = 0; i < types.length; i++) {
            // The chosen label is C1, the rest C3.
            types[i].setTextColor(getColor(i + 1 == type ? R.color.C1 : R.color.C3));
        }
    }

    private void submit() {
        FeedbackBean bean = new FeedbackBean();
        bean.type = type;
        bean.content = fb_content.getText().toString().trim();
        bean.mobile = fb_mobile.getText().toString().trim();
        // Only the content is required; the mobile is sent as typed, even when empty.
        if (TextUtils.isEmpty(bean.content)) {
            CmToast.showShort(this, "请输入反馈内容");
            return;
        }
        showLoadingView();
        CommonApi.buildAddFeedbackApi(bean, new ArrayList<>()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // A successful post closes the screen. A rejected one keeps the input and shows
                // the server message.
                if (data.getCode() == 200) {
                    CmToast.showShort(NewFeedbackActivity.this, "提交成功,感谢您的反馈");
                    finish();
                } else {
                    CmToast.showShort(NewFeedbackActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure keeps the screen and its input so the user can try again.
                hideLoadingView();
                CmToast.showShort(NewFeedbackActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }
}

/*
 * Shows the user's qualification licences as name/status rows and lets the user continue to
 * QualAddActivity once they tick the agreement checkbox. initView hides the next button and
 * colours the agreement text, and initData then calls getLicence to fetch the licence list and the
 * button label. On success the rows are rebuilt and the button is revealed. On error the rows come
 * from the user cached in UserTool and the button stays hidden. The list passed through start is
 * stored in nameVals but is replaced by getLicence before anything is drawn.
 */
package com.tordenex.htyy.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.user.LicenceBean;
import com.tordenex.htyy.main.page_min.qual.bean.QualLicenceBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.web.CommonWebActivity;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

public class QualActivity extends BaseXActivity {

    private LinearLayout qual_layout, qual_next_ly;
    private TextView qual_next;
    private List<LicenceBean> nameVals;
    private CheckBox checkbox_zz;
    private TextView tv_protocol_tip;

    public static void start(Context context, List<LicenceBean> nameVals) {
        Intent intent = new Intent(context, QualActivity.class);
        // The list is cast to Serializable for the Intent extra, so the caller must pass a
        // Serializable List implementation or the cast throws ClassCastException.
        intent.putExtra("nameVals", (Serializable) nameVals);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我的资质");
        nameVals = (List<LicenceBean>) getIntent().getSerializableExtra("nameVals");
    }

    @Override
    protected void initView() {
        super.initView();
        qual_next_ly = findViewById(R.id.qual_next_ly);
        qual_layout = findViewById(R.id.qual_layout);
        qual_next = findViewById(R.id.qual_next);
        checkbox_zz = findViewById(R.id.checkbox_zz);
        tv_protocol_tip = findViewById(R.id.tv_protocol_tip);
        // Stays hidden until getLicence succeeds, so the error fallback gives no way to proceed.
        qual_next_ly.setVisibility(View.GONE);
        initProtocolText();

    }

    /**
     * 初始化协议文本
     */
    private void initProtocolText() {
        // 阅读并同意《资质隐私协议》
        SpannableString spannableString = new SpannableString("阅读并同意《资质隐私协议》");
        // The span covers indices 5 up to 13 exclusive. The prefix is five characters and the
        // bracketed title is eight, so 13 is the full string length. Editing the text means
        // recomputing both bounds.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol_tip.setText(spannableString);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The whole tip text is the click target, not only the coloured title.
        tv_protocol_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://web.company.example/#/zzsc";
                CommonWebActivity.start(QualActivity.this, "资质隐私协议", url);
            }
        });
        qual_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Because of the null check, a layout without checkbox_zz lets the user straight
                // through without the agreement check.
                if (checkbox_zz != null && !checkbox_zz.isChecked()) {
                    ToastUtils.show("请先阅读并勾选《资质隐私协议》");
                    return;
                }
                QualAddActivity.start(QualActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getLicence();
    }

    public void getLicence() {
        showLoadingView();
        OKHttp.get("https://api.company.example/api/user/qualification/licence", new StringCallBack<HttpRoot<QualLicenceBean>>(QualActivity.this) {

            @Override
            public void onSuccess(Response<HttpRoot<QualLicenceBean>> response) {
                // The response content supplies both the row data and the label for the next
                // button.
                nameVals = (response.body().content).licence;
                setView(nameVals);
                qual_next.setText((response.body().content).button);
                qual_next_ly.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<HttpRoot<QualLicenceBean>> response) {
                // Falls back to the licences cached on the current user. The next button is left
                // hidden, so this path only displays the rows.
                nameVals = UserTool.getUser().licence;
                setView(nameVals);
            }

            @Override
            public void onFinish() {
                // Pairs with the showLoadingView call at the start of getLicence.
                hideLoadingView();
            }
        });
    }

    /**
     * 设置view
     *
     * @param nameVals
     */
    private void setView(List<LicenceBean> nameVals) {
        // Clearing first keeps rows from stacking up when getLicence runs more than once.
        qual_layout.removeAllViews();
        for (LicenceBean bean : nameVals) {
            // Inflated with the container as parent so its layout params apply, with attachToRoot
            // false because addView below attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, qual_layout, false);

            TextView qual_item_name = view.findViewById(R.id.qual_item_name);
            TextView qual_item_msg = view.findViewById(R.id.qual_item_msg);
            qual_item_name.setText(bean.name);
            String v = bean.value;
            // A non-empty licenceTime is appended after a space, so value "已过期" with time "T"
            // shows "已过期 T".
            if (!TextUtils.isEmpty(bean.licenceTime)) {
                v = v + " " + bean.licenceTime;
            }
            qual_item_msg.setText(v);
            // The colour is picked from bean.value alone by exact match. "已过期" and "即将过期" each get
            // their own warning colour, and any other value gets the default colour.
            if ("已过期".equals(bean.value)) {
                qual_item_msg.setTextColor(Color.parseColor("#e14541"));
            } else if ("即将过期".equals(bean.value)) {
                qual_item_msg.setTextColor(Color.parseColor("#ffbd21"));
            } else {
                qual_item_msg.setTextColor(Color.parseColor("#666666"));
            }
            qual_layout.addView(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }


}

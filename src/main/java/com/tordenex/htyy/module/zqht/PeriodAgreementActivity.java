/*
 * initData loads the contract through buildContractInfoApi. The reply fills the title, the HTML
 * body and the sign button, and the button is made visible only when a contract arrives. The
 * button calls sign, which posts buildSignApi. A 200 reply reloads the contract, so the button
 * then shows as signed and disabled. Each reply and failure hides the loading view first; errors
 * only toast.
 */
package com.tordenex.htyy.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/**
 * 协议账期 - 电子合同: the user's credit-period contract (Contract/getContract) to read and sign
 * (Contract/sign). A signed contract shows as signed and offers no button.
 */
public class PeriodAgreementActivity extends BaseXActivity {

    /**
     * The button's enabled state and text follow Contract.status.
     */
    private TextView tvTitle, tvContent, tvBtnSign;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PeriodAgreementActivity.class));
    }

    /** The contract: title, text (HTML) and status (1 signed). */
    public static class Contract {
        public String title;
        public String content;
        public int status;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_period_agreement;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("电子合同");
        tvTitle = findViewById(R.id.tv_contract_title);
        tvContent = findViewById(R.id.tv_contract_content);
        tvBtnSign = findViewById(R.id.tv_btn_sign);
        tvBtnSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sign();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getContract();
    }

    private void getContract() {
        showLoadingView();
        CommonApi.buildContractInfoApi().submit(new RequestBack<ResponseData<Contract>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Contract> data) {
                hideLoadingView();
                if (data.getCode() == 200 && data.getContent() != null) {
                    Contract c = data.getContent();
                    tvTitle.setText(c.title);
                    // An empty or null body shows blank text instead of being passed to
                    // Html.fromHtml.
                    tvContent.setText(TextUtils.isEmpty(c.content) ? "" : Html.fromHtml(c.content));
                    // Status 1 disables the button and shows "已签署"; any other value, e.g. 0,
                    // enables it with "确认签署".
                    tvBtnSign.setEnabled(c.status != 1);
                    tvBtnSign.setText(c.status == 1 ? "已签署" : "确认签署");
                    tvBtnSign.setVisibility(View.VISIBLE);
                } else {
                    CmToast.showLong(PeriodAgreementActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(PeriodAgreementActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void sign() {
        showLoadingView();
        CommonApi.buildSignApi().submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                // Non-200 replies toast the server message and leave the button unchanged.
                CmToast.showLong(PeriodAgreementActivity.this, data.getCode() == 200 ? "签署成功" : data.getMessage());
                if (data.getCode() == 200) getContract();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // A network failure leaves the contract and button as they were.
                CmToast.showLong(PeriodAgreementActivity.this, "签署失败,请检查网络是否通畅");
            }
        });
    }
}

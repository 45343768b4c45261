/*
 * Collects a withdrawal request against the balance handed in by the caller and sends it once the
 * form passes local checks. The 全部 button copies that balance into the amount field. The submit
 * button reads all four fields, stops at the first failing check and shows its message, and only
 * after all checks pass calls the withdrawal request. A 200 answer closes the screen; any other
 * answer, or a network failure, leaves the form as filled.
 */
package com.tordenex.htyy.module.means.other;

import android.content.Context;
import android.content.Intent;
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
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

/**
 * 余额提现: the balance passed in is the most that can be asked for; the request
 * (user/assets/withdrawCash) names the bank, the account number and its holder.
 */
public class CashActivity extends BaseXActivity {

    /**
     * Upper limit for the amount field; it is 0 when the intent carries no amount, and then every
     * amount fails the checks.
     */
    private double balance;
    private EditText etBank, etAccount, etName, etAmount;

    public static void start(Context context, double amount) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("余额提现");
        balance = getIntent().getDoubleExtra("amount", 0);
        ((TextView) findViewById(R.id.tv_cash_balance)).setText("可提现余额：" + BankTools.showRmbMoney(balance));
        etBank = findViewById(R.id.et_cash_bank);
        etAccount = findViewById(R.id.et_cash_account);
        etName = findViewById(R.id.et_cash_name);
        etAmount = findViewById(R.id.et_cash_amount);
        // Fills the amount field with the full balance, formatted by BankTools.showMoney and then
        // by Tools.subZeroAndDot.
        findViewById(R.id.tv_btn_all).setOnClickListener(v -> etAmount.setText(Tools.subZeroAndDot(BankTools.showMoney(balance))));
        findViewById(R.id.tv_btn_cash).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String bank = etBank.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        double amount;
        try {
            // Empty or non-numeric text throws here.
            amount = Double.parseDouble(etAmount.getText().toString().trim());
        } catch (Exception e) {
            // An amount of 0 makes the check below report 请输入提现金额.
            amount = 0;
        }
        // Checks run in field order and the first failure wins. For example, with a balance of
        // 100, a filled form asking for 120 gets 提现金额不能大于可提现余额, while a blank bank name is
        // reported first whatever the amount.
        String err = TextUtils.isEmpty(bank) ? "请输入开户银行" : TextUtils.isEmpty(account) ? "请输入银行卡号"
                : TextUtils.isEmpty(name) ? "请输入开户人姓名" : amount <= 0 ? "请输入提现金额" : amount > balance ? "提现金额不能大于可提现余额" : null;
        if (err != null) {
            CmToast.showLong(this, err);
            return;
        }
        // The loading view is hidden again in both callbacks.
        showLoadingView();
        CommonApi.buildCashApi(amount, bank, account, name).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    CmToast.showLong(CashActivity.this, "提现申请已提交");
                    // Only a 200 answer closes the screen; otherwise the filled form stays for
                    // another try.
                    finish();
                } else {
                    CmToast.showLong(CashActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(CashActivity.this, "提现失败,请检查网络是否通畅");
            }
        });
    }
}

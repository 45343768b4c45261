package com.tordenex.htyy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.user.ManagerUserBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

/**
 * Bank transfer ("对公转账") chosen as the pay channel: shows the company's receiving account
 * (string resources) to copy, and whom to send the transfer voucher to. Nothing is paid here; the
 * order stays unpaid until the voucher is checked.
 */
public class TransferActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransferActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("对公转账");
        ManagerUserBean salesman = UserTool.getUser().salesman;
        if (salesman != null && !TextUtils.isEmpty(salesman.mobile)) {
            ((TextView) findViewById(R.id.tv_transfer_contact)).setText("业务员：" + (TextUtils.isEmpty(salesman.username) ? "" : salesman.username) + "  " + salesman.mobile);
        } else {
            findViewById(R.id.tv_transfer_contact).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_btn_copy).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Tools.copy(TransferActivity.this, getString(R.string.transfer_account));
                CmToast.showLong(TransferActivity.this, "账号已复制");
            }
        });
    }
}

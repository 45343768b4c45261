package com.tordenex.htyy.module.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

/**
 * QR-code payment (pay type 20): the payment link (order_info) drawn as a QR code with the amount,
 * to be scanned by a phone's pay app. Closing it, by its button or back, reports callback 1 once:
 * the caller treats the attempt as ended.
 */
public class EwmPop extends BaseXPopup {

    private String orderInfo, amount;

    public EwmPop(Activity context, String orderInfo, String amount) {
        super(context, BASE_POP_CENTER, new Object[]{orderInfo, amount});
    }

    @Override
    public void iniCreateData(Object... args) {
        orderInfo = (String) args[0];
        amount = (String) args[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ewm;
    }

    @Override
    protected void initView() {
        super.initView();
        setOutSideDismiss(false);
        Bitmap code = Tools.iniCodeBitmap(orderInfo);
        if (code != null) ((ImageView) findViewById(R.id.iv_ewm_code)).setImageBitmap(code);
        ((TextView) findViewById(R.id.tv_ewm_price)).setText(BankTools.showRmbMoney(amount));
        findViewById(R.id.tv_ewm_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                getListener().onCallback(1);
            }
        });
    }
}

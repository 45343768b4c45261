/*
 * Centered confirmation popup for cart settlement. The constructor hands the message to the base
 * class as a creation argument, iniCreateData picks it up again, and initView renders it as HTML
 * in the content text. "返回修改" only hides the popup; "继续结算" hides it and then reports code 101 to
 * the registered listener.
 */
package com.tordenex.htyy.main.page_cart.new_cart.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;

/**
 * Notice shown before settling the cart (goods/cart/settleAccountTip). "继续结算" reports 101 to
 * the listener; "返回修改" only closes.
 */
public class CartMsgPop extends BaseXPopup {
    private String msg;

    public CartMsgPop(Context context, String msg) {
        super(context, BASE_POP_CENTER, new Object[]{msg});
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // args[0] is the msg that the constructor wrapped for the base class; initView shows a
        // null message as empty text.
        msg = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);
        setWidthSize(findViewById(R.id.simple_dlg_lyout), 0.8);
        ((TextView) findViewById(R.id.simple_dlg_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.simple_dlg_context)).setText(Html.fromHtml(msg == null ? "" : msg));
        ((TextView) findViewById(R.id.simple_dlg_clear)).setText("返回修改");
        TextView ok = findViewById(R.id.simple_dlg_ok);
        ok.setText("继续结算");
        findViewById(R.id.simple_dlg_clear).setOnClickListener(v -> hide());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // hide() runs first, so the popup is already closed when the listener acts on 101.
                getListener().onCallback(101);
            }
        });
    }
}

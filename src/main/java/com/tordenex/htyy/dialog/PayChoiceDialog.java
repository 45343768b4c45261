/*
 * Builds a bottom sheet of payment rows: initWidget shows the amount and the close button,
 * initData inflates one row per stateList entry in list order, and getView styles each row, turns
 * its type into a pay code and wires the tap. A tap on a shown row either opens the transfer page
 * with the order id or hands order type, id, number, code and amount to PayActivity, then
 * dismisses the dialog.
 */
package com.tordenex.htyy.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.dialog.BaseDialog;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.pay.PayActivity;
import com.tordenex.htyy.module.pay.PayStateBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.ui.activits.TransferActivity;

import java.util.List;

/**
 * Order payment: bottom dialog (dialog_paytype) with one row per PayStateBean (pay/list) and the
 * amount. "1"/"23" WeChat, "2"/"24" Alipay, "20" QR code start PayActivity (codes 0, 1, 20, 23,
 * 24); "3" opens the bank-transfer page for the order. Unknown types are hidden, and so are the
 * rows that payTypes (1 WeChat, 2 Alipay, 3 transfer) leaves out: transfer needs 3, the online rows
 * 1 or 2.
 */
public class PayChoiceDialog extends BaseDialog {
    private final Activity context;
    private final int orderType;
    private final String orderId, orderNumber;
    private final double payAmount;
    private final List<Integer> payTypes;
    private final List<PayStateBean> stateList;

    public PayChoiceDialog(Activity context, int orderType, String orderId, String orderNumber, double payAmount, List<Integer> payTypes, List<PayStateBean> stateList) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
        this.stateList = stateList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_paytype;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.dpay_price)).setText(BankTools.showRmbMoney(payAmount));
        findViewById(R.id.iv_btn_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
        LinearLayout dpay_lyout = findViewById(R.id.dpay_lyout);
        // Cleared first so running initData again leaves one row per bean instead of adding them
        // twice.
        dpay_lyout.removeAllViews();
        for (PayStateBean bean : stateList) {
            dpay_lyout.addView(getView(bean));
        }
    }

    private View getView(final PayStateBean bean) {
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
        LinearLayout item = view.findViewById(R.id.dpay_lyout);
        ImageView img = view.findViewById(R.id.dpay_img);
        ((TextView) view.findViewById(R.id.dpay_name)).setText(bean.name);
        final int code;
        // A null type is switched as "", since switching on a null String throws
        // NullPointerException; it then falls to default.
        switch (bean.type == null ? "" : bean.type) {
            case "1":
            case "23":
                item.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                // WeChat rows keep two codes: type "1" sends 0, type "23" sends 23.
                code = "1".equals(bean.type) ? 0 : 23;
                break;
            case "2":
            case "24":
                item.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                // Same for Alipay: "2" sends 1, "24" sends 24.
                code = "2".equals(bean.type) ? 1 : 24;
                break;
            case "3":
                item.setBackgroundResource(R.drawable.bg_pay_type_3);
                img.setImageResource(R.drawable.icon_pay_type_atm);
                code = 3;
                break;
            case "20":
                item.setBackgroundResource(R.drawable.bg_pay_type_4);
                img.setImageResource(R.drawable.icon_pay_type_dfk);
                code = 20;
                break;
            default:
                // Hidden rows are still returned and added, so the layout keeps one child per
                // bean.
                view.setVisibility(View.GONE);
                return view;
        }
        // The ternary picks the test: the transfer row needs 3 in payTypes, every other row is
        // hidden only when neither 1 nor 2 is there. With payTypes [1], transfer hides while the
        // WeChat, Alipay and QR rows stay; with [3], only transfer stays.
        if (code == 3 ? !payTypes.contains(3) : !payTypes.contains(1) && !payTypes.contains(2)) {
            view.setVisibility(View.GONE);
            return view;
        }
        item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (code == 3) {
                    TransferActivity.start(context, orderId);
                } else {
                    PayActivity.start(context, orderType, orderId, orderNumber, code, payAmount);
                }
                // Dismissed after the page is started, on both branches.
                dismiss();
            }
        });
        return view;
    }
}

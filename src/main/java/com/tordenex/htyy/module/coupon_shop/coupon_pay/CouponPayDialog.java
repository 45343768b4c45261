/*
 * Bottom-sheet dialog that lists the pay methods in stateList, each with its own background and
 * icon, under the formatted amount. A tapped item either starts CouponPayActivity with the
 * matching pay-type code or opens TransferActivity, then closes the dialog.
 */
package com.tordenex.htyy.module.coupon_shop.coupon_pay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.dialog.BaseDialog;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.pay.PayStateBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.ui.activits.TransferActivity;

import java.util.List;

public class CouponPayDialog extends BaseDialog implements View.OnClickListener {

    /**
     * An Activity is kept because the start methods on click need it as the launching context.
     */
    private Activity context;
    private List<Integer> payTypes;
    private String orderId;
    private String orderNumber;
    private double payAmount;
    private List<PayStateBean> stateList;
    private int orderType = 0;

    private LinearLayout dpay_lyout;
    private TextView dpay_price;

    public CouponPayDialog(Activity context, int orderType, String orderId, String orderNumber, double payAmount, List<Integer> payTypes, List<PayStateBean> stateList) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
        this.stateList = stateList;

    }

    /**
     * Binds dpay_lyout, which setStateList needs, so this must run before initData.
     */
    @Override
    protected void initWidget() {
        dpay_lyout = findViewById(R.id.dpay_lyout);
        dpay_price = findViewById(R.id.dpay_price);
        // BankTools formats the amount once, when the dialog is built; it is not refreshed
        // afterwards.
        dpay_price.setText(BankTools.showRmbMoney(payAmount));
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setStateList(stateList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_paytype_coupon;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the container first so a second call does not duplicate items. An item of an unknown
     * type is still added, but it is hidden.
     */
    private void setStateList(List<PayStateBean> list) {
        dpay_lyout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            dpay_lyout.addView(getView(list.get(i)));
        }
    }

    private View getView(PayStateBean bean) {
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
        // This lookup runs inside the inflated item and finds the item's root layout, not the
        // dialog's container, even though both use the same id.
        LinearLayout itemLayout = view.findViewById(R.id.dpay_lyout);
        ImageView imageView = view.findViewById(R.id.dpay_img);
        TextView name = view.findViewById(R.id.dpay_name);
        name.setText(bean.name);
        // The types "1"/"23" share the WeChat style and "2"/"24" share the Alipay style. For
        // example, a bean with type "7" goes to the default case and becomes GONE.
        switch (bean.type) {
            case "1":
            case "23":
                itemLayout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "2":
            case "24":
                itemLayout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "3":
                itemLayout.setBackgroundResource(R.drawable.bg_pay_type_3);
                imageView.setImageResource(R.drawable.icon_pay_type_atm);
                break;
            case "20":
                itemLayout.setBackgroundResource(R.drawable.bg_pay_type_4);
                imageView.setImageResource(R.drawable.icon_pay_type_dfk);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }

        // NoDoubleClickListener screens out repeated taps, so one tap does not start
        // CouponPayActivity twice.
        itemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Dialog type strings map to activity codes: "1" becomes 0, "2" becomes 1, and
                // "20", "23" and "24" pass through as the same numbers. "3" opens TransferActivity
                // instead, and any other type does nothing.
                switch (bean.type) {
                    case "1":
                        CouponPayActivity.start(context, orderType, orderId, orderNumber, 0, payAmount);
                        dismiss();
                        break;
                    case "2":
                        CouponPayActivity.start(context, orderType, orderId, orderNumber, 1, payAmount);
                        dismiss();
                        break;
                    case "3":
                        TransferActivity.start(context);
                        dismiss();
                        break;
                    case "20":
                        CouponPayActivity.start(context, orderType, orderId, orderNumber, 20, payAmount);
                        dismiss();
                        break;
                    case "23":
                        CouponPayActivity.start(context, orderType, orderId, orderNumber, 23, payAmount);
                        dismiss();
                        break;
                    case "24":
                        CouponPayActivity.start(context, orderType, orderId, orderNumber, 24, payAmount);
                        dismiss();
                        break;
                }
            }
        });

        return view;
    }
}

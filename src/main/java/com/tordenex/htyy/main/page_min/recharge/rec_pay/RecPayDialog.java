/*
 * Shows the amount due and one tappable row per entry in stateList, and turns a tap into the
 * matching payment screen. The constructor only stores the order data. initWidget binds the price
 * text and the close button, and initData then fills the row container through setStateList, which
 * relies on initWidget having assigned dpay_lyout. Each row's look and its click action are both
 * chosen from the bean's type string, so a new type needs a case in both switches. Tapping a
 * recognised row starts the next screen with the stored order values and dismisses the dialog.
 */
package com.tordenex.htyy.main.page_min.recharge.rec_pay;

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

public class RecPayDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout dpay_lyout;
    private TextView dpay_price;
    /**
     * Kept as the Activity that was passed in, and handed to RecPayActivity.start and
     * TransferActivity.start from row clicks instead of the dialog's own getContext().
     */
    private Activity context;
    private int orderType = 0;
    private String orderId, orderNumber;
    private double payAmount;
    private List<Integer> payTypes;
    private List<PayStateBean> stateList;

    public RecPayDialog(Activity context, int orderType, String orderId, String orderNumber, double payAmount, List<Integer> payTypes, List<PayStateBean> stateList) {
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
        return R.layout.dialog_paytype_rec;
    }

    @Override
    protected void initWidget() {
        dpay_lyout = (LinearLayout) findViewById(R.id.dpay_lyout);
        dpay_price = (TextView) findViewById(R.id.dpay_price);
        // Formatted through BankTools.showRmbMoney from the amount given to the constructor.
        dpay_price.setText(BankTools.showRmbMoney(payAmount));
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setStateList(stateList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close: {
                dismiss();
                break;
            }
        }
    }

    private void setStateList(List<PayStateBean> list) {
        // Cleared first so that calling this again replaces the rows instead of appending a second
        // set; an empty list leaves the container empty.
        dpay_lyout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            dpay_lyout.addView(getView(list.get(i)));
        }
    }

    private View getView(PayStateBean bean) {
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
        // This local shadows the field: it is the row's own container inside the inflated item,
        // and it is what receives the background and the click listener.
        LinearLayout dpay_lyout = view.findViewById(R.id.dpay_lyout);
        ImageView dpay_img = view.findViewById(R.id.dpay_img);
        TextView dpay_name = view.findViewById(R.id.dpay_name);
        dpay_name.setText(bean.name);
        // Unknown pay types are hidden
        switch (bean.type) {
            case "1": {
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                dpay_img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            }
            case "2": {
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                dpay_img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            }
            case "3": {
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_3);
                dpay_img.setImageResource(R.drawable.icon_pay_type_atm);
                break;
            }
            case "20": {
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_4);
                dpay_img.setImageResource(R.drawable.icon_pay_type_dfk);
                break;
            }
            // Types 23 and 24 reuse the look of types 1 and 2 respectively, but below they launch
            // with their own channel codes.
            case "23": {
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                dpay_img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            }
            case "24": {
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                dpay_img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            }
            default: {
                view.setVisibility(View.GONE);
                break;
            }
        }
        // The listener is attached even to rows hidden by the default case, but those rows are
        // GONE and cannot be tapped.
        dpay_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Maps the type to the channel argument of RecPayActivity.start: "1" passes 0 and
                // "2" passes 1, while "20", "23" and "24" pass their own number, so a "23" row
                // starts RecPayActivity with 23. Type "3" opens TransferActivity with no order
                // data. An unmatched type does nothing and leaves the dialog open.
                switch (bean.type) {
                    case "1": {
                        RecPayActivity.start(context, orderType, orderId, orderNumber,0, payAmount);
                        dismiss();
                        break;
                    }
                    case "2": {
                        RecPayActivity.start(context, orderType, orderId, orderNumber,1, payAmount);
                        dismiss();
                        break;
                    }
                    case "3": {
                        TransferActivity.start(context);
                        dismiss();
                        break;
                    }
                    case "20": {
                        RecPayActivity.start(context, orderType, orderId, orderNumber,20, payAmount);
                        dismiss();
                        break;
                    }
                    case "23": {
                        RecPayActivity.start(context, orderType, orderId, orderNumber,23, payAmount);
                        dismiss();
                        break;
                    }
                    case "24": {
                        RecPayActivity.start(context, orderType, orderId, orderNumber,24, payAmount);
                        dismiss();
                        break;
                    }
                }
            }
        });
        return view;
    }
}

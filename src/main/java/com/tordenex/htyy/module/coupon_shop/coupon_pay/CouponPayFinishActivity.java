/*
 * Confirmation screen shown after a successful coupon payment. It sets the title and keeps the
 * orderType it was started with; the default is -1 if the extra is missing.
 */
package com.tordenex.htyy.module.coupon_shop.coupon_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;

public class CouponPayFinishActivity extends BaseXActivity {

    private int orderType;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    /**
     * The order number is stored under the "orderId" key, and this screen does not read that extra
     * back.
     */
    public static void start(Context context, int orderType, String orderNumber) {
        Intent intent = new Intent(context, CouponPayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("购买成功");
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_pay_finish;
    }
}

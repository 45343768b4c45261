/*
 * Binds a coupon-goods view on a background tinted by the color argument and starts that view
 * loading as soon as the views are found.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneNewCouponGoodsView;

public class ZoneNewCouponsFragment extends ZoneBaseFragment {

    private LinearLayout zone_coupon_lyout;

    private ZoneNewCouponGoodsView zone_ncg_view;

    private String color;

    public static ZoneNewCouponsFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZoneNewCouponsFragment fragment = new ZoneNewCouponsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, color stays null and the background stays as the layout sets it.
            color = (String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        zone_coupon_lyout = findViewById(R.id.zone_coupon_lyout);

        zone_ncg_view = findViewById(R.id.zone_ncg_view);
        // A non-empty color must be parseable by Color.parseColor, or the IllegalArgumentException
        // ends initView before the load below starts.
        if (!TextUtils.isEmpty(color)) {
            zone_coupon_lyout.setBackgroundColor(Color.parseColor(color));
        }
        zone_ncg_view.refreshLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_coupons_new;
    }
}

/*
 * Binds the finish screen's centre title TextView into its activity through Butterknife and clears
 * it again on unbind; the one-argument constructor looks the view up in the activity window's
 * decor view.
 */
package com.tordenex.htyy.module.coupon_shop.coupon_pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class CouponPayFinishActivity_ViewBinding implements Unbinder {
    private CouponPayFinishActivity target;

    public CouponPayFinishActivity_ViewBinding(CouponPayFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponPayFinishActivity_ViewBinding(CouponPayFinishActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponPayFinishActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // just once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
    }
}

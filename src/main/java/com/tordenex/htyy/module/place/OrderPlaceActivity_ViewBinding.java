/*
 * Connects OrderPlaceActivity's views at bind time. It fills eight view fields and attaches
 * debounced click listeners to six views. iv_btn_more, tv_pay_1 and tv_scan_1 are both fields and
 * click targets, so each is found once and then cast to its field type. The pay and scan views
 * forward to onViewClicked, and the back, more and two navigation buttons forward to
 * onViewClickedSkip. The clicked Views are kept so that unbind can detach the listeners and clear
 * the fields. unbind may run only once.
 */
package com.tordenex.htyy.module.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
  private OrderPlaceActivity target;

  /**
   * Each view7f… field keeps one clicked View so that unbind can remove its listener.
   */
  private View view7f08037e;

  private View view7f080985;

  private View view7f0809af;

  private View view7f080374;

  private View view7f0808ee;

  private View view7f0808ef;

  /**
   * With no root given, views are looked up from the window's decor view.
   */
  public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // A missing id throws IllegalStateException, and the quoted text names both the field and the
    // method in that message.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClickedSkip'");
    // castView throws if the view is not an ImageView, so changing the layout type requires
    // changing the field type as well.
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    view7f08037e = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
    // These views are fields only, so they get no listener and no stored reference.
    target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
    // The pay button is both the tvPay1 field and a click target. Its listener calls
    // onViewClicked, which opens the payment UI.
    view = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
    target.tvPay1 = Utils.castView(view, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
    view7f080985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail button follows the same field-plus-click pattern and is also routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
    target.tvScan1 = Utils.castView(view, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
    view7f0809af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clUnit1 = Utils.findRequiredViewAsType(source, R.id.cl_unit_1, "field 'clUnit1'", ConstraintLayout.class);
    // The remaining three views are click-only. They have no field on the activity and all forward
    // to onViewClickedSkip.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
    view7f080374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClickedSkip'");
    view7f0808ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
    view7f0808ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPlaceActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so that the activity keeps no view references after unbinding.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvOrderCode1 = null;
    target.tvPrice1 = null;
    target.tvPayFinish1 = null;
    target.tvPay1 = null;
    target.tvScan1 = null;
    target.clUnit1 = null;

    // Listeners are removed because each one captures the activity.
    view7f08037e.setOnClickListener(null);
    view7f08037e = null;
    view7f080985.setOnClickListener(null);
    view7f080985 = null;
    view7f0809af.setOnClickListener(null);
    view7f0809af = null;
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
    view7f0808ee.setOnClickListener(null);
    view7f0808ee = null;
    view7f0808ef.setOnClickListener(null);
    view7f0808ef = null;
  }
}

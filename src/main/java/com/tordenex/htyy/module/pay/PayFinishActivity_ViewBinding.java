/*
 * Connects PayFinishActivity's views at bind time. The constructor finds the title TextView and
 * assigns it to the activity's field. It then finds the back, home and about views and gives each
 * one a debounced listener, and all three listeners forward to onViewClicked. Those three View
 * references are kept so that unbind can detach their listeners and drop every reference. unbind
 * may run only once.
 */
package com.tordenex.htyy.module.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  /**
   * Each view7f… field remembers one clicked View so that unbind can clear its listener.
   */
  private View view7f080374;

  private View view7f08090c;

  private View view7f0808f5;

  /**
   * When only the activity is given, the decor view is used as the root for all lookups.
   */
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView* throws IllegalStateException when the id is missing from the layout,
    // and the quoted text names the field or method in that message.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f080374 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    view7f08090c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    view7f0808f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFinishActivity target = this.target;
    // A second unbind reaches this check and throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    // Listeners are removed because they capture the activity, and this keeps the views from
    // holding on to it after unbind.
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
    view7f08090c.setOnClickListener(null);
    view7f08090c = null;
    view7f0808f5.setOnClickListener(null);
    view7f0808f5 = null;
  }
}

/*
 * Connects eight views of the order manager screen to the activity's fields by id, and routes taps
 * on five views to the activity's onViewClicked through debouncing listeners. Every lookup is
 * required, so the constructor must run after the activity's layout is set and fails on any
 * missing id. unbind() undoes both steps and may run only once.
 */
package com.tordenex.htyy.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tordenex.htyy.R;

/**
 * Binds the eight @BindView fields of OrderMangerActivity; back, more, the two dates and the search
 * button go to onViewClicked.
 */
public class OrderMangerActivity_ViewBinding implements Unbinder {
  private OrderMangerActivity target;

  /**
   * One slot per entry of the ids array, in the same order, so unbind() can detach each listener;
   * its size must match that array.
   */
  private final View[] clicks = new View[5];

  public OrderMangerActivity_ViewBinding(OrderMangerActivity target) {
    // The window's decor view is the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMangerActivity_ViewBinding(final OrderMangerActivity target, View source) {
    this.target = target;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.order_list_tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'order_list_tab'", TabLayout.class);
    target.order_list_price = Utils.findRequiredViewAsType(source, R.id.order_list_price, "field 'order_list_price'", TextView.class);
    target.order_edt_txt = Utils.findRequiredViewAsType(source, R.id.order_edt_txt, "field 'order_edt_txt'", EditText.class);
    target.order_start_time = Utils.findRequiredViewAsType(source, R.id.order_start_time, "field 'order_start_time'", TextView.class);
    target.order_end_time = Utils.findRequiredViewAsType(source, R.id.order_end_time, "field 'order_end_time'", TextView.class);
    target.order_txt_ok = Utils.findRequiredViewAsType(source, R.id.order_txt_ok, "field 'order_txt_ok'", TextView.class);
    // iv_btn_more and the five views bound above it may be looked up twice. The position of an id
    // here fixes its slot in clicks.
    int[] ids = {R.id.iv_btn_back, R.id.iv_btn_more, R.id.order_start_time, R.id.order_end_time, R.id.order_txt_ok};
    for (int i = 0; i < ids.length; i++) {
      clicks[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops rapid repeat taps, so one burst of taps reaches
      // onViewClicked once.
      clicks[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    OrderMangerActivity target = this.target;
    // The first call clears target, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.order_list_tab = null;
    target.order_list_price = null;
    target.order_edt_txt = null;
    target.order_start_time = null;
    target.order_end_time = null;
    target.order_txt_ok = null;
    // The constructor fills every slot, so each entry is non-null on the first unbind.
    for (int i = 0; i < clicks.length; i++) {
      clicks[i].setOnClickListener(null);
      clicks[i] = null;
    }
  }
}

/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and gives the buttons debounced click listeners that all
 * forward to the activity's single onViewClicked(View). The clickable views are also kept in this
 * object's own fields, because four of them (back, order, balance and balance-all) have no field
 * on the activity and unbind still needs each one to detach its listener. unbind must run once;
 * afterwards the activity's bound fields are all null.
 */
package com.tordenex.htyy.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.tordenex.htyy.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove this view's listener; the same goes for the seven fields below.
   */
  private View tvBtnOpenView;
  private View tvBtnCancelView;
  private View tvBtnPayView;
  private View tvBtnBuyView;
  private View ivBtnBackView;
  private View tvBtnOrderView;
  private View tvBtnBalanceView;
  private View tvBtnBalanceAllView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so this form works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has the wrong
    // type. A layout change therefore fails at bind time instead of as a later null.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Looked up as a plain View first, so the same object serves both as the typed field and as
    // the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvBtnOpenView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a fast double tap on a button such as pay or cancel reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.llZjyeIn = Utils.findRequiredViewAsType(source, R.id.unit_zjye_in, "field 'llZjyeIn'", LinearLayout.class);
    target.llZjyeAll = Utils.findRequiredViewAsType(source, R.id.unit_zjye_all, "field 'llZjyeAll'", LinearLayout.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.order_wuliu_lyout = Utils.findRequiredViewAsType(source, R.id.order_wuliu_lyout, "field 'order_wuliu_lyout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    tvBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    tvBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
    target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    tvBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for clicks only. The activity has no field for them, so
    // onViewClicked must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "method 'onViewClicked'");
    tvBtnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance, "method 'onViewClicked'");
    tvBtnBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance_all, "method 'onViewClicked'");
    tvBtnBalanceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.loadingView = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivBtnMore = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.llPriceContent = null;
    target.tvOrder = null;
    target.llContent = null;
    target.tvPayTitle = null;
    target.tvPayPrice = null;
    target.llZjyeIn = null;
    target.llZjyeAll = null;
    target.etBalance = null;
    target.tvBalance = null;
    target.order_wuliu_lyout = null;
    target.tvBtnCancel = null;
    target.tvBtnPay = null;
    target.tvBtnBuy = null;

    // Removing the listeners drops the views' references back to the activity, since each
    // anonymous listener captures target.
    tvBtnOpenView.setOnClickListener(null);
    tvBtnOpenView = null;
    tvBtnCancelView.setOnClickListener(null);
    tvBtnCancelView = null;
    tvBtnPayView.setOnClickListener(null);
    tvBtnPayView = null;
    tvBtnBuyView.setOnClickListener(null);
    tvBtnBuyView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnOrderView.setOnClickListener(null);
    tvBtnOrderView = null;
    tvBtnBalanceView.setOnClickListener(null);
    tvBtnBalanceView = null;
    tvBtnBalanceAllView.setOnClickListener(null);
    tvBtnBalanceAllView = null;
  }
}

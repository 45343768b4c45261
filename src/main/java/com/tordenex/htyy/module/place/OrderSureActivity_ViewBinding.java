/*
 * Looks up the activity's views by id under a given root view, stores them in the activity's
 * fields, and attaches click listeners that forward taps to the activity's onViewClicked or
 * toSubmit. Every lookup is required, so a layout that lacks any of these ids makes the
 * constructor throw rather than leave a null field. Views that get listeners are also kept in this
 * object's own fields, which unbind later uses to detach those listeners after it nulls the
 * activity's fields. The constructor must run once the layout is in place, and unbind may run only
 * once after that.
 */
package com.tordenex.htyy.module.place;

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
import com.tordenex.htyy.module.place.view.SureListGiftComboView;
import com.tordenex.htyy.module.place.view.SureListGiftView;
import com.tordenex.htyy.module.place.view.SureYouhuiView;

/**
 * Implements Unbinder so the activity can release all bound views through a single unbind call.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, so null means the binding
   * is already released.
   */
  private OrderSureActivity target;

  /**
   * Each of these nine fields holds one view that received a listener, so unbind can still reach
   * it after the matching activity field is nulled. The back button's view is kept only here.
   */
  private View view7f08037e;

  private View view7f080919;

  private View view7f08038f;

  private View view7f080966;

  private View view7f080390;

  private View view7f080991;

  private View view7f080989;

  private View view7f0809c2;

  private View view7f080374;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target first so unbind can find it. Each listener below captures the final
   * parameter rather than this field, so it keeps calling the activity until unbind removes it.
   */
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // A view with both a field and a handler is found once as a plain View and then cast. The
    // quoted description only feeds the exception message when the id is missing or the type does
    // not match.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    view7f08037e = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so one onViewClicked can branch on its id for all the clickable
        // views here.
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.address_lyout = Utils.findRequiredViewAsType(source, R.id.address_lyout, "field 'address_lyout'", LinearLayout.class);
    target.address_right = Utils.findRequiredViewAsType(source, R.id.address_right, "field 'address_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    view7f080919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    view7f08038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view7f080966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    view7f080390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    view7f080991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view7f080989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // The submit view calls toSubmit with no view argument, unlike the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tv_sure_submit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    view7f0809c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
    target.sure_combo_view = Utils.findRequiredViewAsType(source, R.id.sure_combo_view, "field 'sure_combo_view'", SureListGiftComboView.class);
    target.sure_youhui_view = Utils.findRequiredViewAsType(source, R.id.sure_youhui_view, "field 'sure_youhui_view'", SureYouhuiView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.sureCxTxt = Utils.findRequiredViewAsType(source, R.id.sure_cx_txt, "field 'sureCxTxt'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.sureCxLy = Utils.findRequiredView(source, R.id.sure_cx_ly, "field 'sureCxLy'");
    // The back button has no activity field. The lookup exists only to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f080374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding: it nulls every activity field set above, then detaches and forgets each
   * listener.
   */
  @Override
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so another unbind call is refused even if a later step
    // throws.
    this.target = null;

    // Nulling these lets the view tree be collected while the activity object lingers. Code that
    // reads these fields after unbind gets null.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvAddress = null;
    target.address_lyout = null;
    target.address_right = null;
    target.tvBtnOpen = null;
    target.ivHelpInvoice = null;
    target.tvInvoice = null;
    target.ivHelpPost = null;
    target.llPostInfo = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.llPriceContent = null;
    target.tvPayTotal = null;
    target.tvPayType = null;
    target.etRemark = null;
    target.etRecommend = null;
    target.llRecommend = null;
    target.tv_sure_submit = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.sure_gift_view = null;
    target.sure_combo_view = null;
    target.sure_youhui_view = null;
    target.vLoad = null;
    target.sureCxTxt = null;
    target.sureCxLy = null;

    // Removing each listener drops its captured reference to the activity, so views that outlive
    // the binding do not keep the activity reachable.
    view7f08037e.setOnClickListener(null);
    view7f08037e = null;
    view7f080919.setOnClickListener(null);
    view7f080919 = null;
    view7f08038f.setOnClickListener(null);
    view7f08038f = null;
    view7f080966.setOnClickListener(null);
    view7f080966 = null;
    view7f080390.setOnClickListener(null);
    view7f080390 = null;
    view7f080991.setOnClickListener(null);
    view7f080991 = null;
    view7f080989.setOnClickListener(null);
    view7f080989 = null;
    view7f0809c2.setOnClickListener(null);
    view7f0809c2 = null;
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
  }
}

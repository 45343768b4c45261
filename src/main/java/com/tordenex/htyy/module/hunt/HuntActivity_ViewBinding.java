/*
 * Connects HuntActivity's annotated fields and click handler to the layout. The constructor looks
 * up each view by id and assigns it to its field. Clicks on the back, search, clear and QR buttons
 * go to onViewClicked through debouncing listeners. The four clicked views are kept so unbind can
 * detach their listeners. unbind may run only once; a second call throws because target is already
 * null.
 */
package com.tordenex.htyy.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.view.FlexBoxLayout;
import com.tordenex.htyy.R;

public class HuntActivity_ViewBinding implements Unbinder {
  private HuntActivity target;

  /**
   * Held click targets, kept only so unbind can clear their listeners.
   */
  private View view2131231604;

  private View view2131233037;

  private View view2131231628;

  private View view2131231616;

  @UiThread
  public HuntActivity_ViewBinding(HuntActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuntActivity_ViewBinding(final HuntActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so the layout must
    // keep these ids and types.
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_hunt_in, "field 'etIn'", EditText.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
    target.tvHintHistory = Utils.findRequiredViewAsType(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
    target.wwvHeat = Utils.findRequiredViewAsType(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
    target.tvHintHeat = Utils.findRequiredViewAsType(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);
    target.hunt_flex_view = Utils.findRequiredViewAsType(source, R.id.hunt_flex_view, "field 'hunt_flex_view'", HuntFlexboxView.class);
    target.hunt_hot_view = Utils.findRequiredViewAsType(source, R.id.hunt_hot_view, "field 'hunt_hot_view'", HuntHotView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view2131231604 = view;
    // DebouncingOnClickListener drops a further click that arrives while one is still pending, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
    view2131233037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dell, "method 'onViewClicked'");
    view2131231628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_qr, "method 'onViewClicked'");
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuntActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIn = null;
    target.fblHistory = null;
    target.tvHintHistory = null;
    target.wwvHeat = null;
    target.tvHintHeat = null;
    target.hunt_flex_view = null;
    target.hunt_hot_view = null;

    // Listeners are removed so the views stop referring to the activity.
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
    view2131233037.setOnClickListener(null);
    view2131233037 = null;
    view2131231628.setOnClickListener(null);
    view2131231628 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
  }
}

/*
 * Wires a LoginBindActivity's two text fields and four clickable views out of a view tree, and
 * sends every click to the activity's single onViewClicked handler. The one-argument constructor
 * searches the window's decor view. Every lookup is required, so a missing id fails when the
 * binding is constructed rather than later. unbind detaches the listeners and nulls the fields,
 * and may run only once.
 */
package com.tordenex.htyy.main.page_afront;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  /**
   * Each of the four view fields keeps one clickable view so unbind can detach its listener later.
   */
  private View view2131230971;

  private View view2131230972;

  private View view2131230973;

  private View view2131230926;

  public LoginBindActivity_ViewBinding(LoginBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
    view2131230971 = view;
    // All four listeners call the same target.onViewClicked, which gets the clicked view so it can
    // tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBindActivity target = this.target;
    // target is cleared before anything else is released, so a second unbind throws here instead
    // of calling into already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPsd = null;

    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}

/*
 * Connects LoginBindActivity's login, forgot-password, register and close views to its
 * onViewClicked handler, and removes those links again. The constructor looks up each view by id,
 * stores it in a field and attaches a DebouncingOnClickListener that passes the clicked view on.
 * unbind removes the listeners and drops the references, and can run only once.
 */
package com.tordenex.htyy.main.page_min.bind_wx;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private LoginBindActivity target;

  private View view7f0704eb;

  private View view7f0704e6;

  private View view7f0704f5;

  private View view7f0700ef;

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
    view7f0704eb = view;
    // DebouncingOnClickListener ignores taps that arrive before the current click has been
    // handled, so a quick double tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
    view7f0704e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
    view7f0704f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    view7f0700ef = view;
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
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the activity.
    view7f0704eb.setOnClickListener(null);
    view7f0704eb = null;
    view7f0704e6.setOnClickListener(null);
    view7f0704e6 = null;
    view7f0704f5.setOnClickListener(null);
    view7f0704f5 = null;
    view7f0700ef.setOnClickListener(null);
    view7f0700ef = null;
  }
}

/*
 * Butter Knife binding that looks up tv_title_center inside the given view, or by default inside
 * the activity's decor view, and stores it in tvTitleCenter. unbind nulls both the field and the
 * target reference, so a second call throws IllegalStateException.
 */
package com.tordenex.htyy.main.page_min.recharge.rec_pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class RecPayFinishActivity_ViewBinding implements Unbinder {
  private RecPayFinishActivity target;

  public RecPayFinishActivity_ViewBinding(RecPayFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecPayFinishActivity_ViewBinding(RecPayFinishActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    RecPayFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
  }
}

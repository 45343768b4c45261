/*
 * Connects NoticeDetailActivity's view fields and its two click handlers to views found under a
 * root view, and undoes all of it in unbind. The one-argument constructor uses the window's decor
 * view as that root. Every lookup is required, so a layout missing any of these ids fails during
 * construction instead of leaving a null field. Both buttons get debouncing listeners that call
 * the activity's single onViewClicked.
 */
package com.tordenex.htyy.main.page_min.msg.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.view.EjImageView;
import com.tordenex.htyy.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;

    /**
     * Kept only so unbind can detach the listeners: the first holds the more button, the second
     * the back button.
     */
    private View view7f08037e;
    private View view7f080374;

    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is both a field and a click target, so it is found once as a View, cast
        // for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        view7f08037e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", EjImageView.class);
        target.tvStatusGo = Utils.findRequiredViewAsType(source, R.id.tv_status_going, "field 'tvStatusGo'", TextView.class);
        target.tvStatusEnd = Utils.findRequiredViewAsType(source, R.id.tv_status_end, "field 'tvStatusEnd'", TextView.class);
        target.txt_html_view = Utils.findRequiredViewAsType(source, R.id.txt_html_view, "field 'txt_html_view'", TxtHtmlView.class);
        // The back button has no field in the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        view7f080374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing; nulling target first is what
        // marks the bindings as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.ivImg = null;
        target.tvStatusGo = null;
        target.tvStatusEnd = null;
        target.txt_html_view = null;

        // Detaching the listeners drops the anonymous listeners' reference to the activity.
        view7f08037e.setOnClickListener(null);
        view7f08037e = null;
        view7f080374.setOnClickListener(null);
        view7f080374 = null;
    }
}

/*
 * Attaches the eight view fields of DemandMsgFragment's row holder to views inside one row, and
 * routes taps on the row container through a debouncing listener to the holder's no-argument
 * onViewClicked. unbind clears the fields and the listener. Every lookup is required, so an item
 * layout without one of these ids fails while the holder is being built.
 */
package com.tordenex.htyy.main.page_min.msg.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;

public class DemandMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private DemandMsgFragment.ItemViewHolder target;

    /**
     * The row container view, kept only so unbind can remove its listener.
     */
    private View view7f0804b3;

    public DemandMsgFragment$ItemViewHolder_ViewBinding(final DemandMsgFragment.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // vPot is found as a plain View with no cast, matching the field's declared type.
        target.vPot = Utils.findRequiredView(source, R.id.v_pot, "field 'vPot'");
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvBtnScan = Utils.findRequiredViewAsType(source, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
        // The container has no field in the holder; it is looked up only so the click listener can
        // be attached.
        view = Utils.findRequiredView(source, R.id.msg_item_lyout, "method 'onViewClicked'");
        view7f0804b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DemandMsgFragment.ItemViewHolder target = this.target;
        // Calling unbind twice throws; nulling target first marks the bindings as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.vPot = null;
        target.tvPrice = null;
        target.tvCompany = null;
        target.tvModel = null;
        target.tvNum = null;
        target.tvDate = null;
        target.tvBtnScan = null;

        // Removing the listener drops the row view's reference to the holder.
        view7f0804b3.setOnClickListener(null);
        view7f0804b3 = null;
    }
}

/*
 * Bottom list that initData fills with one centred TextView per known code in types, in list
 * order, under the cancel button set up in initWidget. The listener is read when a row is tapped,
 * so it can be set after the dialog is built.
 */
package com.tordenex.htyy.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.dialog.BaseDialog;
import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom choice of the checkout pay method (dialog_down_list), one row per code the order allows:
 * 0 对公转账, 1 在线支付, 3 货到付款, 4 账期支付. A tap reports the code as the callback tag.
 */
public class PlaceSurePayTypeDialog extends BaseDialog {
    private final List<Integer> types;
    private OnAppListener.OnViewChangeListener l;

    public PlaceSurePayTypeDialog(Activity context, List<Integer> types) {
        super(context, R.style.dialog_common_down);
        // A null list becomes empty, leaving just the cancel button.
        this.types = types == null ? new ArrayList<>() : types;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l) {
        this.l = l;
    }

    /**
     * "" marks a code with no row; initData skips it, so code 2, for example, never shows.
     */
    private static String getName(int type) {
        switch (type) {
            case 0:
                return "对公转账";
            case 1:
                return "在线支付";
            case 3:
                return "货到付款";
            case 4:
                return "账期支付";
            default:
                return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_down_list;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.dl_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
        LinearLayout dl_lyout = findViewById(R.id.dl_lyout);
        for (Integer type : types) {
            // Null entries are skipped before getName unboxes them.
            if (type == null || getName(type).isEmpty()) continue;
            TextView tv = new TextView(getContext());
            tv.setText(getName(type));
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getContext().getColor(R.color.C3));
            tv.setOnClickListener(v -> {
                // The dialog closes before the listener gets the code.
                dismiss();
                if (l != null) l.onCallback(type);
            });
            // -1 is MATCH_PARENT; the height is 48 dp in pixels, e.g. 144 at density 3.
            dl_lyout.addView(tv, new LinearLayout.LayoutParams(-1, (int) (48 * getContext().getResources().getDisplayMetrics().density)));
        }
    }
}

/*
 * Bottom sheet listing string choices. A Builder fills the private fields before the dialog is
 * shown, and initData then draws one row per string. The rows and the cancel button hand the tap
 * to the listener when one is set, so the listener decides whether to dismiss. Without a listener
 * the dialog dismisses itself. onDismiss is forwarded on every dismissal, whatever caused it.
 */
package com.tordenex.htyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.dialog.BaseDialog;
import com.tordenex.htyy.R;

/**
 * Bottom list of choices (dialog_down_list) with the selected one in red and a "取消" row. Built by
 * Builder; taps go to ChoiceItemListener, which closes the dialog itself.
 */
public class DownListDialog extends BaseDialog {
    public interface ChoiceItemListener {
        void onCancel(Dialog dialog);

        void onChoice(Dialog dialog, int position);

        void onDismiss();
    }

    /**
     * Defaults to an empty array, so a dialog built without setItems shows only the cancel row.
     */
    private String[] items = new String[0];
    /**
     * -1 matches no index, so by default no row is highlighted.
     */
    private int select = -1;
    private ChoiceItemListener listener;

    private DownListDialog(Context context) {
        super(context, R.style.dialog_common_down);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_down_list;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.dl_cancel).setOnClickListener(v -> {
            // With a listener set, the dialog does not dismiss itself here; onCancel must call
            // dismiss on the dialog it receives.
            if (listener != null) listener.onCancel(this);
            else dismiss();
        });
        // Runs for every way the dialog closes, including an outside tap, the back key and a
        // dismiss called from a listener.
        setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss();
        });
    }

    @Override
    protected void initData() {
        LinearLayout dl_lyout = findViewById(R.id.dl_lyout);
        for (int i = 0; i < items.length; i++) {
            // The row index is the same as the index in items, and that index is what onChoice
            // receives.
            addRow(dl_lyout, items[i], i == select, i);
        }
    }

    private void addRow(LinearLayout lyout, String name, boolean isSelect, int position) {
        TextView tv = new TextView(getContext());
        tv.setText(name);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getContext().getColor(isSelect ? R.color.C1 : R.color.C3));
        tv.setOnClickListener(v -> {
            // As with cancel, the listener has to close the dialog; the row only reports its
            // position.
            if (listener != null) listener.onChoice(this, position);
            else dismiss();
        });
        // -1 is MATCH_PARENT for the width. The height is 48 dp in pixels, truncated by the cast;
        // for example, density 2.625 gives 126 and density 3.0 gives 144.
        lyout.addView(tv, new LinearLayout.LayoutParams(-1, (int) (48 * getContext().getResources().getDisplayMetrics().density)));
    }

    public static class Builder {
        private final DownListDialog dialog;

        public Builder(Context context) {
            // The dialog exists from the start, and each setter writes its private fields
            // directly, which a nested class is allowed to do.
            dialog = new DownListDialog(context);
        }

        public Builder setOutside(boolean outside) {
            dialog.setCanceledOnTouchOutside(outside);
            return this;
        }

        public Builder setItems(String[] items) {
            // A null array is replaced with an empty one, so initData can still loop over items.
            dialog.items = items == null ? new String[0] : items;
            return this;
        }

        public Builder setSelect(int select) {
            // No range check is made; a value outside 0..items.length-1 simply highlights no row.
            dialog.select = select;
            return this;
        }

        public Builder setListLener(ChoiceItemListener listener) {
            dialog.listener = listener;
            return this;
        }

        public DownListDialog create() {
            // Returns the same instance every time, so setters called after create still change
            // that dialog.
            return dialog;
        }
    }
}

/*
 * Binds a list of strings to rows of re_pop_blist. The first row's divider is hidden and every
 * later row shows it. The row whose string equals the stored text is colored C1, and the others
 * C3.
 */
package com.tordenex.htyy.module.order.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String text;

    public ButListAdapter(List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_blist_line, false);
        } else {
            helper.setGone(R.id.re_blist_line, true);
        }
        // setText must run before the first row binds, since text is dereferenced here on every
        // bind.
        if (text.equals(item)) {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }
}

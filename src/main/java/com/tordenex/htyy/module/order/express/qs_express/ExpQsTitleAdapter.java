/*
 * An abstract tab adapter that fixes the row layout to re_qsquee_title and leaves the binding to
 * subclasses, such as the anonymous one in ExpQsActivity.
 */
package com.tordenex.htyy.module.order.express.qs_express;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

public abstract class ExpQsTitleAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public ExpQsTitleAdapter(@Nullable List<T> data) {
        super(R.layout.re_qsquee_title, data);
    }
}

/*
 * Binds each document row in the popup. It sets the row name and tints the download icon grey when
 * the row has no url and blue when it has one, which matches the rows InfoPop lets the user open.
 */
package com.tordenex.htyy.main.page_min.information;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {


    public InfoPopAdapter(List<InfoPopBean> datas) {
        super(R.layout.re_info_pop_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPopBean item) {
        helper.setText(R.id.re_info_pop_name, item.name);

        ImageView view = helper.getView(R.id.re_info_pop_down);
        // mutate() gives this icon its own drawable state, so tinting one row does not recolour
        // the other rows that share the same drawable.
        if (TextUtils.isEmpty(item.url)) {
            //缺少资料
            view.getDrawable().mutate().setTint(mContext.getColor(R.color.C4));
        } else {
            view.getDrawable().mutate().setTint(Color.parseColor("#2577e3"));
        }


    }
}

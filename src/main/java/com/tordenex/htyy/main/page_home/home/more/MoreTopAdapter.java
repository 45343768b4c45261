/*
 * Binds a category's name and optional icon into each cell of a HomeMoreTopView page.
 */
package com.tordenex.htyy.main.page_home.home.more;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.CateBean;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class MoreTopAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {


    public MoreTopAdapter(List<CateBean> list) {
        super(R.layout.re_more_top, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {

        helper.setText(R.id.re_tname, item.name);
        // A null or empty icon passes false to setGone for the picture, and only a non-empty icon
        // is loaded, so no image request is made without an icon value.
        if (TextUtils.isEmpty(item.icon)) {
            helper.setGone(R.id.re_tpic, false);
        } else {
            helper.setGone(R.id.re_tpic, true);
            ImgDown.load((ImageView) helper.getView(R.id.re_tpic), item.icon);
        }

    }
}

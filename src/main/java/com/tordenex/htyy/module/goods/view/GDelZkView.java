/*
 * Shows a discount badge for a product. The badge starts hidden and is shown, with the formatted
 * discount, only when setData receives a bean whose discount is positive.
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.goods_list.bean.GoodsZkBean;
import com.tordenex.htyy.tools.Tools;

/**
 * 描述:直扣
 */
public class GDelZkView extends BaseXViewGroup {
    public GDelZkView(Context context) {
        super(context);
    }

    public GDelZkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelZkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView view_dzk_txt;


    @Override
    public void iniView() {
        super.iniView();
        view_dzk_txt = findViewById(R.id.view_dzk_txt);
        setVisibility(GONE);
    }

    public void setData(GoodsZkBean data) {
        // Null data and a discount of zero or less both hide the view, so a later call can hide a
        // badge an earlier call showed. For example, 5 shows the badge while 0 or -1 hides it.
        if (null == data || data.discount <= 0) {
            setVisibility(GONE);
        } else {
            // The number passes through Tools.subZeroAndDot before it is displayed.
            view_dzk_txt.setText(Tools.subZeroAndDot(data.discount));
            setVisibility(VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_zk;
    }
}

/*
 * Header view for the coupon shop list that inflates view_cou_shop_top and lets the caller set its
 * title text.
 */
package com.tordenex.htyy.module.coupon_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;

public class CoushopListTopView extends BaseXViewGroup {
    private ImageView cshop_timg;
    private TextView cshop_ttitle;

    public CoushopListTopView(Context context) {
        super(context);
    }

    public CoushopListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoushopListTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoushopListTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        cshop_timg = findViewById(R.id.cshop_timg);
        cshop_ttitle = findViewById(R.id.cshop_ttitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cou_shop_top;
    }

    /**
     * Works only after iniView has looked up cshop_ttitle; before that the field is null and this
     * call throws.
     */
    public void setTitle(String title) {
        cshop_ttitle.setText(title);
    }
}

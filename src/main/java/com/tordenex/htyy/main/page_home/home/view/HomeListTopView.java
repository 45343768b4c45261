/*
 * Inflates the re_hbut_top layout through BaseXViewGroup and adds no data binding or click
 * handling of its own. All four constructors pass straight to the base class, so the view can be
 * created from code or from XML.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;

public class HomeListTopView extends BaseXViewGroup {
    public HomeListTopView(Context context) {
        super(context);
    }

    public HomeListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_hbut_top;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
    }
}

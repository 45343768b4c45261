/*
 * Wraps an inflated tab layout and sets the text, size, selected state and fake-bold paint of its
 * tv_tab_name TextView.
 */
package com.tordenex.htyy.tools;

import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;

public class TabView {
    TextView tvTabName;

    public TabView(View view) {
        tvTabName = view.findViewById(R.id.tv_tab_name);
    }

    public void setText(String name){
        tvTabName.setText(name);
    }

    public void setTextSize(int sp) {
        // The int goes to setTextSize(float), which treats it as scaled pixels (sp).
        tvTabName.setTextSize(sp);
    }

    public void setSelectedOrBold(boolean isSelected, boolean isBold) {
        tvTabName.setSelected(isSelected);
        tvTabName.getPaint().setFakeBoldText(isBold);
    }
}

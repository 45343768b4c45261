/*
 * Wraps a label and a ChangciTimeView and starts hidden. setTime shows the pair and starts the
 * countdown from a number of seconds. setIsVis(false) hides it and stops the timer, so a hidden
 * row doesn't keep ticking. setColor uses bg both for the countdown boxes and for the label text.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;

public class DiyChangciTime extends BaseXViewGroup {
    private TextView cct_time_txt;
    private ChangciTimeView cct_time_view;


    public DiyChangciTime(Context context) {
        super(context);
    }

    public DiyChangciTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyChangciTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyChangciTime(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        cct_time_txt = (TextView) findViewById(R.id.cct_time_txt);
        cct_time_view = (ChangciTimeView) findViewById(R.id.cct_time_view);
        // cct_time_view must already be found here, because hiding the view calls stopTime on it.
        setIsVis(false);
    }

    public void setTime(int time) {
        setIsVis(true);
        cct_time_view.setStartTime(time);
    }

    public void setColor(int bg, int text) {
        cct_time_view.setColor(bg, text);
        cct_time_txt.setTextColor(bg);
    }

    public void setIsVis(boolean isVis) {
        setVisibility(isVis ? VISIBLE : GONE);
        if (!isVis)
            cct_time_view.stopTime();
    }
}

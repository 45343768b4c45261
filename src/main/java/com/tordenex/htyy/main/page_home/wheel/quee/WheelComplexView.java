/*
 * Marquee item factory: for each WheelMqrqussList it inflates view_wheel_quee and writes a
 * congratulation line built from the user and award names.
 */
package com.tordenex.htyy.main.page_home.wheel.quee;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.gongwen.marqueen.MarqueeFactory;

public class WheelComplexView extends MarqueeFactory<LinearLayout, WheelMqrqussList> {

    private LayoutInflater inflater;

    public WheelComplexView(Context mContext) {
        super(mContext);
        this.inflater = LayoutInflater.from(mContext);

    }

    @Override
    public LinearLayout generateMarqueeItemView(WheelMqrqussList data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_wheel_quee, null);
        // Both names sit in red font tags; user_name A and award_name B render as 恭喜 A 抽中 B！ with
        // A and B red, and a null name prints as null.
        String html = "恭喜 " + "<font color='red'>" + data.user_name + "</font> " + "抽中 " + "<font color='red'>" + data.award_name + "</font>！";
        TextView txt = mView.findViewById(R.id.quee_txt);
        txt.setText(Html.fromHtml(html));
        return mView;
    }

}

/*
 * Builds one marquee row per HomeBanner, using the same row layout as ComplexNoView but showing
 * the banner's name as it is. Both HomeMarqueeView and HomeNewMarqueeView use it as their factory.
 */
package com.tordenex.htyy.main.page_home.home.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * A complex implement
 */
public class ComplexView extends MarqueeFactory<LinearLayout, HomeBanner> {
    private LayoutInflater inflater;

    public ComplexView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(HomeBanner data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);

        if (data != null) {
            LinearLayout qu_one = mView.findViewById(R.id.qu_one);
            qu_one.setVisibility(View.VISIBLE);
            TextView qu_name1 = mView.findViewById(R.id.qu_name1);
            // The name is set without a formatter, so a null name gives an empty text rather than
            // failing.
            qu_name1.setText(data.name);
        } else {
            // A null banner hides the row with INVISIBLE, which keeps its height inside the
            // flipping marquee.
            LinearLayout qu_one = mView.findViewById(R.id.qu_one);
            qu_one.setVisibility(View.INVISIBLE);
        }
        return mView;
    }
}

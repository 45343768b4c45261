/*
 * Turns each MqrqussList item into one marquee row, and the marquee library calls
 * generateMarqueeItemView once per item in the list given to the factory's setData. In this
 * package, HomeNoMarqueeView is where it is used.
 */
package com.tordenex.htyy.main.page_home.home.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.StringTools;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * A complex implement
 */
public class ComplexNoView extends MarqueeFactory<LinearLayout, MqrqussList> {
    private LayoutInflater inflater;

    public ComplexNoView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // Inflated without a parent, so each call returns a new row that is not yet attached and
        // that the marquee can add as its own child.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);

        if (data != null) {
            LinearLayout qu_one = mView.findViewById(R.id.qu_one);
            qu_one.setVisibility(View.VISIBLE);
            TextView qu_name1 = mView.findViewById(R.id.qu_name1);
            // The business name goes through StringTools.formatText before it is shown, unlike the
            // plain name used by ComplexView.
            qu_name1.setText(StringTools.formatText(data.business_name));
        } else {
            // A null item keeps the row in the layout but makes it INVISIBLE, so the row still
            // takes up its space.
            LinearLayout qu_one = mView.findViewById(R.id.qu_one);
            qu_one.setVisibility(View.INVISIBLE);
        }
        return mView;
    }
}

/*
 * Builds one marquee row per winner entry: it inflates the view_redy_quee layout and fills its
 * text view with HTML that shows the user name and award name in red. MarqueeView flips through
 * these rows.
 */
package com.tordenex.htyy.main.page_home.red_lucky.quee;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.gongwen.marqueen.MarqueeFactory;

public class RedyComplexView extends MarqueeFactory<LinearLayout, RedyMqrqussListBean> {

    private LayoutInflater inflater;

    public RedyComplexView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(RedyMqrqussListBean data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_redy_quee, null);
        // Fields are joined by plain concatenation, so a null name or award appears as the text
        // null.
        String txt = "恭喜 <font color='red'>"+data.user_name+"</font> 获得 <font color='red'>"+data.award_name+"</font>！";
        ((TextView)mView.findViewById(R.id.quee_txt)).setText(Html.fromHtml(txt));
        return mView;
    }
}

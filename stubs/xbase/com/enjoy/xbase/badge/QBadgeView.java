// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge. bindTarget puts it on the top-right corner of a view (wrapping that view in
 * a FrameLayout in its parent); setBadgeNumber shows a count, or hides the badge at 0.
 */
public class QBadgeView extends TextView {
    public QBadgeView(Context context) {
        super(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(DisplayUtil.dp2px(context, 8));
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth(DisplayUtil.dp2px(context, 16));
        setPadding(DisplayUtil.dp2px(context, 4), 0, DisplayUtil.dp2px(context, 4), 0);
        setVisibility(GONE);
    }

    public QBadgeView bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout box = new FrameLayout(getContext());
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(box, index, lp);
        box.addView(target, new FrameLayout.LayoutParams(-1, -1));
        box.addView(this, new FrameLayout.LayoutParams(-2, DisplayUtil.dp2px(getContext(), 16), Gravity.TOP | Gravity.END));
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }
}

// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.ui.load;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An overlay over a screen's content: loading (a spinner), failed (a message; a tap asks the
 * ILoadRefresh to load again) or gone once the data is shown. It starts in the loading state.
 */
public class DefaultLoadView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private ILoadRefresh loadRefresh;

    public DefaultLoadView(Context context) {
        this(context, null);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setText("加载失败，点击重试");
        message.setTextColor(Color.GRAY);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(GONE);
        message.setOnClickListener(v -> {
            showLoad();
            if (loadRefresh != null) loadRefresh.onRefresh();
        });
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    public void setLoadBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void showLoad() {
        show(progress);
    }

    public void showFaill() {
        show(message);
    }

    public void showData() {
        setVisibility(GONE);
    }

    private void show(View state) {
        progress.setVisibility(state == progress ? VISIBLE : GONE);
        message.setVisibility(state == message ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}

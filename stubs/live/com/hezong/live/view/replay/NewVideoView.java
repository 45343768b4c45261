// Stand-in for the live-show SDK's video player view (a service, not served): a dark placeholder
// with the cover image and a label; play() just marks it as playing.
package com.hezong.live.view.replay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NewVideoView extends FrameLayout {
    private final ImageView fm;
    private final TextView label;
    private String url;
    private boolean loop;

    public NewVideoView(Context context) {
        this(context, null);
    }

    public NewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        fm = new ImageView(context);
        fm.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fm.setVisibility(GONE);
        addView(fm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setText("视频");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Right margin of the controls (keeps them clear of the page counter). */
    public void mMarg(float margin) {
        label.setPadding(0, 0, (int) margin, 0);
    }

    /** Shows or hides the full-screen button; the placeholder has none. */
    public void setVisHP(boolean visible) {
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setData(String url) {
        this.url = url;
    }

    /** The cover image view, for the caller to load into. */
    public ImageView setFm() {
        return fm;
    }

    public void setVisFM(boolean visible) {
        fm.setVisibility(visible ? VISIBLE : GONE);
    }

    public void play() {
        fm.setVisibility(GONE);
        label.setText(url == null ? "视频" : loop ? "播放中(循环)" : "播放中");
    }
}

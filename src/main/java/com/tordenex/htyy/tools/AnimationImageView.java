/*
 * loadAnimation sets the image. When it is an AnimationDrawable, it forces one-shot play, adds up
 * the frame durations and restarts it. The listener gets onStart at once and onEnd after that
 * total, posted on this view.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that plays a frame animation (an animation-list drawable) once and reports its start
 * and end. A plain drawable counts as a zero-length animation.
 */
public class AnimationImageView extends AppCompatImageView {

    public interface OnFrameAnimationListener {
        void onStart();

        void onEnd();
    }

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAnimation(int drawableRes, OnFrameAnimationListener listener) {
        setImageResource(drawableRes);
        Drawable drawable = getDrawable();
        long duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.setOneShot(true);
            // Three frames of 100 ms give onEnd 300 ms later.
            for (int i = 0; i < anim.getNumberOfFrames(); i++) duration += anim.getDuration(i);
            // Stopping first makes start replay from the first frame even if it was already
            // running.
            anim.stop();
            anim.start();
        }
        if (listener == null) return;
        listener.onStart();
        postDelayed(listener::onEnd, duration);
    }
}

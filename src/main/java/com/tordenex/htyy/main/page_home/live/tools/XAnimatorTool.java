package com.tordenex.htyy.main.page_home.live.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tordenex.htyy.tools.OnAppListener;

/**
 * Property animations of the live room: like-button pulse, moving the input above the keyboard,
 * the red-packet spinner and the fade in / out of popup panels.
 */
public class XAnimatorTool {

    /** One pulse: grows to 1.3x and back in 300 ms. */
    public static void setScaleAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(300);
        set.start();
    }

    /** Moves view vertically from fromY to toY (translationY, px) in duration ms; the caller starts it. */
    public static Animator setYidong_nosY(View view, int fromY, int toY, int duration) {
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        a.setDuration(duration);
        return a;
    }

    /** Turns view round its vertical axis without end (loading coin); already started, pause() stops it. */
    public static ObjectAnimator getAnimatorRotateAchievements(View view) {
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        a.setDuration(800);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.setInterpolator(new LinearInterpolator());
        a.start();
        return a;
    }

    /** Fades and shrinks view out in duration ms, then calls l.onCallback(0) and resets it. */
    public static void outZbAnim(View view, int duration, OnAppListener.OnViewChangeListener l) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f), ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.6f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.6f));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
                if (l != null) l.onCallback(0);
            }
        });
        set.start();
    }

    /** 渐变显示: fades view in over duration ms. */
    public static void setJianBianShow(View view, int duration) {
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        a.setDuration(duration);
        a.start();
    }
}

/*
 * Animates floating like images inside a frame: each addFavor picks one of the ids given to
 * addLikeImages at random and adds it as a child at the bottom centre. It then runs a two-second
 * rise with sideways drift, fade and growth, and removes the child when the animation ends.
 * Running animations are tracked so destroy can cancel them and clear the frame.
 */
package com.tordenex.htyy.main.page_home.live.tools.ax;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tordenex.htyy.tools.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心: each addFavor() lets one of the like images rise from the bottom centre, drifting
 * sideways and fading out, then removes it.
 */
public class KsgLikeView extends FrameLayout {
    private final List<Integer> images = new ArrayList<>();
    /**
     * Animations still playing; each removes itself on end, and destroy uses the list to cancel
     * the rest.
     */
    private final List<Animator> running = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLikeImages(int... resIds) {
        for (int id : resIds) images.add(id);
    }

    public void addFavor() {
        if (images.isEmpty()) return;
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(images.get(random.nextInt(images.size())));
        int size = DisplayUtil.dip2px(getContext(), 30);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Before layout the height is 0, so a fixed 200dp rise is used; otherwise the image
        // travels up the height minus its own size, ending with its top at the frame's top.
        float rise = -(getHeight() > 0 ? getHeight() - size : DisplayUtil.dip2px(getContext(), 200));
        // nextFloat is in [0,1), so drift lies in [-1.5, 1.5) image sizes; with a 90px image it
        // falls between -135 and 135 px.
        float drift = (random.nextFloat() - 0.5f) * size * 3;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                removeView(heart);
            }
        });
        running.add(set);
        set.start();
    }

    /** Stops every rising image and removes them. */
    public void destroy() {
        // Iterates a copy because cancelling ends each animation, and its end listener removes it
        // from running while the loop is still going.
        for (Animator a : new ArrayList<>(running)) a.cancel();
        running.clear();
        removeAllViews();
    }
}

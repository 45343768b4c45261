// Stand-in for MarqueeView (not served): only what the app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

/** A ViewFlipper that cycles the item views a MarqueeFactory makes. */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> itemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> marqueeFactory) {
        if (factory != null) {
            factory.attach(null);
        }
        factory = marqueeFactory;
        if (factory != null) {
            factory.attach(this);
        }
        reload();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        itemClickListener = listener;
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                int i = getDisplayedChild();
                if (factory != null && itemClickListener != null && i < factory.datas.size()) {
                    itemClickListener.onItemClickListener((T) getCurrentView(), factory.datas.get(i), i);
                }
            }
        });
    }

    /** A single item stays still: flipping needs at least two. */
    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    void reload() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (factory != null) {
            for (T view : factory.views) {
                if (view.getParent() == null) {
                    addView(view);
                }
            }
        }
        if (flipping) {
            startFlipping();
        }
    }
}

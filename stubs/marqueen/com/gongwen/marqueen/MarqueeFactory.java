// Stand-in for MarqueeView's MarqueeFactory (not served): only what the app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Turns each data item into a view for a MarqueeView. */
public abstract class MarqueeFactory<T extends View, E> {
    final List<E> datas = new ArrayList<>();
    final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        datas.clear();
        views.clear();
        if (data != null) {
            for (E e : data) {
                datas.add(e);
                views.add(generateMarqueeItemView(e));
            }
        }
        if (marqueeView != null) {
            marqueeView.reload();
        }
    }

    void attach(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}

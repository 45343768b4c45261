// Stand-in for MarqueeView's OnItemClickListener (not served): only what the app calls.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E data, int position);
}

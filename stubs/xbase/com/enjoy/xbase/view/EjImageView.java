// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The library's image view; the app uses it as a plain ImageView.
 */
public class EjImageView extends AppCompatImageView {
    public EjImageView(Context context) {
        super(context);
    }

    public EjImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for Toaster (com.hjq.toast, not served): only what the app calls; the toasts are android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/** Global toast settings (layout, gravity) applied to every following show, on the main thread. */
public class Toaster {
    private static Application application;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int layoutId;
    private static int gravity = -1, xOffset, yOffset;

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(final CharSequence text) {
        if (application == null) throw new IllegalStateException("Toaster.init(Application) was not called");
        if (text == null || text.length() == 0) return;
        final int id = layoutId, g = gravity, x = xOffset, y = yOffset;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Every toast here uses Toast.LENGTH_SHORT. The Toaster library instead switches
                // to Toast.LENGTH_LONG for text longer than 20 characters when no duration is
                // given.
                Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
                if (id != 0) {
                    View view = LayoutInflater.from(application).inflate(id, null);
                    TextView tv = findText(view);
                    if (tv != null) tv.setText(text);
                    toast.setView(view);
                }
                if (g != -1) toast.setGravity(g, x, y);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else HANDLER.post(r);
    }

    /** The layout's message view: android:id/message if present, else its first TextView. */
    private static TextView findText(View view) {
        View m = view.findViewById(android.R.id.message);
        if (m instanceof TextView) return (TextView) m;
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}

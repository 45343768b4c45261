// The headless device's soft keyboard, as the app sees it: a shadow of the display whose visible frame (what
// View.getWindowVisibleDisplayFrame reads) is a keyboard's height shorter while the keyboard is up. It is up from the
// app's InputMethodManager.showSoftInput (a tap on a text field asks for it too) until the app hides it or back closes
// it (Phone); it is not drawn and takes no touches.
package com.tordenex.htyy.device;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;

import static org.robolectric.Shadows.shadowOf;

@Implements(Display.class)
public class Keyboard extends ShadowDisplay {
    /** A phone keyboard's height, in dp. */
    private static final int HEIGHT = 260;
    @RealObject
    private Display display;

    @Implementation
    protected void getRectSize(Rect out) {
        DisplayMetrics m = new DisplayMetrics();
        display.getMetrics(m);
        out.set(0, 0, m.widthPixels, m.heightPixels - (up() ? Math.round(HEIGHT * m.density) : 0));
    }

    static boolean up() {
        return shadowOf(imm()).isSoftInputVisible();
    }

    static InputMethodManager imm() {
        return RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
    }
}

/*
 * Treats the container's visibility as "a panel is open". The container holds the panels of all
 * toggles, and only the one whose toggle was tapped is VISIBLE. Opening a panel hides the keyboard
 * and can size the container to the last keyboard height and slide it up. The keyboard coming up,
 * through the base class's onKeyboardShown, closes the panel. showMenu does nothing until
 * setMenuViewContainer has been called.
 */
package com.tordenex.htyy.tools.switch_keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * Switches an input bar between the soft keyboard and menu panels: a menu button hides the
 * keyboard and shows its panel in the container (tapping it again brings the keyboard back),
 * touching the input or the keyboard coming up closes the panel, Back closes an open panel.
 */
public class SwitchKeyboardUtil extends BaseSwitchKeyboardUtil {
    private View menuViewContainer;
    private boolean useMenuUpAnim;
    private boolean menuViewHeightEqualKeyboard;
    private List<MenuModeView> toggles;

    public SwitchKeyboardUtil(Activity activity) {
        super(activity);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setInputEditText(EditText editText) {
        inputEditText = editText;
        editText.setOnTouchListener((v, e) -> {
            // Tapping the input with a panel open swaps back to the keyboard. Returning false lets
            // the EditText still handle the touch itself.
            if (e.getAction() == MotionEvent.ACTION_UP && isMenuShown()) {
                hideMenu();
                showKeyboard();
            }
            return false;
        });
    }

    public void setMenuViewContainer(View container) {
        menuViewContainer = container;
        container.setVisibility(View.GONE);
    }

    public void setUseMenuUpAnim(boolean useMenuUpAnim) {
        this.useMenuUpAnim = useMenuUpAnim;
    }

    public void setMenuViewHeightEqualKeyboard(boolean equal) {
        menuViewHeightEqualKeyboard = equal;
    }

    public void setToggleMenuViews(MenuModeView... views) {
        toggles = Arrays.asList(views);
        for (final MenuModeView m : toggles) {
            m.toggleView.setOnClickListener(v -> {
                // Tapping the toggle of the panel already shown returns to the keyboard. Any other
                // toggle switches panels, and the container stays open.
                if (isMenuShown() && m.menuView.getVisibility() == View.VISIBLE) {
                    hideMenu();
                    showKeyboard();
                } else {
                    showMenu(m);
                }
            });
        }
    }

    private boolean isMenuShown() {
        return menuViewContainer != null && menuViewContainer.getVisibility() == View.VISIBLE;
    }

    private void showMenu(MenuModeView m) {
        if (menuViewContainer == null) return;
        hideKeyboard();
        for (MenuModeView t : toggles) t.menuView.setVisibility(t == m ? View.VISIBLE : View.GONE);
        // keyboardHeight stays 0 until the keyboard has been seen once, so until then the
        // container keeps its layout height.
        if (menuViewHeightEqualKeyboard && keyboardHeight > 0) {
            ViewGroup.LayoutParams lp = menuViewContainer.getLayoutParams();
            lp.height = keyboardHeight;
            menuViewContainer.setLayoutParams(lp);
        }
        // This is read before setting the container visible, so the slide-up runs only when the
        // container was hidden, not when switching panels.
        boolean wasShown = isMenuShown();
        menuViewContainer.setVisibility(View.VISIBLE);
        if (useMenuUpAnim && !wasShown) {
            // Moves from one full height of its own below its place up to its place, in 200 ms.
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            anim.setDuration(200);
            menuViewContainer.startAnimation(anim);
        }
        if (listener != null) {
            listener.onShowMenuLayout(m.menuView);
            listener.onScrollToBottom();
        }
    }

    private void hideMenu() {
        // The guard keeps onHideMenuViewContainer from firing when no panel was open.
        if (!isMenuShown()) return;
        menuViewContainer.setVisibility(View.GONE);
        if (listener != null) listener.onHideMenuViewContainer();
    }

    @Override
    protected void onKeyboardShown() {
        hideMenu();
    }

    public void hideMenuAndKeyboard() {
        hideMenu();
        // keyboardShown comes from the base class, so onCallHideKeyboard fires only if the
        // keyboard is actually up.
        if (keyboardShown) hideKeyboard();
    }

    /** Back with an open panel closes the panel and is consumed. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isMenuShown()) {
            hideMenu();
            return true;
        }
        return false;
    }
}

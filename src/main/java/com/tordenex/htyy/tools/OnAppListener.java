package com.tordenex.htyy.tools;

/**
 * Callbacks shared by views, popups and http helpers: a tag (what happened) plus any values.
 */
public class OnAppListener {

    public interface OnViewChangeListener {
        void onCallback(int tag, Object... obj);
    }

    public interface OnHttpListener {
        void onCallback(int code, Object... obj);
    }
}

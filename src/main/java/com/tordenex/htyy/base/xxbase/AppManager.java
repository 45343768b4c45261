package com.tordenex.htyy.base.xxbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities (BaseXActivity and BaseActivity add and remove themselves), so
 * flows can close screens they did not open.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity except keep. */
    public void finishAllActivity(Activity keep) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a != keep) finish(a);
        }
    }

    public void finishAll() {
        finishAllActivity(null);
    }

    /** Finishes every open activity except those of class keep. */
    public void finishAll(Class<?> keep) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() != keep) finish(a);
        }
    }

    /** Finishes every open activity of class cls. */
    public void delActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() == cls) finish(a);
        }
    }

    private void finish(Activity a) {
        activities.remove(a);
        if (!a.isFinishing()) a.finish();
    }
}

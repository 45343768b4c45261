// The headless device (stand-in for a phone): drives the app under Robolectric, its host here.
// It starts the launcher activity from the manifest, follows the activities the app starts and
// finishes, and acts by id name or text on the views of the windows the user sees (the top activity's and
// the dialogs and popups over it), by touches and keys as a finger and the back key give them.
package com.tordenex.htyy.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    private static final long STEP = 20;
    private static final Pattern NTH = Pattern.compile("(.+)#(\\d+)");
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> forResult = new ArrayList<>();
    /** What the app asked of the phone outside it for a result (a permission prompt, a picker), and who asked. */
    private Intent asked;
    private Activity asker;
    private int toasts;

    public Phone() {
        // Frames come on the phone's clock, one each 15 ms as idle advances it; unpaused, each frame an animation asks for
        // would move the clock on at once, so a whole animation (a falling red packet, the wheel's spin) ran within one idle.
        ShadowChoreographer.setPaused(true);
        // The keyboard opening or closing changes every window's visible frame (Keyboard): they lay out again, so the
        // app's layout listeners see it.
        shadowOf(Keyboard.imm()).setSoftInputVisibilityHandler(up -> {
            for (View w : windows()) w.requestLayout();
        });
    }

    /** Starts the launcher activity that the manifest names, as the phone's launcher does. */
    public Phone boot() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(main);
        return idle(500);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for ms milliseconds of its clock, in steps, with the answers from the network as they come. */
    public Phone idle(long ms) {
        for (long t = 0; t <= ms; t += STEP) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            for (View root : roots()) frame(root);
            follow();
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                break;
            }
        }
        return this;
    }

    /** What drawing a frame does for scroll animations (a pager settling on a tab): each shown view's computeScroll. */
    private static void frame(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                boolean result = false;
                for (ShadowActivity.IntentForResult r; top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null; )
                    result |= r.intent.filterEquals(next);
                launch(next);
                if (result) forResult.add(top());
            } else {
                System.out.println("(leaves the app: " + next + ")");
                // Started for a result (a permission prompt, a picker), it waits for the answer; earlier unanswered ones are dropped.
                for (ShadowActivity.IntentForResult r; top() != null && (r = shadowOf(top()).peekNextStartedActivityForResult()) != null; shadowOf(top()).getNextStartedActivityForResult()) {
                    if (r.intent.filterEquals(next)) {
                        asked = next;
                        asker = top();
                        break;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) keyboardDown();
                stack.remove(i);
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    // An activity started for a result hands it to the one below, as the phone does.
                    if (forResult.remove(c.get())) shadowOf(stack.get(stack.size() - 1).get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    stack.get(stack.size() - 1).restart().resume();
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Starts the activity the intent names, keeping to its task flags (clear task; clear top with single top). */
    private void launch(Intent intent) {
        String cls = intent.getComponent().getClassName();
        keyboardDown();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().isFinishing() || !stack.get(i).get().getClass().getName().equals(cls)) continue;
                boolean wasTop = i == stack.size() - 1;
                while (stack.size() > i + 1) stack.remove(stack.size() - 1).pause().stop().destroy();
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    if (wasTop) stack.get(i).pause().newIntent(intent).resume();
                    else stack.get(i).newIntent(intent).restart().resume();
                    return;
                }
                stack.remove(i).pause().stop().destroy();
                break;
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (stack.size() > 1) stack.get(stack.size() - 2).stop();
    }

    /**
     * Taps the view with this id name, or else the one showing this text, scrolling to it if need be: a finger's touch
     * at its place, so what lies there on top takes it (a dialog or popup over the screen, a view drawn over it), the
     * nearest clickable view around that point or the row of a list it is in. A disabled view takes the tap and does nothing.
     */
    public Phone tap(String key) {
        touch(touched(key), key, 0);
        // as long as a popup takes to show or go (its animation)
        return idle(500);
    }

    /** Presses the view long, as tap does; unless a long-press handler takes it, releasing clicks it. */
    public Phone hold(String key) {
        touch(touched(key), key, ViewConfiguration.getLongPressTimeout() + 100);
        return idle(500);
    }

    private View touched(String key) {
        View v = reach(key);
        if (v == null) throw new IllegalArgumentException("nothing on the screen is called or shows: " + key);
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) {
            // Further down a list or page: scrolled to, as a person does.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle(100);
            if (!v.getGlobalVisibleRect(r)) throw new IllegalArgumentException("not on the screen: " + key);
        }
        return v;
    }

    /** Whether a touch at the middle of the view's shown part goes to its window (no window over it takes it). */
    private boolean reachable(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) return true;
        int[] at = new int[2];
        v.getRootView().getLocationOnScreen(at);
        return window(at[0] + r.exactCenterX(), at[1] + r.exactCenterY(), false) == v.getRootView();
    }

    /**
     * A finger down at the view's shown part (its middle, or a spot of it that nothing covers), held for ms, then up; it
     * goes to the window that takes a touch there.
     */
    private void touch(View v, String key, long ms) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        int[] at = new int[2], p = spot(v);
        v.getRootView().getLocationOnScreen(at);
        float x = at[0] + (p == null ? r.exactCenterX() : p[0]), y = at[1] + (p == null ? r.exactCenterY() : p[1]);
        View w = window(x, y, true);
        if (w == null) return;
        if (w != v.getRootView() || p == null) {
            System.out.println("(covered: " + key + ")");
        } else {
            View c = v;
            while (!c.isClickable() && !c.isLongClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) c = (View) c.getParent();
            if ((c.isClickable() || c.isLongClickable()) && !c.isEnabled()) disabled(key);
        }
        long down = SystemClock.uptimeMillis();
        send(w, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (ms > 0) idle(ms);
        send(w, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The window that a touch at this place of the screen goes to: the topmost one that covers it or that takes every touch
     * (a modal dialog, a popup over the whole screen); those that watch touches outside them are told.
     */
    private View window(float x, float y, boolean tell) {
        List<View> roots = roots();
        int[] at = new int[2];
        for (int i = roots.size() - 1; i >= 0; i--) {
            View w = roots.get(i);
            int flags = ((WindowManager.LayoutParams) w.getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            w.getLocationOnScreen(at);
            boolean in = x >= at[0] && y >= at[1] && x < at[0] + w.getWidth() && y < at[1] + w.getHeight();
            // a window that takes no keys (not focusable) is not modal either, as on a phone
            if (in || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) return w;
            long t = SystemClock.uptimeMillis();
            if (tell && (flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) send(w, MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, x, y, 0));
        }
        return null;
    }

    /** Hands the touch to the window, in its own coordinates, as the phone's input does. */
    private static void send(View window, MotionEvent e) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        e.offsetLocation(-at[0], -at[1]);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchPointerEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the keyboard, as back does and as a screen coming or going on top does (the field it served goes). */
    private Phone keyboardDown() {
        Keyboard.imm().hideSoftInputFromWindow(null, 0);
        return this;
    }

    private Phone disabled(String key) {
        System.out.println("(disabled: " + key + ")");
        return this;
    }

    /** Answers the permission prompt the app asked for, as its user does (allow or deny), and hands the result back to it. */
    public Phone answer(boolean allow) {
        if (!asking() || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) throw new IllegalStateException("no permission prompt is shown");
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(names);
        else shadowOf(app).denyPermissions(names);
        return result(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Hands this file back to the screen that asked the phone for one (a picker of images or files), as the picker does. */
    public Phone pick(String file) {
        if (!asking() || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) throw new IllegalStateException("no screen asks for a file");
        File f = new File(file).getAbsoluteFile();
        if (!f.isFile()) throw new IllegalArgumentException("no such file: " + file);
        return result(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Whether a prompt or picker the app asked for is still shown (the screen that asked is still there). */
    private boolean asking() {
        return asked != null && !asker.isDestroyed();
    }

    private Phone result(int code, Intent data) {
        Intent i = asked;
        asked = null;
        shadowOf(asker).receiveResult(i, code, data);
        return idle(1000);
    }

    /** Scrolls the lists on the screen (or the one around or in this view) to their end and on, as a finger does: the next page loads. */
    public Phone end(String key) {
        return scroll(key, 1);
    }

    /** Scrolls the lists to their top and pulls them down, as a finger does: they load again. */
    public Phone pull(String key) {
        return scroll(key, -1);
    }

    private Phone scroll(String key, int dir) {
        List<View> in = roots();
        if (key.isEmpty()) {
            // The top activity's window and those over it (dialogs, popups).
            in = in.subList(Math.max(0, in.indexOf(top().getWindow().getDecorView())), in.size());
        } else {
            View v = touched(key), p = v;
            while (!(p instanceof SmartRefreshLayout) && p.getParent() instanceof View) p = (View) p.getParent();
            in = Collections.singletonList(p instanceof SmartRefreshLayout ? p : v);
        }
        List<SmartRefreshLayout> refresh = new ArrayList<>();
        for (View v : in) scroll(v, dir, refresh);
        // The innermost refresh layout that takes the pull, as the gesture reaches it first.
        for (int i = refresh.size() - 1; i >= 0; i--) if (dir > 0 ? refresh.get(i).autoLoadMore() : refresh.get(i).autoRefresh()) break;
        return idle(1500);
    }

    private static void scroll(View v, int dir, List<SmartRefreshLayout> refresh) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof SmartRefreshLayout && !refresh.contains(v)) refresh.add((SmartRefreshLayout) v);
        for (int i = 0; i < 200 && v.canScrollVertically(dir); i++) {
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dir * v.getHeight());
            else v.scrollBy(0, dir * v.getHeight());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i), dir, refresh);
    }

    /** Scrolls the page one shown height down, as a finger's swipe up does: the largest view on the screen that scrolls so, or the one around this view. */
    public Phone down(String key) {
        return page(key, 1);
    }

    /** Scrolls the page one shown height up. */
    public Phone up(String key) {
        return page(key, -1);
    }

    private Phone page(String key, int dir) {
        View s = null;
        if (!key.isEmpty()) {
            for (View v = touched(key); s == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v.canScrollVertically(dir)) s = v;
        } else {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0 && s == null; i--) s = scrollable(roots.get(i), dir, null);
        }
        if (s == null) throw new IllegalStateException("nothing on the screen scrolls " + (dir > 0 ? "down" : "up"));
        if (!reachable(s)) throw new IllegalStateException("covered: " + (key.isEmpty() ? "the page" : key));
        Rect r = new Rect();
        s.getGlobalVisibleRect(r);
        if (s instanceof AbsListView) ((AbsListView) s).scrollListBy(dir * r.height());
        else s.scrollBy(0, dir * r.height());
        return idle(300);
    }

    /** The largest shown view in v (or best) that can scroll that way. */
    private static View scrollable(View v, int dir, View best) {
        Rect r = new Rect(), b = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r)) return best;
        if (v.canScrollVertically(dir) && (best == null || best.getGlobalVisibleRect(b) && r.width() * r.height() > b.width() * b.height())) best = v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) best = scrollable(((ViewGroup) v).getChildAt(i), dir, best);
        return best;
    }

    /** Types into the text field, which a finger must reach (no dialog or popup over it). */
    public Phone type(String key, String text) {
        View v = reach(key);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field called: " + key);
        if (!reachable(v)) throw new IllegalArgumentException("covered: " + key);
        ((EditText) v).setText(text);
        return idle(100);
    }

    /**
     * What the WeChat app does once its user agrees to the sign-in the app asked for (an empty code: the user
     * declines): starts the app's wxapi.WXEntryActivity with the auth answer, in the extras the SDK reads.
     */
    public Phone wx(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_login";
        resp.errCode = code.isEmpty() ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        int sdk = Build.SDK_INT;
        app.startActivity(new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity").putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm")) // the SDK's own checksum
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return idle(300);
    }

    /**
     * The back key: it closes the keyboard if it is up, else goes to the topmost window that takes keys (a popup or dialog
     * over the screen first, then the screen).
     */
    public Phone back() {
        // Back on a prompt or picker shown over the app closes it: the app gets no answer.
        if (asking()) return result(Activity.RESULT_CANCELED, null);
        if (Keyboard.up()) return keyboardDown().idle(500);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View w = roots.get(i);
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
            long t = SystemClock.uptimeMillis();
            w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
            break;
        }
        return idle(500);
    }

    /** The view on the screen with this id name or text, the topmost window first; ID#N: the Nth so called, as the screen lists them. */
    public View find(String key) {
        return find(key, true);
    }

    /** As find, else the view further down a list or page (as a person scrolls to it). */
    private View reach(String key) {
        View v = find(key, true);
        return v != null ? v : find(key, false);
    }

    private View find(String key, boolean onScreen) {
        List<View> roots = roots(), found = new ArrayList<>();
        Matcher m = NTH.matcher(key);
        if (m.matches()) {
            for (View root : roots) find(root, m.group(1), onScreen, found);
            int n = Integer.parseInt(m.group(2));
            if (n >= 1 && n <= found.size()) return found.get(n - 1);
            found.clear();
        }
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) find(roots.get(i), key, onScreen, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private void find(View v, String key, boolean onScreen, List<View> found) {
        if (v.getVisibility() != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(new Rect())) return;
        if ((key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) && !(onScreen && covered(v))) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), key, onScreen, found);
        }
    }

    /**
     * Whether views drawn over this one hide it or take the touches on it (an open drawer over the page, a suggestion
     * list over the search page), so that a finger cannot reach it: ones that are clickable or opaque.
     */
    private static boolean covered(View v) {
        return spot(v) == null;
    }

    /** A spot of the view's shown part that nothing drawn over it covers, its middle first (in window coordinates); null if none. */
    private static int[] spot(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) return null;
        float[] at = {0.5f, 0.17f, 0.83f};
        for (float fy : at) {
            for (float fx : at) {
                int x = r.left + (int) (r.width() * fx), y = r.top + (int) (r.height() * fy);
                if (!covered(v, x, y)) return new int[]{x, y};
            }
        }
        return null;
    }

    private static boolean covered(View v, int x, int y) {
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount(); i++) if (over(g.getChildAt(i), x, y)) return true;
        }
        return false;
    }

    /** Whether this view, or one in it, lies at that place and is clickable or opaque. */
    private static boolean over(View o, int x, int y) {
        Rect r = new Rect();
        if (o.getVisibility() != View.VISIBLE || !o.getGlobalVisibleRect(r) || !r.contains(x, y)) return false;
        if (o.isClickable() || o.getBackground() != null && o.getBackground().getOpacity() == PixelFormat.OPAQUE) return true;
        if (o instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) o).getChildCount(); i++) if (over(((ViewGroup) o).getChildAt(i), x, y)) return true;
        return false;
    }

    /** What the screen shows: per window, each visible text, field and image with its id name. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append('\n');
        for (View root : roots()) list(root, sb);
        if (Keyboard.up()) sb.append("(keyboard up)\n");
        // The toasts shown since the screen was last listed.
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) sb.append("(toast: ").append((String) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")).append(")\n");
        return sb.toString();
    }

    private void list(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect()) || covered(v)) return;
        String id = idName(v);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            sb.append("[").append(id).append("] <").append(e.getText()).append(e.length() == 0 && e.getHint() != null ? "|" + e.getHint() : "").append(">\n");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(id == null ? "" : "[" + id + "] ").append(((TextView) v).getText()).append('\n');
        } else if (id != null && (v instanceof ImageView || v.isClickable())) {
            sb.append("[").append(id).append("]").append(v instanceof ImageView ? " (image)" : "").append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) list(g.getChildAt(i), sb);
        }
    }

    /** Saves the screen, every window drawn where it stands, as a PNG. */
    public void shot(String file) throws IOException {
        List<View> roots = roots();
        if (roots.isEmpty()) throw new IllegalStateException("no window");
        View first = roots.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, first.getWidth()), Math.max(1, first.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        int[] at = new int[2];
        for (View root : roots) {
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The windows the user sees, bottom first: the top activity's and its dialogs and popups over it (and those of the
     * screen under it while it is a translucent or dialog screen). The windows of the stopped activities below stay
     * attached here, and those of finished ones may be left: neither shows.
     */
    private List<View> roots() {
        List<View> all = windows(), out = new ArrayList<>();
        List<Activity> shown = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            shown.add(stack.get(i).get());
            if (!see(stack.get(i).get())) break;
        }
        for (View w : all) if (shown.contains(owner(w, all))) out.add(w);
        return out;
    }

    /** Whether the screen under this activity shows through it (a translucent or floating one, a dialog screen). */
    private static boolean see(Activity a) {
        TypedArray t = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean through = t.getBoolean(0, false) || t.getBoolean(1, false);
        t.recycle();
        return through;
    }

    /** The activity of the stack that a window belongs to: its own, a dialog's (its token), a popup's (the window it is shown over). */
    private Activity owner(View w, List<View> all) {
        IBinder token = ((WindowManager.LayoutParams) w.getLayoutParams()).token;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getWindow().peekDecorView() == w || token != null && token == c.get().getWindow().getAttributes().token) return c.get();
        }
        for (View o : all) if (o != w && token != null && token == o.getWindowToken()) return owner(o, all);
        return null;
    }

    /** The windows attached, bottom first (the window manager's list). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field views = wmg.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View v : (List<View>) views.get(global)) if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) out.add(v);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

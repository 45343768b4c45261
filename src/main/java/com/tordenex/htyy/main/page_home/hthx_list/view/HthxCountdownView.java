package com.tordenex.htyy.main.page_home.hthx_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tordenex.htyy.R;

/**
 * Image view that shows a seconds countdown by swapping one frame per
 * second. Limited to a maximum of 15 seconds.
 */
public class HthxCountdownView extends AppCompatImageView {

    /**
     * Maximum time (in seconds) that a countdown is allowed to run.
     */
    private static final int MAX_SECONDS = 15;

    /**
     * Frame resources, index 0 -> frame for 1s, index 14 -> frame for 15s.
     */
    private static final int[] FRAMES = {
            R.drawable.icon_djs_1,
            R.drawable.icon_djs_2,
            R.drawable.icon_djs_3,
            R.drawable.icon_djs_4,
            R.drawable.icon_djs_5,
            R.drawable.icon_djs_6,
            R.drawable.icon_djs_7,
            R.drawable.icon_djs_8,
            R.drawable.icon_djs_9,
            R.drawable.icon_djs_10,
            R.drawable.icon_djs_11,
            R.drawable.icon_djs_12,
            R.drawable.icon_djs_13,
            R.drawable.icon_djs_14,
            R.drawable.icon_djs_15,
    };

    /**
     * Callback used when the countdown reaches zero.
     */
    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    private int remainingSeconds;
    private boolean running;
    private OnCountdownEndListener onCountdownEndListener;

    /**
     * Tick executed every second: swap the image and schedule the next tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // This is reached one second after the frame for 1 is set. Ending here, rather than
            // right after the decrement, keeps the last frame on screen for its full second.
            if (remainingSeconds <= 0) {
                finish();
                return;
            }
            // The index is the remaining seconds minus one. With 3 left, FRAMES[2] is shown and 2
            // remain, so start(3) shows 3, 2 and 1 at 0s, 1s and 2s, then ends at 3s.
            setImageResource(FRAMES[remainingSeconds - 1]);
            remainingSeconds--;
            postDelayed(this, 1000L);
        }
    };

    public HthxCountdownView(Context context) {
        super(context);
        init();
    }

    public HthxCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HthxCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setVisibility(GONE);
    }

    /**
     * Starts a countdown. A previously running countdown is cancelled first.
     *
     * @param seconds starting value, will be clamped to {@link #MAX_SECONDS}
     */
    public void start(int seconds) {
        // Stopping first keeps a second start from leaving two ticks queued.
        stop();
        // For example, 20 becomes 15. Zero or a negative value returns with the view hidden and
        // without calling the end listener.
        remainingSeconds = Math.min(seconds, MAX_SECONDS);
        if (remainingSeconds <= 0) {
            return;
        }
        running = true;
        setVisibility(VISIBLE);
        post(tick);
    }

    /**
     * Stops the countdown and hides the view.
     */
    public void stop() {
        running = false;
        remainingSeconds = 0;
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    private void finish() {
        // Stopping before notifying lets the listener call start again without that new countdown
        // being cancelled.
        stop();
        if (onCountdownEndListener != null) {
            onCountdownEndListener.onCountdownEnd();
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        // This only pauses. remainingSeconds and visibility are kept, and nothing here restarts
        // the tick, so start must be called again.
        removeCallbacks(tick);
        running = false;
        super.onDetachedFromWindow();
    }
}

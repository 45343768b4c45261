/*
 * The scan window comes from CameraManager.getFramingRect in window coordinates and is shifted
 * into this view's own coordinates. The area around it is dimmed, and a line sweeps down inside
 * it. The first onDraw that finds a window starts an endless animator. Each update sets progress
 * and invalidates, so redraws continue until stopAnimator or detach. Nothing is drawn until a
 * camera manager is set and the span view has been laid out.
 */
package com.tordenex.htyy.module.qr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.tordenex.htyy.module.qr.bean.ZxingConfig;
import com.tordenex.htyy.module.qr.camera.CameraManager;

/**
 * Over the camera preview: darkens all but the scan window and runs the scan line (the config's
 * scan-line image) down the window again and again until stopAnimator.
 */
public class ViewfinderView extends View {

    /**
     * Colour set in the constructor: black at alpha 0x60 of 0xFF.
     */
    private final Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private Drawable line;
    private ValueAnimator animator;
    /**
     * The sweep fraction from 0 to 1, written by the animator.
     */
    private float progress;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(0x60000000);
    }

    public void setZxingConfig(ZxingConfig config) {
        // A resource id of 0 or no config means no line is drawn, only the mask.
        line = config != null && config.getScanLineImg() != 0 ? ContextCompat.getDrawable(getContext(), config.getScanLineImg()) : null;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) return;
        int[] at = new int[2];
        getLocationInWindow(at);
        // Without this shift the dark areas would be off by this view's own position in the
        // window.
        frame.offset(-at[0], -at[1]);
        int w = getWidth(), h = getHeight();
        // Four strips (above, left, right, below) leave the window itself undimmed.
        canvas.drawRect(0, 0, w, frame.top, mask);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mask);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, mask);
        canvas.drawRect(0, frame.bottom, w, h, mask);
        if (line != null) {
            // The drawable's own height is used, or 6 px when it has none, clamped to 1..frame
            // height. With height 10 and a 200 px window, top runs from frame.top to
            // frame.top+190.
            int lineH = Math.max(1, Math.min(line.getIntrinsicHeight() > 0 ? line.getIntrinsicHeight() : 6, frame.height()));
            int top = frame.top + (int) ((frame.height() - lineH) * progress);
            line.setBounds(frame.left, top, frame.right, top + lineH);
            line.draw(canvas);
        }
        // stopAnimator nulls the field, so a later draw starts a fresh animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(2500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }
}

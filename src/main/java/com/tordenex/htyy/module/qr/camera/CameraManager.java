package com.tordenex.htyy.module.qr.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.tordenex.htyy.module.qr.bean.ZxingConfig;

import java.io.IOException;

/**
 * The back camera for scanning, over android.hardware.Camera, in portrait (display turned 90°).
 * The scan window is the on-screen place of the span view; preview frames are handed out one at a
 * time (requestPreviewFrame) and cut to that window for decoding.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private final ZxingConfig config;
    private Camera camera;
    private boolean previewing;
    private View span;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The view whose place on screen is the scan window. */
    public void setFramSpan(View span) {
        this.span = span;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("camera unavailable", e);
            }
            if (camera == null) throw new IOException("no camera");
            camera.setDisplayOrientation(90);
            try {
                Camera.Parameters p = camera.getParameters();
                if (p.getSupportedFocusModes() != null && p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(p);
                }
            } catch (RuntimeException ignored) {
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what: obj the bytes, arg1/arg2 its size. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) return;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            if (size != null && data != null) handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
        });
    }

    /** The scan window in window coordinates, or null before the span view is laid out. */
    public Rect getFramingRect() {
        if (span == null || span.getWidth() == 0) return null;
        int[] at = new int[2];
        span.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + span.getWidth(), at[1] + span.getHeight());
    }

    /**
     * The part of a portrait frame (already turned upright, width x height) under the scan window;
     * the whole frame when the window is unknown.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        View root = span == null ? null : span.getRootView();
        Rect r = new Rect(0, 0, width, height);
        if (rect != null && root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            r = new Rect(rect.left * width / root.getWidth(), rect.top * height / root.getHeight(),
                    rect.right * width / root.getWidth(), rect.bottom * height / root.getHeight());
            if (!r.intersect(0, 0, width, height) || r.isEmpty()) r = new Rect(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, r.left, r.top, r.width(), r.height(), false);
    }
}

/*
 * Frames move in a loop between two threads. The camera delivers a frame to decodeHandler on the
 * "decode" thread, and decode posts SUCCEEDED or FAILED back to this main-thread handler. A FAILED
 * result asks for another frame only while previewing is true. handleMessage,
 * restartPreviewAndDecode and quitSynchronously each set previewing, and that flag is what starts
 * or stops the loop. The reader is touched only by decode on the decode thread.
 */
package com.tordenex.htyy.module.qr;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tordenex.htyy.module.qr.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Drives decoding for CaptureActivity: asks the camera for one frame at a time, decodes it on a
 * background thread (product codes and QR) and delivers a hit to handleDecode on the main thread;
 * a miss asks for the next frame. After a hit it waits for restartPreviewAndDecode.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE is sent to decodeHandler by the camera; SUCCEEDED and FAILED are posted back to this
     * handler by decode.
     */
    private static final int DECODE = 1, SUCCEEDED = 2, FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread thread;
    private final Handler decodeHandler;
    /**
     * Its hints are fixed in the constructor, and it is reset after every frame, hit or miss.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * SUCCEEDED and quitSynchronously clear this, so a late FAILED cannot restart frame requests.
     */
    private boolean previewing;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        // Binding to the main looper puts handleMessage, and so handleDecode, on the UI thread
        // whichever thread builds this.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE));
        // TRY_HARDER makes each decode slower in exchange for finding more codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        thread = new HandlerThread("decode");
        thread.start();
        decodeHandler = new Handler(thread.getLooper(), msg -> {
            if (msg.what == DECODE) decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            return true;
        });
        // CameraManager.startPreview does nothing when preview is already running, so the second
        // call inside restartPreviewAndDecode is harmless.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        // The loop stops before the result reaches the activity; scanning resumes only through
        // restartPreviewAndDecode.
        if (msg.what == SUCCEEDED) {
            previewing = false;
            activity.handleDecode((Result) msg.obj);
        } else if (msg.what == FAILED && previewing) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Starts decoding again (after a hit or a pause). */
    public void restartPreviewAndDecode() {
        previewing = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    public void quitSynchronously() {
        previewing = false;
        cameraManager.stopPreview();
        // The decode thread gets up to 500 ms to end, and an interrupt is swallowed; queued
        // results are then dropped so none reaches the activity afterwards.
        thread.quit();
        try {
            thread.join(500);
        } catch (InterruptedException ignored) {
        }
        removeMessages(SUCCEEDED);
        removeMessages(FAILED);
    }

    /** Turns the landscape frame upright, then decodes the part under the scan window. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // A buffer shorter than one luminance plane skips decoding and ends up as FAILED.
        if (data.length >= width * height) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                // Pixel (x, y) goes to row x, column height-1-y, a quarter turn clockwise. With
                // width 4 and height 3, (0,0) lands at index 2, which is row 0, last column. This
                // is why the sizes are swapped on the next line.
                for (int x = 0; x < width; x++) rotated[x * height + height - y - 1] = data[x + y * width];
            }
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(rotated, height, width);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
            } finally {
                reader.reset();
            }
        }
        // A null result, from a miss or a short buffer, is sent as FAILED.
        obtainMessage(result != null ? SUCCEEDED : FAILED, result).sendToTarget();
    }
}

/*
 * Draws a banner's page markers from two bitmaps, one for the current page and one for the rest.
 * The constructor decodes both images and converts their widths to pixels once. onMeasure sizes
 * the view from the page count and the banner's spacing. onDraw then places the images left to
 * right using the same sizes and spacing.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator drawn with two images, scaled to normalWidth / selectedWidth dp wide (height
 * keeps each image's ratio) and spaced by the banner's indicator space.
 */
public class MyDrawableIndicator extends BaseIndicator {
    private final Bitmap normal, selected;
    private final int normalW, selectedW, normalH, selectedH;

    public MyDrawableIndicator(Context context, int normalRes, int selectedRes, int normalWidth, int selectedWidth) {
        super(context);
        normal = BitmapFactory.decodeResource(getResources(), normalRes);
        selected = BitmapFactory.decodeResource(getResources(), selectedRes);
        normalW = DisplayUtil.dip2px(context, normalWidth);
        selectedW = DisplayUtil.dip2px(context, selectedWidth);
        normalH = scaledHeight(normal, normalW);
        selectedH = scaledHeight(selected, selectedW);
    }

    /**
     * Keeps the image's aspect ratio: a 40×20 bitmap at w = 30 gives 30*20/40 = 15 px (integer
     * division truncates). A missing or zero-width bitmap falls back to a square of w.
     */
    private static int scaledHeight(Bitmap b, int w) {
        return b == null || b.getWidth() == 0 ? w : w * b.getHeight() / b.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        // With zero or one page the indicator takes no space, and onDraw draws nothing visible.
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Example: 4 pages, normalW 10, selectedW 20, space 6 gives 10*3 + 20 + 6*3 = 68 px wide,
        // as tall as the taller image.
        setMeasuredDimension(normalW * (count - 1) + selectedW + config.getIndicatorSpace() * (count - 1), Math.max(normalH, selectedH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean sel = i == config.getCurrentPosition();
            Bitmap b = sel ? selected : normal;
            int w = sel ? selectedW : normalW, h = sel ? selectedH : normalH;
            // Each image is centred vertically in the view. A null bitmap leaves an empty slot,
            // but left still advances so later markers keep their places.
            if (b != null) canvas.drawBitmap(b, null, new RectF(left, (getHeight() - h) / 2f, left + w, (getHeight() + h) / 2f), mPaint);
            left += w + config.getIndicatorSpace();
        }
    }
}

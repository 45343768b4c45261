/*
 * Loads images for HTML text shown in a TextView. Html calls getDrawable for each image source. It
 * gets back an empty URLDrawable at once, while Glide downloads the bitmap in the background. Once
 * the bitmap arrives, the code runs on the TextView's thread: it shrinks the image to fit the
 * view's width, stores it in that same drawable, and sets the text again so layout picks up the
 * new size.
 */
package com.tordenex.htyy.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class URLImageParser implements Html.ImageGetter {
    /**
     * The view whose text holds the images; it supplies the Glide context, the width limit and the
     * thread the update runs on.
     */
    TextView mTextView;

    public URLImageParser(TextView mTextView) {
        this.mTextView = mTextView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading finishes, with zero bounds, so the image takes no space until
        // its bitmap arrives.
        final URLDrawable urlDrawable = new URLDrawable();
        Glide.with(mTextView.getContext())
                .asBitmap()
                .load(ImgDown.getGlideUrl(source))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        mTextView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int imgW = resource.getWidth();
                                    int imgH = resource.getHeight();
                                    if (imgW > mTextView.getWidth()) {
                                        int viewW = mTextView.getWidth();
                                        // Keeps the aspect ratio: a 1200x800 image in a 600-wide
                                        // view becomes 600x400. Narrower images keep their size.
                                        imgH = imgH * viewW / imgW;
                                        imgW = viewW;
                                    }
                                    // If the view has no width yet, the scaled size is 0 and
                                    // createScaledBitmap throws; the catch logs it and the
                                    // placeholder stays empty.
                                    urlDrawable.bitmap = Bitmap.createScaledBitmap(resource, imgW, imgH, true);
                                    urlDrawable.setBounds(0, 0, imgW, imgH);
                                    mTextView.invalidate();
                                    // Setting the same text again makes the layout use the
                                    // drawable's new bounds; invalidate alone would only redraw
                                    // the old space.
                                    mTextView.setText(mTextView.getText());
                                } catch (Exception e) {
                                    LogUtils.e(e);
                                }
                            }
                        });
                    }
                });
        return urlDrawable;
    }

    /**
     * Inner (non-static) drawable whose bitmap is filled in later by the Glide callback.
     */
    public class URLDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // Draws at the drawable's origin; nothing is drawn before the bitmap is set.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}

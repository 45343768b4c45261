/*
 * Turns Android bitmaps into byte arrays. bmpToByteArray gives a lossless PNG. bitmap2Bytes tries
 * to keep the result under a byte limit by falling back to JPEG at lower quality.
 */
package com.tordenex.htyy.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored; with needRecycle the bitmap can no
        // longer be used after this call.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //当然,这里你也可以使用其他的图片压缩算法.此处仅仅做个简单的参考
    public static byte[] bitmap2Bytes(Bitmap bm, int size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int quality = 100;
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        if (baos.toByteArray().length > size) {
            // The starting JPEG quality scales with how far the PNG is over the limit: a
            // 500000-byte PNG with size 100000 starts at 20, never below 1.
            quality = size * 100 / baos.toByteArray().length < 1 ? 1 : size * 100 / baos.toByteArray().length;
            baos.reset();

            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        }
        // Lowers quality by 2 per pass, stopping once under the limit or at quality 2 or below, so
        // the result can still exceed size. If the PNG already fits, the PNG is returned.
        while (baos.toByteArray().length > size && quality > 2) {
            baos.reset();
            quality -= 2;
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        }
        return baos.toByteArray();
    }
}

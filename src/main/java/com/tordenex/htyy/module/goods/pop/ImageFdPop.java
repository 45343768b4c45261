/*
 * A centered popup that shows the image at a URL passed as its first argument in a zoomable
 * SubsamplingScaleImageView. initView starts a background thread that loads the full bitmap
 * through Glide. It then posts the result back to the UI thread to set it on the view. The back
 * area hides the popup.
 */
package com.tordenex.htyy.module.goods.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.lzy.okgo.utils.HttpUtils;

import java.util.concurrent.ExecutionException;

public class ImageFdPop extends BaseXPopup {
    private LinearLayout fd_back;
    private SubsamplingScaleImageView fd_img;

    public ImageFdPop(Context context, Object... data) {
        super(context, BASE_POP_CENTER, data);
    }

    private String url;

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // The first argument must be a String, and it has to be stored here before initView starts
        // the load.
        url = (String) data[0];
    }

    @Override
    protected void initView() {
        super.initView();
        fd_back = findViewById(R.id.fd_back);
        fd_img = findViewById(R.id.fd_img);

        // Glide's submit().get() blocks until the bitmap is decoded, so the load runs off the main
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap drawable;
                try {
                    drawable = Glide.with(getContext()).asBitmap().load(ImgDown.getGlideUrl(url)).submit().get();
                    // View changes must happen on the UI thread, so the finished bitmap is handed
                    // over there.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fd_img.setImage(ImageSource.bitmap(drawable));
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        fd_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }
}

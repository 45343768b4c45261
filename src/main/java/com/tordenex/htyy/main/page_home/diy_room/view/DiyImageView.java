/*
 * Header image with an optional detail image, hidden until setData gets a non-empty url. url is
 * loaded into diy_timg. del is kept as the image that ImageFdPop shows when diy_timg is tapped.
 * The diy_gdhd button appears only when del is set, and it forwards its tap to diy_timg. With no
 * del, a tap on the image does nothing.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class DiyImageView extends BaseXViewGroup {
    private ImageView diy_timg;
    private ImageView diy_gdhd;
    private String urlDel;

    public DiyImageView(Context context) {
        super(context);
    }

    public DiyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_img;
    }

    @Override
    public void iniView() {
        super.iniView();
        diy_timg = (ImageView) findViewById(R.id.diy_timg);
        diy_gdhd = (ImageView) findViewById(R.id.diy_gdhd);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        diy_timg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(urlDel)){
                    return;
                }
                new ImageFdPop(getContext(), urlDel).show();
            }
        });
        diy_gdhd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Routes the tap through the image's own listener, so both taps share the same
                // empty check and the same popup.
                diy_timg.performClick();
            }
        });
    }

    /**
     * An empty url only hides the view; del and the loaded image stay as they were from the
     * previous call.
     */
    public void setData(String url, String del) {
        if (TextUtils.isEmpty(url)) {
            setVisibility(GONE);
        } else {
            this.urlDel = del;
            ImgDown.load_null_750(diy_timg, url);
            setVisibility(VISIBLE);
            diy_gdhd.setVisibility(TextUtils.isEmpty(del) ? GONE : VISIBLE);
        }
    }
}

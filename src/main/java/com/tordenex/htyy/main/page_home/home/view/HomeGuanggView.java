/*
 * Shows up to three promotional images from a HomeImgPart: a left slot plus right_up and
 * right_down slots. Tapping an image hands that slot's data to SkipTools.newSkipAdv. iniView sizes
 * the left image from the screen width and starts the whole group hidden. setData then shows the
 * group only when at least one of the three slots is non-null.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeImgPart;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

public class HomeGuanggView extends BaseXViewGroup {
    public HomeGuanggView(Context context) {
        super(context);
    }

    public HomeGuanggView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGuanggView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeGuanggView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_guangg;
    }

    private ImageView view_home_up_img;
    private ImageView view_home_down_img;
    private ImageView view_home_left_img;

    @Override
    public void iniView() {
        super.iniView();
        view_home_up_img = findViewById(R.id.view_home_up_img);
        view_home_down_img = findViewById(R.id.view_home_down_img);
        view_home_left_img = findViewById(R.id.view_home_left_img);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view_home_left_img.getLayoutParams();
        // Width is the screen width minus 20dp, divided by 1.8, and height is 0.7 of that
        // unrounded value. For example, at 1080px wide with dip2px giving 60: 1020 / 1.8 = 566.67,
        // so the width is 566 and the height is 396 (396.67 truncated).
        params.width = (int) ((metric.widthPixels - DisplayUtil.dip2px(getContext(), 20)) / 1.8);
        params.height = (int) (((metric.widthPixels - DisplayUtil.dip2px(getContext(), 20)) / 1.8) * 0.7);
        view_home_left_img.setLayoutParams(params);
        // Starts hidden so the group takes no space until setData finds content.
        setVisibility(GONE);
    }

    public void setData(HomeImgPart zearly) {
        // Hidden first; any non-null slot below turns the group back on. A null slot leaves its
        // ImageView with whatever image and click handler an earlier call gave it.
        setVisibility(GONE);
        if (zearly.left != null) {
            ImgDown.loadBannerNoRounded(view_home_left_img, zearly.left.img);
            // The listener captures the zearly passed to this call, so a tap uses the slot data
            // from the most recent setData that filled it.
            view_home_left_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), zearly.left);
                }
            });
            setVisibility(VISIBLE);
        }
        if (zearly.right_up != null) {
            ImgDown.loadBannerNoRounded(view_home_up_img, zearly.right_up.img);
            view_home_up_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), zearly.right_up);
                }
            });
            setVisibility(VISIBLE);
        }
        if (zearly.right_down != null) {
            ImgDown.loadBannerNoRounded(view_home_down_img, zearly.right_down.img);
            view_home_down_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), zearly.right_down);
                }
            });
            setVisibility(VISIBLE);
        }
    }
}

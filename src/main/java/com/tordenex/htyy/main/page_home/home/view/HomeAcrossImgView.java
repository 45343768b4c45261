/*
 * Shows one image through three setData entry points: a bare URL, a HomeItem, or the first of a
 * list of HomeBanner entries. Each one hides the view when there is no image URL, and otherwise
 * shows it and loads the image with ImgDown.load_null. The HomeItem and banner forms also attach a
 * tap handler, through SkipTools.skipAdv and SkipTools.newSkipAdv respectively.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

import java.util.List;

public class HomeAcrossImgView extends BaseXViewGroup {
    public HomeAcrossImgView(Context context) {
        super(context);
    }

    public HomeAcrossImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAcrossImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Hidden from creation, so an empty slot takes no space until data arrives.
     */
    @Override
    public void iniCreate(Context context) {
        setVisibility(GONE);
    }

    private ImageView view_across_img;

    @Override
    protected void initListener() {
        super.initListener();
        // The image view is looked up here rather than in iniView, and setData needs it set before
        // it is called.
        view_across_img = findViewById(R.id.view_across_img);
        setVisibility(GONE);
    }

    /**
     * Only shows the image. Any click listener attached by an earlier HomeItem or banner call
     * stays in place.
     */
    public void setData(String imgurl) {
        if (TextUtils.isEmpty(imgurl)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            ImgDown.load_null(view_across_img, imgurl);
        }
    }

    public void setData(HomeItem homeItem) {
        if (homeItem == null || TextUtils.isEmpty(homeItem.img)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            ImgDown.load_null(view_across_img, homeItem.img);
            view_across_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.skipAdv(getContext(), homeItem);
                }
            });
        }
    }

    public void setData(final List<HomeBanner> banners) {
        // Only element 0 is checked, so a list whose first entry has an empty image hides the view
        // even if later entries have one.
        if (ListUtils.isEmpty(banners) || TextUtils.isEmpty(banners.get(0).img)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            ImgDown.load_null(view_across_img, banners.get(0).img);
            view_across_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The listener reads banners.get(0) at tap time from the list object passed
                    // in, so later changes to that list affect which item opens.
                    SkipTools.newSkipAdv(getContext(), banners.get(0));
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_acrss_img;
    }
}

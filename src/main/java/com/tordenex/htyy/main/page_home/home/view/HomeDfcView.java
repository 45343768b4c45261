/*
 * Large home-page popup image: it starts hidden, is filled by setImg, is shown by isVis(true), and
 * is hidden again by its close button. Tapping the image passes the stored HomeBanner to
 * SkipTools.newSkipAdv, and does nothing if no banner has been set yet.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

/**
 * 首页大弹窗
 */
public class HomeDfcView extends BaseXViewGroup {
    private ImageView home_dfc_img;
    private ImageView home_dfc_clear;
    private HomeBanner homeBanner;

    public HomeDfcView(Context context) {
        super(context);
    }

    public HomeDfcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDfcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeDfcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_dfc;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_dfc_img = findViewById(R.id.home_dfc_img);
        home_dfc_clear = findViewById(R.id.home_dfc_clear);
        // Hidden at creation, so the popup appears only when a caller asks for it.
        isVis(false);
        home_dfc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isVis(false);
            }
        });
        home_dfc_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (homeBanner == null) return;
                SkipTools.newSkipAdv(getContext(), homeBanner);
            }
        });
    }

    /**
     * Stores the banner for the image's tap handler and loads its img into the image view. It does
     * not change visibility, so callers must show the popup separately. homeBanner must be
     * non-null, because its img field is read directly.
     */
    public void setImg(HomeBanner homeBanner) {
        this.homeBanner = homeBanner;
        ImgDown.load_null_300(home_dfc_img, homeBanner.img);
    }

    public void isVis(boolean b) {
        setVisibility(b ? VISIBLE : GONE);
    }
}

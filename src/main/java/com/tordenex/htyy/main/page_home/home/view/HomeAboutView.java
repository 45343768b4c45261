/*
 * Shows a single tappable banner image and opens its target through SkipTools.newSkipAdv. The view
 * starts hidden in iniView. It becomes visible only when setData receives an item with a non-empty
 * image URL, and is hidden again otherwise.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

public class HomeAboutView extends BaseXViewGroup {
    public HomeAboutView(Context context) {
        super(context);
    }

    public HomeAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAboutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageView about_img;

    @Override
    public void iniView() {
        super.iniView();
        about_img = findViewById(R.id.about_img);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        about_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The guard covers taps before any item has been accepted. A later rejected item
                // leaves the earlier one stored, but the view is hidden then, so it cannot be
                // tapped.
                if(aboutUsApp!=null){
                    SkipTools.newSkipAdv(getContext(),aboutUsApp);
                }
            }
        });
    }

    private HomeBanner aboutUsApp;

    public void setData(HomeBanner aboutUsApp) {

        // Rejected input returns early, without replacing the stored item or the loaded image.
        if (aboutUsApp == null || TextUtils.isEmpty(aboutUsApp.img)) {
            setVisibility(GONE);
            return;
        } else {

            setVisibility(VISIBLE);
            this.aboutUsApp = aboutUsApp;
            ImgDown.loadBanner(about_img, aboutUsApp.img);

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_about;
    }
}

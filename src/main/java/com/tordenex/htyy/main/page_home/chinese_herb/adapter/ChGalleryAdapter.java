/*
 * Renders gallery rows, each with a title image and a looping banner of the row's gallery images.
 * convert collects the img strings into a new ChGallImageAdapter, sets the indicator and a 5000 ms
 * loop, and attaches the banner to the context's lifecycle once. A banner tap goes to SkipTools
 * with the gallery entry at the same position. After layout, the banner height is set to 1.3 times
 * its width.
 */
package com.tordenex.htyy.main.page_home.chinese_herb.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.chinese_herb.bean.ChGalleryBean;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.MyDrawableIndicator;
import com.tordenex.htyy.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChGalleryAdapter extends BaseQuickAdapter<ChGalleryBean, BaseViewHolder> {
    public ChGalleryAdapter( @Nullable List<ChGalleryBean> data) {
        super(R.layout.re_ch_gallery_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChGalleryBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_gall_timg), item.nameImg);
        List<String> BannerList=new ArrayList<>();
        // galleryList is read without a null check, so each bean needs a list; an empty list gives
        // a banner with no pages.
        for (int i = 0; i < item.galleryList.size(); i++) {
            BannerList.add(item.galleryList.get(i).img);
        }

        Banner banner = helper.getView(R.id.re_gall_banner);
        ChGallImageAdapter chGallImageAdapter = new ChGallImageAdapter(BannerList);
        banner.setIndicator(new MyDrawableIndicator(getContext(),R.drawable.icon_zy_banner_no,R.drawable.icon_zy_banner_ok,10,12));
        banner.setLoopTime(5000);
        banner.setAdapter(chGallImageAdapter);
        // The tag marks a banner that already has the lifecycle observer, so a recycled view bound
        // again does not register it twice. The context must be a LifecycleOwner, or the cast
        // fails.
        if (banner.getTag(R.id.re_gall_banner) == null) {
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.setTag(R.id.re_gall_banner, Boolean.TRUE);
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The banner position matches the galleryList index because BannerList was built
                // in the same order.
                SkipTools.newSkipAdv(getContext(),item.galleryList.get(position));
            }
        });
        // Posting waits until the banner has been measured so getWidth returns its real width. For
        // example, a width of 300 gives a height of 390.
        banner.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                params.height = Double.valueOf(banner.getWidth() * 1.3).intValue();
                banner.setLayoutParams(params);
            }
        });
    }
}

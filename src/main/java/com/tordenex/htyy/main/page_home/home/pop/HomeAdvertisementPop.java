/*
 * Shows a centered, mask-backed advertisement popup for one HomeItem passed as the first
 * constructor data argument. initView loads the item's image and sizes it to the screen width.
 * initListener makes the image follow the advert through SkipTools and then dismiss, and makes the
 * close icon dismiss.
 */
package com.tordenex.htyy.main.page_home.home.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

/**
 * 首页广告弹窗
 */
public class HomeAdvertisementPop extends BaseXPopup {

    public HomeAdvertisementPop(@NonNull Context context, Object... data) {
        super(context, BASE_POP_CENTER, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }

    private HomeItem item;

    @Override
    public void iniCreateData(Object... data) {
        // Only the first data element is read, so a missing or non-HomeItem argument throws here.
        item = (HomeItem) data[0];
    }

    private ImageView pop_adv_img, pop_adv_cha;

    @Override
    protected void initView() {
        super.initView();
        // 不消失
        setAutoHide(false);
        setOverlayMask(true);

        pop_adv_img = findViewById(R.id.pop_adv_img);
        pop_adv_cha = findViewById(R.id.pop_adv_cha);


        // With RESOURCE, Glide caches only the decoded, transformed image on disk, not the
        // original download.
        Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(pop_adv_img);
        try {
            // 375宽时的宽高
            int wid = DisplayUtil.getWindowsWidth(getContext());
            // The image keeps a 375 by 436 proportion. On a 1080-pixel-wide screen, 1080 / 375
            // gives 2.88, and 2.88 × 436 gives 1255.68, which is truncated to a height of 1255.
            double dd = Arith.div(wid, 375f,2);
            int ver = (int) Arith.mul(dd,436f);
            ViewGroup.LayoutParams layoutParams = pop_adv_img.getLayoutParams();
            layoutParams.height = ver;
            pop_adv_img.setLayoutParams(layoutParams);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The image click both follows the advert and dismisses the popup, while the close
                // icon only dismisses it.
                SkipTools.skipAdv(getContext(), item);
                hide();
            }
        });
        pop_adv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }
}

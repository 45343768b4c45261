/*
 * A centered popup that shows a DrawBean's image and opens its link when tapped. The constructor
 * passes its arguments to BaseXPopup, and they come back through iniCreateData, which stores the
 * first one as item. initView turns off auto-hide and loads app_img into the image view. It then
 * sets that view's height from the window width. initListener makes an image tap open app_url and
 * hide the popup, while the close view only hides it.
 */
package com.tordenex.htyy.module.pay.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

public class HomePlacePop extends BaseXPopup {
    private ImageView pop_adv_img, pop_adv_cha;
    /**
     * Set from values[0]. initView and the click handler both read app_img and app_url from it.
     */
    private DrawBean item;

    public HomePlacePop(Context context, Object... values) {
        // BASE_POP_CENTER is passed unchanged to BaseXPopup; values reach iniCreateData.
        super(context, BASE_POP_CENTER, values);
    }

    @Override
    public void iniCreateData(Object... values) {
        // values[0] must be a DrawBean. Any other type throws ClassCastException, and an empty
        // argument list throws ArrayIndexOutOfBoundsException.
        item = (DrawBean) values[0];
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        pop_adv_img = findViewById(R.id.pop_adv_img);
        pop_adv_cha = findViewById(R.id.pop_adv_cha);

        Glide.with(getContext()).load(ImgDown.getGlideUrl(item.app_img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(pop_adv_img);
        try {

            // scale the 375x436 design height to the window width
            int imgHeight = (int) Arith.mul(Arith.div(DisplayUtil.getWindowsWidth(getContext()), 375, 2), 436);

            // Example: a 1080-pixel-wide window gives 1080 / 375 = 2.88, and 2.88 × 436 = 1255.68,
            // which the cast truncates to 1255. Only the height is changed here; the width comes
            // from the layout.
            ViewGroup.LayoutParams para = pop_adv_img.getLayoutParams();
            para.height = imgHeight;
            pop_adv_img.setLayoutParams(para);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener is used so that a quick double tap does not open the link twice.
        // The close button uses a plain listener.
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Type 5 and app_url are passed to SkipTools for navigation, and then the popup
                // closes.
                SkipTools.skipNotif(getContext(), 5, item.app_url);
                hide();
            }
        });

        pop_adv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }
}

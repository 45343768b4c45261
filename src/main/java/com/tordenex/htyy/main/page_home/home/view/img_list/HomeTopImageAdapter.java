/*
 * Binds each banner to one image cell of a grid: it loads the banner's image into the cell and, on
 * a click that passes the no-double-click filter, hands the whole banner to SkipTools.newSkipAdv.
 */
package com.tordenex.htyy.main.page_home.home.view.img_list;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

import java.util.List;

public class HomeTopImageAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomeTopImageAdapter(List<HomeBanner> data) {
        super(R.layout.view_home_topimg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImageView img = helper.getView(R.id.item_img);
        ImgDown.load_null_300(img, item.img);
        // A new listener is set on every bind, so a recycled cell always opens the banner that is
        // bound to it now.
        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.newSkipAdv(mContext,item);
            }
        });

    }
}

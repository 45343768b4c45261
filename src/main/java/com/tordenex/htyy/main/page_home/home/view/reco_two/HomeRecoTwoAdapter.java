/*
 * Binds each HomeDiyTitle section into a card with its name, a tinted background, a backdrop
 * image, a "more" link and an auto-playing banner of its goods. convert fills the fixed parts and
 * calls setBanner, which groups the goods in twos with ListUtils.splitList and hands the groups to
 * HomeRecoTwoBannerAdapter, one group per page. A tag on the banner view records that its
 * lifecycle observer is already attached, so rebinding a recycled holder adds no second observer.
 */
package com.tordenex.htyy.main.page_home.home.view.reco_two;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeDiyTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.Tools;
import com.youth.banner.Banner;

import java.util.List;

public class HomeRecoTwoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {

    public HomeRecoTwoAdapter(@Nullable List<HomeDiyTitle> data) {
        super(R.layout.view_reco_two_banner_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiyTitle item) {
        helper.setText(R.id.reco_title, item.name);
        helper.getView(R.id.actview_bg).setBackground(Tools.setActColorToum(mContext, R.drawable.icon_radius_home_ibg, item.color_backdrop));
        ImgDown.load_null((ImageView) helper.getView(R.id.actview_img), item.img_backdrop);
        setBanner(helper, item.list);
        ((LinearLayout) helper.getView(R.id.reco_more)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener is replaced on every bind, so a recycled holder opens the target of
                // the item now bound rather than an earlier one.
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });
    }

    private void setBanner(BaseViewHolder helper, List<HomeXGoods> list) {
        Banner view_home_banner = helper.getView(R.id.reco_banner);
        // Each inner list becomes one banner page, and HomeRecoTwoBannerAdapter lays each page out
        // as a two-column grid.
        List<List<HomeXGoods>> goodList = ListUtils.splitList(list, 2);
        view_home_banner.setAdapter(new HomeRecoTwoBannerAdapter(goodList));
        if (view_home_banner.getTag(R.id.reco_banner) == null) {
            // The cast needs the adapter's context to be a LifecycleOwner; any other context
            // throws ClassCastException here.
            view_home_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            view_home_banner.setTag(R.id.reco_banner, Boolean.TRUE);
        }
        view_home_banner.setLoopTime(5000);
        view_home_banner.setIntercept(false);
        // Turns off nested scrolling on ViewPager2's inner child; if it has no child yet,
        // getChildAt returns null and the exception is swallowed, leaving the banner as it was.
        try {
            view_home_banner.getViewPager2().getChildAt(0).setNestedScrollingEnabled(false);
        } catch (Exception e) {
        }
    }
}

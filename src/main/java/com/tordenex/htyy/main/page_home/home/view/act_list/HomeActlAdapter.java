/*
 * Binds each activity section in HomeActListView's list, using the same layout as HomeActView.
 * Each section's goods are split into banner slides of three. Its url drives the "more" link, and
 * its colour and backdrop image style the block.
 */
package com.tordenex.htyy.main.page_home.home.view.act_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class HomeActlAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {
    public HomeActlAdapter(List<HomeXActTitle> data) {
        super(R.layout.view_home_actlist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeXActTitle ite) {
        setList(holder,ite.list,ite);
        holder.getView(R.id.view_actl_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A section with no url makes "more" do nothing, rather than opening an empty
                // route.
                if(TextUtils.isEmpty(ite.url))
                    return;
                SkipTools.skipNotif(getContext(), 5, ite.url);
            }
        });
        // The colour is applied on every bind, even when it is empty, whereas HomeActView checks
        // for an empty value first.
        holder.getView(R.id.actview_bg)
                .setBackground(Tools.setActColor(mContext, R.drawable.icon_radius_c7_act_10dp,ite.color_backdrop));
        ImgDown.load_null_750( (ImageView)holder.getView(R.id.reco_banner),ite.img_backdrop);
    }

    private void setList(BaseViewHolder holder,List<HomeXGoods> _list,HomeXActTitle ite) {
        Banner view_actl_banner = holder.getView(R.id.view_actl_banner);
        // Slides here hold three goods each, passed to the same four-column grid used by
        // HomeActView.
        List< List< HomeXGoods >> split = ListUtils.splitList(_list, 3);
        List< BannerActBean > list=new ArrayList<>();
        for (int i = 0; i <split.size() ; i++) {
            list.add(new BannerActBean(split.get(i)));
        }
        GoodsActListBannerAdapter bannerAdapter = new GoodsActListBannerAdapter(list);
        // The cast requires the adapter's Context to be a LifecycleOwner. Nothing here catches the
        // ClassCastException if it is not.
        view_actl_banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());//添加生命周期观察者
        view_actl_banner.setLoopTime(5000);
    }
}

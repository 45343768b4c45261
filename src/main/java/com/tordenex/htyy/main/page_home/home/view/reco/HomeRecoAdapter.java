/*
 * Binds each HomeDiyTitle section of the recommendation list: title, tinted background and
 * backdrop image, an optional banner image, and a three-column grid of goods. The banner and the
 * grid are hidden when img is empty or list is empty. Both the banner and the "more" row send
 * item.target_type and item.url to SkipTools.skipNotif. A tap on a grid cell opens
 * GoodsDetailActivity for that product, or shows a toast when its id is 0.
 */
package com.tordenex.htyy.main.page_home.home.view.reco;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.badge.DisplayUtil;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeDiyTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class HomeRecoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {

    public HomeRecoAdapter(List<HomeDiyTitle> data) {
        super(R.layout.view_reco_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiyTitle item) {
        helper.setText(R.id.reco_title, item.name);
        helper.getView(R.id.actview_bg).setBackground(Tools.setActColor(mContext, R.drawable.icon_radius_home_ibg, item.color_backdrop));
        ImgDown.load_null((ImageView) helper.getView(R.id.actview_img), item.img_backdrop);
        if (TextUtils.isEmpty(item.img)) {
            // In this adapter library, setGone with false makes the view GONE and with true makes
            // it VISIBLE.
            helper.setGone(R.id.reco_banner, false);
        } else {
            helper.setGone(R.id.reco_banner, true);
            setBanner(helper, item);
        }

        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.reco_re, false);
        } else {
            helper.setGone(R.id.reco_re, true);
            setList(helper, item.list);
        }

        LinearLayout ll = helper.getView(R.id.reco_more);
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener captures this bind's item, so a recycled holder routes to its
                // newest section on each rebind.
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });

    }

    private void setBanner(BaseViewHolder helper, HomeDiyTitle item) {

        ImageView imageView = helper.getView(R.id.reco_banner);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Height is 30% of the screen width minus 20 dp on each side: with a 1080 px screen and
        // dp2px(40) returning 120, the height is (1080 - 120) * 0.3 = 288 px.
        layoutParams.height = (int) ((dm.widthPixels - DisplayUtil.dp2px(getContext(), 20 * 2)) * 0.3);
        imageView.setLayoutParams(layoutParams);

        ImgDown.loadBanner(imageView, item.img);
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(getContext(), item.target_type, item.url);
            }
        });
    }

    private void setList(BaseViewHolder helper, List<HomeXGoods> itemList) {
        List<HomeXGoods> finalItem;
        if (itemList.size() > 3) {
            // subList gives a view backed by the section's list, holding its first three goods;
            // the grid never shows more than three.
            finalItem = itemList.subList(0, 3);
        } else {
            finalItem = itemList;
        }
        RecyclerView recyclerView = helper.getView(R.id.reco_re);


        // Each bind creates a fresh inner adapter, so the grid always reflects the current
        // section's goods.
        HomeRecoItemAdapter homeRecoItemAdapter = new HomeRecoItemAdapter(finalItem);
        recyclerView.setAdapter(homeRecoItemAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);

        homeRecoItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Click positions index finalItem, which is the list the adapter was built from, so
            // they line up with the cells.
            if (finalItem.get(position).id == 0) {
                CmToast.showLong(mContext, "未查询到商品信息");
            } else {
                GoodsDetailActivity.start(mContext, finalItem.get(position).id);
            }

        });
    }
}

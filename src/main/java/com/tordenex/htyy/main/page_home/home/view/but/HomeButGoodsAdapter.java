/*
 * Binds the rows of the home goods grid. convert picks a binder by view type: setBanner turns the
 * row's recommendPic into a rounded, auto-looping carousel whose taps go to SkipTools.newSkipAdv,
 * and setGoods fills one goods cell from the row's Goods. Taps on the cell body and the add button
 * are registered as child clicks, so the adapter's OnItemChildClickListener, set by the owning
 * view, handles them.
 */
package com.tordenex.htyy.main.page_home.home.view.but;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAddView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeImageAdapter;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeButListBase;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;
import com.tordenex.htyy.tools.item.GoodsTabsView;
import com.tordenex.htyy.tools.item.GoodsTypeView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home list adapter with two row kinds: TUPIAN is a banner row from recommendPic, SHANGPIN is a
 * goods cell from goodsList.
 */
public class HomeButGoodsAdapter extends BaseMultiItemQuickAdapter<HomeButListBase, BaseViewHolder> {

    public HomeButGoodsAdapter(List<HomeButListBase> data) {
        super(data);
        // These types must match what each HomeButListBase reports. A row with any other type
        // gets no registered layout.
        addItemType(HomeButListBase.TUPIAN, R.layout.item_view_home_bt_goods_img);
        addItemType(HomeButListBase.SHANGPIN, R.layout.item_view_home_bt_goods_rx);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButListBase item) {
        // A type other than TUPIAN or SHANGPIN binds nothing.
        switch (helper.getItemViewType()) {
            case HomeButListBase.TUPIAN:
                // The row's own recommendPic feeds the banner, so a TUPIAN row must carry that
                // list and a SHANGPIN row must carry goodsList.
                setBanner(helper, item.recommendPic);
                break;
            case HomeButListBase.SHANGPIN:
                setGoods(helper, item.goodsList);
                break;
        }
    }

    private void setBanner(BaseViewHolder helper, final List<HomeBanner> itemList) {
        List<String> imgList = new ArrayList<>();
        helper.addOnClickListener(R.id.home_but_img);
        Banner banner = helper.getView(R.id.home_but_img);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Each slide stays 5000 ms before the carousel advances.
        banner.setLoopTime(5000);
        // The outline is recomputed from the view's current width and height, so the 10dp corner
        // radius, converted to pixels by DisplayUtil.dip2px, follows any resize.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DisplayUtil.dip2px(getContext(), 10));
            }
        });
        // Without clipping, the rounded outline would not trim the slide images.
        banner.setClipToOutline(true);
        // Image URLs are collected in the same order as itemList, so carousel position i maps back
        // to itemList.get(i) in the click handler below.
        for (int i = 0; i < itemList.size(); i++) {
            imgList.add(itemList.get(i).img);
        }
        banner.setAdapter(new HomeImageAdapter(imgList));
        // convert runs again each time a recycled holder is rebound. The tag marks a Banner view
        // that is already registered, so its lifecycle observer is added only once per view. The
        // cast needs the adapter's context to be a LifecycleOwner.
        if (banner.getTag(R.id.home_but_img) == null) {
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.setTag(R.id.home_but_img, Boolean.TRUE);
        }

        banner.setOnBannerListener(new OnBannerListener() {
            // position is the carousel index, which matches itemList because imgList was built in
            // the same order.
            @Override
            public void OnBannerClick(Object data, int position) {
                //模块跳转
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        //设置指示器样式和颜色
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        // The selected dot uses C1, and the two widths give unselected and selected dots 8dp and
        // 10dp, spaced 6dp apart.
        banner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    /**
     * Fills a goods cell: the image, name, specification, expiry and maker text, then the type,
     * corner, add-button and tab subviews, all bound from the same Goods.
     */
    private void setGoods(BaseViewHolder helper, Goods item) {
        ((GoodsAllImgView) helper.getView(R.id.home_but_img)).setData(item);
        helper.setText(R.id.home_but_name, item.getName());
        helper.setText(R.id.home_but_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.home_but_xq, "有效期至: " + item.getExpirationDate());
        helper.setText(R.id.home_but_cj, item.getManufacturerName());

        // Both ids are reported to the owning view's child-click listener with the adapter
        // position, which it uses to look up the row again.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);

        GoodsTypeView typeView = helper.getView(R.id.goods_type_view);
        typeView.setMarginTop(3);
        typeView.setData(item);
        ((GoodsLeftTopView) helper.getView(R.id.goods_timg_view)).setData(item);
        ((GoodsAddView) helper.getView(R.id.home_but_add)).showAddView(item, 1);
        ((GoodsTabsView) helper.getView(R.id.bt_tabs)).setTabs(item.getLabel());
        TimeTools.isGoodsSoon(item, (ImageView) helper.getView(R.id.home_but_xq_img));
        // Both branches write the price text, so a recycled holder never keeps the previous row's
        // price. When the price is disabled, a fixed review label replaces the formatted amount.
        if (item.isPriceEnable()) {
            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }

        // setGone receives true only when stock is zero or negative: quantity 0 passes true, and
        // quantity 5 passes false. The else branch resets the flag left by a recycled row.
        if (item.getQuantity() <= 0) {
            helper.setGone(R.id.home_but_error, true);
        } else {
            helper.setGone(R.id.home_but_error, false);
        }
    }
}

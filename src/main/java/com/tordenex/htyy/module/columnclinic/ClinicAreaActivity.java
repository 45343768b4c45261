/*
 * Builds the clinic area from two independent requests: one for the banner and one for the clinic
 * categories. All goods queries share one GoodsWords object. The first category is picked by
 * default, and later chip or keyword changes update its fields before the goods list is reloaded.
 * Category and keyword therefore combine: picking a chip keeps the typed keyword, and a new
 * keyword keeps the picked chip. Taps on a goods row or its add button go to the shared goods
 * helpers.
 */
package com.tordenex.htyy.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.bean.common.HomeUnit;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiySearchItem;
import com.tordenex.htyy.main.page_home.diy_room.view.DiySearchView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAutoListView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsBannerView;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门诊专区 (栏目专区): banner, the clinic categories as chips with a keyword box, and the goods of
 * the picked category (clinicCategoryId).
 */
public class ClinicAreaActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    private GoodsBannerView clinic_banner_view;
    private DiySearchView diy_search_view;
    private GoodsAutoListView clinic_goods_view;
    /**
     * The one filter object for every goods load. It is changed in place and handed to the list
     * again after each change.
     */
    private final GoodsWords words = new GoodsWords();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_area;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("门诊专区");
    }

    @Override
    protected void initView() {
        super.initView();
        clinic_banner_view = findViewById(R.id.clinic_banner_view);
        diy_search_view = findViewById(R.id.diy_search_view);
        clinic_goods_view = findViewById(R.id.clinic_goods_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tag 101 is a picked category and 100 a submitted keyword. Any tag, known or not, reloads
        // the list with the current filter.
        diy_search_view.setOnViewChangeListener((tag, obj) -> {
            if (tag == 101) words.clinicCategoryId = ((DiySearchItem) obj[0]).id;
            if (tag == 100) words.keyWords = (String) obj[0];
            clinic_goods_view.setData(words);
        });
        // The list's own adapter gives row and add-button taps; the activity is passed as the host
        // the helpers need.
        clinic_goods_view.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            Goods goods = (Goods) adapter.getData().get(position);
            if (view.getId() == R.id.regmn_lyout) GoodsItemClass.handleGoodsItemClick(this, goods);
            else if (view.getId() == R.id.regmn_add) GoodsItemClass.handleAddCartClick(this, goods);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner and category requests run in parallel, and neither waits for the other.
        CommonApi.buildClinicAreaApi().submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                // Only the "clinic" entry of the returned map is used. A failed code or missing
                // entry leaves an empty banner list.
                HomeUnit unit = data.getCode() == 200 && data.getContent() != null ? data.getContent().get("clinic") : null;
                List<HomeBanner> banners = new ArrayList<>();
                // Each item's target type, url and image are copied into a HomeBanner, which is
                // the type the banner view takes.
                if (unit != null && unit.getItems() != null) {
                    for (HomeItem item : unit.getItems()) {
                        HomeBanner banner = new HomeBanner();
                        banner.target_type = item.targetType;
                        banner.url = item.url;
                        banner.img = item.img;
                        banners.add(banner);
                    }
                }
                // Called on success even with no items, so the banner is cleared rather than left
                // stale.
                clinic_banner_view.setAdvDatas(banners);
            }

            // A failed banner request changes nothing on screen.
            @Override
            public void onFailed(ERR err) {
            }
        });
        CommonApi.buildClinicCateApi().submit(new RequestBack<ResponseData<List<DiySearchItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<DiySearchItem>> data) {
                List<DiySearchItem> cates = data.getCode() == 200 ? data.getContent() : null;
                if (!ListUtils.isEmpty(cates)) {
                    // The first category is checked and its id stored before the chips are set, so
                    // the first goods load is already filtered by it.
                    cates.get(0).isCheck = true;
                    words.clinicCategoryId = cates.get(0).id;
                    diy_search_view.setData(cates);
                }
                // The goods load runs whether or not categories came back; without them only the
                // keyword filter applies.
                clinic_goods_view.setData(words);
            }

            @Override
            public void onFailed(ERR err) {
                // A failed category request still loads the goods, without a category filter.
                clinic_goods_view.setData(words);
            }
        });
    }
}

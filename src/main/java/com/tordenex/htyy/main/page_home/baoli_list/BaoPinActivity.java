/*
 * Hot-product screen combining a banner, a search bar and a paged goods list. One PostDiy instance
 * is created in initCreate and handed to the list view. The search callback writes the keyword
 * into that same object and asks the list to reload, so searches filter the list by changing
 * shared state. initData starts the list load and then fetches the banner ads, which fill the
 * banner only on a successful, non-empty reply.
 */
package com.tordenex.htyy.main.page_home.baoli_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.bean.common.HomeUnit;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: java类作用描述 ：爆品专区
 */
public class BaoPinActivity extends BaseXActivity {

    private BaoPinListView bao_List_view;
    private BaoJianBannerView bao_banner_view;
    private BaoJianSearchView bao_search_view;
    private PostDiy postDiy;

    public static void start(Context context) {
        Intent intent = new Intent(context, BaoPinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bao_pin;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // This must exist before initData, which hands it to the list view, and before any search
        // writes keyWords into it.
        postDiy = new PostDiy();
        setTitleText("爆品专区");
    }

    @Override
    protected void initView() {
        super.initView();
        bao_banner_view = findViewById(R.id.bao_banner_view);
        //搜索框
        bao_search_view = findViewById(R.id.bao_search_view);
        //列表
        bao_List_view = findViewById(R.id.bao_List_view);
    }

    @Override
    protected void initData() {
        super.initData();
        //刷新数据
        bao_List_view.upData(postDiy);
        //广告位
        getBanner();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //点击商品列表
        bao_List_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the list adapter's data, so this Goods is the one on the tapped
                // row.
                Goods goods = (Goods) bao_List_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_add:
                        // Goods that GoodsItemClass reports as not clickable open no add-to-cart
                        // pop-up.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        //加购物车
                        GoodsAddPop add_pop = new GoodsAddPop(BaoPinActivity.this, GoodsAddPop.setData(goods));
                        add_pop.show();
                        break;
                    case R.id.regmn_lyout:
                        // An id of 0 means the row has no usable goods id, so a toast is shown
                        // instead of opening the detail page.
                        if (goods.getId() == 0) {
                            CmToast.showLong(BaoPinActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(BaoPinActivity.this, goods.getId());
                        break;
                }
            }
        });
        //搜索框 回调
        bao_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int biz_id, Object... args) {
                // 100: 搜索
                if (biz_id == 100) {
                    // args[0] is the trimmed text from BaoJianSearchView. Any cast failure is
                    // swallowed, and the list is then not reloaded.
                    try {
                        postDiy.keyWords = (String) args[0];
                        bao_List_view.upData(postDiy);
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    private void getBanner() {
        CommonApi.buildAdvApi("bao").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> response) {

                // Only code 200 with a non-null bao unit is used. An empty item list leaves the
                // banner untouched, so it stays hidden if it was never filled.
                if (response.getCode() == 200) {
                    HashMap<String, HomeUnit> content = response.getContent();
                    if (content == null || content.get("bao") == null) {
                        return;
                    }
                    List<HomeItem> tempList = content.get("bao").getItems();
                    if (!ListUtils.isEmpty(tempList)) {
                        List<HomeBanner> itemList = new ArrayList<>();
                        for (int i = 0; i < tempList.size(); i++) {
                            // Each ad item is copied field by field into a HomeBanner, keeping
                            // target type, url and image in list order.
                            HomeBanner temp = new HomeBanner();
                            temp.target_type = tempList.get(i).targetType;
                            temp.url = tempList.get(i).url;
                            temp.img = tempList.get(i).img;
                            itemList.add(temp);

                        }
                        bao_banner_view.setAdvDatas(itemList);
                    }

                }

            }

            // Failures are ignored, leaving the banner in its current state.
            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }

        });
    }
}

/*
 * Shows a screen with an ad banner, a search box and a paged goods list, all driven by one PostDiy
 * filter object. initCreate creates the filter, initData hands it to the list view and fetches
 * banner ads under the key "reduce", and initListener wires row taps and search input. The list
 * view keeps a reference to this same filter, so a search only changes keyWords on it and calls
 * upData again.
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

public class ManJianActivity extends BaseXActivity {
    private BaoJianBannerView mj_banner_view;
    private BaoJianSearchView mj_search_view;
    private ManJianListView mj_List_view;
    /**
     * Shared by reference with mj_List_view, so changing its fields here changes what the list's
     * next request sends without passing a new object.
     */
    private PostDiy          postDiy;

    public static void start(Context pContext) {
        Intent mIntent = new Intent(pContext, ManJianActivity.class);
        pContext.startActivity(mIntent);
    }

    @Override
    protected void initCreate(Bundle pSavedInstanceState) {
        super.initCreate(pSavedInstanceState);
        // Must exist before initData hands it to the list; with null,
        // ManJianListView.httpRequestData only hides loading and returns.
        postDiy = new PostDiy();
        setTitleText("满减专区");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_jian;
    }

    @Override
    protected void initView() {
        super.initView();
        mj_banner_view = findViewById(R.id.mj_banner_view);
        mj_search_view = findViewById(R.id.mj_search_view);
        mj_List_view = findViewById(R.id.mj_List_view);
    }

    @Override
    protected void initData() {
        super.initData();
        mj_List_view.upData(postDiy);
        getBanner();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mj_List_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adp, View pView, int pPosition) {
                // The tapped row is read back from the adapter's current data by position; the
                // cast assumes the adapter holds Goods, which ManJianListView fills from its goods
                // response.
                final Goods mBean = (Goods) mj_List_view.getAdapter().getData().get(pPosition);
                switch (pView.getId()) {
                    case R.id.regmn_add:
                        // Rows that GoodsItemClass rejects ignore the add button silently.
                        if (!GoodsItemClass.isGoodsClickable(mBean)) {
                            return;
                        }
                        new GoodsAddPop(ManJianActivity.this, GoodsAddPop.setData(mBean)).show();
                        break;
                    case R.id.regmn_lyout:
                        // An id of 0 is treated as missing, so a toast is shown instead of opening
                        // GoodsDetailActivity with it.
                        if (mBean.getId() == 0) {
                            CmToast.showLong(ManJianActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(ManJianActivity.this, mBean.getId());
                        break;
                }
            }
        });
        //监听搜索框
        mj_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int i, Object... objs) {
                // Only callback code 100 is handled, with its first argument taken as the
                // keywords; a missing or non-String argument throws inside the try, leaving the
                // filter and list unchanged.
                if (i == 100) {
                    try {
                        postDiy.keyWords = (String) objs[0];
                        mj_List_view.upData(postDiy);
                    } catch (Exception pE) {

                    }
                }
            }
        });
    }

    private void getBanner() {
        CommonApi.buildAdvApi("reduce").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> pT) {
                if (pT.getCode() == 200) {
                    // Each HomeItem's targetType, url and img are copied in order into a
                    // HomeBanner; the banner view is updated only when at least one item came
                    // back, and non-200 codes or failures leave it untouched.
                    List<HomeItem> itemList = pT.getContent().get("reduce").getItems();
                    if (!ListUtils.isEmpty(itemList)) {
                        List<HomeBanner> mList = new ArrayList<>();
                        for (int i = 0; i < itemList.size(); i++) {
                            HomeBanner mBen = new HomeBanner();
                            mBen.target_type = itemList.get(i).targetType;
                            mBen.url = itemList.get(i).url;
                            mBen.img = itemList.get(i).img;
                            mList.add(mBen);
                        }
                        mj_banner_view.setAdvDatas(mList);
                    }
                }

            }

            @Override
            public void onFailed(ERR pErr) {

            }
        });
    }

}

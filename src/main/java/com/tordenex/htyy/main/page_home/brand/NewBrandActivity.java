/*
 * Brand area screen that fetches one NewBrandBean, puts its banner ads into BrandBannerView and
 * its brand units into the three-column BrandListView, and opens BrandDelActivity when a brand is
 * tapped. getHttp is called only from initData, so the data loads once per screen creation.
 */
package com.tordenex.htyy.main.page_home.brand;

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
import com.tordenex.htyy.bean.common.HomeUnit;
import com.tordenex.htyy.bean.common.NewBrandBean;
import com.tordenex.htyy.main.page_home.brand.del.BrandDelActivity;
import com.tordenex.htyy.tools.ListUtils;

public class NewBrandActivity extends BaseXActivity {
    private BrandBannerView beand_banner_view;
    private BrandListView   beand_list_view;

    public static void start(Context pContext) {
        Intent mIntent = new Intent(pContext, NewBrandActivity.class);
        pContext.startActivity(mIntent);
    }

    @Override
    protected void initCreate(Bundle pSavedInstanceState) {
        super.initCreate(pSavedInstanceState);
        isTopVisible(true);
        setTitleText("品牌专区");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_brand;
    }

    @Override
    protected void initView() {
        super.initView();
        beand_banner_view = findViewById(R.id.beand_banner_view);
        beand_list_view = findViewById(R.id.beand_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        beand_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeUnit homeUnit = (HomeUnit) beand_list_view.getAdapter().getData().get(position);
                // The numeric id is passed as a String, built by appending an empty string.
                BrandDelActivity.start(NewBrandActivity.this, homeUnit.getName(), homeUnit.getId() + "");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        // The loading view shown here is hidden in both onSuccess and onFailed, so it does not
        // stay up after the call ends.
        showLoadingView();
        CommonApi.buildBrandAreaApi("", 0).submit(new RequestBack<ResponseData<NewBrandBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NewBrandBean> pT) {
                hideLoadingView();
                if (pT.getCode() == 200) {
                    // Empty lists are skipped: the banner then stays GONE as set in
                    // BrandBannerView.iniCreate, and the grid keeps its empty adapter.
                    if (!ListUtils.isEmpty(pT.getContent().banner)) {
                        beand_banner_view.setAdvDatas(pT.getContent().banner);
                    }
                    if (!ListUtils.isEmpty(pT.getContent().list)) {
                        beand_list_view.setList(pT.getContent().list);
                    }
                } else {
                    // A non-200 response shows the server's message, while a failed call shows a
                    // fixed network-error toast instead.
                    CmToast.showLong(NewBrandActivity.this, pT.getMessage());
                }
            }

            @Override
            public void onFailed(ERR pErr) {
                hideLoadingView();
                CmToast.showLong(NewBrandActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}

/*
 * Shows a list of FullListBean entries on a colored background and starts loading it as soon as
 * the views are bound, with no search header or menu fetch. Tapping an entry's image opens an
 * ImageFdPop with its app_img, and tapping its go button opens FullDelActivity for that entry.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.full_list.FullDelActivity;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneFullListView;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;

public class ZoneMjianFragment extends ZoneBaseFragment {

    private LinearLayout view_zcom_lyout;

    private ZoneFullListView full_list_view;

    private String color;

    public static ZoneMjianFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZoneMjianFragment fragment = new ZoneMjianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, color stays null and the background is left unchanged.
            color = (String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zcom_lyout = findViewById(R.id.view_zcom_lyout);
        full_list_view = findViewById(R.id.full_list_view);
        // This fragment does not override initData, so this call is what starts the list's first
        // load.
        full_list_view.refreshLoading();
        // Color.parseColor throws IllegalArgumentException for an unparseable non-empty color.
        if (!TextUtils.isEmpty(color)) {
            view_zcom_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // getAdapter() is used without a null check, so the list view must create its adapter
        // before initListener runs.
        full_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FullListBean bean = (FullListBean) full_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_fl_img: {
                        // Tapping the image of an entry that has no app_img does nothing.
                        if (TextUtils.isEmpty(bean.app_img)) {
                            return;
                        }
                        new ImageFdPop(getContext(), bean.app_img).show();
                        break;
                    }
                    case R.id.re_fl_go: {
                        FullDelActivity.start(getContext(), bean);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_mjian;
    }
}

/*
 * Promotion page: initData makes one request and fills the page from its content: the banner, an
 * optional notice and one tab per promotion category, each holding a NewPromFragment built from
 * that category. The loading view is shown before the request and hidden on every reply or
 * failure. Errors only show a toast and leave the rest of the page empty.
 */
package com.tordenex.htyy.main.page_home.prom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsBannerView;
import com.tordenex.htyy.main.page_home.home.MyPagerAdapter;
import com.tordenex.htyy.main.page_home.home.bean.PromItem;
import com.tordenex.htyy.main.page_home.home.bean.PromTitleBean;
import com.tordenex.htyy.main.page_home.prom.list.NewPromFragment;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时促销: the promotion page's banner and notice, then one goods tab per promotion category
 * (NewPromFragment).
 */
public class NewPromActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPromActivity.class));
    }

    private GoodsBannerView prom_banner_view;
    private TextView prom_alert;
    private TabLayout prom_tabs;
    private ViewPager prom_pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_prom;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("限时促销");
    }

    @Override
    protected void initView() {
        super.initView();
        prom_banner_view = findViewById(R.id.prom_banner_view);
        prom_alert = findViewById(R.id.prom_alert);
        prom_tabs = findViewById(R.id.prom_tabs);
        prom_pager = findViewById(R.id.prom_pager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden again in each callback below, whatever the outcome.
        showLoadingView();
        CommonApi.buildPromotionAreaApi().submit(new RequestBack<ResponseData<PromItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PromItem> data) {
                hideLoadingView();
                PromItem item = data.getContent();
                // A non-200 reply or missing content stops here with the server's message, so no
                // part of the page is filled.
                if (data.getCode() != 200 || item == null) {
                    CmToast.showLong(NewPromActivity.this, data.getMessage());
                    return;
                }
                // A null banner list is replaced by an empty one, so the banner view always
                // receives a list.
                prom_banner_view.setAdvDatas(item.promotionalBanner == null ? new ArrayList<>() : item.promotionalBanner);
                // An empty or null notice hides the text row; its text is still set.
                prom_alert.setVisibility(TextUtils.isEmpty(item.alert) ? View.GONE : View.VISIBLE);
                prom_alert.setText(item.alert);
                List<PromTitleBean> titles = item.promotionalInfo;
                // Banner and notice are already filled at this point, so a page with no categories
                // keeps them and shows only the toast.
                if (ListUtils.isEmpty(titles)) {
                    CmToast.showLong(NewPromActivity.this, "暂无促销活动");
                    return;
                }
                ArrayList<Fragment> fragments = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // fragments and names are filled in the same order, so tab i shows the name of
                // category i over its fragment.
                for (PromTitleBean title : titles) {
                    fragments.add(NewPromFragment.newInstance(title));
                    names.add(title.name);
                }
                prom_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, names));
                // Keeps one page on each side of the current one alive when switching tabs.
                prom_pager.setOffscreenPageLimit(1);
                // Called after the adapter is set, so the tabs are built from the adapter's pages.
                prom_tabs.setupWithViewPager(prom_pager);
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(NewPromActivity.this, err.msg);
            }
        });
    }
}

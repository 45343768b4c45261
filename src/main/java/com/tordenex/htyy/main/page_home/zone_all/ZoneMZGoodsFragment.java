/*
 * Shows a zone of goods under a search header, with menu tabs fetched by group id. Each tab's url,
 * not its tag, is written into the spwName field of the filter. When the menus arrive, the first
 * tab becomes the starting filter. Later tab picks or keywords update the same GoodsWords object
 * before the list reloads. Item taps open the goods detail page or the add popup, each behind a
 * guard.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleItemBean;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneMzGoodsListView;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneSearchView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class ZoneMZGoodsFragment extends ZoneBaseFragment {

    private LinearLayout view_zone_lyout;

    private ZoneSearchView view_zone_search;

    private ZoneMzGoodsListView view_zone_goods;

    /**
     * Filter shared by the menu fetch and both search callbacks; its fields are overwritten in
     * place, so a keyword and a tab url stay combined.
     */
    private GoodsWords words;

    /**
     * Menu tabs from the last successful fetch; stays null on failure or on a code other than 200.
     */
    private List<ZTitleItemBean> itemMunList;

    private String groupId;
    private String color;

    public static ZoneMZGoodsFragment newInstance(String groupId, String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("color", color);
        ZoneMZGoodsFragment fragment = new ZoneMZGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        words = new GoodsWords();
        Bundle bundle = this.getArguments();
        // Without arguments, groupId and color stay null, and the menu request is then built with
        // a null group id.
        if (bundle != null) {
            groupId = (String) bundle.getSerializable("groupId");
            color = (String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_goods = findViewById(R.id.view_zone_goods);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-empty color must be valid.
        if (!TextUtils.isEmpty(color)) {
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int i, Object... objects) {
                // Code 100 passes the chosen ZTitleItemBean and code 101 the keyword; other codes
                // are ignored. Example: a tab whose url is "u" followed by keyword "k" reloads the
                // list with spwName "u" and keyWords "k".
                switch (i) {
                    case 100: {
                        // a menu tab was selected
                        ZTitleItemBean bean = (ZTitleItemBean) objects[0];
                        words.spwName = bean.url;
                        view_zone_goods.upData(words);
                        break;
                    }
                    case 101: {
                        // a search keyword was entered
                        String key = (String) objects[0];
                        words.keyWords = key;
                        view_zone_goods.upData(words);
                        break;
                    }
                }
            }
        });
        // The adapter is used without a null check, so the list view must own an adapter by the
        // time initListener runs.
        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout: {
                        // Goods with id 0 get a toast instead of the detail page.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    }
                    case R.id.regmn_add: {
                        // Only goods that GoodsItemClass reports as clickable open the add popup;
                        // other taps do nothing.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getMunid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_mz;
    }

    private void getMunid() {
        showLoadingView();
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> data) {
                // The loader is hidden on both success and failure, so it does not outlive the
                // request.
                hideLoadingView();
                // Any code other than 200 leaves the tabs and the goods list unloaded.
                if (data.getCode() == 200) {
                    itemMunList = data.getContent();
                    if (!ListUtils.isEmpty(itemMunList)) {
                        view_zone_search.setData(itemMunList);
                        // The first tab is marked checked and its url starts the filter, so the
                        // first list matches the highlighted tab.
                        itemMunList.get(0).isCheck = true;
                        words.spwName = itemMunList.get(0).url;
                        view_zone_goods.upData(words);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
}

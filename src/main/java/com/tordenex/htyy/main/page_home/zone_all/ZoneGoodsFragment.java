/*
 * Shows a zone of goods under a search header. It fetches the menu tabs of one group and uses the
 * first tab's tag as the starting filter. It then reloads the goods list whenever the user picks a
 * tab or enters a keyword. The group id and a background color arrive as arguments through
 * newInstance and are read back in initCreate. One GoodsWords object holds the current filter and
 * is handed to the list on every change, so tab and keyword filters add up rather than replace
 * each other. Item taps open the goods detail page or the add popup, each behind a guard.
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
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneGoodsListView;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneSearchView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class ZoneGoodsFragment extends ZoneBaseFragment {

    private LinearLayout view_zone_lyout;

    private ZoneSearchView view_zone_search;

    private ZoneGoodsListView view_zone_goods;

    /**
     * Current filter for the goods list, created in initCreate and changed in place, so a keyword
     * set earlier stays in force when a tab is picked later, and the reverse.
     */
    private GoodsWords words;

    /**
     * Menu tabs from the last successful fetch; stays null if the request fails or returns a code
     * other than 200.
     */
    private List<ZTitleItemBean> itemMunList;

    private String groupId;
    private String color;

    /**
     * Both values are stored as serializable argument extras; a null value is stored and read back
     * as null.
     */
    public static ZoneGoodsFragment newInstance(String groupId, String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("color", color);
        ZoneGoodsFragment fragment = new ZoneGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        words = new GoodsWords();
        Bundle bundle = this.getArguments();
        // Without arguments, groupId and color stay null: the background is then left alone and
        // the menu request is built with a null group id.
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
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else, so a non-empty color argument must be a
        // valid color string.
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
                // Code 100 carries the chosen ZTitleItemBean and code 101 the keyword string as
                // the first extra; other codes are ignored. Example: after keyword "a" and then a
                // tab with tag_id "7", the list is reloaded with keyWords "a" and customizedLabel
                // "7".
                switch (i) {
                    case 100: {
                        // a menu tab was selected
                        ZTitleItemBean bean = (ZTitleItemBean) objects[0];
                        words.customizedLabel = bean.tag_id;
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
        // The child-click listener is attached only if the list already has an adapter at this
        // point; otherwise taps on item children are not handled here.
        if (view_zone_goods.getAdapter() != null) {
            view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, and the element is cast to
                    // Goods, so the list must hold only Goods.
                    Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);
                    switch (view.getId()) {
                        case R.id.regmn_lyout: {
                            // An id of 0 means the goods has no usable record, so a toast is shown
                            // instead of opening the detail page.
                            if (goods.getId() == 0) {
                                CmToast.showLong(getContext(), "未查询到商品信息");
                                return;
                            }
                            GoodsDetailActivity.start(getContext(), goods.getId());
                            break;
                        }
                        case R.id.regmn_add: {
                            // The add popup opens only for goods that GoodsItemClass reports as
                            // clickable; other taps are dropped silently.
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
    }

    @Override
    protected void initData() {
        super.initData();
        getMunid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods;
    }

    private void getMunid() {
        // The loading view is hidden in both onSuccess and onFailed, so it does not stay up once
        // the request finishes.
        showLoadingView();
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> data) {
                hideLoadingView();
                // Only code 200 is handled; any other code just hides the loader and leaves the
                // tabs and goods list unloaded.
                if (data.getCode() == 200) {
                    itemMunList = data.getContent();
                    // With a null or empty menu list, this request never loads the goods list.
                    if (!ListUtils.isEmpty(itemMunList)) {
                        view_zone_search.setData(itemMunList);
                        // The first tab is marked checked and its tag_id becomes the starting
                        // filter, so the first load matches the first tab.
                        itemMunList.get(0).isCheck = true;
                        words.customizedLabel = itemMunList.get(0).tag_id;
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

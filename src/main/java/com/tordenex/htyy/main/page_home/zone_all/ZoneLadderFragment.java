/*
 * Shows a list of goods under a search header on a colored background. It loads the list at once
 * with an empty filter instead of fetching menu tabs first. Tab picks and keywords from the search
 * view update one shared GoodsWords object and reload the list with it. Taps on an item's body or
 * add button go to the shared GoodsItemClass handlers along with the hosting activity.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleItemBean;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneLadderListView;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneSearchView;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class ZoneLadderFragment extends ZoneBaseFragment {

    private LinearLayout view_zone_lyout;

    private ZoneSearchView view_zone_search;

    private ZoneLadderListView view_zone_ladder;

    /**
     * Shared filter written by both search callbacks, so a tab label and a keyword can be active
     * together.
     */
    private GoodsWords words;

    private List<ZTitleItemBean> itemMunList;

    private String color;

    public static ZoneLadderFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZoneLadderFragment fragment = new ZoneLadderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        words = new GoodsWords();
        Bundle bundle = this.getArguments();
        // Without arguments, color stays null and the background is left unchanged.
        if (bundle != null) {
            color = (String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_ladder = findViewById(R.id.view_zone_ladder);
        // A non-empty color must be a string that Color.parseColor understands, or it throws
        // IllegalArgumentException.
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
                // Code 100 gives the picked ZTitleItemBean, whose tag_id becomes the label filter;
                // code 101 gives the keyword string; other codes are ignored.
                switch (i) {
                    case 100: {
                        // a menu tab was selected
                        ZTitleItemBean bean = (ZTitleItemBean) objects[0];
                        words.customizedLabel = bean.tag_id;
                        view_zone_ladder.upData(words);
                        break;
                    }
                    case 101: {
                        // a search keyword was entered
                        String key = (String) objects[0];
                        words.keyWords = key;
                        view_zone_ladder.upData(words);
                        break;
                    }
                }
            }
        });
        // The adapter is used without a null check, so the ladder list must already have its
        // adapter when initListener runs.
        view_zone_ladder.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is looked up by position in the adapter's data and cast to Goods.
                Goods goods = (Goods) view_zone_ladder.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout: {
                        GoodsItemClass.handleGoodsItemClick(getActivity(), goods);
                        break;
                    }
                    case R.id.regmn_add: {
                        GoodsItemClass.handleAddCartClick(getActivity(), goods);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Here words is still the fresh GoodsWords from initCreate, so the first load has no label
        // or keyword set.
        view_zone_ladder.upData(words);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_jtj;
    }
}

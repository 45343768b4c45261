/*
 * Shows Goods in a two-column RecyclerView grid backed by HomeBut2Adapter. Tapping an item's add
 * button opens a GoodsAddPop, and tapping the item body opens GoodsDetailActivity. iniCreate
 * builds the list and adapter, iniView attaches the adapter to the grid, and initListener wires
 * the clicks, so iniCreate has to run before the other two. setList replaces the data and addList
 * appends to it. Both keep goodsList as the same list object the adapter displays, so click
 * positions index it directly.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeBut2Adapter;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeList2View extends BaseXViewGroup {
    public HomeList2View(Context context) {
        super(context);
    }

    public HomeList2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeList2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeList2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Built here rather than in iniView because iniView and initListener both dereference
        // adapter.
        goodsList = new ArrayList<>();
        adapter = new HomeBut2Adapter(goodsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    private List<Goods> goodsList;
    private RecyclerView hbut_re;
    private HomeBut2Adapter adapter;

    @Override
    public void iniView() {
        super.iniView();
        hbut_re = findViewById(R.id.hbut_re);
        hbut_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the grid does not scroll on its own. A cache of 200 keeps
        // that many off-screen item views bound instead of rebinding them.
        hbut_re.setNestedScrollingEnabled(false);
        hbut_re.setItemViewCacheSize(200);
        hbut_re.setHasFixedSize(true);
        hbut_re.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList, which is valid because goodsList is the list the
                // adapter was given.
                Goods goods = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.home_but_add:
                        GoodsAddPop ppp = new GoodsAddPop(getContext(), GoodsAddPop.setData(goods));
                        ppp.show();
                        break;
                    case R.id.home_but_lyout:
                        // An id of 0 is treated as missing goods: a long toast is shown and the
                        // detail screen is not started.
                        if (goods.getId() == 0){
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                }
            }
        });
    }

    public void addList(List<Goods> experts1) {
        // Appends to the list object the adapter already holds, so notifyDataSetChanged is enough
        // to redraw. After setList, this appends to the caller's list.
        goodsList.addAll(experts1);
        adapter.notifyDataSetChanged();
    }

    public void setList(List<Goods> experts) {
        // goodsList is repointed to the adapter's new list so that click positions and later
        // addList calls act on the displayed data.
        goodsList = experts;
        adapter.setNewData(experts);
    }

    public HomeBut2Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe() {
        return hbut_re;
    }
}

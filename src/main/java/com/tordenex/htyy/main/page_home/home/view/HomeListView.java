/*
 * Shows Goods in a single-column RecyclerView backed by HomeButAdapter. Tapping an item's add
 * button opens a GoodsAddPop, but only for goods GoodsItemClass.isGoodsClickable accepts. Tapping
 * the item body opens GoodsDetailActivity. iniCreate builds the list and adapter, iniView attaches
 * the adapter, and initListener wires the clicks, so iniCreate must come first. setList replaces
 * the data and addList appends to it, and both act on the same list object the adapter displays.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeButAdapter;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;
import java.util.List;

public class HomeListView extends BaseXViewGroup {
    public HomeListView(Context context) {
        super(context);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        // Built here because iniView and initListener both dereference adapter.
        adapter = new HomeButAdapter(goodsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    private List<Goods> goodsList;
    private RecyclerView hbut_re;
    private HomeButAdapter adapter;

    @Override
    public void iniView() {
        super.iniView();
        hbut_re = findViewById(R.id.hbut_re);
        // RecyclerView lays out items only once it has both an adapter and a layout manager, so
        // setting the adapter first is fine.
        hbut_re.setAdapter(adapter);
        hbut_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list does not scroll on its own. Up to 200 off-screen
        // item views stay bound rather than being rebound.
        hbut_re.setNestedScrollingEnabled(false);
        hbut_re.setItemViewCacheSize(200);
        hbut_re.setHasFixedSize(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList, the same list object the adapter displays.
                Goods goods = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.regmn_add:
                        // Goods rejected by isGoodsClickable ignore the add tap with no message.
                        // The body tap below has no such check.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        GoodsAddPop ppp = new GoodsAddPop(getContext(), GoodsAddPop.setData(goods));
                        ppp.show();
                        break;
                    case R.id.regmn_lyout:
                        // An id of 0 is treated as missing goods: a long toast is shown instead of
                        // starting the detail screen.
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
        // Appends to the list the adapter already holds, so notifyDataSetChanged redraws it. After
        // setList, this appends to the caller's list.
        goodsList.addAll(experts1);
        adapter.notifyDataSetChanged();
    }

    public void setList(List<Goods> experts) {
        // Repointed so click lookups and addList follow the adapter's new list.
        goodsList = experts;
        adapter.setNewData(experts);
    }

    public HomeButAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe() {
        return hbut_re;
    }
}

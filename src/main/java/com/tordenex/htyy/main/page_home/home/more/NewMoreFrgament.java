/*
 * Shows a home-page list fragment for one HomeNav. newInstance packs the nav into the argument
 * Bundle, onCreate reads it back under the same "HomeNav" key, and initData hands it to the
 * MoreListView found in initView. Item child clicks are routed by view id: one opens the goods
 * detail page and the other opens an add popup for the tapped goods.
 */
package com.tordenex.htyy.main.page_home.home.more;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.bean.common.HomeNav;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

public class NewMoreFrgament extends BaseXFragment {

    /**
     * Use this factory rather than the constructor, because onCreate finds nav only through these
     * arguments; without them nav stays null and setData receives null.
     */
    public static NewMoreFrgament newInstance(HomeNav nav) {
        Bundle args = new Bundle();
        args.putSerializable("HomeNav", nav);
        NewMoreFrgament fragment = new NewMoreFrgament();
        fragment.setArguments(args);
        return fragment;
    }

    private HomeNav nav;
    private MoreListView more_list_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) nav = (HomeNav) bundle.getSerializable("HomeNav");
    }

    @Override
    protected void initView() {
        super.initView();

       // initListener and initData both dereference this field, so they rely on it being assigned
       // here first.
       more_list_view = (MoreListView) findViewById(R.id.more_list_view);

    }
    @Override
    protected void initListener() {
        super.initListener();
        more_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data list, and each entry is cast to
                // Goods.
                Goods goods = (Goods) more_list_view.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.regmn_lyout) {
                    // An id of 0 is treated as no goods record, so a toast is shown and no detail
                    // page is opened.
                    if (goods.getId() == 0) {
                        CmToast.showLong(getContext(), "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());

                } else if (id == R.id.regmn_add) {
                    // Goods that GoodsItemClass rejects get no popup and no feedback here.
                    if (!GoodsItemClass.isGoodsClickable(goods)) return;

                    new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        more_list_view.setData(nav);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_more_new;
    }


}

/*
 * Shows one promotion tab as a goods list. newInstance stores a PromTitleBean in the fragment
 * arguments, initCreate reads it back into titleBean, and initView copies its category label id
 * and label into a GoodsWords query that the GoodsListView loads from. Child clicks in a row
 * either open the add-to-cart popup or the goods detail page. initView dereferences titleBean
 * without a check, so the fragment must be created through newInstance.
 */
package com.tordenex.htyy.main.page_home.prom.list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsListView;
import com.tordenex.htyy.main.page_home.home.bean.PromTitleBean;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

public class NewPromFragment extends BaseXFragment {

    private GoodsListView prom_list_view;
    private PromTitleBean titleBean;

    /**
     * The bean travels in the arguments Bundle under the key "PromTitleBean", which must match the
     * key read back in initCreate.
     */
    public static NewPromFragment newInstance(PromTitleBean bean){
        Bundle bundle = new Bundle();
        NewPromFragment homeDetailsFragment = new NewPromFragment();
        bundle.putSerializable("PromTitleBean",bean);
        homeDetailsFragment.setArguments(bundle);
        return homeDetailsFragment;
    }

    @Override
    protected void initCreate(View mContentView) {
        super.initCreate(mContentView);
        Bundle arguments = getArguments();
        // Without arguments titleBean stays null, and initView would then throw when it reads the
        // label fields.
        if(arguments!=null) {
            titleBean = (PromTitleBean) arguments.getSerializable("PromTitleBean");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        prom_list_view = findViewById(R.id.prom_list_view);

        // The list query is built from the promotion's category label id and label only; the list
        // view does its own fetching from this.
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.newCategoryLabelId=titleBean.newCategoryLabelId;
        goodsWords.label=titleBean.label;
        prom_list_view.setData(goodsWords);
    }


    @Override
    protected void initListener() {
        super.initListener();
        prom_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) prom_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    // The add button opens GoodsAddPop only when GoodsItemClass.isGoodsClickable
                    // accepts the goods; otherwise the tap is ignored.
                    case R.id.regmn_add:
                        //加购物车
                        if (!GoodsItemClass.isGoodsClickable(goods))
                            break;
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        break;
                    // The row body opens the detail page, but an id of 0 is treated as missing
                    // goods: a toast is shown and nothing opens.
                    case R.id.regmn_lyout:
                        //进入详情
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_prom;
    }


}

/*
 * Renders recommendation blocks: each HomeBanner row shows a header image and, when it has goods,
 * a horizontal nested list of them. setList builds a new ChRecoItemAdapter on each bind. It
 * handles the add and card taps that those items register, opening GoodsAddPop or
 * GoodsDetailActivity for the tapped goods. Goods with id 0 get a toast instead.
 */
package com.tordenex.htyy.main.page_home.chinese_herb.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;

import java.util.List;

public class ChRecoAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public ChRecoAdapter(List<HomeBanner> datasList) {
        super(R.layout.view_ch_reco_item, datasList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBanner item) {
        ImgDown.load((ImageView) helper.getView(R.id.chr_reco_imgt), item.img);
        // With no goods, passing false to setGone hides the inner list; otherwise it is shown and
        // filled.
        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.chr_reco_re,false);
        } else {
            helper.setGone(R.id.chr_reco_re,true);
            setList(helper,item.list);
        }
    }


    private void setList(BaseViewHolder helper, List<Goods> item) {
        RecyclerView recyclerView = helper.getView(R.id.chr_reco_re);
        ChRecoItemAdapter chRecoItemAdapter = new ChRecoItemAdapter(item);
        // A new adapter on every bind makes a recycled row show this item's goods, not those of
        // the row it last held.
        recyclerView.setAdapter(chRecoItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so the inner list does not scroll together with the
        // parent list.
        recyclerView.setNestedScrollingEnabled(false);
        chRecoItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_chro_add:
                        // position indexes the goods list captured for this row, not the outer
                        // list of blocks.
                        if (item.get(position).getId() == 0) {
                            CmToast.showLong(mContext, "未查询到商品信息");
                            return;
                        }
                        GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(), GoodsAddPop.setData(item.get(position)));
                        goodsAddPop.show();
                        break;
                    case R.id.re_chro_lyout:
                        if (item.get(position).getId() == 0) {
                            CmToast.showLong(mContext, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(mContext, item.get(position).getId());
                        break;
                }
            }
        });

    }
}

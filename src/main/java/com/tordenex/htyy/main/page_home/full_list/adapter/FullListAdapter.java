/*
 * Renders one card per FullListBean activity: title, description, a start–end time line and an
 * optional banner image, with the activity's goods in a nested three-column grid. The card's go
 * button and image are registered as child-click targets for this adapter's own listener. Clicks
 * inside the grid are handled here: the add button opens GoodsAddPop when stock remains, and the
 * cell body opens the goods detail screen.
 */
package com.tordenex.htyy.main.page_home.full_list.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.List;

//展示了多少满
public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {
    public FullListAdapter(List<FullListBean> data) {
        super(R.layout.re_full_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        //标题
        helper.setText(R.id.re_fl_title, item.name);
        //描述
        helper.setText(R.id.re_fl_msg, item.describe);
        //活动时间
        helper.setText(R.id.re_fl_time, "活动时间：" + TimeTools.getClearTime(item.start_time) + " - " + TimeTools.getClearTime(item.end_time));
        //有活动图时才显示
        helper.setGone(R.id.re_fl_img, !TextUtils.isEmpty(item.app_img));
        // Rebuilt on every bind because rows are recycled, so the nested grid must show this
        // item's goods, not those of the card it last showed.
        setList(helper, item);
        helper.addOnClickListener(R.id.re_fl_go, R.id.re_fl_img);
    }

    private void setList(BaseViewHolder helper, FullListBean fullGBean) {
        // With no goods the adapter is cleared, so a recycled card does not keep an earlier
        // activity's grid.
        if (ListUtils.isEmpty(fullGBean.item)) {
            ((RecyclerView) helper.getView(R.id.re_fl_re)).setAdapter(null);
            return;
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.re_fl_re);

        FullListItemAdapter adapter = new FullListItemAdapter(fullGBean.item);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is turned off so the grid does not join in the outer list's scroll
        // handling.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the grid's own list, which is the same fullGBean.item that was
                // passed to FullListItemAdapter.
                Goods goods = fullGBean.item.get(position);
                switch (view.getId()) {
                    case R.id.full2_add:
                        if (goods.getStockNum() > 0) {
                            new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        } else {
                            ToastUtils.show("该商品暂无库存");
                        }
                        break;
                    case R.id.full2_lyout:
                        GoodsDetailActivity.start(mContext, goods.getId());
                        break;
                }
            }
        });
    }
}

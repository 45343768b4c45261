/*
 * Renders ranking sections, one row per HuntBangBean, each with a header and a nested vertical
 * list of goods. itemType 1 and 2 choose the header icon, background, title and title color, and
 * any other type hides the section layout. For those two types, setList binds a fresh
 * HuntBangItemAdapter to the bean's goods and opens the goods detail screen when an entry is
 * tapped.
 */
package com.tordenex.htyy.module.hunt.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.HuntBangBean;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class HuntBangAdapter extends BaseQuickAdapter<HuntBangBean, BaseViewHolder> {

    public HuntBangAdapter(List<HuntBangBean> list) {
        super(R.layout.re_hunt_bang, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HuntBangBean item) {
        // Only the first row (layout position 0) gets the other re_top visibility; every later row
        // gets the same setting.
        holder.setGone(R.id.re_top,holder.getLayoutPosition()==0?true:false);
        switch (item.itemType) {
            case 1:
                ImgDown.load(((ImageView) holder.getView(R.id.rhb_list_img)),R.drawable.icon_hhi_xsms);
                holder.setBackgroundColor(R.id.rhb_list_lyout, Color.parseColor("#FFEAEA"));
                // The layout is made visible again here because a recycled row of an unknown type
                // may have hidden it.
                holder.setVisible(R.id.rhb_list_lyout,true);
                holder.setText(R.id.rhb_list_name,"限时秒杀");
                holder.setTextColor(R.id.rhb_list_name, Color.parseColor("#E60012"));
                setList(holder, item);
                break;
            case 2:
                ImgDown.load(((ImageView) holder.getView(R.id.rhb_list_img)),R.drawable.icon_hhi_cnxh);
                holder.setBackgroundColor(R.id.rhb_list_lyout,Color.parseColor("#FFF3D7"));
                holder.setVisible(R.id.rhb_list_lyout,true);
                holder.setText(R.id.rhb_list_name,"猜您喜欢");
                holder.setTextColor(R.id.rhb_list_name, Color.parseColor("#FB772C"));
                setList(holder, item);
                break;
            default:
                holder.setVisible(R.id.rhb_list_lyout,false);
        }
    }

    /**
     * A new adapter and layout manager are created on every bind, so no inner list state carries
     * over when a row is recycled.
     */
    private void setList(BaseViewHolder holder, HuntBangBean item) {
        RecyclerView rhbListRe = ((RecyclerView) holder.getView(R.id.rhb_list_re));
        List<Goods> beanList = item.goods;
        HuntBangItemAdapter mRhbListAdp = new HuntBangItemAdapter(beanList);
        rhbListRe.setLayoutManager(new LinearLayoutManager(getContext()));
        rhbListRe.setAdapter(mRhbListAdp);
        // With nested scrolling off, the inner list does not scroll on its own and scrolling is
        // left to the outer list.
        rhbListRe.setNestedScrollingEnabled(false);
        mRhbListAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same beanList this bind gave the inner adapter, so it
                // always maps to the tapped goods.
                Goods item = beanList.get(position);
                GoodsDetailActivity.start(getContext(),item.getId());
            }
        });
    }
}

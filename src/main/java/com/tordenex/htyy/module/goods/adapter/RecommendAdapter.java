/*
 * Shows recommended goods in a RecyclerView, each card with image, name, specification and prices.
 * Tapping a card opens GoodsDetailActivity for that item's id. setGoods replaces the adapter's own
 * list and redraws everything. Each holder keeps the item it last bound, so its click handler
 * knows which id to open.
 */
package com.tordenex.htyy.module.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter{

    private List<HomeItem> goods = new ArrayList<>();
    private Context context;
    public RecommendAdapter(Context context){
        this.context = context;
    }

    /**
     * The argument is copied into the internal list rather than kept, so later changes to it do
     * not affect the adapter; null just empties the list.
     */
    public void setGoods(List<HomeItem> goods) {
        this.goods.clear();
        if (goods != null) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_recommend_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bindData(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView ivImg;
        TextView tvName,tvModel,tvPrice,tvPrice0;
        HomeItem homeItem;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price_sell);
            tvPrice0 = itemView.findViewById(R.id.tv_price_cost);
            // The strike-through flag is set once per holder, because the cost price view is
            // reused across every bind.
            tvPrice0.getPaint().setFlags(tvPrice0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem item){
            this.homeItem = item;
            ImgDown.loadGoods(ivImg,item.getImg());
            tvName.setText(item.getName());
            tvModel.setText(item.getSpecification());
            // When priceEnable is false, the sell field shows a pending-review label and the cost
            // field is cleared, so a recycled card never shows a stale price.
            if (item.priceEnable) {
                tvPrice.setText(BankTools.showRmbMoney(item.getSellingPrice()));
                tvPrice0.setText(BankTools.showRmbMoney(item.getRetailPrice()));
            }else {
                tvPrice.setText("审核中");
                tvPrice0.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            // Uses the item from the latest bindData, which matches the card's current position
            // after recycling.
            GoodsDetailActivity.start(context,homeItem.getId());
        }
    }
}

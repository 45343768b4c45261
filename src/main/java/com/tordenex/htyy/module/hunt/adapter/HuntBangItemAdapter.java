/*
 * Binds one ranked goods row, where the layout position sets both the rank number and the styling.
 * Positions 0, 1 and 2 each get their own badge tint and share one visibility setup for
 * rhb_tolyout and rhb_lowname, while every later position gets a grey tint and the opposite setup.
 * Goods with an empty name have their row content hidden.
 */
package com.tordenex.htyy.module.hunt.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class HuntBangItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HuntBangItemAdapter(List<Goods> list) {
        super(R.layout.re_hunt_bang_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        ImageView bangImg = (ImageView)holder.getView(R.id.rhb_bang);

        // Rank styling runs before the empty-name check, so a recycled view always gets its tint
        // and visibility reset.
        switch (holder.getLayoutPosition()) {
            case 0:
                bangImg.setColorFilter(Color.parseColor("#E90909"));
                holder.setGone(R.id.rhb_tolyout,true);
                holder.setGone(R.id.rhb_lowname,false);
                break;
            case 1:
                bangImg.setColorFilter(Color.parseColor("#FF9112"));
                holder.setGone(R.id.rhb_tolyout,true);
                holder.setGone(R.id.rhb_lowname,false);
                break;
            case 2:
                bangImg.setColorFilter(Color.parseColor("#5F5FE3"));
                holder.setGone(R.id.rhb_tolyout,true);
                holder.setGone(R.id.rhb_lowname,false);
                break;
            default:
                bangImg.setColorFilter(Color.parseColor("#C6C6C6"));
                holder.setGone(R.id.rhb_tolyout,false);
                holder.setGone(R.id.rhb_lowname,true);
        }

        // Returns before any text or image binding, so a nameless item keeps the old texts but
        // they are hidden.
        if(TextUtils.isEmpty(item.getName())){
            holder.setVisible(R.id.rhb_root,false);
            return;
        }
        holder.setVisible(R.id.rhb_root,true);
        // The rank is one-based: position 0 shows "1" and position 4 shows "5".
        holder.setText(R.id.rhb_bang_num,(holder.getLayoutPosition()+1)+"");
        holder.setText(R.id.rhb_yxname,item.getName());
        holder.setText(R.id.rhb_msg,item.getManufacturerName());
        // The name goes into both rhb_yxname and rhb_lowname, so whichever of the two
        // position-dependent layouts is showing displays it.
        holder.setText(R.id.rhb_lowname,item.getName());
        ImgDown.load(((ImageView)holder.getView(R.id.rhb_img) ), item.getImg());
    }
}

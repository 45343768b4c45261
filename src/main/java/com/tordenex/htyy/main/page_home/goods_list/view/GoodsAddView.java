package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

/**
 * Add-to-cart button of a goods card: the add icon when the goods can be bought (no restriction,
 * stock above 0), the greyed icon otherwise. The tap itself is handled by the row's adapter.
 */
public class GoodsAddView extends AppCompatImageView {
    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAddView(Goods goods) {
        showAddView(goods, 0);
    }

    /** style 0: goods lists, 1: home cards; both show the same icons. */
    public void showAddView(Goods goods, int style) {
        boolean can = goods != null && GoodsItemClass.isGoodsClickable(goods);
        setImageResource(can ? R.drawable.icon_goods_num_add : R.drawable.icon_goods_num_unadd);
        setContentDescription(can ? "加入购物车" : "不可购买");
    }
}

/*
 * Bottom popup that shows one promotion for a Goods. The creation arguments supply the Goods, and
 * initData picks a tag text and a description by checking the goods label for the codes 4, 17, 41
 * and 22.
 */
package com.tordenex.htyy.main.page_home.zone_all.pop;

import android.content.Context;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.goods.Goods;

public class GoodsButPop extends BaseXPopup {
    private Goods goods;
    private TextView pop_but_label;
    private TextView pop_but_msg;

    public GoodsButPop(Context context, Object... objects) {
        super(context, BASE_POP_BUTTOM, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The first creation argument must be a Goods, or this cast throws; initData later reads
        // this field.
        goods = (Goods) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_but_label = findViewById(R.id.pop_but_label);
        pop_but_msg = findViewById(R.id.pop_but_msg);
    }

    @Override
    protected void initData() {
        super.initData();
        // The checks run one after another with no else, so when several codes match, the last one
        // wins; with none, the message is empty and the tag keeps its layout text.
        String show = "";
        if (goods.getLabel().contains("4")) {
            show = goods.getGiftDesc();
            pop_but_label.setText("买赠");
        }
        if (goods.getLabel().contains("17")) {
            show = goods.getGiftDesc();
            pop_but_label.setText("换购");
        }
        if (goods.getLabel().contains("41")) {
            // This branch reads remarks from getGodCoupon(), which has to be non-null whenever the
            // label contains 41.
            show = goods.getGodCoupon().remarks;
            pop_but_label.setText("神券");
        }
        if (goods.getLabel().contains("22")) {
            show = goods.getFull_combination_describe();
            pop_but_label.setText("满赠");
        }
        pop_but_msg.setText(show);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_goods;
    }
}

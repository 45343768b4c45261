/*
 * Fills a goods row's bottom bar with one promotion description, picked from the goods' label
 * codes. setData checks the label for "4", "17", "41" and "22" in that order, and a later match
 * replaces an earlier one. An empty result hides the whole bar. Otherwise the text is shown and
 * the action button opens a GoodsButPop for that goods.
 */
package com.tordenex.htyy.tools.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.zone_all.pop.GoodsButPop;
import com.tordenex.htyy.tools.NoDoubleClickListener;

//【商品item 底部布局】
public class GoodsItemButView extends BaseXViewGroup {

    public GoodsItemButView(Context context) {
        super(context);
    }

    public GoodsItemButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsItemButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_item_but;
    }

    //进行部件的实例和属性赋值
    @Override
    public void iniView() {
        super.iniView();
        regmn_but_lyout = this.findViewById(R.id.regmn_but_lyout);
        regmn_but_msg = this.findViewById(R.id.regmn_but_msg);
        regmn_but_ok = this.findViewById(R.id.regmn_but_ok);
    }


    //底部 布局
    private LinearLayout regmn_but_lyout;
    //底部 描述
    private TextView regmn_but_msg;
    //底部 触发事件
    private TextView regmn_but_ok;


    //赋值
    public void setData(Goods item) {
        // Starts empty, so a label that matches none of the codes below ends with the bar hidden.
        String giftDesc = "";
        // These checks are independent ifs, not else-ifs, so the last match wins. For example, a
        // label containing both "4" and "22" shows the full-combination description, not the gift
        // description.
        if (item.getLabel().contains("4")) {
            giftDesc = item.getGiftDesc();
        }
        if (item.getLabel().contains("17")) {
            giftDesc = item.getGiftDesc();
        }
        if (item.getLabel().contains("41")) {
            // Code "41" takes its text from the remarks field of the goods' coupon object rather
            // than from a goods getter.
            giftDesc = item.getGodCoupon().remarks;
        }
        if (item.getLabel().contains("22")) {
            giftDesc = item.getFull_combination_describe();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a matching code whose text is
        // missing still hides the bar.
        if (TextUtils.isEmpty(giftDesc)) {
            //隐藏
            regmn_but_lyout.setVisibility(View.GONE);
        } else {
            //显示
            regmn_but_msg.setText(giftDesc);
            regmn_but_lyout.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so the click acts on the goods passed to the
            // latest setData call.
            regmn_but_ok.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    new GoodsButPop(getContext(), item).show();
                }
            });
        }
    }


}

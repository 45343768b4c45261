/*
 * Binds one CartItem into a row. The checkbox image comes from the selection, the title from the
 * tag or getDefTitle, the message prefers the limit tip, and one text line is added per goods. A
 * check click flips the group's selection in place and lets CartListTool.onGroupCheck redraw the
 * rows, update the totals and send the selection. A delete click sends every goods of the group to
 * CartListTool.clearItem. setZhList must run first: until it does, item is null and clicks are
 * ignored.
 */
package com.tordenex.htyy.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_cart.bean.CartItem;
import com.tordenex.htyy.main.page_cart.bean.ChoiceGoods;
import com.tordenex.htyy.main.page_cart.new_cart.CartListTool;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart row of a combination group (item_cart_goods_new_zh): the group is selected and deleted as
 * one; its goods are listed with price and number.
 */
public class CartListZhView extends BaseXViewGroup {
    private ImageView cart_zh_check;
    private TextView cart_zh_title, cart_zh_msg, cart_zh_num, cart_zh_price;
    private LinearLayout cart_zh_goods;
    private CartItem item;

    public CartListZhView(Context context) {
        super(context);
    }

    public CartListZhView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_zh;
    }

    @Override
    public void iniView() {
        super.iniView();
        cart_zh_check = findViewById(R.id.cart_zh_check);
        cart_zh_title = findViewById(R.id.cart_zh_title);
        cart_zh_msg = findViewById(R.id.cart_zh_msg);
        cart_zh_num = findViewById(R.id.cart_zh_num);
        cart_zh_price = findViewById(R.id.cart_zh_price);
        cart_zh_goods = findViewById(R.id.cart_zh_goods);
        setOnClick(R.id.cart_zh_check, R.id.cart_zh_del);
    }

    /** Group name when the server gives no tag. */
    protected String getDefTitle() {
        return "组合";
    }

    public void setZhList(CartItem item, int pos) {
        this.item = item;
        cart_zh_check.setImageResource(item.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        cart_zh_title.setText(TextUtils.isEmpty(item.getTag()) ? getDefTitle() : item.getTag());
        // The limit tip wins over the message; when both are empty, the line is hidden.
        String msg = TextUtils.isEmpty(item.getLimitTip()) ? item.getMsg() : item.getLimitTip();
        cart_zh_msg.setText(msg);
        cart_zh_msg.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
        cart_zh_num.setText("x" + item.getQuantity());
        // An empty total is shown as 0 instead of being passed on empty.
        cart_zh_price.setText(BankTools.showRmbMoney(TextUtils.isEmpty(item.getAllPrice()) ? "0" : item.getAllPrice()));
        // Clearing first keeps a second setZhList on the same view from adding the goods lines
        // twice.
        cart_zh_goods.removeAllViews();
        if (item.getList() != null) {
            for (CartGoods goods : item.getList()) {
                TextView tv = new TextView(getContext());
                tv.setTextColor(getContext().getColor(R.color.C3));
                // setTextSize(13) is in sp, while setPadding takes pixels.
                tv.setTextSize(13);
                tv.setPadding(0, 6, 0, 6);
                tv.setText(goods.getName() + "  " + goods.getSpecification() + "  "
                        + BankTools.showRmbMoney(goods.getPrice()) + " x" + Tools.subZeroAndDot(goods.getCartNumber()));
                cart_zh_goods.addView(tv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (item == null) {
            return;
        }
        if (v.getId() == R.id.cart_zh_check) {
            // 1 becomes 0; any other value, 0 included, becomes 1.
            item.setSelection(item.getSelection() == 1 ? 0 : 1);
            CartListTool.onGroupCheck();
        } else if (v.getId() == R.id.cart_zh_del && item.getList() != null) {
            List<ChoiceGoods> list = new ArrayList<>();
            for (CartGoods goods : item.getList()) {
                list.add(new ChoiceGoods(goods));
            }
            CartListTool.clearItem(list);
        }
    }
}

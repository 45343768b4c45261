/*
 * Shows up to three attribute chips for a goods item in a FlexboxLayout. Each of the four setData
 * overloads pulls the same three values from its own bean type and passes them to panduanView.
 * panduanView clears the row and adds chips in a fixed order through getView. setSize must come
 * before setData to affect new chips, and setMarginTop adjusts the row's top spacing.
 */
package com.tordenex.htyy.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evil.rlayout.RoundTextView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.bean.goods.OrderGoods;
import com.tordenex.htyy.bean.goods.PlaceGoods;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.tools.DisplayUtil;
import com.google.android.flexbox.FlexboxLayout;

public class GoodsTypeView extends BaseXViewGroup {

    /**
     * Bound from the same view_tabs layout that GoodsTabsView uses; it must be set by iniView
     * before any setData or setMarginTop call.
     */
    private FlexboxLayout view_tabs_lyout;


    public GoodsTypeView(Context context) {
        super(context);
    }

    public GoodsTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_tabs_lyout = findViewById(R.id.view_tabs_lyout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }


    public void setData(Goods goods){
        panduanView(
                goods.getYbfl(),
                goods.getStrXin(),
                goods.getIs_ym()
        );
    }

    public void setData(CartGoods goods){
        panduanView(
                goods.getYbfl(),
                goods.getStrXin(),
                goods.getIs_ym()
        );
    }

    public void setData(OrderGoods goods){
        panduanView(
                goods.getYbfl(),
                goods.getStrXin(),
                goods.getIs_ym()
        );
    }

    public void setData(PlaceGoods goods){
        panduanView(
                goods.getYbfl(),
                goods.getStrXin(),
                goods.getIs_ym()
        );
    }



    /**
     * Chip order is the ybfl text, then the code-3 chip when strXin is exactly "新", then the
     * code-2 chip when isYM is 1. Example: ybfl "A", strXin "新", isYM 1 gives three chips, "A" on
     * the default background first.
     */
    private void panduanView(String ybfl, String strXin, int isYM){
        view_tabs_lyout.removeAllViews();
        if (!TextUtils.isEmpty(ybfl)){
            // A ybfl of exactly "2" or "3" is rendered as that preset chip rather than as its own
            // text, because getView switches on the value.
            view_tabs_lyout.addView(getView(ybfl));
        }
        if (!TextUtils.isEmpty(strXin) && strXin.equals("新")){
            view_tabs_lyout.addView(getView("3"));
        }
        if (isYM == 1) {
            view_tabs_lyout.addView(getView("2"));
        }
    }

    private int size = 0;

    public void setSize(int size) {
        this.size = size;
    }


    /**
     * Values above 1 are reduced by one before the dp conversion: 5 gives 4, while 1, 0 and
     * negatives pass through unchanged. The cast needs MarginLayoutParams from the Flexbox's
     * parent, and the left, right and bottom margins are reset to 0.
     */
    public void setMarginTop(int pm){
        int margtop = pm;
        if (margtop > 1){
            margtop = margtop - 1;
        }
        ViewGroup.MarginLayoutParams markLp =   (ViewGroup.MarginLayoutParams) view_tabs_lyout.getLayoutParams();
        markLp.setMargins(0, DisplayUtil.dip2px(margtop), 0, 0);
        view_tabs_lyout.setLayoutParams(markLp);

    }


    /**
     * An empty tabType yields a hidden view rather than nothing; panduanView never passes one,
     * because it checks for emptiness first.
     */
    private View getView(String tabType) {
        View views = inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView re_tag = views.findViewById(R.id.tabs_text);
        if (size != 0) {
            re_tag.setTextSize(size);
        }

        if (!TextUtils.isEmpty(tabType)){
            switch (tabType) {
                case "2":
                    re_tag.setText("有码");
                    re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                    re_tag.setBackgroundColor(Color.parseColor("#67C23A"));
                    break;
                case "3":
                    re_tag.setText("新");
                    re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                    re_tag.setBackgroundColor(Color.parseColor("#FF1D62"));
                    break;
                // Any other non-empty code is shown literally as its own text on the default
                // background.
                default:
                    re_tag.setText(tabType);
                    re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                    re_tag.setBackgroundColor(Color.parseColor("#009FE8"));
                    break;
            }
        }else {
            re_tag.setVisibility(GONE);
        }
        return views;
    }


}

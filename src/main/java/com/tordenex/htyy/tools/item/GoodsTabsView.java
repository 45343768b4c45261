/*
 * Turns a list of tag codes into coloured chips in a FlexboxLayout. setTabs clears the layout and,
 * in list order, adds one view per code, built by getView from re_tabs. getView maps each known
 * code to a fixed label, text colour and background, and hides any unknown code. setSize stores a
 * text size that getView applies, so it must be called before setTabs to affect those chips.
 */
package com.tordenex.htyy.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.evil.rlayout.RoundTextView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.ListUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {

    /**
     * Bound from view_tabs in iniView; setTabs needs it, so iniView must have run first.
     */
    private FlexboxLayout view_tabs_lyout;


    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    public void setTabs(List<String> tabTypes) {
        // The layout is cleared before the empty check, so passing null or an empty list also
        // removes previously shown chips.
        view_tabs_lyout.removeAllViews();
        if (ListUtils.isEmpty(tabTypes)) {
            return;
        }
        // Unknown codes still add a view, only hidden, so the child count always equals the list
        // size.
        for (int i = 0; i < tabTypes.size(); i++) {
            view_tabs_lyout.addView(getView(tabTypes.get(i)));
        }
    }

    /**
     * 0 keeps the text size from re_tabs; any other value is applied in scaled pixels to chips
     * built afterwards, while chips already shown keep their old size.
     */
    private int size = 0;

    public void setSize(int size) {
        this.size = size;
    }


    private View getView(String tabType) {
        // With a null root, the inflated view is not attached here; setTabs adds it to the Flexbox
        // afterwards.
        View views = inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView re_tag = views.findViewById(R.id.tabs_text);
        if (size != 0) {
            re_tag.setTextSize(size);
        }

        // A switch on a String throws NullPointerException for null, so every list entry must be
        // non-null. Color.parseColor reads eight hex digits as #AARRGGBB, so the 33 prefix used
        // for codes 2, 6, 11 and 14 gives a partly transparent background.
        switch (tabType) {
            case "3":
                re_tag.setText("效期");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#21E1C1"));
                break;
            case "4":
                re_tag.setText("买赠");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#FFB12A"));
                break;
            case "2":
                re_tag.setText("优惠");
                re_tag.setTextColor(Color.parseColor("#3A9B6D"));
                re_tag.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "5":
                re_tag.setText("阶梯");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#2CCCEB"));
                break;
            case "6":
                re_tag.setText("独家");
                re_tag.setTextColor(Color.parseColor("#72A0FF"));
                re_tag.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            case "10":
                re_tag.setText("特价");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#FF5F23"));
                break;
            case "16":
                re_tag.setText("爆品");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#F6398B"));
                break;
            case "11":
                re_tag.setText("秒杀");
                re_tag.setTextColor(Color.parseColor("#FF5259"));
                re_tag.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "14":
                re_tag.setText("拼团");
                re_tag.setTextColor(Color.parseColor("#FECA07"));
                re_tag.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "17":
                re_tag.setText("换购");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#4495FF"));
                break;
            case "38":
                re_tag.setText("厂家");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#009FE8"));
                break;
            case "21":
                re_tag.setText("新人特价");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "22":
                re_tag.setText("满赠");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#0600ff"));
                break;
            case "37":
                re_tag.setText("立减");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#FF6E85"));
                break;
            case "41":
                re_tag.setText("神券");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#FF5975"));
                break;
            case "33":
                re_tag.setText("拉单");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#02C1C5"));
                break;
            // Codes 11 and 36 share a label but differ in colours, while codes 16 and 34 produce
            // identical chips.
            case "36":
                re_tag.setText("秒杀");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#F91E1E"));
                break;
            case "34":
                re_tag.setText("爆品");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#F6398B"));
                break;
            case "35":
                re_tag.setText("精品");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#7800ff"));
                break;
            case "40":
                re_tag.setText("优选");
                re_tag.setTextColor(Color.parseColor("#FFFFFF"));
                re_tag.setBackgroundColor(Color.parseColor("#56D282"));
                break;
            // Unlisted codes get empty text, fully transparent colours and GONE, so they take no
            // space in the flex row.
            default:
                re_tag.setText("");
                re_tag.setTextColor(Color.parseColor("#00000000"));
                re_tag.setBackgroundColor(Color.parseColor("#00000000"));
                re_tag.setVisibility(GONE);
                break;
        }
        return views;
    }


}

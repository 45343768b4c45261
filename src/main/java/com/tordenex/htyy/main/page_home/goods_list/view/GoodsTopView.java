/*
 * Sort bar with five tabs. Tabs one to four toggle an active sort tab and its direction; the fifth
 * only reports a tap. Two fields hold the shared state: text is the index of the active tab, and
 * click is its direction, 2 after an up arrow and 1 after a down arrow. Each tap on tabs one to
 * four runs stateClick to update colors and arrows, then sends code 101 with the tab index and
 * direction to the listener. iniView must run before any click or setMRstate call, since both
 * lists are built there.
 */
package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopView extends BaseXViewGroup {

    private LinearLayout view_gtop_one;
    private LinearLayout view_gtop_two;
    private LinearLayout view_gtop_three;
    private LinearLayout view_gtop_four;
    private LinearLayout view_gtop_five;
    private TextView view_gtop_one_text;
    private TextView view_gtop_two_text;
    private TextView view_gtop_three_text;
    private TextView view_gtop_four_text;
    private TextView view_gtop_five_text;
    private ImageView view_gtop_one_img;
    private ImageView view_gtop_two_img;
    private ImageView view_gtop_three_img;

    /**
     * 0 only before the first toggle; stateClick then sets it to 1 or 2.
     */
    private int click = 0;
    /**
     * Index into textViewList of the active tab. It starts at 0, the first tab.
     */
    private int text = 0;

    private List<TextView> textViewList;
    /**
     * Holds only three arrows, for tabs one to three. Tabs four and five have none, so every arrow
     * access checks the list size first.
     */
    private List<ImageView> imageViewList;

    public GoodsTopView(Context context) {
        super(context);
    }

    public GoodsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_top;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_gtop_one = findViewById(R.id.view_gtop_one);
        view_gtop_two = findViewById(R.id.view_gtop_two);
        view_gtop_three = findViewById(R.id.view_gtop_three);
        view_gtop_four = findViewById(R.id.view_gtop_four);
        view_gtop_five = findViewById(R.id.view_gtop_five);
        view_gtop_one_text = findViewById(R.id.view_gtop_one_text);
        view_gtop_two_text = findViewById(R.id.view_gtop_two_text);
        view_gtop_three_text = findViewById(R.id.view_gtop_three_text);
        view_gtop_four_text = findViewById(R.id.view_gtop_four_text);
        view_gtop_five_text = findViewById(R.id.view_gtop_five_text);
        view_gtop_one_img = findViewById(R.id.view_gtop_one_img);
        view_gtop_two_img = findViewById(R.id.view_gtop_two_img);
        view_gtop_three_img = findViewById(R.id.view_gtop_three_img);
        textViewList = new ArrayList<>();
        textViewList.add(view_gtop_one_text);
        textViewList.add(view_gtop_two_text);
        textViewList.add(view_gtop_three_text);
        textViewList.add(view_gtop_four_text);
        textViewList.add(view_gtop_five_text);
        imageViewList = new ArrayList<>();
        imageViewList.add(view_gtop_one_img);
        imageViewList.add(view_gtop_two_img);
        imageViewList.add(view_gtop_three_img);

        setOnClick(new View[]{view_gtop_one,view_gtop_two,view_gtop_three,view_gtop_four,view_gtop_five});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_gtop_five:
                // Tab five reports index 4 without touching the active tab or the direction state.
                getListener().onCallback(101, 4);
                break;
            case R.id.view_gtop_four:
                stateClick(view_gtop_four_text);
                getListener().onCallback(101, text, click);
                break;
            case R.id.view_gtop_one:
                stateClick(view_gtop_one_text);
                getListener().onCallback(101, text, click);
                break;
            case R.id.view_gtop_three:
                stateClick(view_gtop_three_text);
                getListener().onCallback(101, text, click);
                break;
            case R.id.view_gtop_two:
                stateClick(view_gtop_two_text);
                getListener().onCallback(101, text, click);
                break;
        }
    }

    //设置默认状态
    public void setMRstate() {
        // click is set to 2 before stateClick so that, if the first tab is already active, the
        // toggle lands on 1. From a fresh view this gives text 0, click 1 and a down arrow. If
        // another tab was active, the tab switch sets click to 1 and the toggle then gives 2 with
        // an up arrow.
        click = 2;
        stateClick(view_gtop_one_text);
        getListener().onCallback(101, text, click);
    }

    private void stateClick(TextView textView) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i) == textView) {
                // Moving to a new tab resets the direction to 1, so the toggle below starts that
                // tab at 2 with an up arrow. For example, the first tap on tab two changes text
                // from 0 to 1 and click from 1 to 2. A second tap on tab two flips click to 1 and
                // shows a down arrow.
                if (text != i) {
                    click = 1;
                    text = i;
                }
                switch (click) {
                    case 0:
                    case 1:
                        click = 2;
                        textViewList.get(i).setTextColor(getContext().getColor(R.color.C1));
                        if (imageViewList.size() > i && imageViewList.get(i) != null) {
                            imageViewList.get(i).setImageResource(R.drawable.icon_list_up);
                        }
                        break;
                    case 2:
                        click = 1;
                        textViewList.get(i).setTextColor(getContext().getColor(R.color.C1));
                        if (imageViewList.size() > i && imageViewList.get(i) != null) {
                            imageViewList.get(i).setImageResource(R.drawable.icon_list_down);
                        }
                        break;
                }
            } else {
                // Every tab other than the chosen one takes color C3 and has its arrow replaced by
                // the empty icon.
                textViewList.get(i).setTextColor(getContext().getColor(R.color.C3));
                if (imageViewList.size() > i && imageViewList.get(i) != null) {
                    imageViewList.get(i).setImageResource(R.drawable.icon_list_null);
                }
            }
        }
    }

}

/*
 * Shows a goods item's combination offers in one frame, using GDelZuheView for
 * full_combination_info and GDelZuheGouView for pack_combination_info. setData hides the whole
 * view when neither offer exists. It shows the tab bar only when both exist, and then the left and
 * right tabs switch which child is visible. check paints the two tabs with CheckTabDrawable so
 * that the selected tab gets a light-blue gradient.
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;
import com.tordenex.htyy.main.page_home.full_list.bean.GoodsDetail;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class GDelCheckRootView extends BaseXViewGroup {
    // 顶部tab view
    private LinearLayout check_tab;
    private FrameLayout check_frame;
    private TextView tabLeft, tabRight;
    private FullListBean full_combination_info,pack_combination_info;
    /**
     * Child views are created the first time they are needed and then reused across setData calls.
     */
    private GDelZuheView zuheView;
    private GDelZuheGouView zuheGouView;
    public GDelCheckRootView(Context context) {
        super(context);
    }

    public GDelCheckRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelCheckRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelCheckRootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        check_tab = findViewById(R.id.check_tab);
        check_frame = findViewById(R.id.check_frame);
        tabLeft = findViewById(R.id.tab_left);
        tabRight = findViewById(R.id.tab_right);
        // Starts hidden until setData finds at least one offer.
        setVisibility(GONE);
        // Runs before any child view exists, so at this point it only sets the tab backgrounds.
        check(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                check(true);
            }
        });
        tabRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                check(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_check;
    }

    public void setData(GoodsDetail detail){
        full_combination_info=detail.getFull_combination_info();
        pack_combination_info=detail.getPack_combination_info();
        if (full_combination_info==null&&pack_combination_info==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The frame is cleared and refilled on every call, so repeated setData calls do not stack
        // children.
        check_frame.removeAllViews();
        if (full_combination_info!=null){
            if (zuheView==null){
                zuheView=new GDelZuheView(getContext());
            }
            zuheView.setData(detail);
            check_frame.addView(zuheView);
        }
        if (pack_combination_info!=null){
            if (zuheGouView==null){
                zuheGouView=new GDelZuheGouView(getContext());
            }
            zuheGouView.setData(detail);
            check_frame.addView(zuheGouView);
        }
        // With both offers present, the tab bar appears and the left offer is selected. With only
        // one, the tab bar hides and the child is forced visible. This undoes a GONE left by an
        // earlier check, since a reused child may still carry that state.
        if (full_combination_info!=null&&pack_combination_info!=null){
            check_tab.setVisibility(VISIBLE);
            check(true);
        }else {
            check_tab.setVisibility(GONE);
            if (zuheView!=null){
                zuheView.setVisibility(VISIBLE);
            }
            if (zuheGouView!=null){
                zuheGouView.setVisibility(VISIBLE);
            }
        }

    }
    /**
     * The selected left tab fades from transparent to light blue toward its curved right edge. The
     * selected right tab fades from light blue on its curved left edge to transparent. An
     * unselected tab gets a solid transparent fill.
     */
    private void check(boolean isLeft){
        int selectedColor = Color.parseColor("#D1F1FF"); // 选中背景色
        int defaultColor = Color.parseColor("#00000000");  // 默认背景色（透明）
        int taggedColor = Color.parseColor("#00000000");       // 打折关联背景色
        if (isLeft) {
            tabLeft.setBackground(new CheckTabDrawable(defaultColor,selectedColor,true));
            tabRight.setBackground(new CheckTabDrawable(taggedColor,false));
            if (zuheView!=null){
                zuheView.setVisibility(VISIBLE);
            }
            if (zuheGouView!=null){
                zuheGouView.setVisibility(GONE);
            }
        } else {
            tabLeft.setBackground(new CheckTabDrawable(taggedColor,true));
            tabRight.setBackground(new CheckTabDrawable(selectedColor,defaultColor,false));
            if (zuheView!=null){
                zuheView.setVisibility(GONE);
            }
            if (zuheGouView!=null){
                zuheGouView.setVisibility(VISIBLE);
            }
        }
    }
}

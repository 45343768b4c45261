/*
 * Renders one red-envelope tile from the item_lucky_red_bao layout and reports taps to the
 * listener the base class provides. setData only stores the bean. The click handler reads the
 * bean's id when the tap happens and sends it as text with code 100 through
 * getListener().onCallback.
 */
package com.tordenex.htyy.main.page_home.red_lucky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyuBean;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class RedBaoView extends BaseXViewGroup {

    private RedyuBean redyuBean;
    private RelativeLayout red_bao_lyout;

    public RedBaoView(Context context) {
        super(context);
    }

    public RedBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RedBaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        red_bao_lyout = (RelativeLayout)findViewById(R.id.red_bao_lyout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lucky_red_bao;
    }

    @Override
    protected void initListener() {
        super.initListener();
        red_bao_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bean is read at tap time, so setData must have been called before the tile
                // can be tapped.
                getListener().onCallback(100, redyuBean.id + "");
            }
        });
    }

    public void setData(RedyuBean redyuBean) {
        // Only stores the bean; nothing on screen changes here.
        this.redyuBean = redyuBean;
    }
}

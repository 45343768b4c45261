/*
 * A FrameLayout base whose constructors all funnel into init. init adopts the Context as callback
 * listener when it implements OnViewChangeListener, inflates the subclass layout into this view,
 * and then runs iniCreate, iniView, initListener and iniData in that order. Clicks registered
 * through setOnClick all land in this view's onClick, which subclasses override.
 */
package com.tordenex.htyy.base.xxbase;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tordenex.htyy.tools.OnAppListener;

public abstract class BaseXViewGroup extends FrameLayout implements View.OnClickListener {

    protected abstract int getLayoutId();
    /**
     * Inflates with this view as root, so the layout's views become its children; a layout id of
     * -1 throws before anything is inflated.
     */
    protected View buildContentView(){
        if (getLayoutId() == -1){
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        return LayoutInflater.from(getContext()).inflate(getLayoutId(),this);
    }

    public OnAppListener.OnViewChangeListener l;

    public OnAppListener.OnViewChangeListener getListener() {
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... obj) {

            }
        } : l;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l) {
        this.l = l;
    }

    public BaseXViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Runs inside the superclass constructor, so a subclass's field initializers have not yet run
     * when the hooks execute and can overwrite values the hooks assigned.
     */
    private void init(Context context){
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }

        buildContentView();
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }

    public void iniCreate(Context context){}
    public void iniView(){}
    protected void initListener(){}
    public void iniData(){}

    /**
     * Each id must resolve under this view; otherwise findViewById returns null and the call
     * throws.
     */
    public void setOnClick(int ... ids){
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClick(View ... views){
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View v) {
    }

    /**
     * View has no such framework callback, so this runs only when a host forwards a result to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}

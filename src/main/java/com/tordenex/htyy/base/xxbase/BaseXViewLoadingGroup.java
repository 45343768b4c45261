/*
 * A FrameLayout base that wraps subclass content in a shared shell holding a content frame and a
 * loading overlay. Every constructor calls init, which takes the Context as listener when it
 * implements OnViewChangeListener, inflates the shell into this view, adds the subclass layout to
 * the frame, and then runs iniCreate, iniView, initListener and iniData in that order.
 * showViewLoading and hideViewLoading switch the overlay on and off.
 */
package com.tordenex.htyy.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.OnAppListener;

public abstract class BaseXViewLoadingGroup extends FrameLayout implements View.OnClickListener {

    /**
     * Both are looked up from the shell in iniRootView; the null checks in the loading methods
     * cover a shell without the overlay id.
     */
    private FrameLayout simple_bview_lyout;
    private RelativeLayout simple_bview_loading;
    protected abstract int getLayoutId();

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

    public BaseXViewLoadingGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseXViewLoadingGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewLoadingGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewLoadingGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Called from the superclass constructor chain, so subclass field initializers run only after
     * every hook has finished.
     */
    private void init(Context context){
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.simple_base_view, this);
        iniRootView();
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }

    private void iniRootView(){
        simple_bview_lyout = findViewById(R.id.simple_bview_lyout);
        simple_bview_loading = findViewById(R.id.simple_bview_loading);
        // Unlike BaseXViewGroup, a non-positive id is not an error; the frame simply stays empty.
        // The content is inflated without a parent and then added, so the frame gives it its
        // default layout params.
        if (getLayoutId()>0) {
            simple_bview_lyout.addView(View.inflate(getContext(), getLayoutId(), null));
        }
    }

    public void iniCreate(Context context){}
    public void iniView(){}
    protected void initListener(){}
    public void iniData(){}

    /**
     * Ids must resolve under this view, including the shell; a missing id makes findViewById
     * return null and the call throws.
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

    public void showViewLoading(){
        if (simple_bview_loading!=null)simple_bview_loading.setVisibility(VISIBLE);
    }

    /**
     * GONE removes the overlay from layout as well as from sight.
     */
    public void hideViewLoading(){
        if (simple_bview_loading!=null)simple_bview_loading.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
    }
}

package com.tordenex.htyy.base.xxbase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.KeyboardTools;

import butterknife.ButterKnife;

/**
 * ------------------------------------------------------------------------------------------------------------
 * <p>
 * 1.继承此页面, getLayoutId 给出内容布局(放在标题栏下面)
 * 2.在initCreate回调中写公共方法(读取intent, setTitleText)
 * 3.在initView回调中写初始化UI或则控件
 * 4.在initListener回调中写初始化监听
 * 5.在initData回调中写初始化数据
 * <p>
 * ------------------------------------------------------------------------------------------------------------
 * The frame (simple_base_activity) is a white title bar (back arrow, tv_title_center, a right
 * slot) over the content and a loading overlay. Views are bound with ButterKnife before the hooks
 * run, so subclasses with @BindView fields need not bind themselves.
 */
public abstract class BaseXActivity extends AppCompatActivity implements View.OnClickListener {

    private View simple_top_lyout;
    private TextView tv_title_center;
    private FrameLayout simple_title_right;
    private View simple_loading_lyout;

    protected abstract int getLayoutId();

    protected void initCreate(Bundle savedInstanceState) {}
    protected void initView() {}
    protected void initListener() {}
    protected void initData() {}

    /**
     * true (default): the frame's title bar is shown and the page sits below a white status bar;
     * false: full-screen page under a transparent status bar, without the title bar.
     */
    public boolean ishideBar() {
        return true;
    }

    /** Dark status bar icons (default); false: light icons over the page's own coloured top. */
    public boolean isTextDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.simple_base_activity);
        simple_top_lyout = findViewById(R.id.simple_top_lyout);
        tv_title_center = findViewById(R.id.tv_title_center);
        simple_title_right = findViewById(R.id.simple_title_right);
        simple_loading_lyout = findViewById(R.id.simple_loading_lyout);
        FrameLayout content = findViewById(R.id.simple_base_content);
        content.addView(LayoutInflater.from(this).inflate(getLayoutId(), content, false), 0);
        findViewById(R.id.simple_title_back).setOnClickListener(v -> onBackPressed());
        simple_top_lyout.setVisibility(ishideBar() ? View.VISIBLE : View.GONE);
        ButterKnife.bind(this);
        initBar();
        initCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    private void initBar() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(isTextDark(), 0.2f).navigationBarColorInt(Color.WHITE);
        if (ishideBar() && isTextDark()) {
            bar.fitsSystemWindows(true).statusBarColorInt(Color.WHITE);
        } else {
            bar.transparentStatusBar();
        }
        bar.init();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setTitleText(String title) {
        tv_title_center.setText(title);
    }

    public void isTitleVisible(boolean visible) {
        tv_title_center.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void isTopVisible(boolean visible) {
        simple_top_lyout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Puts view at the right end of the title bar, replacing what was there. */
    public void setToolbarRightView(View view) {
        simple_title_right.removeAllViews();
        simple_title_right.addView(view);
    }

    /** Covers the content with a spinner that takes the touches. */
    public void showLoadingView() {
        simple_loading_lyout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        simple_loading_lyout.setVisibility(View.GONE);
    }

    public void hideSoftKeyboard(Activity activity) {
        KeyboardTools.hintKeyBoard(activity);
    }

    /** Sends clicks of these views to onClick. */
    public void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** Results of what the page's views started (a web view's file chooser) go to every BaseXViewGroup on it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sendResult(getWindow().getDecorView(), requestCode, resultCode, data);
    }

    private static void sendResult(View v, int requestCode, int resultCode, Intent data) {
        if (v instanceof BaseXViewGroup) ((BaseXViewGroup) v).onActivityResult(requestCode, resultCode, data);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sendResult(((ViewGroup) v).getChildAt(i), requestCode, resultCode, data);
    }
}

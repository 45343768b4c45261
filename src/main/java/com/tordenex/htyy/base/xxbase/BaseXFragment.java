/*
 * Base fragment that wraps the subclass layout in a FrameLayout with a loading overlay on top,
 * runs the one-time hooks once the view exists, and calls initEvery whenever the fragment becomes
 * visible. Three entry points lead to initEvery: onResume, onHiddenChanged and setUserVisibleHint.
 * Each fires only when the fragment is both resumed and not hidden, and setUserVisibleHint only on
 * a false-to-true change. findViewById and the loading methods depend on rootView and the overlay,
 * which exist only after onCreateView.
 */
package com.tordenex.htyy.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordenex.htyy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * ------------------------------------------------------------------------------------------------------------
 * <p>
 * 1.继承此页面, getLayoutId 给出内容布局
 * 2.initCreate(根布局) -> initView -> initListener -> initData 在视图创建后依次执行一次
 * 3.initEvery 在每次显示给用户时执行(onResume, 切换显示, ViewPager选中)
 * <p>
 * ------------------------------------------------------------------------------------------------------------
 * The content sits under a loading overlay (showLoadingView). With isRegisterEventBus() the
 * fragment is an EventBus subscriber from onCreate to onDestroy.
 */
public abstract class BaseXFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView, so findViewById returns null before then.
     */
    private View rootView;
    private View simple_loading_lyout;
    /** Prompt about unclaimed coupons shown before settling the cart; empty = none. */
    protected String tipMessage;

    protected abstract int getLayoutId();

    protected void initCreate(View rootView) {}
    protected void initView() {}
    protected void initListener() {}
    protected void initData() {}
    protected void initEvery() {}

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second onCreate from registering the same subscriber
        // twice, which EventBus refuses with an exception.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getLayoutId(), root, false));
        // Added after the content, so the overlay draws above it.
        simple_loading_lyout = inflater.inflate(R.layout.simple_loading_view, root, false);
        root.addView(simple_loading_lyout);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCreate(view);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true by default, so a fragment outside a ViewPager runs initEvery
        // on every resume, while off-screen pager pages with hint false skip it.
        if (!isHidden() && getUserVisibleHint()) initEvery();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) initEvery();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super changes it, so only a false-to-true change counts and repeated true
        // calls do not rerun initEvery.
        boolean was = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !was && isResumed() && !isHidden()) initEvery();
    }

    @Override
    public void onDestroy() {
        // Unregisters whenever registered, including a subclass that registered itself without
        // isRegisterEventBus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void setOnClick(int... ids) {
        // Call only from initCreate or later, and only with ids in this layout, because
        // findViewById returns null otherwise.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void showLoadingView() {
        if (simple_loading_lyout != null) simple_loading_lyout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (simple_loading_lyout != null) simple_loading_lyout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }
}

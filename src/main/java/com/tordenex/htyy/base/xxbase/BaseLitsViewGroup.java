package com.tordenex.htyy.base.xxbase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ------------------------------------------------------------------------------------------------------------
 * <p>
 * 分页列表 (simple_list_view): 下拉刷新/上拉加载的 RecyclerView, 空布局和加载层.
 * 1.setAdapter 给出适配器, AdapterListener 里设置它的监听
 * 2.httpRequestData(page) 请求第 page 页(从1开始), 结果交给 simpleRequestData(list, 当前页, 最后一页)
 * 3.不会自己加载: 调用方用 refreshLoading()/refresh() 开始
 * <p>
 * ------------------------------------------------------------------------------------------------------------
 * Like BaseXViewGroup, the hooks run from the constructor, before subclass field initializers.
 */
public abstract class BaseLitsViewGroup extends FrameLayout {

    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private FrameLayout emptyLayout;
    private View loading;
    private BaseQuickAdapter adapter;
    private int page = 1;
    private boolean isEmpty;

    public OnAppListener.OnViewChangeListener l;

    protected abstract BaseQuickAdapter setAdapter();

    protected abstract void httpRequestData(int page);

    protected boolean isRefresh() {
        return false;
    }

    protected boolean isLoadMore() {
        return false;
    }

    /** Load the next page on reaching the end, without pulling up. */
    protected boolean isAutoLoadMore() {
        return false;
    }

    /** The empty view offers a tap to load again. */
    protected boolean isErr() {
        return true;
    }

    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** View shown when the list has no rows; null = the default "暂无数据". */
    protected View setEmptyView() {
        return null;
    }

    protected int setLoading_bg() {
        return Color.WHITE;
    }

    protected int setHeander_color() {
        return Color.parseColor("#F5F5F5");
    }

    protected int setHeander_txt_color() {
        return Color.parseColor("#999999");
    }

    protected int setfooter_color() {
        return Color.parseColor("#F5F5F5");
    }

    protected int setfooter_txt_color() {
        return Color.parseColor("#999999");
    }

    /** Called once the adapter is attached: set its click listeners here. */
    public void AdapterListener() {}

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

    public BaseLitsViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        LayoutInflater.from(context).inflate(R.layout.simple_list_view, this);
        refresh = findViewById(R.id.simple_list_refresh);
        recycler = findViewById(R.id.simple_list_re);
        emptyLayout = findViewById(R.id.simple_list_empty);
        loading = findViewById(R.id.simple_loading_lyout);
        loading.setBackgroundColor(setLoading_bg());
        ClassicsHeader header = findViewById(R.id.simple_list_header);
        header.setPrimaryColor(setHeander_color()).setAccentColor(setHeander_txt_color());
        ClassicsFooter footer = findViewById(R.id.simple_list_footer);
        footer.setPrimaryColor(setfooter_color()).setAccentColor(setfooter_txt_color());

        View empty = setEmptyView();
        if (empty != null) {
            emptyLayout.removeAllViews();
            emptyLayout.addView(empty);
        }
        emptyLayout.setOnClickListener(v -> {
            if (isErr()) refreshLoading();
        });

        refresh.setEnableRefresh(isRefresh());
        refresh.setEnableLoadMore(isLoadMore());
        refresh.setEnableAutoLoadMore(isAutoLoadMore());
        refresh.setOnRefreshListener(r -> httpRequestData(1));
        refresh.setOnLoadMoreListener(r -> httpRequestData(page + 1));

        recycler.setLayoutManager(setLayoutManager());
        adapter = setAdapter();
        recycler.setAdapter(adapter);
        AdapterListener();
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecy() {
        return recycler;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public SmartRefreshLayout getRefresh() {
        return refresh;
    }

    /** Loads the first page behind the loading overlay. */
    public void refreshLoading() {
        showLoadingView();
        refresh();
    }

    /** Loads the first page without the overlay; the rows shown stay until the answer. */
    public void refresh() {
        httpRequestData(1);
    }

    public void refreshNullLoading() {
        refresh();
    }

    public boolean IsShowLoading() {
        return loading.getVisibility() == VISIBLE;
    }

    public void showLoadingView() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        loading.setVisibility(GONE);
    }

    /** Ends every loading state: overlay, pull-to-refresh and load-more. */
    public void hideLoading() {
        hideLoadingView();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * true: the last request failed or found nothing, show the empty view if there are no rows;
     * false: hide it.
     */
    public void setIsEmpty(boolean empty) {
        isEmpty = empty;
        updateEmpty();
    }

    private void updateEmpty() {
        boolean none = adapter.getData().isEmpty() && adapter.getHeaderLayoutCount() == 0;
        emptyLayout.setVisibility(isEmpty && none ? VISIBLE : GONE);
    }

    /**
     * Shows one answer: currentPage 1 or less replaces the rows, a later page is appended;
     * currentPage &lt; lastPage leaves load-more open. No rows at all shows the empty view.
     */
    @SuppressWarnings("unchecked")
    public void simpleRequestData(List list, int currentPage, int lastPage) {
        List rows = list == null ? new ArrayList() : list;
        if (currentPage <= 1) {
            adapter.setNewData(new ArrayList(rows));
        } else {
            adapter.addData(rows);
        }
        page = Math.max(currentPage, 1);
        hideLoading();
        refresh.setNoMoreData(currentPage >= lastPage);
        isEmpty = true;
        updateEmpty();
    }
}

// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.ui.old;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: an optional top view over a pull-to-refresh / load-more RecyclerView, with the
 * subclass's empty view shown while the list is empty. Pages are zero-based: initData and a pull
 * ask requestData(0), load-more asks the next page; the subclass answers each request with
 * setRequestData(page, rows), rows null on failure, an empty list when there are no more.
 */
public abstract class BaseListFragment extends Fragment {
    private final List<Object> rows = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private FrameLayout dataView;
    private View emptyView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int page = -1;

    protected abstract View createRefreshEmptyView(ViewGroup parent);

    protected abstract void requestData(int page);

    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract boolean canLoadmore();

    protected abstract boolean canRefresh();

    /** A view above the list, or null. */
    protected View onCreateTopView(ViewGroup parent) {
        return null;
    }

    /** Called once the views exist. */
    protected void initView() {
    }

    /** Called after initView; loads the first page. */
    protected void initData() {
        requestData(0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = requireContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        View top = onCreateTopView(root);
        if (top != null) root.addView(top);
        dataView = new FrameLayout(c);
        RecyclerView rv = new RecyclerView(c);
        rv.setLayoutManager(new LinearLayoutManager(c));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return onCreateRvViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                onBindRvViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        rv.setAdapter(adapter);
        dataView.addView(rv, new FrameLayout.LayoutParams(-1, -1));
        emptyView = createRefreshEmptyView(dataView);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            dataView.addView(emptyView);
        }
        refreshLayout = new SmartRefreshLayout(c);
        refreshLayout.addView(dataView, new ViewGroup.LayoutParams(-1, -1));
        refreshLayout.setRefreshHeader(new ClassicsHeader(c));
        refreshLayout.setRefreshFooter(new ClassicsFooter(c));
        refreshLayout.setEnableRefresh(canRefresh());
        refreshLayout.setEnableLoadMore(canLoadmore());
        refreshLayout.setOnRefreshListener(l -> requestData(0));
        refreshLayout.setOnLoadMoreListener(l -> requestData(page + 1));
        root.addView(refreshLayout, new LinearLayout.LayoutParams(-1, 0, 1f));
        initView();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * The answer to requestData(page): page 0 replaces the rows, the next page appends them; null
     * means the request failed and keeps the rows. A late answer for another page is dropped.
     */
    protected void setRequestData(int page, List<?> data) {
        if (refreshLayout == null) return;
        boolean accept = data != null && (page == 0 || page == this.page + 1);
        if (accept) {
            if (page == 0) rows.clear();
            rows.addAll(data);
            this.page = page;
            adapter.notifyDataSetChanged();
        }
        boolean noMore = accept && data.isEmpty();
        if (page == 0) refreshLayout.finishRefresh(0, data != null, noMore);
        else refreshLayout.finishLoadMore(0, data != null, noMore);
        if (emptyView != null) emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected Object getData(int position) {
        return rows.get(position);
    }

    protected void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    protected void setDataViewBackgroundColor(int color) {
        dataView.setBackgroundColor(color);
    }
}

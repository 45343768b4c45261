/*
 * Shows a two-column grid of recommended goods for one home banner entry and pages through them
 * with pull-up loading. newInstance stores the banner in the arguments, and initCreate reads it
 * back and builds the adapter over stringList, which each successful page appends to. initData
 * loads the first page through getButHttp, and the load-more listener loads later pages through
 * getHomeBut. Both update page and pageAll from the response and turn load more off once the last
 * page has arrived. The loading and empty overlays are toggled so that showing one hides the
 * other.
 */
package com.tordenex.htyy.main.page_home.home.flgmt;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.bean.PageList;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ListUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButNewfragment extends BaseXFragment {

    private HomeButNewAdapter adapter;
    private RecyclerView but_re;
    private HomeBanner nav;
    private SmartRefreshLayout but_refresh;
    /**
     * Accumulates every loaded page; the adapter is built on this list and is handed it again
     * after each append.
     */
    private List<Goods> stringList;
    /**
     * Last page number the server reported, 0 before any load; requests ask for page + 1, so the
     * first request asks for page 1.
     */
    private int page = 0;
    /**
     * Total page count from the latest response, compared with page to decide whether load more
     * stays enabled.
     */
    private int pageAll = 0;

    public static ButNewfragment newInstance(HomeBanner nav) {

        Bundle args = new Bundle();
        // The key must match the one initCreate reads back; the HomeBanner travels as a
        // Serializable.
        args.putSerializable("OtherPosition", nav);
        ButNewfragment fragment = new ButNewfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            nav = (HomeBanner) bundle.getSerializable("OtherPosition");
        }
        stringList = new ArrayList<>();
        // Created here so that initView can attach it to the RecyclerView.
        adapter = new HomeButNewAdapter(stringList);
    }

    @Override
    protected void initView() {
        super.initView();
        but_refresh = (SmartRefreshLayout) findViewById(R.id.but_refresh);
        //内容不满一屏时不允许上拉加载
        but_refresh.setEnableLoadMoreWhenContentNotFull(false);
        but_refresh.setEnableLoadMore(true);

        but_re = (RecyclerView) findViewById(R.id.but_re);
        but_re.setAdapter(adapter);
        but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Gives the list area at least the window's height in pixels, even when only a few items
        // are loaded.
        but_re.setMinimumHeight(DisplayUtil.getWindowsHeight(getActivity()));
    }


    @Override
    protected void initListener() {
        super.initListener();
        but_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                getHomeBut(nav.goods_package_id, page);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        showButLoadingView();

        // Depends on nav having been read from the arguments set by newInstance; page is still 0
        // here, so page 1 is requested.
        getButHttp(nav.goods_package_id, page);

    }

    private void getHomeBut(String goods_package_id, final int page) {
        // The API builder receives page + 1, the page after the last one loaded.
        CommonApi.newBuildIndexButApi(goods_package_id, page + 1).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> result) {
                // Stops the load-more animation for every result, before any of the early returns
                // below.
                but_refresh.finishLoadMore();
                if (result.getCode() != 200) {
                    CmToast.showLong(getContext(), result.getMessage());
                    showButEmptyView();
                    return;
                }
                // An empty list shows the empty view and leaves page, pageAll and stringList
                // untouched.
                if (ListUtils.isEmpty(result.getContent().list)) {
                    showButEmptyView();
                    return;
                }
                //总页数
                pageAll = result.getContent().totalPage;
                //当前页数
                ButNewfragment.this.page = result.getContent().pageNumber;
                // Example: with totalPage 3, load more stays on after pageNumber 2 arrives and is
                // turned off after pageNumber 3, so no request for page 4 is made.
                if (ButNewfragment.this.page >= pageAll) {
                    but_refresh.setEnableLoadMore(false);
                } else {
                    but_refresh.setEnableLoadMore(true);
                }

                hideButEmptyView();
                hideButLoadingView();
                // Appends instead of replacing, so earlier pages stay in the grid.
                stringList.addAll(result.getContent().list);
                adapter.setNewData(stringList);
            }

            @Override
            public void onFailed(ERR anError) {
                but_refresh.finishLoadMore();
                showButEmptyView();
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }


    /**
     * Loads a page of recommended goods through a direct POST and is used for the first page;
     * pageNumber is page + 1 and pageSize is fixed at 20.
     */
    public void getButHttp(String goods_package_id, final int page) {
        Map map = new HashMap();
        map.put("goods_package_id", goods_package_id);
        map.put("position", "indexRecommendFor");
        map.put("pageNumber", page + 1);
        map.put("pageSize", 20);

        OKHttp.post(map, "https://pc.shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<PageList<Goods>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<PageList<Goods>>> response) {
                if (response.body().code != 200) {
                    CmToast.showLong(getContext(), response.body().message);
                    showButEmptyView();
                    return;
                }
                if (ListUtils.isEmpty(response.body().content.list)) {
                    showButEmptyView();
                    return;
                }
                //总页数
                pageAll = response.body().content.totalPage;
                //当前页数
                ButNewfragment.this.page = response.body().content.pageNumber;
                if (ButNewfragment.this.page >= pageAll) {
                    but_refresh.setEnableLoadMore(false);
                } else {
                    but_refresh.setEnableLoadMore(true);
                }
                hideButEmptyView();
                hideButLoadingView();
                stringList.addAll(response.body().content.list);
                adapter.setNewData(stringList);

            }

            @Override
            public void onError(Response<HttpRoot<PageList<Goods>>> response) {
                // Keeps the base callback's error handling, then shows the empty view.
                super.onError(response);
                showButEmptyView();
            }

            @Override
            public void onFinish() {
                // Runs after either success or error, so the load-more state is finished on both
                // paths.
                but_refresh.finishLoadMore();
            }
        });


    }


    /**
     * Showing the loading overlay also hides the empty overlay, so the two are not shown together.
     */
    private void showButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.VISIBLE);
        hideButEmptyView();
    }

    private void hideButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.GONE);
    }

    /**
     * Showing the empty overlay also hides the loading overlay.
     */
    private void showButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.VISIBLE);
        hideButLoadingView();
    }

    private void hideButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.GONE);
    }


}

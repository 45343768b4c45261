/*
 * Loads a refreshable, pageable list of goods with two requests per page. httpRequestData posts
 * the stored filter and the page number to a search endpoint, which returns goods ids and page
 * counts. getGoods then posts those ids, with the filter's columnType and customizedLabel, to a
 * details endpoint. It hands the returned goods, together with the page numbers from the search,
 * to simpleRequestData. setData stores the filter and starts a refresh only when the filter is
 * non-null.
 */
package com.tordenex.htyy.main.page_home.show_goods;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.base.xxbase.http.post.PostClass;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.ListGoodsKey;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cate.new_cate.bean.PostGoods;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShowListView extends BaseLitsViewGroup {

    /**
     * Filter read by both requests; it is null until setData runs.
     */
    private GoodsWords words;

    public ShowListView(Context context) {
        super(context);
    }

    public ShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ShowListAdapter(new ArrayList<Goods>());
    }

    @Override
    protected void httpRequestData(final int page) {
        String json = PostClass.post_onCondition(page,words);
        OKHttp.post(json, "https://shop.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                // The page number and total page count from this search response drive paging; the
                // details response carries only the goods.
                ListGoodsKey data = response.body().content;
                getGoods(data.getList(), data.pageNumber, data.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // A failed search has no second request to follow it, so it marks the list empty
                // and hides loading right here.
                setIsEmpty(true);
                hideLoading();
                ToastUtils.show(response);
            }
        });
    }

    public void getGoods(List<ListGoodsKey.Item> data, final int page, final int pageAll) {
        // Ids are kept in search order as strings. An empty search result still posts an empty id
        // list.
        List<String> goodsIdList = new ArrayList<>();
        for (ListGoodsKey.Item d : data) {
            goodsIdList.add(String.valueOf(d.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = goodsIdList;
        postGoods.columnType = words.columnType;
        postGoods.customizedLabel = words.customizedLabel;
        String json = JSONTools.toJSON(postGoods);
        OKHttp.post(json, "https://shop.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                // Clears the empty state before passing on the items; page and pageAll come from
                // the search response.
                setIsEmpty(false);
                List<Goods> items = response.body().content;
                simpleRequestData(items, page, pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(true);
                ToastUtils.show(response);
            }

            // Hides loading after both success and error. The search request hides it only on
            // error and leaves success to this call.
            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    public void setData(GoodsWords words) {
        this.words = words;
        // A null filter is stored but loads nothing, since both requests depend on it.
        if (words != null) {
            refreshLoading();
        }
    }
}

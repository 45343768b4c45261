/*
 * Loads a paged goods list using two requests per page. First, a search by the current GoodsWords
 * returns item ids along with the page number and page count. Then a second request fetches full
 * Goods records for those ids and hands them to the base list through simpleRequestData. setData
 * stores the search words and starts a refresh. setRefresh lets the host pass its pull-to-refresh
 * layout and a container, so both can be settled when a request ends. words must be set before any
 * page is requested, because both requests read it.
 */
package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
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
import com.tordenex.htyy.main.page_home.goods_list.adapter.GoodsListAdapter;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsListView extends BaseLitsViewGroup {

    private SmartRefreshLayout refresh;
    /**
     * Search conditions used for every page. Only setData assigns this field, and a null value
     * starts no load.
     */
    private GoodsWords words;
    /**
     * Container supplied by the host; it is made visible once a request chain ends, whether it
     * succeeded or failed.
     */
    private LinearLayout goods_lyout_view;


    public GoodsListView(Context context) {
        super(context);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int pageNumber) {
        OKHttp.post(PostClass.post_onCondition(pageNumber, words), "https://pc.mall.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey content = response.body().content;
                // Success does not clear the loading state here; that is left to the second
                // request's onFinish in getGoods.
                getGoods(content.getList(), content.pageNumber, content.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // A failed search ends the chain, so this handler itself marks the list empty and
                // stops the loading view and refresh animations.
                setIsEmpty(true);
                hideLoading();
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }
                if (goods_lyout_view != null) {
                    goods_lyout_view.setVisibility(VISIBLE);
                }
                ToastUtils.show(response);
            }
        });
    }

    /**
     * pageNumber and totalPage from the search are passed through unchanged for the base class's
     * paging. An empty id list is still posted.
     */
    public void getGoods(List<ListGoodsKey.Item> goods, int pageNumber, int totalPage) {
        List<String> goodsList = new ArrayList<>();
        for (ListGoodsKey.Item goods1 : goods) {
            goodsList.add(String.valueOf(goods1.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = goodsList;
        // The column type and custom label from the search words are sent along with the id list.
        postGoods.columnType = words.columnType;
        postGoods.customizedLabel = words.customizedLabel;
        OKHttp.post(JSONTools.toJSON(postGoods), "https://pc.mall.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(false);
                List<Goods> rows = response.body().content;
                simpleRequestData(rows, pageNumber, totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(true);
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoading();
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }
                if (goods_lyout_view != null) {
                    goods_lyout_view.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setRefresh(SmartRefreshLayout refresh, LinearLayout goods_lyout_view) {
        this.refresh = refresh;
        this.goods_lyout_view = goods_lyout_view;
    }

    public void setData(GoodsWords words) {
        this.words = words;
        if (words != null) {
            refreshLoading();
        }
    }
}

/*
 * Shows a refreshable, pageable list of goods for one home navigation entry, built on
 * BaseLitsViewGroup. setData turns the entry into search conditions in words and starts a refresh.
 * Each page request then runs in two steps: a search by those conditions returns goods ids with
 * paging numbers, and a second request fetches full goods details for those ids. The details go to
 * simpleRequestData together with the page number and total page count from the first response.
 */
package com.tordenex.htyy.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.base.xxbase.http.post.PostClass;
import com.tordenex.htyy.bean.CateBean;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.HomeNav;
import com.tordenex.htyy.bean.common.ListGoodsKey;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cate.new_cate.bean.PostGoods;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MoreListView extends BaseLitsViewGroup {
    private HomeNav nav;
    private GoodsWords words;

    public MoreListView(Context context) {
        super(context);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MoreListAdapter(new ArrayList<Goods>());
    }

    @Override
    protected void httpRequestData(final int page) {
        // words must already have been set by setData; PostClass builds the request body from it
        // and the page number.
        OKHttp.post(PostClass.post_onCondition(page, words), "https://pc.shop.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey main = response.body().content;
                // Loading stays visible until the details request started here finishes.
                getGoods(main.getList(), main.pageNumber, main.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                setIsEmpty(true);
                hideLoading();
                ToastUtils.show(response);
            }
        });
    }

    /**
     * 查询商品
     */
    public void getGoods(List<ListGoodsKey.Item> list, int page, int totalPage) {

        List<String> ids = new ArrayList<>();
        // Ids are sent as strings, in the order the search returned them.
        for (ListGoodsKey.Item item : list) {
            ids.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = ids;
        OKHttp.post(JSONTools.toJSON(postGoods), "https://pc.shop.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(false);
                List<Goods> list = response.body().content;
                // page and totalPage come from the search response, not from the details response.
                simpleRequestData(list, page, totalPage);
            }


            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(true);
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                // Hides loading after either success or error of the details request.
                hideLoading();
            }
        });
    }

    public void setData(HomeNav navs) {
        this.nav = navs;
        words = new GoodsWords();
        // TYPE 0 searches by package id as a customized label; any other type searches by category
        // id as a category label.
        if (nav.TYPE == 0) {
            words.customizedLabel = nav.PACKAGE_ID;
        } else {
            words.categoryLabel = "" + nav.CATEGORY_ID;
        }

        // Starts loading again with the new conditions.
        refreshLoading();

    }

    /**
     * Inflates view_top_more and fills its HomeMoreTopView with the given categories.
     */
    private View getTopView(List<CateBean> diamand){
        View view = inflate(getContext(), R.layout.view_top_more, null);
        HomeMoreTopView topView = view.findViewById(R.id.more_list_top);
        topView.setDiamandDatas( diamand);
        return view;
    }
}

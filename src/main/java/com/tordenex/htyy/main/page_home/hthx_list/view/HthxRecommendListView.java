/*
 * Loads a refreshable, paged list of goods in two chained requests. The first POST searches
 * onCondition with the keyword and label 235, and yields item ids plus the page number and total
 * pages. getGoods then POSTs those ids to goodsInfo/list. Its result, together with the paging
 * values captured from the first response, goes to simpleRequestData. The loading indicator is
 * hidden in the second request's onFinish, or directly when the first request errors.
 */
package com.tordenex.htyy.main.page_home.hthx_list.view;

import android.content.Context;
import android.util.AttributeSet;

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
import com.tordenex.htyy.main.page_home.hthx_list.adapter.HthxListAdapter;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HthxRecommendListView extends BaseLitsViewGroup {
    /**
     * Sent as customizedLabel in both requests, via words and then via PostGoods.
     */
    private final static int CUSTOMIZED_LABEL = 235;

    private String keyWords = "";

    /**
     * Reused for every page. Only keyWords and customizedLabel are set here, so columnType keeps
     * whatever value GoodsWords holds and is forwarded unchanged in getGoods.
     */
    private final GoodsWords words = new GoodsWords();

    public HthxRecommendListView(Context context) {
        super(context);
    }

    public HthxRecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HthxRecommendListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HthxRecommendListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new HthxListAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        words.keyWords = keyWords;
        words.customizedLabel = CUSTOMIZED_LABEL;
        // PostClass.post_onCondition builds the body from the page number and words.
        OKHttp.post(PostClass.post_onCondition(page, words), "https://api.shop.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                // This step only collects ids and paging; nothing is shown until the second
                // request succeeds.
                ListGoodsKey obj = response.body().content;
                getGoods(obj.getList(), obj.pageNumber, obj.totalPage);
            }


            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // The chain stops here, so loading is hidden directly: this request has no
                // onFinish override.
                setIsEmpty(true);
                hideLoading();
                ToastUtils.show(response);
            }
        });
    }

    /**
     * page and pageAll come from the first response and are held by the inner callback until it
     * succeeds.
     */
    private void getGoods(List<ListGoodsKey.Item> list, int page, int pageAll) {
        List<String> strings = new ArrayList<>();
        // Ids are sent as strings in the search order; ids 12 and 7 become ["12", "7"].
        for (ListGoodsKey.Item item : list) {
            strings.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = strings;
        postGoods.columnType = words.columnType;
        postGoods.customizedLabel = words.customizedLabel;
        // The body is the PostGoods object serialized to JSON.
        OKHttp.post(JSONTools.toJSON(postGoods), "https://api.shop.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(false);
                // The full goods are shown with the paging from the first step, not from this
                // response.
                simpleRequestData(response.body().content, page, pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                // On error the empty state and a toast are shown; loading is hidden in onFinish.
                setIsEmpty(true);
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome of this request, so loading ends whether it succeeds
                // or fails.
                hideLoading();
            }
        });
    }

    public void firstLoad() {
        refreshLoading();
    }

    public void search(String keyword) {
        // Replaces the keyword, with null mapped to "", then restarts loading from the first page
        // through refreshLoading.
        this.keyWords = keyword == null ? "" : keyword;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}

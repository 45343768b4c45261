/*
 * Paged list view for goods qualification records, built on BaseLitsViewGroup. httpRequestData,
 * overridden from the base, sends the stored keyword, the page number it is given and a fixed page
 * size of 30 to the goodsQualification endpoint. It then hands the rows, the current page and the
 * last page back through simpleRequestData. upData stores a new keyword and restarts loading, so
 * every later page uses that keyword until the next upData call.
 */
package com.tordenex.htyy.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InfoListView extends BaseLitsViewGroup {

    /**
     * Search keyword sent with every page request; it stays null until upData is first called.
     */
    private String keyWords;

    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        InfoAdapter adapter = new InfoAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int pageIndex) {
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", keyWords);
        params.put("pageNumber", pageIndex);
        params.put("pageSize", 30);

        String url = "https://pc.pharmacy.example/api/goods/goodsQualification";
        OKHttp.get(params, url, new StringCallBack<HttpRoot<XPageData<InfoBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<InfoBean>>> response) {
                // Passes the rows together with current_page and last_page from the response to the
                // base list.
                simpleRequestData(response.body().content.data, response.body().content.current_page, response.body().content.last_page);
            }

            @Override
            public void onFinish() {
                // Runs after the request ends, so the loading view opened by showLoadingView is
                // hidden on failure as well as on success.
                hideLoading();
            }
        });


    }

    public void upData(String keyWords) {
        this.keyWords = keyWords;
        refreshLoading();
    }


}

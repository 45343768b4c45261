/*
 * Shows the content of one announcement in a GDelHtmlView. Callers open it through start with an
 * announcement id and an optional title, and initCreate reads both back from the Intent. initData
 * then requests the content for that id and loads it into the view.
 */
package com.tordenex.htyy.main.page_home.home.quee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.module.goods.view.GDelHtmlView;

public class HomeQueeActivity extends BaseXActivity {
    private GDelHtmlView quee_html;
    private int adId;
    private String title;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, HomeQueeActivity.class);
        intent.putExtra("adId", id);
        context.startActivity(intent);
    }

    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, HomeQueeActivity.class);
        intent.putExtra("adId", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_quee;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Default heading, which is replaced below only when a non-empty title extra was passed
        // in.
        setTitleText("公告");
        isTitleVisible(true);
        isTopVisible(true);
        // A missing extra falls back to 0, and that 0 is still sent as the id in the request.
        adId = getIntent().getIntExtra("adId", 0);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        quee_html = findViewById(R.id.quee_html);
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    public void getHttp() {
        // The loading view is hidden in both onSuccess and onFailed, so every request that
        // finishes clears it.
        showLoadingView();
        CommonApi.buildAdContent(adId).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                hideLoadingView();
                // Only code 200 loads content; any other code just hides the loading view and
                // leaves the page empty.
                if (stringResponseData.getCode() == 200) {
                    // The response content string itself is what setUrl receives.
                    quee_html.setUrl(stringResponseData.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
}

/*
 * Paged list of one brand's goods, built on BaseLitsViewGroup with both refresh and load-more
 * turned on. upData stores the header image and brand id, then calls refreshLoading.
 * httpRequestData asks CommonApi.areaInfo for a page and passes the goods with its page numbers to
 * simpleRequestData. Requests read the brand_id field, so upData must set it before any load.
 */
package com.tordenex.htyy.main.page_home.brand.del;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class BrandDelListView extends BaseLitsViewGroup {
    public BrandDelListView(Context context) {
        super(context);
    }

    public BrandDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list, and simpleRequestData fills it page by page.
        return (new BrandDelAdapter(new ArrayList<>()));
    }

    private ImageView brd_del_img;
    private String brand_id;

    @Override
    protected void httpRequestData(int page) {
        CommonApi.areaInfo(brand_id, page).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> info) {
                hideLoading();
                // Only code 200 counts as success; any other code shows the server message as a
                // toast and leaves the list as it was.
                if (info.getCode() == 200) {
                    // The header image loads only with page 1, so fetching page 2 or later does
                    // not reload it. It also needs a non-empty app_url and an image view passed to
                    // upData.
                    if (info.getContent().current_page==1) {
                        if (brd_del_img != null) {
                            if (!TextUtils.isEmpty(info.getContent().app_url)){
                                ImgDown.loadNull_NO(brd_del_img,info.getContent().app_url);
                            }
                        }
                    }
                    // current_page and last_page let the base class tell whether more pages
                    // remain.
                    simpleRequestData(info.getContent().list, info.getContent().current_page, info.getContent().last_page);
                } else {
                    ToastUtils.show(info.getMessage());
                }

            }

            @Override
            public void onFailed(ERR error) {
                // On a network failure the loading state is cleared and a fixed toast is shown.
                hideLoading();
                ToastUtils.show("数据加载失败,请检查网络是否通畅");

            }
        });
    }


    public void upData(ImageView brd_del_img, String brand_id) {
        this.brd_del_img = brd_del_img;
        this.brand_id = brand_id;
        // The id is replaced before the refresh so the first request already uses it.
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        return (true);
    }

    @Override
    protected boolean isRefresh() {
        return (true);
    }

}

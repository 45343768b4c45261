/*
 * Screen showing a paged goods list with a search box and an image banner. initData builds one
 * PostDiy query with a page size of 40 and passes it to LadanListView, which keeps the same
 * object. Search callbacks with status 100 write the keyword into that object and reload, so every
 * later page carries the keyword. The banner is loaded on its own, using the page key "ladan".
 * Taps on a row's child views go to the shared goods handlers in GoodsItemClass.
 */
package com.tordenex.htyy.main.page_home.ladan_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.main.page_home.diy_room.view.DiySearchView;
import com.tordenex.htyy.main.page_home.home.view.HomeAcrossImgView;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

/**
 * 拉单专区
 * Class: LadanGoodsListActivity
 */
public class LadanGoodsListActivity extends BaseXActivity {
    private HomeAcrossImgView home_acrimg_view;
    private LadanListView ladan_list_view;

    private PostDiy postDiy;
    private DiySearchView diy_search_view;

    /**
     * The intent has no extras, so the caller supplies no data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LadanGoodsListActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("拉单专区");
    }

    @Override
    protected void initView() {
        super.initView();
        home_acrimg_view = findViewById(R.id.home_acrimg_view);
        ladan_list_view = findViewById(R.id.ladan_list_view);
        diy_search_view = findViewById(R.id.diy_search_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ladan_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by adapter position in the list view's current data.
                Goods item = (Goods) ladan_list_view.getAdapter().getData().get(position);

                // Child ids other than these two are ignored.
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        GoodsItemClass.handleGoodsItemClick(LadanGoodsListActivity.this, item);
                        break;
                    case R.id.regmn_add:
                        GoodsItemClass.handleAddCartClick(LadanGoodsListActivity.this, item);
                        break;
                }
            }
        });

        diy_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int status, Object... objects) {
                // Only status 100 is handled, with objects[0] expected to be the keyword string. A
                // failed cast, a missing argument or an exception from the reload is caught and
                // dropped, and the list stays as it was.
                if (status == 100) {
                    try {
                        // The shared query object is changed in place instead of replaced, so
                        // LadanListView's stored reference sees the new keyword.
                        postDiy.keyWords = (String) objects[0];
                        ladan_list_view.upData(LadanGoodsListActivity.this, postDiy);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        postDiy = new PostDiy();
        // Each page request asks for 40 goods.
        postDiy.size = 40;
        ladan_list_view.upData(this, postDiy);

        // The banner request is independent of the list query and does not depend on the search
        // keyword.
        PublicHttp.getInstance().getByPage("ladan", new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int status, Object... arg) {
                List data = (List) arg[0];
                // The first callback argument goes to the banner view as a List.
                home_acrimg_view.setData(data);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ladan_list;
    }

}

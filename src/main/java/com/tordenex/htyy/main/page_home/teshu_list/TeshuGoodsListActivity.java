/*
 * Shows a goods list for one of two special zones, picked by the int extra "type": 1 selects one
 * zone and any other value the other. That value drives the title, the list query and the top
 * banner source. initCreate builds a PostDiy query from the type, and initData hands it to
 * TeshuListView for the first load and fetches the banner. The search view later writes keywords
 * into the same query and reloads. Item taps and add-to-cart taps are passed to GoodsItemClass.
 */
package com.tordenex.htyy.main.page_home.teshu_list;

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
 * 特殊列表
 */
public class TeshuGoodsListActivity extends BaseXActivity {


    /**
     * Shared query object: type and size are set once and searches change only keyWords, so the
     * zone filter stays on every reload.
     */
    private PostDiy postDiy;
    /***
     * 麻碱专区
     * 冷链专区
     */
    private int type;//1-麻碱专区  其它-冷链专区
    public static void start(Context mContext,int property) {
        Intent intent = new Intent(mContext, TeshuGoodsListActivity.class);
        intent.putExtra("type", property);
        mContext.startActivity(intent);
    }

    private HomeAcrossImgView home_acrimg_view;
    private TeshuListView teshu_list_view;
    private DiySearchView diy_search_view;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // A missing extra defaults to 1, which behaves the same as an explicit 1.
        type = getIntent().getIntExtra("type", 1);
        setTitleText(type == 1 ? "麻碱专区" : "冷链专区");

        postDiy=new PostDiy();
        postDiy.type=type;
        postDiy.size=40;
    }

    @Override
    protected void initView() {
        super.initView();
        home_acrimg_view = findViewById(R.id.home_acrimg_view);
        teshu_list_view = findViewById(R.id.teshu_list_view);
        diy_search_view = findViewById(R.id.diy_search_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        teshu_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because TeshuListView's adapter is a TeshuListAdapter of Goods;
                // position indexes its data list.
                Goods item = (Goods) teshu_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        GoodsItemClass.handleGoodsItemClick(TeshuGoodsListActivity.this, item);
                        break;
                    case R.id.regmn_add:
                        GoodsItemClass.handleAddCartClick(TeshuGoodsListActivity.this, item);
                        break;
                }
            }
        });
        diy_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int status, Object... params) {
                // Status 100 carries the keyword in params[0]; a missing or non-String value
                // throws, and the catch drops the search silently.
                if (status==100){
                    try {
                        postDiy.keyWords=(String)params[0];
                        teshu_list_view.upData(TeshuGoodsListActivity.this,postDiy);
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses the query built in initCreate; with a null query TeshuListView would
        // only hide its loading.
        teshu_list_view.upData(this,postDiy);

        //获取特殊商品的顶部广告
        String tpye = this.type == 1 ? "specially" : "cold";
        PublicHttp.getInstance().getByPage(tpye, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int status, Object... params) {
                // params[0] is expected to be a List and is passed straight to the banner view.
                List data = (List) params[0];
                home_acrimg_view.setData(data);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teshu_list;
    }
}

/*
 * Shows a zone of recommended goods, with a title and search bar above a goods list; both are set
 * up from a menu list fetched by groupId. initData requests the menus. On a 200 response with a
 * non-empty list, the bar receives the items, the first item is checked, and its url becomes the
 * list's spwName filter. After that, the bar's callbacks edit the single shared GoodsWords: code
 * 100 replaces spwName with the chosen title's url, code 101 sets keyWords, and each reloads the
 * list. Row clicks open the add-to-cart popup or the goods detail page, as in the other goods
 * zone.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleItemBean;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneSearchView;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneTjGoodsListView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

/**
 * 推荐商品 .通用专专区
 */
public class ZoneTJGoodsFragment extends ZoneBaseFragment{
    private ZoneSearchView view_zone_search;
    private ZoneTjGoodsListView view_zone_goods;
    private LinearLayout view_zone_lyout;
    private List<ZTitleItemBean> itemMunList;
    private GoodsWords words;
    private String groupId;
    private String color;
    
    /**
     * Both values go into the Bundle as Serializable strings. groupId drives the menu request and
     * color sets the background.
     */
    public static ZoneTJGoodsFragment newInstance(String groupId, String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("color", color);
        ZoneTJGoodsFragment fragment = new ZoneTJGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View view){
         super.initCreate(view);
        // One GoodsWords instance lives as long as the fragment, so filters accumulate: a keyword
        // set by a search stays when a title is picked later, and the reverse also holds.
        words = new GoodsWords();
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = (String) arguments.getSerializable("groupId");
            color = (String) arguments.getSerializable("color");
        }
    }

    @Override
    protected void initView(){
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_goods = findViewById(R.id.view_zone_goods);

        if (!TextUtils.isEmpty(color)) {
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... values) {
                switch (code){
                    case 100://标题
                        ZTitleItemBean titleItemBean = (ZTitleItemBean) values[0];
                        // Example: after a search for "milk", tapping a title whose url is "x"
                        // reloads with spwName "x" and keyWords still "milk".
                        words.spwName = titleItemBean.url;
                        view_zone_goods.upData(words);
                        break;
                    case 101://搜索
                        String key = (String) values[0];
                        words.keyWords = key;
                        view_zone_goods.upData(words);
                        break;
                }
            }
        });
        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row in the adapter's data is a Goods.
                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);

                switch (view.getId()){
                    case R.id.regmn_add:
                        // Goods that GoodsItemClass reports as not clickable ignore the add tap
                        // silently.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        GoodsAddPop addCartPop = new GoodsAddPop(getContext(), GoodsAddPop.setData(goods));
                        addCartPop.show();
                        break;

                    case R.id.regmn_lyout:
                        // An id of 0 marks missing goods, and a long toast is shown instead of
                        // navigating.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                }
            }
        });
    }
    
    @Override
    protected void initData(){
        super.initData();
        getMunid();
    }

    private void getMunid(){
        // The loading view is hidden in both onSuccess and onFailed.
        showLoadingView();
        CommonApi.buildGetMenusById(groupId)
                .submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZTitleItemBean>> data) {
                        hideLoadingView();
                        // A non-200 code or an empty menu list leaves the bar and the goods list
                        // without data.
                        if(data.getCode() == 200){
                            itemMunList = data.getContent();
                            if(!ListUtils.isEmpty(itemMunList)){
                                view_zone_search.setData(itemMunList);
                                // Marks the first menu item as checked and uses its url as the
                                // initial spwName, so the first load shows that menu's goods.
                                itemMunList.get(0).isCheck = true;
                                words.spwName = itemMunList.get(0).url;
                                view_zone_goods.upData(words);
                            }
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_tj;
    }
}

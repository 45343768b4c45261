/*
 * Shows a live room's goods list in a bottom popup with a title, a search box and a close button.
 * The list loads with an empty name in initData and reloads with the typed name on search event
 * 100, and its own events pass straight to the popup's listener. Taps and linked-goods lookups end
 * in addCart, which checks cartBasketStatus before sending 111, or in addComCart for bundles,
 * which sends 1111 without a check. Other public methods let the host refresh the list, test it
 * for emptiness, fetch stock as event 112 and release the list's handler on destroy.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.main.page_home.live.tools.LiveTools;
import com.tordenex.htyy.main.page_home.live.view.LiveSearchView;
import com.tordenex.htyy.main.page_home.live.view.ZbPopListView;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.hezong.live.bean.GoodsData;

import java.util.List;

/*
 * 商品列表弹窗
 * */
public class LiveShopListPop extends BaseXPopup {

    private LiveSearchView view_zbs_search;
    private TextView view_zbs_title;
    private ImageView view_zbs_clear;
    private ZbPopListView view_zbs_list;

    private String title;//标题
    private String ids;//直播id

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // args[0] is the title and args[1] the id passed to every list and goods request; other
        // types throw a ClassCastException here.
        title=(String)args[0];
        ids=(String)args[1];
    }

    public LiveShopListPop(Context context, Object... args) {
        super(context, BASE_POP_BUTTOM, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_shop_list;
    }

    @Override
    protected void initView() {
        super.initView();
        view_zbs_search=(LiveSearchView)findViewById(R.id.view_zbs_search);
        view_zbs_title=(TextView)findViewById(R.id.view_zbs_title);
        view_zbs_clear=(ImageView)findViewById(R.id.view_zbs_clear);
        view_zbs_list=(ZbPopListView)findViewById(R.id.view_zbs_list);
        view_zbs_title.setText (title);
        view_zbs_list.setOnViewChangeListener (new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int num, Object... args) {
                // Forwards the list view's events unchanged, so the host receives the same num and
                // args.
                getListener().onCallback(num,args);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zbs_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.re_zbs_ok:
                        /*添加购物车*/
                        VideoPShopBean sb=(VideoPShopBean)view_zbs_list.getAdapter().getData().get(position);
                        // Inside this case the view id is always re_zbs_ok, so single goods are
                        // given basket type 7.
                        sb.cartBasketType=view.getId()==R.id.re_zbs_ok?7: 9;
                        addCart(sb,0);
                        break;
                    case R.id.re_zbs_zuhe_ok:
                        /*添加购物车*/
                        VideoPShopBean sbq=(VideoPShopBean)view_zbs_list.getAdapter().getData().get(position);
                        // Bundle taps set no basket type and skip the status check that addCart
                        // applies.
                        addComCart(sbq,0);
                        break;
                }
            }
        });

        view_zbs_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide ();
            }
        });

        view_zbs_search.setOnViewChangeListener (new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int num, Object... args) {
                // Only event 100 triggers a search. A missing or non-String args[0] is swallowed,
                // and the list stays as it was.
                if(num==100){//商品名称
                    try{
                        String name=(String)args[0];
                        view_zbs_list.upData (ids,name);
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load passes ids with an empty name.
        view_zbs_list.upData (ids,"");
    }

    public List<VideoPShopBean> getShopList(){
        return view_zbs_list.getAdapter ().getData ();
    }


    /**
     * Num is passed on unchanged: list taps send 0, and the linked-goods lookups send 1.
     */
    public void addCart(VideoPShopBean shopBean,int Num){

        // Status 0 forwards the item as event 111, statuses 1 and 2 only show a toast, and any
        // other value does nothing.
        switch (shopBean.cartBasketStatus){
            case 0:
                getListener().onCallback(111,shopBean,Num);
                break;
            case 1:
                ToastUtils.show ("该商品已抢购");
                break;
            case 2:
                ToastUtils.show ("商品已抢光");
                break;
        }
    }

    public void addComCart(VideoPShopBean shopBean,int Num){//组合商品
        // Sends each bundle as event 1111, with no status check.
        getListener().onCallback(1111,shopBean,Num);
    }

    public boolean isShopNull(){
        return ListUtils.isEmpty (view_zbs_list.getList ());
    }

    public void setUpData(){
        view_zbs_list.refresh ();
    }

    public void upKc(){
        view_zbs_list.upQu ();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler held by the list view when the popup is destroyed.
        view_zbs_list.romveHandler ();
    }

    public void upShopNum(){//商品剩余数量
        // Refetches the full goods list; on code 100 it forwards the result args as event 112, and
        // other codes are dropped.
        LiveTools.getInstance ().getGoodsList (ids,"", new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int num, Object... args) {
                if(num==100){
                    getListener().onCallback(112,args);
                }
            }
        });
    }

    /*解析跳转商品的id*/
    public void addGoodsPop(GoodsData goodsData, OnAppListener.OnHttpListener onHttpListener){
        // Searches a freshly fetched list for the first item whose goodsId matches. That item gets
        // type 7 and goes through addCart with Num 1, so a status of 1 or 2 still only shows a
        // toast. No match shows a limit toast, an empty list does nothing, and code 102 reaches
        // the caller as 100.
        LiveTools.getInstance ().getGoodsList (ids,"", new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int num, Object... args) {
                if(num==100){
                    List<VideoPShopBean> list=(List<VideoPShopBean>) args[0];
                    VideoPShopBean shopBean=null;
                    if(!ListUtils.isEmpty (list)){
                        for(int i=0;i<list.size ();i++){
                            if(list.get (i).goodsId.equals (goodsData.goods.goodsId)){
                                shopBean=list.get (i);
                                shopBean.cartBasketType=7;
                                break;
                            }
                        }
                        if(shopBean!=null){
                            addCart (shopBean,1);
                        }else {
                            ToastUtils.show ("此商品限购！");
                        }
                    }
                }else if(num==102){
                    onHttpListener.onCallback(100);
                }
            }
        });
    }

    /*解析跳转商品搭配的id*/
    public void addGoodsComPop(GoodsData comData, OnAppListener.OnHttpListener onHttpListener){
        LiveTools.getInstance ().getGoodsComList (ids,"", new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int num, Object... args) {
                if(num==100){
                    List<VideoPShopBean> list=(List<VideoPShopBean>) args[0];
                    VideoPShopBean shopBean=null;
                    if(!ListUtils.isEmpty (list)){
                        for(int i=0;i<list.size ();i++){
                            // There is no break here, so the loop keeps the last matching bundle,
                            // and each match is given type 9 along the way.
                            if(list.get (i).id.equals (comData.salesmanGoodsCombination.salesman_goods_combination_id)){
                                shopBean=list.get (i);
                                shopBean.cartBasketType=9;
                            }
                        }
                        if(shopBean!=null){
                            addComCart (shopBean,1);
                        }else {
                            ToastUtils.show ("此商品限购！");
                        }
                    }
                }else if(num==102){
                    // Code 102 is passed on to the caller as 100, the same mapping that
                    // addGoodsPop uses.
                    onHttpListener.onCallback(100);
                }
            }
        });
    }

}

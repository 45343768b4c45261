/*
 * Loads and shows two horizontal rows of goods: one from a special-district goods list, then one
 * of recommended goods from a search-log endpoint. upData starts a chain in which getMsList clears
 * the current list and fetches the first set. On success or failure it then calls getXhList. The
 * adapter receives the combined beanList only when the second request finishes. requestSeq is
 * shared by both steps, so a newer upData call makes the callbacks of an older chain do nothing.
 */
package com.tordenex.htyy.module.hunt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.HuntBangBean;
import com.tordenex.htyy.bean.common.HuntSearchLog;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.module.hunt.adapter.HuntBangAdapter;
import com.tordenex.htyy.tools.ListUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuntBangView extends BaseXViewGroup {

    private RecyclerView view_hbunt_re;
    private List<HuntBangBean> beanList;
    private HuntBangAdapter adapter;
    /**
     * Incremented once per chain in getMsList; callbacks compare their captured copy against it to
     * drop superseded results.
     */
    private int requestSeq;

    public HuntBangView(Context context) {
        super(context);
    }

    public HuntBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntBangView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HuntBangView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter is built over the same list object that getMsList clears and the callbacks
        // fill.
        adapter= new HuntBangAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_hbunt_re = findViewById(R.id.view_hbunt_re);
        view_hbunt_re.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        view_hbunt_re.setAdapter(adapter);
        view_hbunt_re.setNestedScrollingEnabled(false);
    }

    public void upData(){
        getMsList();
    }

    private void getMsList() {
        // Example: two quick upData calls give seq 1 and 2. The first chain's onSuccess sees 1 !=
        // 2 and returns, so it neither adds its row nor starts getXhList.
        final int seq = ++requestSeq;
        // Clearing and notifying first empties the view while the new requests run.
        beanList.clear();
        adapter.notifyDataSetChanged();
        PostDiy diy = new PostDiy();
        // Requests page 1 with size 10 for district id 32; the padding below also fills rows to
        // 10.
        diy.specialDistrictId = 32;
        diy.size = 10;
        CommonApi.buildDiyGoodsList(1, diy).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> responseData) {
                if (seq != requestSeq) return;
                if (responseData.getCode() == 200) {
                    if (!ListUtils.isEmpty(responseData.getContent().list)){
                        // 不足10个时用空商品补齐
                        int a=10-responseData.getContent().list.size();
                        if (a>0){
                            for (int i = 0; i < a; i++) {
                                responseData.getContent().list.add(new Goods());
                            }
                        }
                        HuntBangBean huntBangBean=new HuntBangBean();
                        huntBangBean.goods=responseData.getContent().list;
                        // itemType 1 marks this row; the recommended row uses 2.
                        huntBangBean.itemType=1;
                        beanList.add(huntBangBean);
                    }
                }
                // getXhList runs whether or not this row was added, so the second row still loads
                // after a non-200 code.
                getXhList();
            }
            @Override
            public void onFailed(ERR err) {
                if (seq != requestSeq) return;
                // A failed first request still goes on to load the second row.
                getXhList();
            }
        });
    }

    private void getXhList(){
        // Reuses the current sequence instead of incrementing it, so both steps of one chain share
        // a number.
        final int seq = requestSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 1);
        OKHttp.get(params, "https://pc.store.example/api/goods/search/log", new StringCallBack<HttpRoot<HuntSearchLog>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<HuntSearchLog>> response) {
                if (seq != requestSeq) return;
                if (response.body().code==200){
                    // An empty or missing recommended list adds no row. Otherwise it is padded to
                    // 10 the same way, so 4 goods get 6 empty ones.
                    if (!ListUtils.isEmpty(response.body().content.newRecommendedGoods)){
                        int a=10-response.body().content.newRecommendedGoods.size();
                        if (a>0){
                            for (int i = 0; i < a; i++) {
                                response.body().content.newRecommendedGoods.add(new Goods());
                            }
                        }
                        HuntBangBean huntBangBean=new HuntBangBean();
                        huntBangBean.goods=response.body().content.newRecommendedGoods;
                        huntBangBean.itemType=2;
                        beanList.add(huntBangBean);
                    }
                }
            }

            @Override
            public void onError(Response<HttpRoot<HuntSearchLog>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                // The adapter gets the list only here, so both rows appear together; a superseded
                // chain skips this.
                if (seq == requestSeq) adapter.setNewData(beanList);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_bang;
    }
}

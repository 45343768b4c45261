/*
 * Hosts the coupon center: a self-loading coupon list, a receive-all button that the list
 * controls, and a banner image. initView hands the button to the list view, and the list's
 * setUpData starts the first load. initData separately asks the ad endpoint for the banner slot by
 * position. When the first returned entry has an image, it is loaded into the banner and the
 * banner jumps to that entry's target when tapped. Banner request errors are ignored, leaving the
 * image as laid out.
 */
package com.tordenex.htyy.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CouponListActivity extends BaseXActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,CouponListActivity.class));
    }

    private CouponNewListView coupon_list_view;

    private ImageView coupon_top_img;

    private TextView coupon_list_ok;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("领券中心");
        isTopVisible(true);
        isTitleVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        coupon_top_img=(ImageView)findViewById(R.id.coupon_top_img);
        coupon_list_view=(CouponNewListView)findViewById(R.id.coupon_list_view);
        coupon_list_ok=(TextView)findViewById(R.id.coupon_list_ok);

        // Must come after coupon_list_ok is found. The list view enables, labels and wires this
        // button from every load result, and this call also triggers its first refresh.
        coupon_list_view.setUpData(coupon_list_ok);
    }

    @Override
    protected void initData() {
        super.initData();
        getTopImg();
    }

    private void getTopImg(){
        Map<String,String> map=new HashMap<>();
        // The position value selects which ad slot the server returns, and only the first entry of
        // that slot is used.
        map.put("position","receiveCoupon");
        OKHttp.post(map, "https://pc.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(this){
            @Override
            public void onSuccess(final Response<HttpRoot<XPageList<HomeBanner>>> data) {
                // An empty list, or a first entry without an image, leaves the banner untouched
                // and without a click handler.
                if(!ListUtils.isEmpty(data.body().content.list)){
                    if(!TextUtils.isEmpty(data.body().content.list.get(0).img)){
                        ImgDown.load(coupon_top_img,data.body().content.list.get(0).img);
                        coupon_top_img.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Navigation errors are logged instead of propagating out of the
                                // tap.
                                try {
                                    SkipTools.newSkipAdv(CouponListActivity.this,data.body().content.list.get(0));
                                }catch (Exception e){
                                    LogUtils.e(e);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
            }
        });
    }
}

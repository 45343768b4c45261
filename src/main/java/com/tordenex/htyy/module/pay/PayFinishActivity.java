/*
 * Shows the screen that follows a successful payment and may then offer a promotional popup.
 * onCreateUI inflates the layout, binds the views, sets the title, then calls initData. initData
 * reads the order type and order number from the extras that start writes, and passes the order
 * number to the draw request in getAdv. The popup is created only inside Glide's onResourceReady,
 * so it appears only after its image has loaded. checkLuck is a separate status request that can
 * show a HomeAdvertisementPop in the same way.
 */
package com.tordenex.htyy.module.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_home.home.pop.HomeAdvertisementPop;
import com.tordenex.htyy.module.pay.bean.ChoujiangBean;
import com.tordenex.htyy.module.pay.pop.DrawBean;
import com.tordenex.htyy.module.pay.pop.HomePlacePop;
import com.tordenex.htyy.tools.ImgDown;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses a hard-coded title and buttons. All click views are wired to onViewClicked by
 * PayFinishActivity_ViewBinding.
 */
public class PayFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Holds -1 when the intent lacks the "orderType" extra, and stays 0 if there is no intent at
     * all.
     */
    private int orderType;
    /**
     * Order number from the "orderNumber" extra. It is null when that extra is absent, and getAdv
     * still sends it as the orderNumber parameter.
     */
    private String out_trade_no;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_finish);
        // Must follow setContentView so that tvTitleCenter exists before the next line writes to
        // it.
        ButterKnife.bind(this);
        tvTitleCenter.setText("支付成功");
        initData();

    }

    private void initData() {
        Intent intent = getIntent();

        // With a null intent both fields keep their defaults, and getAdv still runs with a null
        // order number.
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            out_trade_no = intent.getStringExtra("orderNumber");
        }
        getAdv();
    }

    /**
     * The extra keys here must match the ones initData reads, or the new screen gets -1 and null.
     */
    public static void start(Context context, int orderType, String orderNumber) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    /**
     * Opening MainActivity with 0 or 3 does not finish this screen, so it remains on the back
     * stack.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
            default:
                break;
        }
    }

    /**
     * The request is asynchronous. onSuccess may run after the user has left this screen, and it
     * still starts a Glide load tied to this activity.
     */
    private void getAdv() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderNumber", out_trade_no);

        OKHttp.get(maps, "https://api.shop.example/api/draw/toDraw", new StringCallBack<HttpRoot<DrawBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DrawBean>> response) {
                // Null content, such as when there is no draw for this order, ends the flow
                // without any UI.
                if (response.body().content != null) {
                    DrawBean item = response.body().content;
                    // Both conditions are required. For example, can_route 1 with an empty
                    // app_img, or can_route 0 with an image, shows nothing.
                    if (item.can_route == 1 && !TextUtils.isEmpty(item.app_img)) {
                        // preload only fetches the image and does not display it. The listener
                        // uses the outcome to decide whether to open the popup, which then loads
                        // the same URL with the same RESOURCE disk strategy.
                        Glide.with(PayFinishActivity.this).load(ImgDown.getGlideUrl(item.app_img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling. No popup
                                // is shown when the image cannot load.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The popup receives the whole DrawBean. It reads app_img to
                                // display and app_url for the click target.
                                new HomePlacePop(PayFinishActivity.this, item).show();
                                return false;
                            }
                        }).preload();
                    }
                }
            }
        });
    }

    /**
     * Posts an empty parameter map. The popup needs both the envelope code and content.pan_no to
     * equal 200.
     */
    private void checkLuck() {

        Map<String, String> maps = new HashMap<String, String>();

        OKHttp.post(maps, "https://api.shop.example/api/promotion/get_choujiang_status", new StringCallBack<HttpRoot<ChoujiangBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<ChoujiangBean>> response) {

                if (response.body().code == 200) {


                    if (response.body().content.pan_no == 200) {
                        Glide.with(PayFinishActivity.this).load(ImgDown.getGlideUrl(response.body().content.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Builds the popup item from the loaded image URL, target type 5
                                // and a fixed in-app web route.
                                HomeItem item = new HomeItem();
                                item.setTargetType(5);
                                item.setImg(response.body().content.img);
                                item.setUrl("/nativeApp/web?url=https://web.shop.example/#/choujiang");

                                new HomeAdvertisementPop(PayFinishActivity.this, item).show();

                                return false;
                            }
                        }).preload();


                    }
                }
            }

            // This empty override means a failed status request produces no visible feedback from
            // this screen.
            @Override
            public void onError(Response<HttpRoot<ChoujiangBean>> response) {

            }
        });
    }
}

/*
 * Confirms a successful recharge and may follow it with an advertisement. initCreate sets the
 * title, reads orderType from the launching intent and calls checkLuck, which asks the server for
 * the ads at position "indexRecPay". When the first ad has an image, Glide fetches it, and a
 * HomeAdvertisementPop for that ad is shown only once the image is ready. Any failure along the
 * way simply shows nothing.
 */
package com.tordenex.htyy.main.page_min.recharge.rec_pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.page_home.home.pop.HomeAdvertisementPop;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RecPayFinishActivity extends BaseXActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private int orderType;

    /**
     * Packs orderType and orderId as extras under those key names, and initCreate reads orderType
     * back by the same key.
     */
    public static void start(Context context, int orderType, String orderId) {
        Intent intent = new Intent(context, RecPayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_pay_finish;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值成功");
        Intent intent = getIntent();
        if (intent != null) {
            // -1 stands for a missing extra; if the intent itself is null, the field stays 0.
            orderType = intent.getIntExtra("orderType", -1);
        }
        // Runs on every creation of the activity, so a recreated activity asks for the ad again.
        checkLuck();
    }

    private void checkLuck() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexRecPay");
        OKHttp.post(map, "https://pc.shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(RecPayFinishActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                // A popup follows only from a 200 code with a non-empty list whose first item has
                // a non-blank img; later items are ignored.
                if (response.body().code == 200) {
                    if (!ListUtils.isEmpty(response.body().content.list)) {
                        if (!TextUtils.isEmpty(response.body().content.list.get(0).img)) {
                            final HomeItem item = response.body().content.list.get(0);
                            // preload fetches the image without any view, and
                            // DiskCacheStrategy.RESOURCE keeps the decoded result in the disk
                            // cache.
                            Glide.with(RecPayFinishActivity.this)
                                    .load(ImgDown.getGlideUrl(item.img))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // A failed image load shows no popup; returning false
                                            // lets Glide handle the failure as usual.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Because the popup waits for this callback, it
                                            // appears only when the ad image could be loaded;
                                            // returning false lets Glide finish its normal
                                            // handling.
                                            new HomeAdvertisementPop(RecPayFinishActivity.this, item).show();
                                            return false;
                                        }
                                    })
                                    .preload();
                        }
                    }
                }
            }

            // Request errors are ignored, so the screen stays as it is without a popup.
            @Override
            public void onError(Response<HttpRoot<XPageList<HomeItem>>> response) {
            }
        });
    }
}

/*
 * Shows the screen that follows a submitted order and lets the user pay or view details.
 * onCreateUI binds the views and registers with EventBus. It then reads the PlaceOrder extra
 * written by start, fills in the order number and formatted payable amount, and asks the draw
 * endpoint whether to show a HomePlacePop. The pay button is hidden when nothing is left to pay.
 * onMessageWxPay later switches the view to the paid state when a matching OrderPay event arrives.
 * The registration in onCreateUI is balanced by unregister in onDestroy.
 */
package com.tordenex.htyy.module.place;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.tordenex.htyy.bean.common.OrderPay;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.module.order.OrderDetailActivity;
import com.tordenex.htyy.module.pay.pop.DrawBean;
import com.tordenex.htyy.module.pay.pop.HomePlacePop;
import com.tordenex.htyy.module.place.bean.PlaceOrder;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.Tools;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPlaceActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;
    @BindView(R.id.cl_unit_1)
    ConstraintLayout clUnit1;

    /**
     * Null when the extra is missing. The initializers and click handlers check it before use.
     */
    private PlaceOrder placeData;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy. Registering the same instance twice
        // makes EventBus throw, and skipping unregister leaves the destroyed activity subscribed.
        EventBus.getDefault().register(this);
        // initIntent has to run before initData, which reads placeData.
        initIntent();
        initView();
        initListener();
        initData();


    }

    public static void start(Context content, PlaceOrder bean) {
        Intent intent = new Intent(content, OrderPlaceActivity.class);
        intent.putExtra("PlaceOrder", bean);
        content.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            placeData = (PlaceOrder) intent.getSerializableExtra("PlaceOrder");
        }
        if (placeData == null) {
            // finish() does not end onCreateUI. initView, initListener and initData still run
            // afterwards, which is why initData checks for null again.
            finish();
        }
    }

    private void initView() {
        tvTitleCenter.setText("提交成功");
    }

    private void initData() {
        if (placeData == null) {
            return;
        }
        tvOrderCode1.setText(placeData.getOrderNumber());
        tvPrice1.setText(BankTools.showRmbMoney(placeData.getPayableAmount()));

        //  资金可能为0 或者无需用户支付
        if (placeData.getPayableAmount() < 0.001 || placeData.getPaymentMethod() == 3) {     //  直接支付完成
            // The 0.001 threshold treats tiny floating-point amounts as zero. For example, 0.0005
            // or payment method 3 hides the pay button, while 0.01 with method 1 keeps it.
            tvPay1.setVisibility(View.GONE);
        }
        // Starts the same draw request and popup flow as the pay-finish screen, keyed by this
        // order's number.
        getAdv(placeData.getOrderNumber());
    }

    /**
     * Left empty because ButterKnife's generated binding wires all click handling.
     */
    private void initListener() {
    }

    /**
     * Events are delivered on the main thread, so the views can be changed directly. Events with a
     * non-zero status or a different order number are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay info) {
        if (info.getStatus() == 0 && placeData != null && info.getOrderNumber().equals(placeData.getOrderNumber())) {
            tvPayFinish1.setVisibility(View.VISIBLE);
            tvPay1.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_pay_1, R.id.tv_scan_1})
    public void onViewClicked(View view) {

        // Both buttons depend on the order, so clicks are ignored when there is none.
        if (placeData == null) return;

        switch (view.getId()) {
            case R.id.tv_pay_1:  //  支付
                if (this.placeData != null) {
                    PlaceOrder data = this.placeData;
                    // Opens the payment UI with the order's id, number and payable amount,
                    // together with the fixed arguments 1 and the list [1, 2, 3].
                    Tools.showPay(this, 1, data.getId(), data.getOrderNumber(), data.getPayableAmount(), Arrays.asList(1, 2, 3));
                }
                break;

            case R.id.tv_scan_1:  //  详情
                if (this.placeData != null) {
                    OrderDetailActivity.start(this, placeData.getOrderNumber());
                }
                break;
            default:
                break;

        }

    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            // The "more" button is bound but has no action.
            case R.id.iv_btn_more:

                break;
            case R.id.tv_btn_1:
                // tv_btn_1 opens MainActivity with 3 and tv_btn_2 opens it with 0, without
                // finishing this screen.
                MainActivity.start(this, 3);

                break;
            case R.id.tv_btn_2:
                MainActivity.start(this, 0);

                break;
            default:
                break;
        }
    }

    private void getAdv(String out_trade_no) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderNumber", out_trade_no);

        // onSuccess may run after this screen has finished, and it still preloads the image with
        // this activity as the Glide context.
        OKHttp.get(maps, "https://api.shop.example/api/draw/toDraw", new StringCallBack<HttpRoot<DrawBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DrawBean>> response) {
                // Null content means there is no draw to show, and nothing happens.
                if (response.body().content != null) {
                    DrawBean item = response.body().content;
                    // A popup needs both can_route == 1 and a non-empty app_img.
                    if (item.can_route == 1 && !TextUtils.isEmpty(item.app_img)) {
                        Glide.with(OrderPlaceActivity.this).load(ImgDown.getGlideUrl(item.app_img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Created only after the preload succeeds, so the popup never
                                // opens on a failed image. onLoadFailed returning false keeps
                                // Glide's default handling.
                                new HomePlacePop(OrderPlaceActivity.this, item).show();
                                return false;
                            }
                        }).preload();
                    }
                }
            }
        });
    }

}

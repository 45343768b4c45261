/*
 * Shows a popup for a single product (image, name, price) that hides itself ten seconds after each
 * update unless the root view carries a tag. initListener sends taps on the content row to the
 * host listener with code 120 and the current GoodsData. setShopData fills the views and restarts
 * the shared TimeCount. When that countdown finishes it hides the root and reports code 115.
 * setShopData depends on the views bound in iniView.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.hezong.live.bean.GoodsData;

/**
 * 更新商品
 */
public class LiveShopUpView extends BaseXViewGroup {
    private ProgressBar pop_sup_loading;
    private RelativeLayout pop_sup_root;
    private LinearLayout pop_sup_lyout;
    private ImageView pop_sup_img;
    private TextView pop_sup_name;
    private TextView pop_sup_price;
    /**
     * Product shown last, passed along with the tap callback; null before the first update.
     */
    private GoodsData data;

    /**
     * Created lazily and reused for every later product.
     */
    private TimeCount timeCount;

    public LiveShopUpView(Context context) {
        super(context);
    }

    public LiveShopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        pop_sup_loading = findViewById(R.id.pop_sup_loading);
        pop_sup_root = findViewById(R.id.pop_sup_root);
        pop_sup_lyout = findViewById(R.id.pop_sup_lyout);
        pop_sup_img = findViewById(R.id.pop_sup_img);
        pop_sup_name = findViewById(R.id.pop_sup_name);
        pop_sup_price = findViewById(R.id.pop_sup_price);
        pop_sup_root.setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        pop_sup_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(120, data);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_up_shop;
    }

    public void setShopData(GoodsData d) {
        this.data = d;
        if (timeCount != null) {
            // onFinish is called directly, so any existing timer hides the root and reports code
            // 115, even one that already expired, before the new product is shown.
            timeCount.onFinish();
        }
        // There is no try block here, so a null d or d.goods throws out of this method instead of
        // hiding the view.
        ImgDown.loadNoCache(pop_sup_img, d.goods.thumbnail);
        pop_sup_name.setText(d.goods.name);
        // is_show_price equal to 1 shows the formatted price; any other value shows the
        // placeholder text meaning the price is still to be revealed.
        pop_sup_price.setText(d.goods.is_show_price == 1 ? BankTools.showRmbMoney(d.goods.price) : "等待揭晓");
        pop_sup_root.setVisibility(VISIBLE);

        // A non-null root tag keeps the popup up with no countdown and no later 115 callback.
        if (pop_sup_root.getTag() == null) {
            if (timeCount == null) {
                timeCount = new TimeCount(10000, 1000);
            }
            timeCount.start();
        }
    }

    public void showLoading() {
        pop_sup_loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        pop_sup_loading.setVisibility(GONE);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            pop_sup_root.setVisibility(GONE);
            // Tells the host the popup has closed; this runs on natural expiry and on every
            // replacement in setShopData.
            getListener().onCallback(115);
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }
}

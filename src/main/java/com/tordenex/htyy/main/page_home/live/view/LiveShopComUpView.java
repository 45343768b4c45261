/*
 * Shows a popup for a combination product (title, price, item count) that hides itself ten seconds
 * after each update unless the root view carries a tag. iniView binds the child views and starts
 * with the popup hidden. initListener sends taps on the content row to the host listener with code
 * 130 and the current GoodsData. setShopData fills the text and restarts the shared TimeCount.
 * setShopData reads the views bound in iniView, so it only works once the view has been
 * initialised.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.hezong.live.bean.GoodsData;

/**
 * 更新组合商品
 */
public class LiveShopComUpView extends BaseXViewGroup {

    private ProgressBar pop_supc_loading;
    private RelativeLayout pop_supc_root;
    private LinearLayout pop_supc_lyout;
    private TextView pop_supc_title;
    private TextView pop_supc_price;
    private TextView pop_supc_num;
    /**
     * Created on the first update and reused afterwards, so one countdown instance serves every
     * product shown by this view.
     */
    private TimeCount timeCount;
    /**
     * Product passed to the last setShopData call and sent with the tap callback; null until the
     * first update.
     */
    private GoodsData data;

    public LiveShopComUpView(Context context) {
        super(context);
    }

    public LiveShopComUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopComUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopComUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        pop_supc_loading = findViewById(R.id.pop_supc_loading);
        pop_supc_root = findViewById(R.id.pop_supc_root);
        pop_supc_lyout = findViewById(R.id.pop_supc_lyout);
        pop_supc_title = findViewById(R.id.pop_supc_title);
        pop_supc_price = findViewById(R.id.pop_supc_price);
        pop_supc_num = findViewById(R.id.pop_supc_num);
        pop_supc_root.setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        pop_supc_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(130, data);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_up_com_shop;
    }

    public void setShopData(GoodsData d) {
        this.data = d;
        if (timeCount != null) {
            // Ends any running countdown first, which hides the root and cancels it, so the ten
            // second window restarts from the new product instead of expiring early.
            timeCount.onFinish();
        }
        try {
            pop_supc_title.setText(d.salesmanGoodsCombination.title);
            pop_supc_price.setText(BankTools.showRmbMoney(d.salesmanGoodsCombination.price));
            pop_supc_num.setText("组合商品：共" + d.salesmanGoodsCombination.count + "件");
            pop_supc_root.setVisibility(VISIBLE);

            // A non-null tag on the root skips the countdown, so the popup stays visible until
            // something else hides it.
            if (pop_supc_root.getTag() == null) {
                if (timeCount == null) {
                    // 10000 ms total with a 1000 ms tick, but onTick is empty, so only the finish
                    // at ten seconds has an effect.
                    timeCount = new TimeCount(10000, 1000);
                }
                timeCount.start();
            }
        } catch (Exception e) {
            // A failure while reading salesmanGoodsCombination, for example when it is null, hides
            // this whole view rather than leaving half-filled text on screen.
            LogUtils.e(e);
            setVisibility(GONE);
        }

    }

    public void showLoading() {
        pop_supc_loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        pop_supc_loading.setVisibility(GONE);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            pop_supc_root.setVisibility(GONE);
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }
}

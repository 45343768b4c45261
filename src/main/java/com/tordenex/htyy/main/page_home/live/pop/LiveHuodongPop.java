/*
 * Centered popup that opens a live-room activity and then sends the user onward. The LiveHuodBean
 * passed as the first constructor argument is kept in huodBean. Tapping open sends its
 * live_activity_id through CommonApi.getOpenLiveTip, and the reply decides which layout stays
 * visible. The reply's type is copied back into huodBean, and the next-step button reads that
 * field to choose the MeansActivity target, so the open request must finish before that button
 * leads anywhere. A loading overlay covers the popup while the request runs.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.LiveHuodBean;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class LiveHuodongPop extends BaseXPopup {
    /**
     * Stays null when os has no first element or it is not a LiveHuodBean; openHuodong then
     * returns at once.
     */
    private LiveHuodBean huodBean;
    private ImageView pop_lhd_open;//开
    private TextView pop_lhd_txt;//优惠券红包
    private TextView pop_lhd_contxt;//钱数
    private FrameLayout pop_lhd_couplyout;//优惠券
    private FrameLayout pop_lhd_zblyout;//拆开
    private FrameLayout pop_lhd_oklyout;
    private ImageView pop_lhd_hide;//close
    private ImageView pop_lhd_ok;//下一步
    private LinearLayout pop_lhd_lyout;
    private RelativeLayout pop_lhd_loading;


    public LiveHuodongPop(Context context, Object... os) {
        super(context, BASE_POP_CENTER, os);
    }

    @Override
    public void iniCreateData(Object... os) {
        super.iniCreateData(os);
        // Any failure reading os[0], such as an empty array or a different type, is logged, and
        // the popup hides instead of showing without data.
        try {
            huodBean = (LiveHuodBean) os[0];
        } catch (Exception e) {
            LogUtils.e(e);
            hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_huodong;
    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);
        pop_lhd_zblyout = findViewById(R.id.pop_lhd_zblyout);
        pop_lhd_oklyout = findViewById(R.id.pop_lhd_oklyout);
        pop_lhd_couplyout = findViewById(R.id.pop_lhd_couplyout);
        pop_lhd_loading = findViewById(R.id.pop_lhd_loading);
        pop_lhd_open = findViewById(R.id.pop_lhd_open);
        pop_lhd_ok = findViewById(R.id.pop_lhd_ok);
        pop_lhd_txt = findViewById(R.id.pop_lhd_txt);
        pop_lhd_contxt = findViewById(R.id.pop_lhd_contxt);
        pop_lhd_hide = findViewById(R.id.pop_lhd_hide);
        pop_lhd_lyout = findViewById(R.id.pop_lhd_lyout);
        setWidthSize(pop_lhd_lyout, 0.7);

    }

    @Override
    protected void initListener() {
        super.initListener();

        pop_lhd_open.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                openHuodong();
            }
        });

        pop_lhd_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the type openHuodong copied from the reply: 1 opens MeansActivity with 5,
                // 2 opens it with 8, and any other value opens nothing. The popup hides in every
                // case.
                switch (huodBean.type) {
                    case 1:
                        MeansActivity.start(getContext(), 5);
                        break;
                    case 2:
                        MeansActivity.start(getContext(), 8);
                        break;
                    default:

                        break;
                }

                hide();
            }
        });

        pop_lhd_couplyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the next-step button, this opens MeansActivity with 8 but leaves the
                // popup showing.
                MeansActivity.start(getContext(), 8);
            }
        });

        pop_lhd_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    /**
     * 开启活动
     */
    private void openHuodong() {
        // Without a bean there is no activity id to send, so the tap is ignored and the overlay
        // never appears.
        if (huodBean == null) return;
        pop_lhd_loading.setVisibility(View.VISIBLE);
        CommonApi.getOpenLiveTip(huodBean.live_activity_id).submit(new RequestBack<ResponseData<LiveHuodBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LiveHuodBean> data) {
                pop_lhd_loading.setVisibility(View.GONE);
                // On a non-200 code only the overlay goes away; the layouts stay as they were, so
                // open can be tapped again.
                if (data.getCode() == 200) {
                    huodBean.type = data.getContent().type;
                    // Type 1 shows the amount in the result layout, whose button later reads the
                    // type. Any other type swaps straight to the coupon layout.
                    if (huodBean.type == 1) {
                        pop_lhd_txt.setText(data.getContent().type == 1 ? "红包" : "优惠券");
                        pop_lhd_contxt.setText("" + data.getContent().amount);
                        pop_lhd_zblyout.setVisibility(View.GONE);
                        pop_lhd_oklyout.setVisibility(View.VISIBLE);
                    } else {
                        pop_lhd_zblyout.setVisibility(View.GONE);
                        pop_lhd_oklyout.setVisibility(View.GONE);
                        pop_lhd_couplyout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only removes the overlay, leaving the open state in place for
                // another try.
                pop_lhd_loading.setVisibility(View.GONE);
            }
        });
    }
}

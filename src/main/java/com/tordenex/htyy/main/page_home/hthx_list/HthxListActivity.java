/*
 * Runs a four-tab shopping page whose tab strip and ViewPager stay in sync, with a top banner
 * loaded by position and a browse-reward countdown. During data loading the activity asks the
 * server for a browse gift; if any remain, it stores the gift id and type and starts the countdown
 * with the threshold from the response. When the countdown ends, claimBrowseGift runs at most
 * once. A bonus-rain gift goes straight to a pop-up that opens RedLuckyActivity, and any other
 * type is claimed over HTTP and ends in a success or failure pop-up. Both success callbacks and
 * the claim error callback return early once the activity is finishing or destroyed.
 */
package com.tordenex.htyy.main.page_home.hthx_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.BrowseGiftBean;
import com.tordenex.htyy.bean.BrowseGiftRecordBean;
import com.tordenex.htyy.main.page_home.home.view.HomeAcrossbannerView;
import com.tordenex.htyy.main.page_home.hthx_list.adapter.HthxPagerAdapter;
import com.tordenex.htyy.main.page_home.hthx_list.fragment.HthxBaoFragment;
import com.tordenex.htyy.main.page_home.hthx_list.fragment.HthxRecommendFragment;
import com.tordenex.htyy.main.page_home.hthx_list.fragment.HthxSeckillFragment;
import com.tordenex.htyy.main.page_home.hthx_list.fragment.HthxSpecialFragment;
import com.tordenex.htyy.main.page_home.hthx_list.pop.HthxLotteryPop;
import com.tordenex.htyy.main.page_home.hthx_list.view.HthxCountdownView;
import com.tordenex.htyy.main.page_home.hthx_list.view.HthxTabView;
import com.tordenex.htyy.main.page_home.red_lucky.RedLuckyActivity;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 海豚惠逛
 */
public class HthxListActivity extends BaseXActivity {

    private HthxCountdownView hthx_countdown_view;
    private HomeAcrossbannerView hthx_banner_view;
    private HthxTabView hthx_tab_view;
    private ViewPager hthx_view_pager;

    /**
     * Opens this screen with no extras; everything it shows is fetched in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HthxListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 新用户营销延时赠送记录 gift_type：1优惠券 2红包 3随机金额红包雨
     */
    private static final int GIFT_TYPE_BONUS_RAIN = 3;

    /**
     * Id and type of the pending browse gift, set in getBrowseGiftInfo and read when the countdown
     * ends; both stay 0 if no gift was loaded.
     */
    private long browseGiftId;
    private int browseGiftType;
    /**
     * Set before any request goes out, so the claim or bonus-rain pop-up runs once per activity
     * instance even if the countdown end fires again, and a failed claim is not retried.
     */
    private boolean hasClaimed;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("海豚惠逛");
    }

    @Override
    protected void initView() {
        super.initView();
        hthx_countdown_view = findViewById(R.id.hthx_countdown_view);
        hthx_banner_view = findViewById(R.id.hthx_banner_view);
        //去除边距
        hthx_banner_view.setMargins(0, 0, 0, 0);
        //取消圆角
        hthx_banner_view.setCornerRadius(0);
        hthx_tab_view = findViewById(R.id.hthx_tab_view);
        hthx_view_pager = findViewById(R.id.hthx_view_pager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        hthx_tab_view.setOnTabSelectListener(new HthxTabView.OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Smooth-scrolls to the chosen page; onPageSelected then calls setSelect with the
                // same position, so tab and pager stay in step whichever one moves.
                hthx_view_pager.setCurrentItem(position, true);
            }

        });
        hthx_view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                hthx_tab_view.setSelect(position);
            }

        });
        hthx_countdown_view.setOnCountdownEndListener(new HthxCountdownView.OnCountdownEndListener() {

            @Override
            public void onCountdownEnd() {
                claimBrowseGift();
            }

        });
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> list = new ArrayList<>();
        list.add(new HthxRecommendFragment());
        list.add(new HthxSeckillFragment());
        list.add(new HthxBaoFragment());
        list.add(new HthxSpecialFragment());
        HthxPagerAdapter hthxPagerAdapter = new HthxPagerAdapter(getSupportFragmentManager(), list);
        hthx_view_pager.setAdapter(hthxPagerAdapter);
        // An offscreen limit of size minus one, here 3, keeps all four fragments alive, so
        // switching tabs does not rebuild them.
        hthx_view_pager.setOffscreenPageLimit(list.size() - 1);

        PublicHttp.getInstance().getByPosition("huiShop", new OnAppListener.OnHttpListener() {

            @Override
            public void onCallback(int channel, Object... objects) {
                // The first callback argument is cast to a raw List and handed to the banner
                // unchecked.
                List list = (List) objects[0];
                hthx_banner_view.setData(list, 0.346);
            }

        });
        getBrowseGiftInfo();

    }

    /**
     * 获取新用户延时赠送记录
     */
    private void getBrowseGiftInfo() {
        String url = "https://api.shop.example/api/promotion/browseGift/info";
        OKHttp.get(url, new StringCallBack<HttpRoot<BrowseGiftBean>>(MyApp.getInstance()) {

            @Override
            public void onSuccess(Response<HttpRoot<BrowseGiftBean>> response) {
                // The reply can arrive after the user has left, so the countdown of a finishing
                // activity is never started.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                HttpRoot<BrowseGiftBean> httpRoot = response.body();
                // Only code 200 with content can start the countdown; any other reply leaves the
                // page without a countdown and shows no message.
                if (httpRoot != null && httpRoot.code == 200 && httpRoot.content != null) {
                    BrowseGiftBean giftBean = httpRoot.content;
                    // With no gifts left, for example remaining_count 0, the countdown is not
                    // started here, so this request never leads to a claim.
                    if (giftBean.remaining_count <= 0) {
                        return;
                    }
                    browseGiftId = giftBean.id;
                    browseGiftType = giftBean.gift_type;
                    // The countdown length comes straight from the server's send_threshold.
                    hthx_countdown_view.start(giftBean.send_threshold);
                }
            }

            @Override
            public void onError(Response<HttpRoot<BrowseGiftBean>> response) {
                super.onError(response);
                // Shows a toast built from the failed response.
                ToastUtils.show(response);
            }

        });
    }

    /**
     * 领取新用户延时赠送（倒计时结束后调用）
     */
    private void claimBrowseGift() {
        if (hasClaimed) {
            return;
        }
        hasClaimed = true;
        //判断时否为红包雨，如果是红包雨，即不需要调用领取惊喜豪礼接口，跳转到红包雨界面即可
        if (browseGiftType == GIFT_TYPE_BONUS_RAIN) {
            // Bonus rain skips the claim request; the pop-up's callback opens RedLuckyActivity
            // with browseGiftId.
            showBonusRainPop();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The gift id stored by getBrowseGiftInfo is the only query parameter.
        map.put("id", String.valueOf(browseGiftId));
        String url = "https://api.shop.example/api/promotion/browseGift/get";
        OKHttp.get(map, url, new StringCallBack<HttpRoot<BrowseGiftRecordBean>>(MyApp.getInstance()) {

            @Override
            public void onSuccess(Response<HttpRoot<BrowseGiftRecordBean>> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                HttpRoot<BrowseGiftRecordBean> httpRoot = response.body();
                // A null body, a non-200 code and missing content all end in the same failure
                // pop-up.
                if (httpRoot == null) {
                    showClaimFailPop();
                    return;
                }
                if (httpRoot.code != 200 || httpRoot.content == null) {
                    showClaimFailPop();
                    return;
                }
                showClaimSuccessPop(httpRoot.content);
            }

            @Override
            public void onError(Response<HttpRoot<BrowseGiftRecordBean>> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showClaimFailPop();
            }

        });
    }

    /**
     * 显示领取成功弹窗
     */
    private void showClaimSuccessPop(BrowseGiftRecordBean recordBean) {
        // The record's own gift_type decides the outcome, so a claimed record of type 3 still
        // leads to the bonus-rain pop-up.
        if (recordBean.gift_type == GIFT_TYPE_BONUS_RAIN) {
            showBonusRainPop();
            return;
        }
        // Type 2 is labelled as a red packet and every other type as a coupon, in line with the
        // gift_type note where 1 is a coupon.
        String tip = recordBean.gift_type == 2 ? "红包" : "优惠券";
        HthxLotteryPop pop = HthxLotteryPop.ok(this).setRibbonText(tip);
        // A missing gift_info passes null as the price.
        pop.setPrice(recordBean.gift_info == null ? null : recordBean.gift_info.amount);
        pop.show();
    }

    /**
     * 显示红包雨成功弹窗
     */
    private void showBonusRainPop() {
        HthxLotteryPop pop = HthxLotteryPop.image(this, R.drawable.icon_hthx_pop_hbyok_go);
        pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {

            @Override
            public void onCallback(int integer, Object... objects) {
                // Uses the stored browseGiftId, which is still 0 if gift info never loaded.
                RedLuckyActivity.start(HthxListActivity.this, browseGiftId);
            }

        });
        pop.show();
    }

    /**
     * 显示领取失败的弹窗
     */
    private void showClaimFailPop() {
        HthxLotteryPop.image(this, R.drawable.icon_hthx_pop_no_go).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown; the null check covers destruction before initView
        // assigned the view.
        if (hthx_countdown_view != null) {
            hthx_countdown_view.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hthx_list;
    }

}

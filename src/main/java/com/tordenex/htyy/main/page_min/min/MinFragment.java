/*
 * Personal page fragment made of a top view with orders and assets, a middle menu and a bottom
 * menu. initListener routes taps: order tiles and the all-orders entry open OrderMangerActivity
 * with a tab index, and asset and menu items are matched by label text to the screen they open.
 * initEvery shows the cached user in the top view and asks for fresh user data and asset totals.
 * getZc fetches those totals and stores them in UserTool. A MsgClass created in initView is
 * released in onDestroy.
 */
package com.tordenex.htyy.main.page_min.min;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.user.AssetsBean;
import com.tordenex.htyy.main.page_home.chongz_order.ChongzOrderActivity;
import com.tordenex.htyy.main.page_min.coupon_order.CouponOrderActivity;
import com.tordenex.htyy.main.page_min.demand.DemandListActivity;
import com.tordenex.htyy.main.page_min.feed.NewFeedbackActivity;
import com.tordenex.htyy.main.page_min.information.InformationActivity;
import com.tordenex.htyy.main.page_min.min.bean.AssetsItem;
import com.tordenex.htyy.main.page_min.min.bean.MenuItem;
import com.tordenex.htyy.main.page_min.min.view.MinButView;
import com.tordenex.htyy.main.page_min.min.view.MinCenterView;
import com.tordenex.htyy.main.page_min.min.view.MinTopView;
import com.tordenex.htyy.main.page_min.msg.MsgClass;
import com.tordenex.htyy.main.page_min.qual.QualActivity;
import com.tordenex.htyy.main.page_min.set.SetActivity;
import com.tordenex.htyy.main.page_min.switch_user.SwitchActivity;
import com.tordenex.htyy.main.page_min.win_list.WinListActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.module.order.OrderMangerActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.ui.activits.CommonListActivity;
import com.tordenex.htyy.web.CommonWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

public class MinFragment extends BaseXFragment {

    private MinTopView min_top_view;
    private MinCenterView min_cen_view;
    private MinButView min_but_view;

    private MsgClass msgClass;

    /**
     * True while no asset request is in flight; getZc clears it when sending, and the callback's
     * onFinish sets it back.
     */
    boolean isPost = true;


    public static MinFragment newInstance() {
        Bundle args = new Bundle();
        MinFragment fragment = new MinFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        min_top_view = findViewById(R.id.min_top_view);
        min_cen_view = findViewById(R.id.min_cen_view);
        min_but_view = findViewById(R.id.min_but_view);

        // Ties message handling to the top view's message widget; onDestroy unregisters it.
        msgClass = new MsgClass(getContext(), min_top_view.getMsgView());
    }

    @Override
    protected void initData() {
        // Asset totals are also requested in initEvery; the isPost guard drops any call made while
        // an earlier one is still running.
        getZc();
    }

    @Override
    protected void initListener() {
        super.initListener();

        //订单点击
        min_top_view.getOrderAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tile positions are shifted by one, so position 0 opens tab 1 and tab 0 stays
                // free for the all-orders entry below.
                OrderMangerActivity.start(getContext(), position + 1);
            }
        });
        min_top_view.getOrderAll().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 0);
            }
        });
        //资产点击
        min_top_view.getZcAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetsItem item = (AssetsItem) min_top_view.getZcAdapter().getData().get(position);

                // Matched by label text, which must equal the labels in INIData.getMinZc; an
                // unmatched label does nothing. Each code given to MeansActivity equals the number
                // paired with that label there, for example 厂家红包 gives 9.
                switch (item.menuName) {
                    case "余额":
                        //余额
                        MeansActivity.start(getContext(), 0);
                        break;

                    case "优惠券":
                        //优惠券
                        MeansActivity.start(getContext(), 8);
                        break;
                    case "厂家红包":
                        //厂家红包
                        MeansActivity.start(getContext(), 9);
                        break;
                    case "积分":
                        //积分
                        MeansActivity.start(getContext(), 2);
                        break;
                    case "红包":
                        MeansActivity.start(getContext(), 5);
                        //红包
                        break;
                }


            }
        });


        //middle
        min_cen_view.getMyAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem) min_cen_view.getMyAdapter().getData().get(position);

                // Labels here must equal those in INIData.getMinCenter. 我的资产 opens MeansActivity
                // with code 0, the same screen the 余额 asset tile opens.
                switch (item.menuName) {
                    case "我的收藏":
                        // The two list screens differ only by the type number: 2 here and 1 for
                        // 常购清单.
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                    case "常购清单":
                        CommonListActivity.start(getContext(), 1, true);
                        break;
                    case "我的资产":
                        MeansActivity.start(getContext(), 0);
                        break;
                    case "积分订单":
                        CommonWebActivity.start(getContext(), "积分订单", "https://appweb.pharmacy.example/#/PointsOrder");
                        break;
                    case "我的求购":
                        DemandListActivity.start(getContext());
                        break;
                    case "我的资质":
                        // Qualifications come from the cached user; while that list is empty, a
                        // toast asks the user to wait and QualActivity is not opened.
                        if (ListUtils.isEmpty(UserTool.getUser().licence)) {
                            ToastUtils.show("数据加载中,请稍后");
                        } else {
                            QualActivity.start(getContext(), UserTool.getUser().licence);
                        }
                        break;
                    case "退货订单":
                        CommonWebActivity.start(getContext(), "退货订单", "https://appweb.pharmacy.example/#/returnOrder");
                        break;
                    case "充值订单":
                        ChongzOrderActivity.start(getContext());
                        break;
                    case "中奖记录":
                        //中奖记录
                        WinListActivity.start(getContext());
                        break;
                    case "券包订单":
                        //券包订单
                        CouponOrderActivity.start(getContext());
                        break;
                    case "商品资料":
                        //商品资料
                        InformationActivity.start(getContext());
                        break;
                }
            }
        });

        min_but_view.getQtAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem) min_but_view.getQtAdapter().getData().get(position);

                // Labels here must equal those in INIData.getMinBut.
                switch (item.menuName) {
                    case "切换会员":
                        SwitchActivity.start(getContext());
                        break;
                    case "帮助中心":
                        CommonWebActivity.start(getContext(), "帮助中心", "https://appweb.pharmacy.example/#/help");
                        break;
                    case "反馈":
                        NewFeedbackActivity.start(getContext());
                        break;
                    case "设置":
                        SetActivity.start(getContext());
                        break;
                }
            }
        });


    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // The status bar and navigation bar are set each time initEvery runs, with light status
        // bar text and the C7 navigation bar colour.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();

        // Shows the cached user at once; getUpUser then asks for fresh user data, and getZc asks
        // for fresh asset totals.
        min_top_view.setData(UserTool.getUser());
        PublicHttp.getInstance().getUpUser();
        getZc();
    }


    //个人资产
    private void getZc() {
        // Skips the call while a request is still running, so overlapping calls from initData and
        // initEvery send only one request.
        if (!isPost) {
            return;
        }
        isPost = false;

        String url = "https://pc.pharmacy.example/api/user/assets/allAmount";
        OKHttp.get(url, new StringCallBack<HttpRoot<AssetsBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                // Totals are stored in UserTool before the top view shows them.
                UserTool.upZc(response.body().content);

                min_top_view.setZcData(response.body().content);

            }

            @Override
            public void onFinish() {
                // Reopens the guard after either success or failure, so a failed request does not
                // block later refreshes.
                isPost = true;
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration held by MsgClass; the null check covers a fragment destroyed
        // before initView set it.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }
}

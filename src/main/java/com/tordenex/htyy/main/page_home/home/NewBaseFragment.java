/*
 * Hosts a home screen made of a top bar with buttons, a tab strip bound to a ViewPager, an H5
 * venue view toggled by a check view, and loading and no-data overlays. initData starts getHome
 * and getColor together. getHome builds the tabs once from the menu in the response, with the
 * shared XNewHomeFragment kept as page 0, and then passes the data to that fragment. getColor
 * styles the top bar and hands the bottom background to the home fragment either at once or
 * through the isColorUp flag, depending on which response arrives first. initEvery re-requests the
 * venue switch, and a BottomBar injected by setButIcon is refreshed after home data loads.
 */
package com.tordenex.htyy.main.page_home.home;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.ui.other.CmToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.common.HomeNav;
import com.tordenex.htyy.main.page_home.diy_room.DiyListFragment;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.main.page_home.home.bean.HomeSwitchBean;
import com.tordenex.htyy.main.page_home.home.bean.NewHomeItem;
import com.tordenex.htyy.main.page_home.home.more.NewMoreFrgament;
import com.tordenex.htyy.main.page_home.home.view.BottomBar;
import com.tordenex.htyy.main.page_home.home.view.HomeCheckView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeColorBean;
import com.tordenex.htyy.main.page_min.msg.MsgActivity;
import com.tordenex.htyy.main.page_min.msg.MsgClass;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.module.qr.CaptureActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.web.CommonHtmlView;
import com.tordenex.htyy.web.CommonWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NewBaseFragment extends BaseXFragment {
    private ImageView btn_msg;
    private ImageView new_home_topimg;

    private View ll_btn_msg;
    private LinearLayout ll_btn_search;
    private ImageView btn_qr;
    private ImageView btn_back;
    private ImageView btn_qd;
    private RelativeLayout new_home_topbg;
    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Created in initCreate, handed to the first tab by clearList, and called directly for data,
     * colours and page-0 selection, so it must exist before any request returns.
     */
    private XNewHomeFragment newHomeFragment;
    private SlidingTabLayout view_tab_top;
    private ArrayList<HomeNav> lowList;
    /**
     * Tab titles, kept index-aligned with fragmentList. An empty list means the tabs have not been
     * built yet, which is the gate getHome checks.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Last backgranddown entry from getColor, held until the home fragment can take it.
     */
    private HomeColorBean colorBut;
    /**
     * Set when colours arrive before the tabs exist and cleared once getHome applies colorBut, so
     * the background is passed only once per colour response.
     */
    private boolean isColorUp;
    /**
     * Makes home_check_view.initCheck run only on the first successful switch response; later
     * responses only update visibility and title.
     */
    private boolean isH5CheckUp;
    private HomeCheckView home_check_view;
    private CommonHtmlView comm_html_view;
    private View home_loading;
    private View home_nodata;
    private MsgClass msgClass;

    private BottomBar bottomBar;

    public static NewBaseFragment newInstance() {
        Bundle args = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }


    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        lowList = new ArrayList<>();
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        newHomeFragment = XNewHomeFragment.newInstance();
        newHomeFragment.setBaseFragment(this);
    }

    @Override
    protected void initView() {
        super.initView();
        new_home_topbg = (RelativeLayout) findViewById(R.id.new_home_topbg);
        new_home_topimg = (ImageView) findViewById(R.id.new_home_topimg);
        view_tab_top = (SlidingTabLayout) findViewById(R.id.simple_sliding_tab);
        home_check_view = (HomeCheckView) findViewById(R.id.home_check_view);
        comm_html_view = (CommonHtmlView) findViewById(R.id.comm_html_view);
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);

        btn_msg = (ImageView) findViewById(R.id.btn_msg);
        ll_btn_search = (LinearLayout) findViewById(R.id.ll_btn_search);
        pager = (ViewPager) findViewById(R.id.pager);
        btn_qd = (ImageView) findViewById(R.id.btn_qd);
        btn_qr = (ImageView) findViewById(R.id.btn_qr);
        ll_btn_msg = findViewById(R.id.ll_btn_msg);
        btn_back = (ImageView) findViewById(R.id.btn_back);

        // Bound to the message button; onDestroy unregisters it.
        msgClass = new MsgClass(getContext(), btn_msg);

    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "签到", "https://appweb.mall.example/#/mySign");
            }
        });
        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "签到", "https://appweb.mall.example/#/mySign");
            }
        });
        btn_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntNewActivity.start(getContext());
            }
        });
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Retry path: shows the loading view again and reruns only getHome, not getColor.
                home_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without the camera permission, an explanation popup comes first and its confirm
                // button starts the request. With it, the request runs at once and its callback
                // goes straight to the scanner.
                String[] permission = {Manifest.permission.CAMERA};
                if (!Tools.isPermissions(getActivity(), permission)) {
                    XXPopup pop = new XXPopup(getActivity(), "操作相机拍摄\n需要使用相机权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iniPermission();
                        }
                    });
                    pop.show();
                } else {
                    iniPermission();
                }
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is always the home fragment, because clearList puts it first in
                // fragmentList.
                if (i == 0 && newHomeFragment != null) {
                    newHomeFragment.upPop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        home_check_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... t) {
                // 100 shows the H5 view and hides the tab strip, 101 does the reverse; any other
                // type is ignored.
                switch (type) {
                    case 100:
                        comm_html_view.show(true);
                        setTabShow(false);
                        break;

                    case 101:
                        comm_html_view.show(false);
                        setTabShow(true);
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Stays visible until the posted runnable in getHome hides it on success or failure, or
        // onError hides it.
        home_loading.setVisibility(View.VISIBLE);
        getHome();
        getColor();
    }

    public void getColor() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://pc.mall.example/api/promotion/ad/intact/style_info", new StringCallBack<HttpRoot<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<HomeColorBean>>> response) {
                // An empty response changes nothing, so the top bar keeps its layout defaults and
                // isColorUp stays as it was.
                if (!ListUtils.isEmpty(response.body().content)) {
                    HomeColorBean backgranddown = null;
                    HomeColorBean font = null;
                    HomeColorBean backgrandup = null;
                    HomeColorBean messageIcon = null;
                    HomeColorBean signIcon = null;
                    List<HomeColorBean> list = response.body().content;

                    // Each entry is matched by its position name. If two entries share a name, the
                    // later one wins.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).position.equals("backgrandup")) {
                            backgrandup = list.get(i);
                        }
                        if (list.get(i).position.equals("font")) {
                            font = list.get(i);
                        }

                        if (list.get(i).position.equals("backgranddown")) {
                            backgranddown = list.get(i);
                        }
                        if (list.get(i).position.equals("messageIcon")) {
                            messageIcon = list.get(i);
                        }
                        if (list.get(i).position.equals("signIcon")) {
                            signIcon = list.get(i);
                        }
                    }
                    // Applied now if the tabs are already built; otherwise consumed once in
                    // getHome on the next home-data delivery after this point.
                    isColorUp = true;
                    colorBut = backgranddown;
                    if (!ListUtils.isEmpty(stringList) && newHomeFragment != null) {
                        isColorUp = false;
                        newHomeFragment.setButImg(colorBut);
                    }
                    setTopImg(backgrandup, font);
                    setTopIcon(messageIcon, signIcon);
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeColorBean>>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getHome() {
        LogUtils.e("---------------------- 开始请求数据 ----------------------");
        HashMap<String, Object> map = new HashMap<>();
        // page_name 0 with client_type 1 selects the data set for this screen.
        map.put("page_name", 0);
        map.put("client_type", "1");
        OKHttp.get(map, "https://pc.mall.example/api/promotion/ad/index", new StringCallBack<HttpRoot<NewHomeItem>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<NewHomeItem>> response) {
                NewHomeItem data = response.body().content;
                // Without the home fragment there is nothing to fill, so the response is dropped
                // and the loading view stays up.
                if (newHomeFragment == null) {
                    return;
                }
                // Runs on the UI thread via the pager's queue; any exception is logged and the
                // tappable no-data view is shown in place of the loading view.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {


                            // The tabs are built only on the first successful load. Later calls,
                            // such as a retry, skip this block and only push new data to the home
                            // fragment.
                            if (ListUtils.isEmpty(stringList)) {
                                clearList();
                                if (!ListUtils.isEmpty(data.app_top_menu)) {
                                    for (int i = 0; i < data.app_top_menu.size(); i++) {
                                        stringList.add(data.app_top_menu.get(i).NAME);
                                        int type = data.app_top_menu.get(i).TYPE;
                                        // Types 0 and 1 get a NewMoreFrgament built from the whole
                                        // menu item; any other type gets a DiyListFragment keyed
                                        // by the special district id. For example, menu [A type 0,
                                        // B type 2] yields titles [首页, A, B] and fragments [home,
                                        // More(A), Diy(B)].
                                        if (type == 0 || type == 1) {
                                            fragmentList.add(NewMoreFrgament.newInstance(data.app_top_menu.get(i)));
                                        } else {
                                            PostDiy t = new PostDiy();
                                            t.specialDistrictId = data.app_top_menu.get(i).SPECIAL_DISTRICT_ID;
                                            fragmentList.add(DiyListFragment.newInstance(t));
                                        }


                                    }
                                }
                                // The child fragment manager scopes the page fragments to this
                                // fragment's lifecycle.
                                pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                                pager.setAdapter(pagerAdapter);
                                view_tab_top.setViewPager(pager);
                                // The limit equals the tab count, so with 3 tabs every page stays
                                // alive when the user switches tabs.
                                pager.setOffscreenPageLimit(stringList.size());

                            }
                            // Runs on every successful load, including the ones that skip the
                            // rebuild above.
                            newHomeFragment.setHomeData(data);

                            // Applies a background that getColor received before the tabs existed.
                            if (isColorUp) {
                                isColorUp = false;
                                newHomeFragment.setButImg(colorBut);
                            }
                            if (bottomBar != null) {
                                bottomBar.getButIcon();
                            }
                            home_nodata.setVisibility(View.GONE);
                            home_loading.setVisibility(View.GONE);

                        } catch (Exception e) {
                            LogUtils.e(e);
                            // If the failure came before the adapter was set, emptying the titles
                            // lets the next getHome rebuild from scratch. clearList then re-adds
                            // 首页, and it keeps only the home fragment in fragmentList.
                            if (pagerAdapter == null) {
                                stringList.clear();
                            }
                            home_nodata.setVisibility(View.VISIBLE);
                            home_loading.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }

            @Override
            public void onError(Response<HttpRoot<NewHomeItem>> response) {
                // Network or parse failure: shows the tappable no-data view, whose click retries
                // getHome.
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                // Runs after success or error, so the home fragment's own loading indicator is
                // always cleared.
                if (newHomeFragment != null) {
                    newHomeFragment.hideLoeading();
                }

            }
        });
    }


    public void setTopImg(HomeColorBean backgrandup, HomeColorBean font) {
        // Posted to the tab view so the work runs on its UI queue. Colour strings go through
        // Color.parseColor, which accepts forms like #RRGGBB or #AARRGGBB.
        view_tab_top.post(new Runnable() {
            @Override
            public void run() {
                if (backgrandup != null) {
                    if (!TextUtils.isEmpty(backgrandup.color)) {
                        new_home_topbg.setBackgroundColor(Color.parseColor(backgrandup.color));
                    }
                    ImgDown.load_null_750(new_home_topimg, backgrandup.img);
                }
                if (font != null) {
                    if (!TextUtils.isEmpty(font.color)) {
                        // The same font colour is used for selected text, unselected text and the
                        // indicator, so tabs are told apart only by the indicator position.
                        view_tab_top.setTextSelectColor(Color.parseColor(font.color));
                        view_tab_top.setTextUnselectColor(Color.parseColor(font.color));
                        view_tab_top.setIndicatorColor(Color.parseColor(font.color));
                    }
                }
            }
        });

    }

    public void setTopIcon(HomeColorBean messageIcon, HomeColorBean signIcon) {
        // A missing entry or an empty image hides the control. For the message icon, its whole
        // container is hidden.
        if (messageIcon != null && !TextUtils.isEmpty(messageIcon.img)) {
            ll_btn_msg.setVisibility(View.VISIBLE);
            ImgDown.load_null(btn_msg, messageIcon.img);
        } else {
            ll_btn_msg.setVisibility(View.GONE);

        }
        if (signIcon != null && !TextUtils.isEmpty(signIcon.img)) {
            btn_qd.setVisibility(View.VISIBLE);
            ImgDown.load_null(btn_qd, signIcon.img);
        } else {
            btn_qd.setVisibility(View.GONE);
        }


    }

    private void setTabShow(boolean isShow) {
        if (view_tab_top != null) {
            view_tab_top.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reissued on every initEvery. A switch value of 1 loads the venue URL and shows the check
     * view; any other value hides it. initCheck gets 1 or 2 only on the first success, while
     * onError always calls initCheck(2) regardless of isH5CheckUp.
     */
    public void getCheckHttp() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://pc.mall.example/api/common/rechargeSwitch", new StringCallBack<HttpRoot<HomeSwitchBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<HomeSwitchBean>> response) {
                if (response.body().content.appMainVenueSwitch == 1) {
                    comm_html_view.startUrl(response.body().content.appMainVenueUrl);

                }
                home_check_view.show(response.body().content.appMainVenueSwitch == 1);
                home_check_view.setTitle(response.body().content.appMainVenueTitle);

                if (!isH5CheckUp) {
                    home_check_view.initCheck(response.body().content.appMainVenueSwitch == 1 ? 1 : 2);
                    isH5CheckUp = true;
                }
            }

            @Override
            public void onError(Response<HttpRoot<HomeSwitchBean>> response) {
                home_check_view.show(false);
                home_check_view.initCheck(2);


            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    private void clearList() {
        // Keeps only the 首页 title and the XNewHomeFragment, so a rebuild starts from the home tab
        // alone. On the first build both lists are empty, so 首页 and newHomeFragment are added,
        // each at index 0.
        if (!ListUtils.isEmpty(stringList)) {
            Iterator<String> iter = stringList.iterator();
            while (iter.hasNext()) {
                if (!iter.next().equals("首页")) {
                    iter.remove();
                }
            }
        } else {
            stringList.add("首页");
        }

        if (!ListUtils.isEmpty(fragmentList)) {
            Iterator<Fragment> iter = fragmentList.iterator();
            while (iter.hasNext()) {
                Fragment fragment = iter.next();
                if (fragment instanceof XNewHomeFragment) {
                    LogUtils.e("首页");
                } else {
                    iter.remove();
                }
            }
        } else {
            fragmentList.add(newHomeFragment);
        }

    }

    /**
     * The bottom bar may still be null when home data arrives; getHome checks it before calling
     * getButIcon.
     */
    public void setButIcon(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * Requests the camera permission and opens the scanner when granted.
     */
    private void iniPermission() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                        // Any denied permission shows a toast and does not open the scanner.
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Each call resets the immersion bar, calls the home fragment's upQuee if it exists, and
        // reissues the venue switch request.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
        Tools.getUpApp(getContext());
        if (newHomeFragment!=null){
            newHomeFragment.upQuee();
        }

        getCheckHttp();

    }

}

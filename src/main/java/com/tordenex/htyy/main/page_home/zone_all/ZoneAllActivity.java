/*
 * Shows a tabbed promotion screen: a horizontal title strip, a ViewPager of section fragments, and
 * a banner for the selected tab. initData calls getConfig, which fetches a color string and then
 * calls getTHttp with it, or with a fallback string on error or empty content, so the menu request
 * starts only after the color request ends. getTHttp builds one fragment per menu entry, choosing
 * the type from the entry's url, and passes the color string to each. Title clicks, page swipes
 * and the first selection all go through seletTitle, so check flags, banner, pager and strip stay
 * in step.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.home.MyPagerAdapter;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneTitleAdapter;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleBean;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZoneApartBean;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneAllBannerView;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 促销专区
 */
public class ZoneAllActivity extends BaseXActivity {

    /**
     * Stores the bean under the key "apartBean", which initCreate reads back with
     * getSerializableExtra and casts to ZoneApartBean.
     */
    public static void start(Context context, ZoneApartBean bean) {
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("apartBean", bean);
        context.startActivity(intent);
    }

    private ZoneApartBean apartBean;
    private ZoneAllBannerView zone_banner_view;
    private ViewPager zone_pager;
    private RecyclerView zone_re;


    private ZoneTitleAdapter adapter;
    private List<ZTitleBean> beanList;

    private ArrayList<Fragment> fragmentList;
    private MyPagerAdapter pagerAdapter;
    private ArrayList<String> stringList;

    /**
     * Menu id of the tab to open first; 0 means no preference, so the tab lookup in getTHttp keeps
     * index 0.
     */
    private int chooseId;
    /**
     * Passed on only to fragments built for the "combZone" url, as a decimal string.
     */
    private int sonId;

    private LinearLayout view_zone_lyout;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("促销专区");
        isTopVisible(true);
        isTitleVisible(true);
        apartBean = (ZoneApartBean) getIntent().getSerializableExtra("apartBean");

        // The default 0 is the same value the tab lookup in getTHttp treats as "open the first
        // tab".
        chooseId = Tools.safeParseInt(apartBean.id, 0);
        sonId=Tools.safeParseInt(apartBean.sonId, 0);

        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        beanList = new ArrayList<>();
        // The adapter starts on this empty list; getTHttp later replaces both the field and the
        // adapter's data with the server list.
        adapter = new ZoneTitleAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_all;
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        zone_banner_view = findViewById(R.id.zone_banner_view);
        zone_re = findViewById(R.id.zone_re);
        zone_pager = findViewById(R.id.zone_pager);
        zone_re.setAdapter(adapter);
        // Kept in a field so the click, swipe and first-selection paths can all scroll the title
        // strip to a position.
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        zone_re.setLayoutManager(centerLayoutManager);
    }

    /**
     * Assigned in initView and read only by the listeners and the posted first selection, all of
     * which run after initView.
     */
    private CenterLayoutManager centerLayoutManager;

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Changing the pager page also fires onPageSelected, which repeats seletTitle for
                // the same index; this is harmless because seletTitle clears every flag before
                // setting one.
                seletTitle(position);
                zone_pager.setCurrentItem(position);
                // A fresh RecyclerView.State is passed because the smoothScrollToPosition
                // signature requires one.
                centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), position);
            }
        });

        zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title strip and banner in step when the user swipes pages instead of
                // tapping a title.
                seletTitle(position);
                centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getConfig();
    }

    private void getConfig() {
        // Nothing in getConfig hides this; the loading view stays until one of getTHttp's
        // callbacks runs.
        showLoadingView();
        CommonApi.buildBackground().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only a 200 code with non-empty content uses the server string, both for the
                // fragments and the root layout background; every other outcome passes the
                // fallback string and leaves the background as it is.
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getContent())) {
                        // The menu request is started before the background is applied.
                        getTHttp(data.getContent());
                        view_zone_lyout.setBackgroundColor(Color.parseColor(data.getContent()));
                    } else {
                        getTHttp("#FF2C1A");
                    }
                } else {
                    getTHttp("#FF2C1A");
                }
            }

            @Override
            public void onFailed(ERR err) {
                getTHttp("#FF2C1A");
            }
        });
    }

    /**
     * s is the color string forwarded unchanged to each fragment's newInstance.
     */
    private void getTHttp(String s) {
        CommonApi.buildGetMenus().submit(new RequestBack<ResponseData<List<ZTitleBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleBean>> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // An empty menu shows a toast and closes the screen, and the return means no
                    // pager or adapter data is set.
                    if (ListUtils.isEmpty((Collection) data.getContent())) {
                        ToastUtils.show("促销专区暂无数据");
                        finish();
                        return;
                    }
                    // From here on, the field, the adapter data and the pager pages all refer to
                    // this list, so isCheck changes in seletTitle show up in the strip.
                    beanList = data.getContent();
                    fragmentList.clear();
                    // Builds parallel lists so that index i is the same entry in beanList,
                    // stringList, fragmentList and the pager; the id becomes a string through "" +
                    // id.
                    for (int i = 0; i < beanList.size(); i++) {
                        stringList.add(beanList.get(i).name);
                        fragmentList.add(getSatateFragment(beanList.get(i).url,"" + beanList.get(i).id,s));
                    }
                    pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, stringList);
                    zone_pager.setAdapter(pagerAdapter);
                    adapter.setNewData(beanList);
                    // Posted to the pager's queue so the first selection runs after this callback
                    // has set both adapters.
                    zone_pager.post(new Runnable() {
                        @Override
                        public void run() {
                            int index=0;
                            // For example, a chooseId of 12 with entry ids 5, 12 and 30 gives
                            // index 1; a chooseId of 0, or an id that is not found, leaves index
                            // 0.
                            if (chooseId!=0){
                                for (int i =0;i<beanList.size();i++){
                                    if (beanList.get(i).id==chooseId){
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            // seletTitle is called directly because for index 0 the pager is
                            // already on that page and reports no selection change.
                            seletTitle(index);
                            // Passing false jumps to the page without a scroll animation.
                            zone_pager.setCurrentItem(index, false);
                            centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), index);
                        }
                    });
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    /**
     * Maps the entry's url to a fragment type, and every type receives the color string s.
     * "mzZone", "specialZone" and the default case also get the entry id, and "combZone"
     * additionally gets the activity's sonId. Any other url value opens ZoneGoodsFragment.
     */
    private Fragment getSatateFragment(String url, String id,String s) {
        switch (url) {
            case "mzZone":
                return ZoneMZGoodsFragment.newInstance(id,s);
            case "useCoupon":
                return ZoneNewCouponsFragment.newInstance(s);
            case "godCoupon":
                return ZoneShenquanFragment.newInstance(s);
            case "groupZone":
                return ZonePtFragment.newInstance(s);
            case "specialZone":
                return ZoneTJGoodsFragment.newInstance(id,s);
            case "combZone":
                return ZoneComRootFragment.newInstance(id, sonId + "", s);
            case "tieredPricing":
                return ZoneLadderFragment.newInstance(s);
            default:
                return ZoneGoodsFragment.newInstance(id,s);
        }

    }

    /**
     * Clears isCheck on every entry, then marks the one at index and redraws the strip. The banner
     * then gets a list holding zero or one image: that entry's banner_app when it is non-empty,
     * otherwise an empty list.
     */
    private void seletTitle(int index) {
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).isCheck = false;
        }
        beanList.get(index).isCheck = true;
        adapter.notifyDataSetChanged();

        List<String> bannerList = new ArrayList<>();
        if (!TextUtils.isEmpty(beanList.get(index).banner_app)) {
            bannerList.add(beanList.get(index).banner_app);
        }
        zone_banner_view.setData(bannerList);

    }

}

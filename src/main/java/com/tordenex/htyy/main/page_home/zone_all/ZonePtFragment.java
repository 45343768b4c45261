/*
 * Builds a tabbed screen from one list of time-slot beans fetched from the group-purchase time
 * endpoint: a horizontal title strip (RecyclerView) sits over a ViewPager. initCreate reads the
 * optional background color and creates the empty lists and the title adapter. initView binds the
 * views and applies the color, initData starts the request, and initListener links the two
 * widgets. On a 200 response each bean becomes one title string and one ZonePtItemFragment page,
 * so strip position i and page i refer to the same bean. Selection state lives in each bean's
 * isClick flag, which seletTime resets and sets on every tab change.
 */
package com.tordenex.htyy.main.page_home.zone_all;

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
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.home.MyPagerAdapter;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZonePtTopAdapter;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZPtTopListBean;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团专区
 */
public class ZonePtFragment extends ZoneBaseFragment{
    private LinearLayout zone_lyout;

    private RecyclerView zone_title_re;
    private ZonePtTopAdapter adapter;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Shared by the strip adapter and seletTime. getHttpTop replaces it with the response list and
     * then hands that list to the adapter through setNewData.
     */
    private List<ZPtTopListBean> beanList;

    private ViewPager zone_pager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Kept parallel to stringList: index i of each holds the page fragment and the title for bean
     * i. Both are cleared and refilled on each successful fetch.
     */
    private ArrayList<Fragment> fragmentList = null;
    private ArrayList<String> stringList = null;
    private String color;


    /**
     * Packs the color string into the arguments Bundle so it survives fragment recreation.
     * initCreate reads it back under the same "color" key.
     */
    public static ZonePtFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View view){
        super.initCreate(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when no arguments were set, and initView then skips the background color.
            color = (String) arguments.getSerializable("color");
        }
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        beanList = new ArrayList<>();
        // The adapter starts on this empty list; real data reaches it only through setNewData in
        // getHttpTop.
        adapter = new ZonePtTopAdapter(beanList);
    }

    @Override
    protected void initView(){
        super.initView();
        zone_lyout = findViewById(R.id.zone_lyout);
        zone_title_re = findViewById(R.id.zone_title_re);
        zone_title_re.setAdapter(adapter);
        centerLayoutManager = new CenterLayoutManager(getContext(), CenterLayoutManager.HORIZONTAL, false);
        zone_title_re.setLayoutManager(centerLayoutManager);
        zone_pager = findViewById(R.id.zone_pager);

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as "#RRGGBB". Only null or empty strings are
            // filtered out here, and any other string it cannot parse makes it throw
            // IllegalArgumentException.
            zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initData(){
        super.initData();
        getHttpTop();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping title i flags bean i, switches the pager to page i, and scrolls the
                // strip toward that title. When the page actually changes, the pager also fires
                // onPageSelected, which repeats the flag update and the scroll.
                seletTime(position);
                zone_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(zone_title_re, new RecyclerView.State(), position);


            }
        });
        zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the user swipes between pages, so both ways of
                // changing tab end with the same bean flagged and scrolled into view.
                seletTime(position);
                centerLayoutManager.smoothScrollToPosition(zone_title_re, new RecyclerView.State(), position);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void getHttpTop(){
        CommonApi.buildgroupPurchaseTime()
                .submit(new RequestBack<ResponseData<List<ZPtTopListBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZPtTopListBean>> data) {
                        // Non-200 codes, and the empty onFailed, leave the strip and pager as they
                        // were.
                        if(data.getCode() == 200){
                            beanList = data.getContent();
                            if(!ListUtils.isEmpty(beanList)){
                                // The first bean is pre-flagged to match the pager, which starts
                                // on page 0.
                                beanList.get(0).isClick = true;
                            }
                            fragmentList.clear();
                            stringList.clear();
                            for (int i = 0; i < beanList.size(); i++) {
                                stringList.add(beanList.get(i).title);
                                fragmentList.add(ZonePtItemFragment.newInstance(beanList.get(i)));
                            }
                            // A new pager adapter is built on every success, so the pager rebuilds
                            // its pages from the refilled lists.
                            pagerAdapter =
                                    new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                            zone_pager.setAdapter(pagerAdapter);
                            adapter.setNewData(beanList);

                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * Clears isClick on every bean, then sets it on the chosen one, so exactly one title is
     * flagged. For example, with three beans and position 2 the flags end as false, false, true.
     * position must be a valid index into beanList.
     */
    private void seletTime(int position) {
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).isClick = false;
        }
        beanList.get(position).isClick = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt;
    }
}

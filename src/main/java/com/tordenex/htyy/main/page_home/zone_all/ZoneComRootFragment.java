/*
 * Shows a horizontal strip of menu tabs for a combination zone, with the child fragment for the
 * selected tab below it. initCreate reads the group id, the preselected child id and the colour
 * from the arguments and builds the adapter on an empty list; initData then loads the menus for
 * the group id. When they arrive, the matching tab is checked, and checkFragment picks one of two
 * lazily built child fragments by the tab's url. showFragment displays that child through the
 * child fragment manager and hides the others. The tab adapter and the click listener share the
 * itemList field.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneSearchAdapter;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleItemBean;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * 组合专区根
 */
public class ZoneComRootFragment extends ZoneBaseFragment {
    private RecyclerView zone_comrt_re;
    private ZoneSearchAdapter adapter;
    /**
     * Menu items shown as tabs; it is replaced by the loaded list, so the adapter and the click
     * handler keep reading the same objects.
     */
    private List<ZTitleItemBean> itemList;

    public static ZoneComRootFragment newInstance(String groupId, String sonId, String color) {
        Bundle args = new Bundle();
        args.putSerializable("groupId", groupId);
        args.putSerializable("sonId", sonId);
        args.putSerializable("color", color);
        ZoneComRootFragment fragment = new ZoneComRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout zone_comrt_lyout;

    private String groupId;
    private String sonId;
    private String color;

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // Starts empty, so checkFragment builds the child fragments on the first tab selection.
        fragments = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = (String) arguments.getSerializable("groupId");
            sonId = (String) arguments.getSerializable("sonId");
            color = (String) arguments.getSerializable("color");
        }

        itemList = new ArrayList<>();
        adapter = new ZoneSearchAdapter(itemList);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com_root;
    }

    @Override
    protected void initView() {
        super.initView();

        zone_comrt_lyout = (LinearLayout) findViewById(R.id.zone_comrt_lyout);

        zone_comrt_re = (RecyclerView) findViewById(R.id.zone_comrt_re);
        zone_comrt_re.setAdapter(adapter);
        // The horizontal layout turns the menus into a scrolling tab strip, and nested scrolling
        // is switched off so the strip does not join the parent's nested scroll.
        zone_comrt_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        zone_comrt_re.setNestedScrollingEnabled(false);

        if (!TextUtils.isEmpty(color)) {
            zone_comrt_lyout.setBackgroundColor(Color.parseColor(color));
        }

    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps exactly one tab checked.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isCheck = false;
                }
                itemList.get(position).isCheck = true;
                ZoneComRootFragment.this.adapter.notifyDataSetChanged();
                checkFragment(itemList.get(position));
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        getMunid();

    }

    //获取数据
    private void getMunid() {
        showLoadingView();
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> listResponseData) {
                hideLoadingView();

                if (listResponseData.getCode() == 200) {
                    List<ZTitleItemBean> datas = listResponseData.getContent();
                    // An empty or missing menu list returns early, so no tab is checked and no
                    // child fragment is shown.
                    if (ListUtils.isEmpty((Collection<?>) datas))
                        return;

                    // setNewData gets the same list that is stored in the field, so positions in
                    // the click listener match the adapter.
                    itemList = datas;
                    adapter.setNewData(itemList);

                    int indexPos = 0;
                    // Preselects the first menu whose id equals the parsed sonId; when that value
                    // is 0 or no id matches, index 0 is used. With ids 5, 8 and 12 and sonId "8",
                    // index 1 is checked.
                    if (Tools.safeParseInt(sonId, 0) != 0) {
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).id == Tools.safeParseInt(sonId, 0)) {
                                indexPos = i;
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < itemList.size(); i++) {
                        if (i == indexPos) {
                            itemList.get(i).isCheck = true;
                        } else {
                            itemList.get(i).isCheck = false;
                        }
                    }

                    ZTitleItemBean itemBean = itemList.get(indexPos);
                    checkFragment(itemBean);

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // On failure only the loading view is hidden, and the tab strip stays empty.
                hideLoadingView();
            }
        });
    }

    private void checkFragment(ZTitleItemBean item) {
        //判断显示哪个内容
        switch (item.url) {
            case "combiFull":
                //是否初始化
                if (ListUtils.isEmpty((Collection<?>) fragments) || fragments.get(0) == null)
                    fragments = getFragments();
                showFragment(R.id.zone_comrt_frame, fragments.get(0), "combiFull");
                break;
            case "combZoneSon":
                //是否初始化
                if (ListUtils.isEmpty((Collection<?>) fragments) || fragments.get(1) == null)
                    fragments = getFragments();
                showFragment(R.id.zone_comrt_frame, fragments.get(1), "combZoneSon");
                break;
        }
    }

    /**
     * Two child fragments in fixed order, index 0 for "combiFull" and index 1 for "combZoneSon",
     * so getFragments must keep this order.
     */
    private List<Fragment> fragments;

    /**
     * Creates fresh instances of both children with this fragment's colour and replaces the field
     * with them.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<>();
        //添加需要展示的fragmen

        //满减分类
        fragments.add(ZoneMjianFragment.newInstance(color));

        //组合商品
        fragments.add(ZoneComFragment.newInstance(color));


        return fragments;
    }


    private void showFragment(int fragmentId, Fragment showFragment, String tag) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every child currently in the manager is hidden first, and the loop stops at the first
        // null entry.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == null) {
                break;
            }
            transaction.hide(fragment);
        }

        // A new instance is added under the tag only when it is not added and no fragment holds
        // the tag. Otherwise the fragment registered under the tag is shown, so a rebuilt list
        // does not add a second copy.
        if (!showFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(fragmentId, showFragment, tag);
        } else {
            Fragment f = fragmentManager.findFragmentByTag(tag);
            // Fails with NullPointerException when showFragment is already added but under a
            // different tag.
            Objects.requireNonNull(f);
            transaction.show(f);
        }
        // commit schedules the hide, add and show steps as one transaction, and they take effect
        // when the manager runs its pending transactions.
        transaction.commit();
    }

}

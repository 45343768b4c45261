/*
 * Shows a DIY goods list driven by one shared PostDiy filter taken from the fragment arguments.
 * initData first fetches the search categories, preselects the first one into the filter, and then
 * asks DiyListView to load goods. Keyword entry, category choice and session choice in
 * DiySearchView and DiyChangciView each change postDiy and reload through
 * diy_list_view.upData(this, postDiy). setTopView applies page decoration from an XPageList, and
 * setVisList shows or hides the search and list views by a status code.
 */
package com.tordenex.htyy.main.page_home.diy_room;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiySearchItem;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiyTitleBean;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.main.page_home.diy_room.view.DiyChangciView;
import com.tordenex.htyy.main.page_home.diy_room.view.DiyImageView;
import com.tordenex.htyy.main.page_home.diy_room.view.DiyListView;
import com.tordenex.htyy.main.page_home.diy_room.view.DiySearchView;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.item.GoodsItemClass;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Diy定制化界面
 */
public class DiyListFragment extends BaseXFragment {

    public static DiyListFragment newInstance(PostDiy postDiy) {
        Bundle args = new Bundle();
        // The key "PostDiy" differs in case from the activity's "postDiy"; it must match the one
        // read in onCreate.
        args.putSerializable("PostDiy", postDiy);
        DiyListFragment fragment = new DiyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or if the cast throws, the fragment starts with an empty PostDiy.
        Bundle bundle = getArguments();
        try {
            if (bundle != null) {
                postDiy = (PostDiy) bundle.getSerializable("PostDiy");
            } else {
                postDiy = new PostDiy();
            }
        } catch (Exception e) {
            postDiy = new PostDiy();
        }
    }

    private LinearLayout diy_color_lyout;
    private DiyImageView diy_img_view;
    private DiyChangciView diy_changci_view;
    private PhotoView diy_img_lyout;
    private DiySearchView diy_search_view;
    private DiyListView diy_list_view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diy_list;
    }

    @Override
    protected void initView() {
        super.initView();
        diy_color_lyout = findViewById(R.id.diy_color_lyout);
        diy_img_view = findViewById(R.id.diy_img_view);
        diy_changci_view = findViewById(R.id.diy_changci_view);
        diy_img_lyout = findViewById(R.id.diy_img_lyout);
        diy_search_view = findViewById(R.id.diy_search_view);
        diy_list_view = findViewById(R.id.diy_list_view);
        // The search bar starts hidden. In this code only setVisList(0) makes it visible.
        diy_search_view.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Categories are loaded first, so the initial list request already carries the preselected
        // category.
        getMunid();
    }

    @Override
    protected void initListener() {
        super.initListener();

        diy_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which this cast assumes holds Goods
                // items.
                Goods data = (Goods) diy_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_add://加入购物车
                        // Taps on goods that GoodsItemClass reports as not clickable are ignored.
                        if (!GoodsItemClass.isGoodsClickable(data)) return;
                        GoodsAddPop pop = new GoodsAddPop(getContext(), GoodsAddPop.setData(data));
                        pop.show();
                        break;
                    case R.id.regmn_lyout://查看商品详情
                        // An id of 0 means no product was found, so a toast is shown instead of
                        // opening the detail page.
                        if (data.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), data.getId());
                        break;
                }

            }
        });
        diy_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int key, Object... obj) {
                // Key 100 carries keyword text and key 101 carries a DiySearchItem, each in
                // obj[0]. A wrong type or an empty array is swallowed by the catch, and the list
                // is not reloaded.
                switch (key) {
                    case 100:
                        try {//搜索文本（关键词）
                            String data = (String) obj[0];
                            // Only the keyword is replaced, so the search keeps the currently
                            // selected category and session.
                            postDiy.keyWords = data;
                            diy_list_view.upData(DiyListFragment.this, postDiy);
                        } catch (Exception e) {
                        }
                        break;
                    case 101:
                        try {//选中相关的筛选项
                            DiySearchItem data = (DiySearchItem) obj[0];
                            postDiy.specialDistrictId = data.id;
                            diy_list_view.upData(DiyListFragment.this, postDiy);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
        diy_changci_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int key, Object... obj) {
                switch (key) {
                    case 100:
                        try {//选中场次
                            DiyTitleBean data = (DiyTitleBean) obj[0];
                            // Choosing a session sets both its id and its start time before
                            // reloading.
                            postDiy.special_activity_id = data.id;
                            postDiy.special_activity_start_time = data.start_time;
                            diy_list_view.upData(DiyListFragment.this, postDiy);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }

    private void getMunid() {
        // The loading view is shown before the request. Every outcome below calls upData, so the
        // goods list loads whether or not categories arrive.
        diy_list_view.showLoadingView();
        CommonApi
                .buildDiyGoodsSearchList(postDiy)
                .submit(new RequestBack<ResponseData<List<DiySearchItem>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<DiySearchItem>> body) {
                        if (body.getCode() == 200) {
                            try {//获得搜索类型
                                // An empty category list loads goods with the filter unchanged and
                                // clears the search bar.
                                if (ListUtils.isEmpty(body.getContent())) {
                                    diy_list_view.upData(DiyListFragment.this, postDiy);
                                    diy_search_view.setData(new ArrayList<>());
                                } else {
                                    // The first category becomes the default filter and is marked
                                    // checked before setData, so the bar shows it as selected.
                                    // upData runs afterwards, so the first load uses that
                                    // category.
                                    postDiy.specialDistrictId = body.getContent().get(0).id;
                                    body.getContent().get(0).isCheck = true;
                                    diy_search_view.setData(body.getContent());
                                    diy_list_view.upData(DiyListFragment.this, postDiy);
                                }
                            } catch (Exception e) {
                                diy_list_view.upData(DiyListFragment.this, postDiy);
                                diy_search_view.setData(new ArrayList<>());
                            }
                        } else {
                            // A response code other than 200 is treated like a failure: goods load
                            // with the unchanged filter and no categories are shown.
                            diy_list_view.upData(DiyListFragment.this, postDiy);
                            diy_search_view.setData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        diy_list_view.upData(DiyListFragment.this, postDiy);
                        diy_search_view.setData(new ArrayList<>());
                    }
                });
    }

    private PostDiy postDiy;

    public void setTopView(XPageList xPageList) {
        try {//设置页面显示
            // All steps share one try, so a failure stops the remaining steps silently. For
            // example, Color.parseColor("#12") throws IllegalArgumentException, and then the
            // background image and title are not set.
            diy_img_view.setData(xPageList.appBanner, xPageList.appBannerDetail);
            // The current special_activity_id is passed along with the rounds data from the page.
            diy_changci_view.setData(xPageList.is_round, postDiy.special_activity_id);
            if (!TextUtils.isEmpty(xPageList.appColor))
                diy_color_lyout.setBackgroundColor(Color.parseColor(xPageList.appColor));
            if (!TextUtils.isEmpty(xPageList.appBackGround))
                ImgDown.load_null(diy_img_lyout, xPageList.appBackGround);
            if (!TextUtils.isEmpty(xPageList.name))
                ((BaseXActivity) getContext()).setTitleText(xPageList.name);
        } catch (Exception e) {
        }
    }

    /**
     * 设置内容页面状态
     */
    public void setVisList(int code) {
        // Only code 0 shows both views; any other value hides both the search bar and the list.
        if (code == 0) {
            diy_search_view.setVisibility(View.VISIBLE);
            diy_list_view.setVisibility(View.VISIBLE);
        } else {
            diy_search_view.setVisibility(View.GONE);
            diy_list_view.setVisibility(View.GONE);
        }

    }

}

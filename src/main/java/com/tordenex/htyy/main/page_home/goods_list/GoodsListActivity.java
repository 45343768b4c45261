/*
 * Shows a goods list filtered by a GoodsWords query, which arrives as JSON in the Intent. That one
 * query object is shared: the screen fragment reads it through getWords, the sort tabs change it
 * in onCallback, and the search screen's result changes it in onActivityResult. After each change
 * the object is handed back to goods_list_view.setData to reload. Closing the filter drawer
 * reloads only if the query differs from the snapshot taken by saveInitValue. A promotion request
 * chooses which of the two refresh layouts is active and may fill the banner above the list.
 */
package com.tordenex.htyy.main.page_home.goods_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.dialog.ShortcutMenu;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;
import com.tordenex.htyy.main.page_home.goods_list.bean.GoodsTopBean;
import com.tordenex.htyy.main.page_home.goods_list.screen.ScreenFragment;
import com.tordenex.htyy.main.page_home.goods_list.screen.imp.IScreenUI;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsBannerView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsListView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsTopView;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_min.msg.MsgClass;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.item.GoodsItemClass;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseXActivity implements IScreenUI, OnAppListener.OnViewChangeListener {
    private LinearLayout goods_lyout_view;
    private GoodsBannerView goods_banner_view;
    private SmartRefreshLayout goods_refresh;
    private GoodsListView goods_list_view;
    private DrawerLayout drawerLayout;
    private GoodsTopView goods_top_view;

    /**
     * The title defaults to an empty string, and the query is serialized with fastjson so that
     * initCreate can rebuild it with JSONTools.
     */
    public static void start(Context context, String title, GoodsWords goodsWords) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(goodsWords).toString());
        context.startActivity(intent);
    }

    /**
     * Lives in the drawer container; the IScreenUI callbacks are forwarded to it.
     */
    private ScreenFragment screenFragment;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // The toolbar's right view is built here, so msgClass exists before onDestroy can
        // unregister it.
        setToolbarRightView(getRight());
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String wordsStr = intent.getStringExtra("words");
            setTitleText(title);
            // A null parse result falls back to an empty query. A parse exception shows a toast
            // and calls finish(), but finish only schedules the close, so words still gets a value
            // for the lifecycle code that runs next.
            try {
                words = JSONTools.fromJson(wordsStr, GoodsWords.class);
                if (words == null) {
                    words = new GoodsWords();
                }
            } catch (Exception e) {
                Toast.makeText(GoodsListActivity.this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }
        // Takes the snapshot that onDrawerClosed compares against, so the first drawer close
        // without edits does not reload.
        words.saveInitValue();
         Tools.getUpApp(this);
    }

    @Override
    protected void initView() {
        goods_lyout_view = findViewById(R.id.goods_lyout_view);
        goods_refresh = findViewById(R.id.goods_refresh);
        // Both gestures start off; getGoodIndex then enables refresh on exactly one of the outer
        // layout or the list's own layout.
        goods_refresh.setEnableRefresh(false);
        goods_refresh.setEnableLoadMore(false);
        goods_top_view = findViewById(R.id.goods_top_view);
        goods_list_view = findViewById(R.id.goods_list_view);
        drawerLayout = findViewById(R.id.drawerlayout);
        screenFragment = ScreenFragment.newInstance();
        // The banner container is filled before the list view receives it in initData.
        setGoodsView();
        //替换Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_srceen, screenFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
        super.initData();
        goods_list_view.setData(words);
        // The outer refresh layout and the banner container are handed to the list view, so the
        // outer pull-to-refresh and the banner follow the list.
        goods_list_view.setRefresh(goods_refresh, goods_lyout_view);
        getGoodIndex();
    }

    @Override
    protected void initListener() {
        super.initListener();
        goods_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goods_list_view.refresh();
            }
        });

        goods_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the cast assumes every entry
                // is a Goods.
                Goods goods = (Goods) goods_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        // An id of 0 means no usable product record, so the detail screen is not
                        // opened.
                        if (goods.getId() == 0) {
                            CmToast.showLong(GoodsListActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(GoodsListActivity.this, goods.getId());
                        break;
                    case R.id.regmn_add:
                        // Goods that GoodsItemClass rejects do not open the popup; accepted goods
                        // are converted by GoodsAddPop.setData into the popup's bean.
                        if (!GoodsItemClass.isGoodsClickable(goods)) return;
                        new GoodsAddPop(GoodsListActivity.this, GoodsAddPop.setData(goods)).show();
                        break;
                }
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The fragment's company and category panels are told to hide (isShow false)
                // before the query is compared.
                screenFragment.changeCompany(false, false);
                screenFragment.changeCate(false, null, false);
                // Reloads only when the query's string form differs from getOldString(), so
                // closing the drawer without changes does not refetch. The snapshot is then
                // retaken, so the next close compares with what the list now shows.
                if (words != null && !words.toString().equals(words.getOldString())) {
                    goods_list_view.setData(words);
                    words.saveInitValue();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Reuses the banner view once it exists, and the container is emptied first, so repeated calls
     * never stack more than one banner.
     */
    private void setGoodsView() {
        if (goods_banner_view == null) {
            goods_banner_view = new GoodsBannerView(this);
        }
        goods_lyout_view.removeAllViews();
        goods_lyout_view.addView(goods_banner_view);
    }


    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; only if it declines does back close
        // an open right drawer, and otherwise the activity finishes.
        if (screenFragment != null) {
            if (screenFragment.onBackPressed()) {
                return;
            }
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    private MsgClass msgClass;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    @Override
    public GoodsWords getWords() {
        return words;
    }

    /**
     * The single query used for loading, sorting, filtering and the promotion request.
     */
    private GoodsWords words;

    @Override
    public void changeCompany(boolean isShow, boolean isClear) {
        screenFragment.changeCompany(isShow, isClear);
    }

    @Override
    public void changeCate(boolean isShow, NewCateBean newCateBean, boolean isUpdate) {
        screenFragment.changeCate(isShow, newCateBean, isUpdate);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }

    @Override
    public void onEnsure() {
        // Closing the drawer fires onDrawerClosed, which reloads only if the filters changed.
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 122 is the one getRight passes to the search screen; only result code 56
        // with data copies the search type (defaulting to 0) and keywords. The list is reloaded
        // after any result, matched or not.
        if (requestCode == 122 && resultCode == 56 && data != null) {
            words.searchType = data.getIntExtra("searchType", 0);
            words.keyWords = data.getStringExtra("keyWords");

        }
        goods_list_view.setData(words);
    }

    @Override
    public void onCallback(int code, Object... args) {
        // Only code 101 is handled. Tabs 0 to 2 set sortType 2, 1 and 3, with sortOrder 0 when
        // args[1] is 2 and 1 otherwise. Tab 3 sets sortType 6 with order 1, and tab 4 opens the
        // filter drawer. For example, tab 2 with args[1] equal to 2 gives sortType 3 and sortOrder
        // 0; any other tab value does nothing.
        if (code == 101) {
            int tabs = (int) args[0];
            switch (tabs) {
                case 0:
                    words.sortType = 2;
                    words.sortOrder = (int) args[1] == 2 ? 0 : 1;
                    goods_list_view.setData(words);
                    break;
                case 1:
                    words.sortType = 1;
                    words.sortOrder = (int) args[1] == 2 ? 0 : 1;
                    goods_list_view.setData(words);
                    break;
                case 2:
                    words.sortType = 3;
                    words.sortOrder = (int) args[1] == 2 ? 0 : 1;
                    goods_list_view.setData(words);
                    break;
                case 3:
                    words.sortType = 6;
                    words.sortOrder = 1;
                    goods_list_view.setData(words);
                    break;
                case 4:
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    break;
            }
        }
    }

    /**
     * Created on the first tap of the more button and reused on later taps.
     */
    private ShortcutMenu shortcutMenu;

    private View getRight() {
        View view = View.inflate(this, R.layout.view_goods_right_top, null);
        ImageView iv_btn_more = view.findViewById(R.id.iv_btn_more);
        ImageView iv_btn_hunt = view.findViewById(R.id.iv_btn_hunt);
        // Binds the message helper to the more button; onDestroy unregisters it.
        msgClass = new MsgClass(this, iv_btn_more);
        iv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsListActivity.this);
                }
                shortcutMenu.show();
            }
        });
        iv_btn_hunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens search with request code 122, which onActivityResult matches.
                HuntNewActivity.start(GoodsListActivity.this, 122);
            }
        });
        return view;
    }

    public void getGoodIndex() {
        // A columnType below 1 shows the top view and moves pull-to-refresh to the list's own
        // layout. Otherwise the top view is hidden and the outer layout refreshes, so only one of
        // the two gestures is active.
        if (words.columnType < 1) {
            goods_top_view.setVisibility(View.VISIBLE);
            goods_refresh.setEnableRefresh(false);
            goods_list_view.getRefresh().setEnableRefresh(true);
        } else {
            goods_top_view.setVisibility(View.GONE);
            goods_refresh.setEnableRefresh(true);
            goods_list_view.getRefresh().setEnableRefresh(false);
        }
        Map params = new HashMap<>();
        // Sends the column type as page_name and a fixed client_type of "1".
        params.put("page_name", words.columnType);
        params.put("client_type", "1");
        OKHttp.get(params, "https://pc.pharmacy.example/api/promotion/ad/index", new StringCallBack<HttpRoot<GoodsTopBean>>(this) {

            @Override
            public void onSuccess(Response<HttpRoot<GoodsTopBean>> response) {
                GoodsTopBean topBean = response.body().content;
                // A missing body content or poster leaves the banner as it was; a present poster
                // becomes a one-item banner list.
                if (topBean == null) {
                    return;
                }
                if (topBean.specialPoster != null) {
                    List<HomeBanner> banners = new ArrayList<>();
                    banners.add(response.body().content.specialPoster);
                    goods_banner_view.setAdvDatas(banners);
                }
            }
        });
    }
}

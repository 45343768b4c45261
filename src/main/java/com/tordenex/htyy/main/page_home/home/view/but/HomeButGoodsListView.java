/*
 * Hosts the home page's tabbed goods section: a horizontal tab strip over titleList above a
 * two-column grid over itemList. iniCreate builds the lists, adapters and default tab, which
 * iniView and initListener then use, so it must run first. A tab tap makes that tab the only
 * selected one, stores its type and reports it through the listener with code 100. Fetched pages
 * come back through simpleRequestData, which replaces or appends rows and switches load-more on
 * the refresh layout. Goods-cell taps open the detail screen or a popup, depending on the goods.
 */
package com.tordenex.htyy.main.page_home.home.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeButListBase;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.item.GoodsItemClass;
import com.tordenex.htyy.tools.item.pop.GoodsKefuPop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeButGoodsListView extends BaseXViewGroup {

    private RecyclerView tjbut_re;
    private RecyclerView tjbut_title_re;
    private HomeButGoodsAdapter adapter; //适配器
    private HomeButTitleAdapter titleAdapter; //适配器

    /**
     * Backing list handed to the goods adapter; child-click positions index into it.
     */
    private List<HomeButListBase> itemList;
    private List<HomeButTitleInfo> titleList;

    /**
     * Last page index accepted by simpleRequestData; starts at 0 before any load.
     */
    private int page = 0; //页码
    /**
     * Type code of the selected tab, read by callers through getType.
     */
    private int type; //类型

    public HomeButGoodsListView(Context context) {
        super(context);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeButGoodsAdapter(itemList);

        titleList = new ArrayList<>();
        // List order fixes tab positions; the second argument is the type code reported on
        // selection.
        titleList.add(new HomeButTitleInfo("猜您喜欢", 2));
        titleList.add(new HomeButTitleInfo("热销商品", 1));
        titleList.add(new HomeButTitleInfo("常购清单", 3));
        titleList.add(new HomeButTitleInfo("效期专区", 4));
        //默认第一个选中
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        // Matches the pre-selected first tab; the field has no initializer that would run after this.
        type = 2;
    }

    @Override
    public void iniView() {
        super.iniView();
        tjbut_re = findViewById(R.id.tjbut_re);
        tjbut_re.setAdapter(adapter);
        tjbut_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is turned off for both lists.
        tjbut_re.setNestedScrollingEnabled(false);

        tjbut_title_re = findViewById(R.id.tjbut_title_re);
        tjbut_title_re.setAdapter(titleAdapter);
        tjbut_title_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tjbut_title_re.setNestedScrollingEnabled(false);
    }


    @Override
    protected void initListener() {
        super.initListener();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps exactly one tab selected.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = false;
                }

                HomeButTitleInfo item = titleList.get(position);
                item.isChack = true;
                type = item.type;
                // Code 100 with the tapped HomeButTitleInfo tells the listener which type was
                // chosen; type is already updated when it runs.
                getListener().onCallback(100, item);
                // A full refresh is needed because both the old and the new tab change appearance.
                titleAdapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.home_but_lyout) {
                    // Assumes the tapped row carries goodsList, as goods cells do.
                    Goods goods = itemList.get(position).goodsList;
                    // An id of 0 counts as no goods, so a toast replaces the detail screen.
                    if (goods.getId() == 0) {
                        ToastUtils.show("未查询到商品信息");
                    } else {
                        GoodsDetailActivity.start(getContext(), goods.getId());
                    }
                } else if (id == R.id.home_but_add) {
                    Goods goodsList = itemList.get(position).goodsList;
                    // Goods matching GoodsItemClass.isTeshu show GoodsKefuPop on the current
                    // activity and skip the stock check entirely.
                    if (GoodsItemClass.isTeshu(goodsList)) {
                        new GoodsKefuPop(MyApp.getInstance().getCurrentActivity()).kefuShow(goodsList);
                        return;
                    }
                    // Only a positive quantity opens the add popup; 0 or below shows the
                    // out-of-stock toast.
                    if (goodsList.getQuantity() > 0) {
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goodsList)).show();
                    } else {
                        ToastUtils.show("暂无库存");
                    }
                }

            }
        });
    }


    public int getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Applies one fetched page. dataList is added as-is as HomeButListBase rows.
     */
    public void simpleRequestData(List dataList, int pageIndex, int totalPages, SmartRefreshLayout layout) {
        // A null list clears the grid and leaves page and load-more untouched.
        if (dataList == null) {
            adapter.getData().clear();
            // The list is cleared directly, so the adapter must be told to redraw.
            adapter.notifyDataSetChanged();
            return;
        }

        page = pageIndex;

        // Load-more turns off once the last page has arrived: page 3 of 3 disables it, and page 2
        // of 3 keeps it on. With 0 total pages, page 1 also disables it.
        if (pageIndex >= totalPages) {
            layout.setEnableLoadMore(false);
        } else {
            layout.setEnableLoadMore(true);
        }

        // Page 1 or below starts a new result set and replaces the rows; later pages are appended.
        if (pageIndex <= 1) {
            adapter.getData().clear();
            adapter.addData(dataList);
        } else {
            adapter.addData(dataList);
        }
    }
}

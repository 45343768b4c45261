/*
 * Home-page goods section with two linked lists: a horizontal row of HomeBanner categories on top
 * and a four-column grid below showing the selected category's goods. The index field and each
 * banner's isCheck flag record the selection. Tapping a category moves the selection and swaps the
 * grid to that banner's own list, and both the goods grid and the "more" button act on the current
 * selection. setData resets the selection to the first banner, and an empty list hides the
 * section.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeCommButAdapter;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeCommTopAdapter;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 商品
 */
public class HomeCommodityView extends BaseXViewGroup {
    private RecyclerView comm_top_re;
    private HomeCommTopAdapter topAdapter;
    private List<HomeBanner> topList;

    private RecyclerView comm_but_re;
    private HomeCommButAdapter butAdapter;
    private List<Goods> goodsList;
    /**
     * Position in topList of the selected banner, read by the "more" button. It has to stay within
     * range whenever topList changes, and setData keeps it in range by resetting it to 0.
     */
    private int index = 0;///选中index
    private LinearLayout comm_more;

    public HomeCommodityView(Context context) {
        super(context);
    }

    public HomeCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCommodityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCommodityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        topList = new ArrayList<>();
        // The adapters are built here, with empty lists, because iniView attaches them to the
        // RecyclerViews and they must exist by then.
        topAdapter = new HomeCommTopAdapter(topList);

        goodsList = new ArrayList<>();
        butAdapter = new HomeCommButAdapter(goodsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_comm;
    }

    @Override
    public void iniView() {
        super.iniView();
        comm_more = findViewById(R.id.comm_more);
        comm_top_re = findViewById(R.id.comm_top_re);
        comm_but_re = findViewById(R.id.comm_but_re);

        comm_top_re.setAdapter(topAdapter);
        comm_top_re.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        comm_top_re.setNestedScrollingEnabled(false);

        comm_but_re.setAdapter(butAdapter);
        comm_but_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        comm_but_re.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the category that is already selected does nothing. Otherwise every flag
                // is cleared before the new one is set, so exactly one banner stays marked. For
                // example, moving from 0 to 2 sets index to 2 and fills the grid with
                // topList.get(2).list.
                if (topList.get(position).isCheck)
                    return;

                for (HomeBanner b : topList)
                    b.isCheck = false;
                index = position;
                topList.get(index).isCheck = true;
                // goodsList is reassigned, not copied, so the grid's click handler below resolves
                // a tapped position against the list now on screen.
                goodsList = topList.get(index).list;
                topAdapter.notifyDataSetChanged();
                butAdapter.setNewData(goodsList);
            }
        });

        butAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ///跳转商品详情
                GoodsDetailActivity.start(getContext(), goodsList.get(position).getId());
            }
        });

        comm_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.newSkipAdv(getContext(), topList.get(index));
            }
        });

    }

    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        index = 0;
        // The first banner is marked selected before the adapter receives the list, so the first
        // bind already shows it highlighted and matches index 0.
        list.get(index).isCheck = true;
        topList = list;
        topAdapter.setNewData(topList);
        goodsList = topList.get(index).list;
        butAdapter.setNewData(goodsList);
    }
}

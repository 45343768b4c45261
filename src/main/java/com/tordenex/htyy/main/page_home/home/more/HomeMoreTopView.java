/*
 * Shows categories as swipeable pages of a 2-row by 5-column grid, with a line indicator under the
 * pager when there is more than one page. setDiamandDatas copies the list into diamand and
 * rebuilds every page, adapter and navigator through initViewPager. Tapping a category opens the
 * category list screen with that category's id, name and level. diamand must be created in
 * iniCreate, and the pager and indicator found in iniView, before any data is set.
 */
package com.tordenex.htyy.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.CateBean;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_cate.low_cate.cate_list.CateListActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class HomeMoreTopView extends BaseXViewGroup {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Set after the first binding, so later rebuilds do not bind the indicator to the pager again.
     */
    private boolean indicatorBound;


    public HomeMoreTopView(Context context) {
        super(context);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Holds a copy of the last non-null list passed to setDiamandDatas.
     */
    private List<CateBean> diamand;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        diamand = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_more_yop;
    }

    @Override
    public void iniView() {
        super.iniView();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.tab_layout);

    }

    /**
     * 设置 菱斜 位置数据
     */
    public void setDiamandDatas(List<CateBean> list) {
        if (list != null) {
            diamand.clear();
            diamand.addAll(list);
            initViewPager(diamand, 2, 5);
            // With 10 items per page, 11 or more items means a second page, which is when the
            // indicator is shown.
            if (list.size() < 11) {
                magicIndicator.setVisibility(GONE);
            } else {
                magicIndicator.setVisibility(VISIBLE);
            }
        } else {
            // A null list hides the indicator and clears the copy but does not rebuild the pager.
            magicIndicator.setVisibility(GONE);
            diamand.clear();
        }

    }

    private void initViewPager(List<CateBean> list, int menu_rows, int menu_colmn) {
        //一页的数量
        int pageSize = menu_rows * menu_colmn;

        //页数
        int pageNum = list.size()/ pageSize;
        //余数
        int i = list.size() % pageSize;
        if (i > 0) {
            pageNum++;
        }
        List<RecyclerView> pageViews = new ArrayList<>();
        for (int j = 0; j < pageNum; j++) {
            RecyclerView mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), menu_colmn));
            int section = 0;
            // end is clamped to the list size, so in the 23-item example the last page covers
            // indices 20 to 22.
            int end = (j+1)*  pageSize;

            if (end > list.size()) {
                end = list.size();
            }
            section =j* pageSize;
            // Copies the range, so each page's adapter and click handler work on their own list.
            ArrayList<CateBean> subList = new ArrayList<>(list.subList(section, end));

            MoreTopAdapter listAdapter = new MoreTopAdapter(subList);

            listAdapter.setNewData(subList);

            mRecyclerView.setAdapter(listAdapter);
            pageViews.add(mRecyclerView);

            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // position is relative to this page, which is why the page's own subList is
                    // indexed and not the full list.
                    CateBean cateBean = subList.get(position);
                    GoodsWords words = new GoodsWords();
                    words.cateParentId = cateBean.id;
                    words.cateName = cateBean.name;
                    words.cateLevel = cateBean.level;
                    CateListActivity.start(getContext(), words.cateName, words);
                }
            });
        }
        final int finalPageNum = pageNum;
        MenuViewPagerAdapter menuViewPagerAdapter = new MenuViewPagerAdapter(pageViews);
        viewPager.setAdapter(menuViewPagerAdapter);
        int dp3 = UIUtil.dip2px(getContext(), 80);
        // Height is 80dp per row: two rows (160dp) once there are more than 5 items, otherwise one
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, list.size() > menu_colmn ? dp3 * menu_rows : dp3);
        viewPager.setLayoutParams(params);
        // Keeps every page alive; with one page or none the value is 0 or -1, which ViewPager
        // raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(pageNum - 1);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalPageNum;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // Titles are empty placeholders; only the indicator line is drawn.
                DummyPagerTitleView view = new DummyPagerTitleView(context);
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // The 60dp total is split across pages with integer division (3 pages give 20dp);
                // Math.max avoids dividing by zero when the list is empty.
                indicator.setLineWidth(UIUtil.dip2px(context, 60/Math.max(finalPageNum, 1)));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.C1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The navigator is replaced on each rebuild but bound to the pager only once.
        if (!indicatorBound) {
            ViewPagerHelper.bind(magicIndicator, viewPager);
            indicatorBound = true;
        }
    }


}

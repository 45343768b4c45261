/*
 * Shows a goods' tiered prices as a horizontal list and hides itself when there are none.
 * iniCreate creates the backing list and LadderAdapter, and iniView attaches that adapter to the
 * RecyclerView. Both setData overloads, one for a pop bean and one for a goods bean, funnel into
 * initListData, which swaps the list and sets this view's visibility. isTitred then reports
 * whether the last bind had tiers.
 */
package com.tordenex.htyy.tools.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.bean.goods.LadderBean;
import com.tordenex.htyy.main.page_home.currency.PopAddBean;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.item.adapter.LadderAdapter;

import java.util.ArrayList;
import java.util.List;

//商品 阶梯价
public class GoodsItemLadderView extends BaseXViewGroup {

    public GoodsItemLadderView(Context context) {
        super(context);
    }

    public GoodsItemLadderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLadderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsItemLadderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is created here, and iniView depends on it being non-null when it calls
        // setAdapter.
        priceList = new ArrayList<>();
        adapter = new LadderAdapter(priceList);
    }

    //布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_ladder;
    }

    //进行部件的实例和属性赋值
    @Override
    public void iniView() {
        super.iniView();
        dder_top = this.findViewById(R.id.dder_top);
        dder_re = this.findViewById(R.id.dder_re);
        dder_re.setAdapter(adapter);
        // A horizontal LinearLayoutManager lays the tiers out side by side in one row.
        dder_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // With nested scrolling off, this inner list does not take part in the enclosing view's
        // nested scroll.
        dder_re.setNestedScrollingEnabled(false);
    }

    private LinearLayout dder_top;
    private RecyclerView dder_re;

    private LadderAdapter adapter;
    private List<LadderBean> priceList;

    public void showTop(boolean isShow) {
        // Only the header row is toggled. The tier list's visibility is left to setData.
        dder_top.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setData(PopAddBean data) {
        // The pop bean exposes its tiers as a public field, while the goods bean uses a getter.
        // Both paths share initListData.
        List<LadderBean> datalist = data.tiered_pricing;
        initListData(datalist);
    }


    public void setData(Goods data) {
        initListData(data.getTiered_pricing());
    }

    private void initListData(List<LadderBean> datalist) {
        if (ListUtils.isEmpty(datalist)) {
            // A null or empty list hides the whole view and drops any tiers bound before.
            priceList = new ArrayList<>();
            setVisibility(GONE);
        } else {
            // priceList now references the caller's list, so isTitred reflects that list as it is
            // at call time.
            priceList = datalist;
            adapter.setNewData(priceList);
            // The view becomes visible again here, which undoes a GONE left by an earlier empty
            // bind.
            setVisibility(VISIBLE);
        }
    }

    /**
     * True while a non-empty tier list is bound to this view.
     */
    public boolean isTitred() {
        // If no setData has run yet, this is false, because iniCreate starts priceList empty.
        return !ListUtils.isEmpty(priceList);
    }

}

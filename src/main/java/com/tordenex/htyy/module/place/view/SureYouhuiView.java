/*
 * Shows a list of discounts that can be selected one at a time, and stays hidden until setData
 * receives a non-empty list. The selection lives in each DiscInfo's select field (1 means
 * selected). Tapping an item moves the mark to that item and fires the listener callback with 100.
 * getActivityDiscount then reads the selected id back. The adapter created in iniCreate must exist
 * before iniView binds it to the RecyclerView.
 */
package com.tordenex.htyy.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.module.place.bean.DiscInfo;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SureYouhuiView extends BaseXViewGroup {
    private RecyclerView vyh_re;
    /**
     * Shared by the adapter, the click handler and getActivityDiscount; setData replaces it and
     * passes the same list to the adapter, so the positions the adapter reports index into it.
     */
    private List<DiscInfo> infoList;
    private SureYouhuiAdapter youhuiAdapter;

    public SureYouhuiView(Context context) {
        super(context);
    }

    public SureYouhuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureYouhuiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureYouhuiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_youhui_sure;
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        infoList = new ArrayList<>();
        youhuiAdapter = new SureYouhuiAdapter(infoList);
    }

    @Override
    public void iniView() {
        super.iniView();
        vyh_re = findViewById(R.id.vyh_re);
        vyh_re.setAdapter(youhuiAdapter);
        vyh_re.setLayoutManager(new LinearLayoutManager(getContext()));
        vyh_re.setNestedScrollingEnabled(false);
        // Starts hidden; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        youhuiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item that is already selected changes nothing and fires no callback.
                if (infoList.get(position).select == 1)return;
                for (int i = 0; i < infoList.size(); i++) {
                    infoList.get(i).select = 0;
                }
                infoList.get(position).select = 1;
                youhuiAdapter.notifyDataSetChanged();
                // The callback tells the listener that the selected discount has changed.
                getListener().onCallback(100);
            }
        });
    }

    /**
     * Marks each entry whose id equals activityDiscountId. For example, with ids [3, 7] and
     * activityDiscountId 7, only the second entry gets select = 1.
     */
    public void setData(List<DiscInfo> infoList, int activityDiscountId) {
        if (ListUtils.isEmpty(infoList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).id == activityDiscountId) infoList.get(i).select = 1;
            }
        }
        // A null list becomes an empty one, so the loops in the click handler and in
        // getActivityDiscount never see null.
        this.infoList = infoList == null ? new ArrayList<DiscInfo>() : infoList;
        youhuiAdapter.setNewData(this.infoList);
    }

    /**
     * Returns the id of the entry marked 1, or 0 when none is marked; if several are marked, the
     * last one in the list wins.
     */
    public int getActivityDiscount() {
        int select = 0;
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).select == 1) select = infoList.get(i).id;
        }
        return select;
    }


}

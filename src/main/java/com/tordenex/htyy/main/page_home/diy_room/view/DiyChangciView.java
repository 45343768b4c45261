/*
 * Horizontal strip of sale sessions, hidden until setData gets a non-empty list. setData marks the
 * session whose id equals lastIndex as selected. Tapping another session moves the isClick flag to
 * it, redraws the list and sends the listener code 100 with the chosen DiyTitleBean. Tapping the
 * session that is already selected does nothing.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.diy_room.adapter.DiyChangciAdapter;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiyTitleBean;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DiyChangciView extends BaseXViewGroup {
    private RecyclerView diy_changci_re;
    /**
     * Once setData has run, this is the same list object the adapter shows, so flags changed in
     * the click handler appear on the next redraw.
     */
    private List<DiyTitleBean> beanList;
    private DiyChangciAdapter adapter;

    public DiyChangciView(Context context) {
        super(context);
    }

    public DiyChangciView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyChangciView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyChangciView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_changci;
    }

    /**
     * The adapter is created here because iniView sets it on the RecyclerView, so this step must
     * run first.
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new DiyChangciAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        diy_changci_re = (RecyclerView) findViewById(R.id.diy_changci_re);
        diy_changci_re.setAdapter(adapter);
        diy_changci_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        diy_changci_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (beanList.get(position).isClick) {
                    return;
                }
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).isClick = false;
                }
                beanList.get(position).isClick = true;
                DiyChangciView.this.adapter.notifyDataSetChanged();
                getListener().onCallback(100, DiyChangciView.this.beanList.get(position));
            }
        });
    }

    /**
     * lastIndex is a session id, not a position. The last match wins, and no match selects the
     * first entry. For example, ids [3, 5, 8] with lastIndex 5 select position 1, while lastIndex
     * 9 selects position 0. Other entries' isClick flags are left as received.
     */
    public void setData(List<DiyTitleBean> list, int lastIndex) {
        // An empty or null list gives the adapter a new empty list and hides the strip.
        if (ListUtils.isEmpty(list)) {
            List<DiyTitleBean> aa = new ArrayList<>();
            adapter.setNewData(aa);
            setVisibility(GONE);
            return;
        }
        int ckshow=0;
        for (int i = 0; i < list.size(); i++) {
            if (lastIndex == list.get(i).id){
                ckshow=i;
            }
        }
        list.get(ckshow).isClick=true;
        beanList = list;
        adapter.setNewData(list);
        setVisibility(VISIBLE);
    }
}

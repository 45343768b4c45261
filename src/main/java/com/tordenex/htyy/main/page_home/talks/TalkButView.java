/*
 * Grid of tappable items laid out four per row, which starts hidden. Taps are turned into callback
 * codes by their position. Visibility is kept in step with the isShow flag by setShow, checkShow
 * and isShow. The list and adapter are created in iniCreate and filled in iniView, so the adapter
 * exists before the RecyclerView is bound to it.
 */
package com.tordenex.htyy.main.page_home.talks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.talks.adapter.TalkButAdapter;
import com.tordenex.htyy.main.page_home.talks.bean.TalkButBean;

import java.util.ArrayList;
import java.util.List;

public class TalkButView extends BaseXViewGroup {


    private TalkButAdapter adapter;
    private RecyclerView butv_re;
    private List<TalkButBean> beanList;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new TalkButAdapter(beanList);
        // Starts hidden to match the initial false value of isShow.
        setVisibility(GONE);

    }

    @Override
    public void iniView() {
        super.iniView();
        butv_re = findViewById(R.id.butv_re);
        butv_re.setAdapter(adapter);
        butv_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Three empty beans give positions 0 to 2, all in the first row of four columns.
        for (int i = 0; i < 3; i++) {
            beanList.add(new TalkButBean());
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0, 1 and 2 map to codes 102, 103 and 104; any other position sends
                // nothing.
                switch (position) {
                    case 0:
                        getListener().onCallback(102);
                        break;
                    case 1:
                        getListener().onCallback(103);
                        break;
                    case 2:
                        getListener().onCallback(104);
                        break;
                }

            }
        });

    }


    public TalkButView(Context context) {
        super(context);
    }

    public TalkButView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkButView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkButView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }




    /**
     * Sets the flag and the visibility together so that isShow() stays in step with what
     * setVisibility was last given.
     */
    public void setShow(boolean sh) {

        isShow = sh;
        if (isShow) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);

        }

    }

    private boolean isShow = false;


    /**
     * Flips the current state: from the initial hidden state, one call shows the grid and a second
     * call hides it again.
     */
    public void checkShow() {
        isShow = !isShow;
        if (isShow) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);

        }
    }

    public boolean isShow() {
        return isShow;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_but;
    }
}

/*
 * Bottom popup that lists user levels from UserTool and marks the one named by the first
 * constructor extra. iniCreateData loads the data, initCreate builds the adapter, initView
 * attaches it, and initListener wires the clicks. Choosing a row updates the mark, reports the
 * chosen bean to the popup's listener with code 100, and closes the popup. The clear button only
 * closes it.
 */
package com.tordenex.htyy.main.page_afront.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.common.UserLevelBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LevelPop extends BaseXPopup {
    private RecyclerView hc_re;
    private TextView hc_clear;
    private List<UserLevelBean> levelList;
    private LevelAdapter adapter;
    /**
     * The empty default stays in place when no extra is passed: objects[0] throws, the exception
     * is logged, and levelList has already been loaded.
     */
    private String text="";


    public LevelPop(Context context, Object...objects) {
        super(context, BASE_POP_BUTTOM, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        try {
            levelList= UserTool.getLevelList();
            text=(String) objects[0];
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty level list is replaced so the adapter always receives a list it can
        // bind.
        if(ListUtils.isEmpty(levelList)){
            levelList = new ArrayList<>();
        }
        adapter=new LevelAdapter(levelList);
        adapter.setText(text);
    }

    @Override
    protected void initView() {
        super.initView();
        hc_re=findViewById(R.id.hc_re);
        hc_clear=findViewById(R.id.hc_clear);
        hc_re.setAdapter(adapter);
        hc_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter adapter shadows the field, so LevelPop.this is used to reach the
                // field; both refer to the same adapter here.
                LevelPop.this.adapter.setText(levelList.get(position).name);
                adapter.notifyDataSetChanged();
                // Callers tell this event apart by code 100 and receive both the chosen bean and
                // its position.
                getListener().onCallback(100,levelList.get(position),position);
                hide();
            }
        });
        hc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_level;
    }


}

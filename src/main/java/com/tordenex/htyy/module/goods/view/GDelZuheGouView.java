/*
 * Shows a product's combination-purchase block: a title, a description and a horizontal list of
 * goods taken from the detail's pack combination info. iniCreate builds the list and adapter,
 * iniView attaches them to the RecyclerView, and setData fills or hides the block. Tapping a goods
 * item opens that item's detail page. Tapping the header opens the zone page keyed "combZone".
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.full_list.bean.GoodsDetail;
import com.tordenex.htyy.main.page_home.zone_all.ZoneApartActivity;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZoneApartBean;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.goods.adapter.GDelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:组合购
 */
public class GDelZuheGouView extends BaseXViewGroup {
    public GDelZuheGouView(Context context) {
        super(context);
    }

    public GDelZuheGouView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZuheGouView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelZuheGouView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private LinearLayout dfull_go;
    private TextView dfull_title, dfull_msg;
    private RecyclerView dfull_re;

    /**
     * Must be the same list the adapter shows, because item clicks look goods up here by adapter
     * position.
     */
    private List<Goods> beanList;
    private GDelAdapter adapter;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Created here because iniView hands the adapter to the RecyclerView, so this must run
        // before iniView.
        beanList = new ArrayList<>();
        adapter = new GDelAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        dfull_go = (LinearLayout) findViewById(R.id.dfull_go);
        dfull_title = (TextView) findViewById(R.id.dfull_title);
        dfull_msg = (TextView) findViewById(R.id.dfull_msg);
        dfull_re = findViewById(R.id.dfull_re);
        dfull_re.setAdapter(adapter);
        dfull_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Turned off so the horizontal strip does not take part in a scrolling parent's nested
        // scroll.
        dfull_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData finds pack combination info.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beanList, which setData replaces together with the adapter's
                // data so the two stay aligned.
                GoodsDetailActivity.start(getContext(), beanList.get(position).getId());
            }
        });
        dfull_go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZoneApartBean bean = new ZoneApartBean();
                // The url field carries the zone key given to ZoneApartActivity, not a web
                // address.
                bean.url = "combZone";
                bean.title = "组合购专区";
                ZoneApartActivity.start(getContext(), bean);
            }
        });
    }

    /**
     * detail must not be null, because it is dereferenced before any check. Missing combination
     * info hides the block, so a later call can clear one an earlier call showed.
     */
    public void setData(GoodsDetail detail) {
        if (null != detail.getPack_combination_info()) {
            setVisibility(VISIBLE);
            dfull_msg.setText(detail.getPack_combination_info().describe);
            dfull_title.setText(detail.getPack_combination_info().name);
            beanList = detail.getPack_combination_info().item;
            adapter.setNewData(beanList);
        } else {
            setVisibility(GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.goods_del_zuhegou;
    }
}

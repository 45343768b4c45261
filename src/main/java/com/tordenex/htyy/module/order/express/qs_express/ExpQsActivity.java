/*
 * Shows an order's shipping details. On start and on pull-to-refresh, getHttp requests the
 * deliveries by order id, writes the order number and passes the delivery list to setData. setData
 * selects the first delivery, fills the header through setTitle and the ExpQsListView trace list,
 * and builds a horizontal tab strip with one tab per delivery. The selection is kept in each
 * item's isClick flag: the tab adapter reads it to colour the tabs, and the click handler rewrites
 * it before redrawing. Each 200 response builds a new adapter, so a refresh goes back to the first
 * delivery.
 */
package com.tordenex.htyy.module.order.express.qs_express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.module.order.express.qs_express.bean.ExpQsInfo;
import com.tordenex.htyy.module.order.express.qs_express.bean.ExpQsItem;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ExpQsActivity extends BaseXActivity {
    private SmartRefreshLayout qs_exp_refresh;
    /**
     * Read from the extra key that start() writes, and sent unchanged with every request.
     */
    private String orderId;
    private LinearLayout qs_exp_danh_lyout;
    private ExpQsListView qs_exp_list;
    private TextView qs_exp_bianh;
    private TextView qs_exp_danh;
    private TextView qs_exp_num;
    private TextView qs_exp_fz;
    private RecyclerView qs_exp_re;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ExpQsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exp_qs;
    }

    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        setTitleText("物流信息");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        qs_exp_refresh = findViewById(R.id.qs_exp_refresh);
        // Only pull-to-refresh is needed, because the whole delivery list comes in one response.
        qs_exp_refresh.setEnableLoadMore(false);
        qs_exp_danh_lyout = findViewById(R.id.qs_exp_danh_lyout);
        qs_exp_list = findViewById(R.id.qs_exp_list);
        qs_exp_fz = findViewById(R.id.qs_exp_fz);
        qs_exp_bianh = findViewById(R.id.qs_exp_bianh);
        qs_exp_danh = findViewById(R.id.qs_exp_danh);
        qs_exp_num = findViewById(R.id.qs_exp_num);
        qs_exp_re = findViewById(R.id.qs_exp_re);
        // Horizontal, so the per-delivery tabs sit in one scrolling row.
        qs_exp_re.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {
        super.initListener();
        qs_exp_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHttp();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getHttp();
    }


    private void getHttp() {
        CommonApi.buildOrderShipping(orderId).submit(new RequestBack<ResponseData<ExpQsInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ExpQsInfo> response) {
                hideLoadingView();
                // Ends the refresh animation whether the request came from a pull or from
                // initData; onFailed does the same.
                qs_exp_refresh.finishRefresh();
                if (response.getCode() == 200) {
                    qs_exp_bianh.setText("订单编号：" + response.getContent().order_number);
                    // A code other than 200 leaves the earlier header, tabs and traces as they
                    // were.
                    setData(response.getContent().delivery);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                qs_exp_refresh.finishRefresh();
            }
        });
    }

    private void setData(List<ExpQsItem> data) {
        // With an empty list, nothing is selected and the header keeps its old contents, but the
        // tab adapter below is still rebuilt.
        if (!ListUtils.isEmpty(data)) {
            data.get(0).isClick = true;
            setTitle(data.get(0));
            qs_exp_list.setList(data.get(0).log);
            // The tab strip's visibility depends only on the first delivery's info, and picking
            // another tab does not change it.
            if (data.get(0).info == null) {
                qs_exp_re.setVisibility(View.GONE);
            } else {
                qs_exp_re.setVisibility(View.VISIBLE);
            }
        }
        // The adapter and its click handlers share this data list, so the flags a handler sets are
        // what convert reads on the next redraw.
        ExpQsTitleAdapter expQsTitleAdapter = new ExpQsTitleAdapter<ExpQsItem>(data) {
            @Override
            protected void convert(BaseViewHolder helper, ExpQsItem item) {
                TextView txt = helper.getView(R.id.re_qsqu_txt);
                // Labels count from 1 using the layout position: positions 0, 1 and 2 read 物流1,
                // 物流2 and 物流3.
                txt.setText("物流" + (helper.getLayoutPosition() + 1));
                if (item.isClick) {
                    txt.setTextColor(getColor(R.color.C7));
                    txt.setBackgroundResource(R.drawable.icon_radius_c1_2dp);
                } else {
                    txt.setTextColor(getColor(R.color.C1));
                    txt.setBackgroundResource(R.drawable.bg_card_c1_line_2dp);
                }
                txt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Tapping the tab that is already selected does nothing, so its traces are
                        // not reloaded.
                        if (item.isClick) return;
                        // Clears every flag first, so exactly one tab is marked after the click.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).isClick = false;
                        }
                        data.get(helper.getLayoutPosition()).isClick = true;
                        setTitle(data.get(helper.getLayoutPosition()));
                        qs_exp_list.setList(data.get(helper.getLayoutPosition()).log);
                        // Redraws all tabs, so the old tab loses the selected colours and the new
                        // one gets them.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        qs_exp_re.setAdapter(expQsTitleAdapter);
    }

    private void setTitle(ExpQsItem data) {
        if (data.info != null) {
            qs_exp_num.setVisibility(View.VISIBLE);
            qs_exp_danh_lyout.setVisibility(View.VISIBLE);
            qs_exp_danh.setText(data.info.delivery_company + "：" + data.info.delivery_sn);
            qs_exp_num.setText("货物数量：" + data.info.quantity);
            // Registered again on each selection, so the copy button copies the number that is
            // currently shown.
            qs_exp_fz.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // An empty number copies nothing and shows no toast.
                    if (!TextUtils.isEmpty(data.info.delivery_sn)) {
                        Tools.copy(ExpQsActivity.this, data.info.delivery_sn);
                        CmToast.showLong(ExpQsActivity.this, "复制成功");
                    }

                }
            });
        } else {
            qs_exp_num.setVisibility(View.GONE);
            qs_exp_danh_lyout.setVisibility(View.GONE);
        }
    }
}

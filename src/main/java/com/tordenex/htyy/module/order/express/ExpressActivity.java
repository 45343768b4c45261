/*
 * Shows the shipments of one order. The order id arrives as an intent extra, and initData shows
 * the loader before getHttp fetches the order's shipments. Each 200 result replaces the adapter's
 * data. When there are several shipments, tapping a row opens ExpressDelActivity with that row's
 * trace list. When there is exactly one, its traces are added below the list as a footer
 * ExpressDelListView instead. Tapping the empty view sends the same request again.
 */
package com.tordenex.htyy.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.module.order.adapter.ExpBean;
import com.tordenex.htyy.module.order.adapter.ExpDelAdapter;
import com.tordenex.htyy.module.order.adapter.ExpListBean;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExpressActivity extends BaseXActivity {
    private RecyclerView exp_re;
    private ExpDelAdapter adapter;
    /**
     * Replaced by each 200 response, so the click handler indexes the same list the adapter is
     * showing.
     */
    private List<ExpBean> expBeanList;
    private String orderId = "";

    public static void start(Context mContx, String orderId) {
        Intent intent = new Intent(mContx, ExpressActivity.class);
        intent.putExtra("orderId", orderId);
        mContx.startActivity(intent);
    }
    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("物流信息");
        // Uses the key that start() writes; getStringExtra gives null if the activity was launched
        // without it.
        orderId = getIntent().getStringExtra("orderId");
        expBeanList = new ArrayList<>();
        // Built here, backed by an empty list, because initView and initListener use this adapter.
        adapter = new ExpDelAdapter(expBeanList);
    }

    @Override
    protected void initView() {
        super.initView();
        exp_re = findViewById(R.id.exp_re);
        exp_re.setAdapter(adapter);
        exp_re.setLayoutManager(new LinearLayoutManager(this));
        // Shown while the adapter has no rows, for example before the first reply or when zero
        // shipments return.
        adapter.setEmptyView(getEmpView());
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Details open only when more than one shipment is listed; a single shipment
                // already shows its traces in the footer.
                if (expBeanList.size() > 1) {
                    ExpressDelActivity.start(ExpressActivity.this, expBeanList.get(position).LogisticsInfo);
                }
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
        CommonApi.buildgetOrderLogistics(orderId).submit(new RequestBack<ResponseData<List<ExpBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ExpBean>> response) {
                hideLoadingView();
                // Only code 200 changes the rows; any other code just hides the loader and keeps
                // what was shown.
                if (response.getCode() == 200) {
                    expBeanList = response.getContent();
                    // Example: 3 shipments give three rows and no footer, 1 shipment gives one row
                    // plus its trace footer, and 0 leaves the empty view showing.
                    if (expBeanList.size() > 1) {
                        adapter.setNewData(expBeanList);
                    } else {
                        adapter.setNewData(expBeanList);
                        // A single shipment shows its trace list directly below
                        if (!expBeanList.isEmpty()) {
                            adapter.setFooterView(getHutList(expBeanList.get(0).LogisticsInfo));
                        }
                    }

                }
            }

            @Override
            public void onFailed(ERR err) {
                // Failure only hides the loader, so the current rows or the tappable empty view
                // stay as they were.
                hideLoadingView();
            }
        });
    }

    private ExpressDelListView getHutList(List<ExpListBean> beans) {
        ExpressDelListView delList = new ExpressDelListView(this);
        delList.setList(beans);
        // Stops the footer list from scrolling on its own, so it moves with the outer
        // RecyclerView.
        delList.getRecycler().setNestedScrollingEnabled(false);
        return delList;
    }

    private View getEmpView() {
        final View http_err_view = View.inflate(this, R.layout.express_empty_view, null);
        http_err_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showLoadingView();
                getHttp();
            }
        });
        return http_err_view;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_exp;
    }
}

/*
 * Home-page coupon strip: it shows coupons in a horizontal list and lets the user claim them one
 * at a time or all at once. Both claim paths build a list of coupon ids and pass it to getCoup.
 * getCoup submits a CommonApi request and, on a 200 response, marks those coupons as received in
 * the shared goods list and refreshes the adapter. A coupon counts as claimed when its receive
 * field is 1, and both paths skip claimed coupons. setData fills the list and shows the strip, or
 * hides it when given nothing.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeCoupAdapter;
import com.tordenex.htyy.module.coupon.CouponListActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 优惠券
 */
public class HomeCouponsView extends BaseXViewGroup {
    private RecyclerView coup_re;
    private HomeCoupAdapter adapter;
    /**
     * The adapter holds this same list instance. setData clears and refills it instead of
     * replacing it, so the receive flags that getCoup updates are the ones the adapter draws.
     */
    private List<HomeItem> goods;
    private LinearLayout tv_btn_more;///更多优惠券
    private TextView tv_btn_receive;///一键领取


    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goods = new ArrayList<>();
        // Created before iniView, which attaches this adapter to the RecyclerView.
        adapter = new HomeCoupAdapter(goods);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_receive = findViewById(R.id.tv_btn_receive);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        coup_re = findViewById(R.id.coup_re);
        coup_re.setAdapter(adapter);
        coup_re.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        coup_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponListActivity.start(getContext());

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击未领取的优惠券即领取
                if (goods.get(position).receive == 1) {//已领取
                    return;
                }
                List<Integer> list = new ArrayList<>();
                list.add(goods.get(position).getId());
                if (!ListUtils.isEmpty(list)) {
                    getCoup(list);
                }
            }
        });
        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //一键领取优惠券
                List<Integer> list = new ArrayList<>();
                // Collects every coupon whose receive is not 1. For example, ids 5, 7 and 9 with 7
                // already claimed give [5, 9]. If every coupon is claimed, no request is sent and
                // a toast says there is nothing left to claim.
                for (HomeItem b : goods) {
                    if (b.receive != 1) {
                        list.add(b.getId());
                    }
                }
                if (!ListUtils.isEmpty(list))
                    getCoup(list);
                else CmToast.showShort(getContext(), "暂无未领取优惠券");
            }
        });
    }

    public void setData(List<HomeItem> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        goods.clear();
        goods.addAll(list);
        adapter.setNewData(goods);
        setVisibility(VISIBLE);
    }

    /**
     * 领取优惠券
     */
    private void getCoup(List<Integer> ids) {
        CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // A response that does arrive is treated as a success only when its code is 200.
                // For any other code the server's message is shown and no coupon is marked.
                if (data.getCode() == 200) {
                    // Each sent id is compared with every coupon's id field. For [5, 9], coupons 5
                    // and 9 get receive = 1, and the adapter then redraws them as claimed.
                    for (int i = 0; i < ids.size(); i++) {
                        for (int j = 0; j < goods.size(); j++) {
                            if (ids.get(i).intValue() == goods.get(j).id) {
                                goods.get(j).receive = 1;
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    CmToast.showLong(getContext(), "领取成功");
                } else
                    CmToast.showLong(getContext(), data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }

    public RecyclerView getRe() {
        return coup_re;
    }
}

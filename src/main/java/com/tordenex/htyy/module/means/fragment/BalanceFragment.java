/*
 * Shows the user's balance in a header above a paged list of balance records. onCreateTopView
 * builds the header with withdraw, recharge and withdraw-history buttons. initData fills the
 * balance from the cached user and stores it in amount, which the withdraw button needs before it
 * acts. Each requestData call sends two independent requests: one for the record page, fed to
 * setRequestData, and one for the recharge switch that may reveal the recharge button.
 * ItemViewHolder renders each record and opens a popup with its remark on tap.
 */
package com.tordenex.htyy.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.old.BaseListFragment;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.bean.base.JpfPageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.NewMeans;
import com.tordenex.htyy.main.page_min.recharge.RechargeActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.module.means.fragment.bean.ChongzhiBean;
import com.tordenex.htyy.module.means.other.CashActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.ui.activits.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * {充值详情}
 */
public class BalanceFragment extends BaseListFragment {
    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static BalanceFragment newInstance() {
        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private TextView tvNum,tv_btn_cz;
    /**
     * Balance parsed in initData; -1 means no balance has been read yet, so the withdraw button
     * does nothing until then.
     */
    private double amount = -1;

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View vTop = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = vTop.findViewById(R.id.tv_num);
        ImageView iv_img = vTop.findViewById(R.id.iv_img);
        TextView tv_title = vTop.findViewById(R.id.tv_title);
        iv_img.setImageResource(R.drawable.icon_means_top_img_1);
        tv_title.setText("当前余额");
        TextView tv_btn_left = vTop.findViewById(R.id.tv_btn_left);
        TextView tv_btn_right = vTop.findViewById(R.id.tv_btn_right);
        tv_btn_left.setText("余额提现");
        tv_btn_left.setVisibility(View.VISIBLE);
        // Opens the withdraw screen with the stored balance only after initData has set it. For
        // example, a balance string "12.50" gives amount 12.5 and the tap passes 12.5. With no
        // user assets, amount stays -1 and the tap is ignored. A zero balance still passes the
        // check.
        tv_btn_left.setOnClickListener(v -> {
            if(amount > -1){
                CashActivity.start(getContext(),amount);
            }
        });
        // This button's visibility is only ever switched on, by the recharge-switch response in
        // requestData.
        tv_btn_cz =  vTop.findViewById(R.id.tv_btn_cz);
        tv_btn_cz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RechargeActivity.start(getContext());
            }
        });
        tv_btn_right.setText("查看提现记录");
        tv_btn_right.setVisibility(View.VISIBLE);
        tv_btn_right.setOnClickListener(v -> {
            CommonListActivity.start(getContext(),3,true);
        });
        return vTop;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // When the user has no assets, both the amount and the header text are skipped. amount
        // stays -1 and the header keeps its inflated text.
        if (UserTool.getUser().assets != null) {
            amount = Double.parseDouble(UserTool.getUser().assets.balance);
            tvNum.setText(BankTools.showMoney(UserTool.getUser().assets.balance));
        }
    }

    @Override
    protected void requestData(int page) {
        // The type codes 2 and -2 are sent with the page number to select which records the API
        // returns.
        List<Integer> list = new ArrayList<>();
        list.add(2);
        list.add(-2);
        CommonApi.buildApiBut(page,list).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                // Only code 200 counts as success. Any other code, like the network failure below,
                // hands null for this page and shows the server's message.
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }
            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
        // Sent on every page load, including load-more, separately from the list request; its
        // result only affects the recharge button.
        CommonApi.rechargeSwitch().submit(new RequestBack<ResponseData<ChongzhiBean>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<ChongzhiBean> data) {
                if (data.getCode() == 200) {
                    int rechargeSwitch = data.getContent().rechargeSwitch;
                    // A switch value of 1 shows the recharge button. Any other value, a non-200
                    // code or a failure leaves its visibility as it was.
                    if(rechargeSwitch == 1){
                        tv_btn_cz.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.bindData((NewMeans) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvInfo, tvTime, tvPrice;
        ConstraintLayout tv_lyout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            tv_lyout = itemView.findViewById(R.id.tv_lyout);
            // Reads logItem when tapped, not when built, so a recycled holder shows the remark of
            // whichever item is bound to it at that moment.
            tv_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    XXPopup xxPopup = new XXPopup(getActivity(), logItem.getRemark());
                    xxPopup.show();
                }
            });
        }

        NewMeans logItem;

        public void bindData(NewMeans item) {
            this.logItem = item;
            if (!TextUtils.isEmpty(item.getRemark())) {
                tvTitle.setText(item.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            // Order numbers shorter than two characters are treated like empty ones and get the
            // placeholder text.
            if (!TextUtils.isEmpty(item.getOrderNumber()) && item.getOrderNumber().length() >= 2) {
                tvInfo.setText("订单编号：" + item.getOrderNumber());
            } else {
                tvInfo.setText("订单编号：无");
            }
            // Positive types are outgoing: type 1 with value 30 shows "- 30" in red. Zero or
            // negative types show "+ 30" in green.
            if (item.getType() > 0) {
                tvPrice.setText("- " + item.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + item.getNumerical_value());
            }
            tvTime.setText(item.getCreate_time());
        }
    }
}

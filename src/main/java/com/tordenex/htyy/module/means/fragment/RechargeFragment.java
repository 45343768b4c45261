/*
 * Lists recharge records below a header showing the current recharge balance. onCreateTopView
 * inflates the shared header and changes only its image and title. initData's balance request
 * fills tvNum, so the header must be built first. requestData loads records page by page and hands
 * each result to setRequestData. ItemViewHolder renders each NewMeans with sign and colour chosen
 * by its type.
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

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.old.BaseListFragment;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.JpfPageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.NewMeans;
import com.tordenex.htyy.tools.BankTools;

public class RechargeFragment extends BaseListFragment {

    private TextView tvNum;

    /**
     * Creates the fragment with an empty argument Bundle; nothing here reads arguments.
     */
    public static RechargeFragment newInstance() {
        Bundle bundle = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, viewGroup, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Only the image and title are customised; the buttons and unit label keep whatever the
        // shared layout defines.
        ivImg.setImageResource(R.drawable.icon_means_top_img_6);
        tvTitle.setText("当前充值余额");
        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        return mEmptyView;
    }

    @Override
    protected void initData() {
        super.initData();
        // On code 200 the returned string is formatted by BankTools.showMoney into tvNum. Any
        // other code toasts the server message and leaves the old number showing.
        CommonApi.buildRechargeMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode() == 200) {
                    tvNum.setText(BankTools.showMoney(stringResponseData.getContent()));
                } else {
                    CmToast.showLong(getContext(),stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows a fixed network-error toast; the balance text stays as it
                // was.
                CmToast.showLong(getContext(),"网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void requestData(int page) {
        // Each callback path ends in one setRequestData call for this page. It passes the page's
        // data on code 200, or null on another code or a failure, so the list is never left
        // without an answer.
        CommonApi.buildRechargeMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> jpfPageResultResponseData) {
                if (jpfPageResultResponseData.getCode() == 200) {
                    setRequestData(page, jpfPageResultResponseData.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(),jpfPageResultResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(),"网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }


        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup viewGroup, int i) {
        // One item layout is used for all rows; the view-type argument is ignored.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, viewGroup, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ItemViewHolder) viewHolder).bindData((NewMeans) getData(i));
    }

    /**
     * Caches the row's four text views once and refills them for each bound record.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void bindData(NewMeans item) {

            // An empty remark falls back to a fixed placeholder title.
            if (!TextUtils.isEmpty(item.getRemark())) {
                tvTitle.setText(item.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            // Shows the no-number label when the order number is empty or shorter than 2
            // characters. For example, "9" gets the label and "R2001" is printed after the prefix.
            if (TextUtils.isEmpty(item.getOrderNumber()) || item.getOrderNumber().length() < 2) {
                tvInfo.setText("订单编号：无");
            } else {
                tvInfo.setText("订单编号：" + item.getOrderNumber());
            }
            // Type above zero gives "- value" in a red-toned colour; zero or below gives "+ value"
            // in a green-toned colour. Setting both in each branch keeps recycled rows from
            // showing stale colours.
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

    @Override
    protected boolean canLoadmore() {
        // Load-more and pull-to-refresh are both enabled unconditionally.
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }
}

/*
 * Shows the boutique points total in a header above a paged list of point log entries, both filled
 * from one response. requestData fetches a page. On code 200 it writes the points total into the
 * header and hands the entry list to setRequestData; otherwise it passes null and shows a message.
 * ItemViewHolder renders each entry with the same title, order-number and sign rules as the
 * balance list, but has no tap action.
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
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.Means;
import com.tordenex.htyy.tools.BankTools;

/**
 * {精品积分}
 */
public class BoutiqueFragment extends BaseListFragment {
    public static BoutiqueFragment newInstance() {
        Bundle args = new Bundle();
        BoutiqueFragment fragment = new BoutiqueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tvNum;

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View vTop = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = vTop.findViewById(R.id.tv_num);
        ImageView iv_img = vTop.findViewById(R.id.iv_img);
        TextView tv_title = vTop.findViewById(R.id.tv_title);
        iv_img.setImageResource(R.drawable.icon_means_top_img_4);
        tv_title.setText("精品积分");
        // The points total is shown without a unit, so the unit label next to it is hidden.
        vTop.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        return vTop;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // The empty view's hint is replaced with a no-records message.
        View vEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tv_hint = vEmpty.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无相关记录~");
        return vEmpty;
    }

    @Override
    protected void requestData(int page) {
        CommonApi.buildBoutiqueMeansApi(page).submit(new RequestBack<ResponseData<Means>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Means> data) {
                if (data.getCode() == 200) {
                    // The header total is rewritten from every successful page, so a load-more
                    // also refreshes it. A failed page leaves the last total in place.
                    tvNum.setText(BankTools.showMoney(data.getContent().getPoints()));
                    setRequestData(page, data.getContent().getUseLogs());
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
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        // Items are cast to the log entry type, which matches the list that requestData hands to
        // setRequestData.
        vh.bindData((Means.LogItem) getData(position));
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void bindData(Means.LogItem item) {
            // Entries without a remark get a fallback title instead of a blank one.
            if (!TextUtils.isEmpty(item.getRemark())) {
                tvTitle.setText(item.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            // Order numbers shorter than two characters count as missing and show the placeholder.
            if (!TextUtils.isEmpty(item.getOrderNumber()) && item.getOrderNumber().length() >= 2) {
                tvInfo.setText("订单编号：" + item.getOrderNumber());
            } else {
                tvInfo.setText("订单编号：无");
            }
            // Positive types are deductions: type 2 with value 50 shows "- 50" in red. A type of 0
            // or below shows "+ 50" in green.
            if (item.getType() > 0) {
                tvPrice.setText("- " + item.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + item.getNumericalValue());
            }
            tvTime.setText(item.getCreateTime());
        }
    }
}

/*
 * Shows a paged, refreshable list of account records of the kinds 3 and -3, fetched through
 * CommonApi.buildApiBut. The base list fragment calls requestData with a page number, and the
 * callback hands that page's rows back through setRequestData, or null on any failure. Each row is
 * drawn by ItemViewHolder.bindData from a NewMeans. A custom empty view appears when nothing comes
 * back.
 */
package com.tordenex.htyy.module.means.other;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

public class HongBaoLogsFragment extends BaseListFragment {

    public static HongBaoLogsFragment newInstance() {
        Bundle args = new Bundle();
        HongBaoLogsFragment fragment = new HongBaoLogsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(Color.parseColor("#f1f2f6"));

    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Inflated against the parent but not attached, so the base class decides where the empty
        // view goes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void requestData(int page) {
        // Both kind codes go in one request, so a single mixed list comes back.
        List<Integer> tappers = new ArrayList<>();
        tappers.add(3);
        tappers.add(-3);
        CommonApi.buildApiBut(page,tappers).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                // Only code 200 counts as success. Any other code still ends the page with null
                // and shows the server's message, so the list is not left waiting on a load.
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Network failures also pass null for this page, so the base list can end its
                // refresh or load-more state.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((NewMeans)getData(position));
    }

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

        public void bindData(NewMeans newMeans) {
            // The title is the remark up to its first colon, so "Refund:order 12" shows "Refund".
            // A remark that starts with a colon (index 0) or has none is shown whole, and an empty
            // remark shows a fixed fallback label.
            if (!TextUtils.isEmpty(newMeans.remark)) {
                int cl = newMeans.remark.indexOf(":");
                if (cl > 0) {
                    String t1 = newMeans.remark.substring(0,cl);
                    tvTitle.setText(t1);
                } else {
                    tvTitle.setText(newMeans.remark);
                }
            } else {
                tvTitle.setText("其他");
            }

            // An order number shorter than two characters is treated like a missing one.
            if(!TextUtils.isEmpty(newMeans.orderNumber)&&newMeans.orderNumber.length()>=2){
                tvInfo.setText("订单编号："+newMeans.orderNumber);
            }else{
                tvInfo.setText("订单编号：无");
            }
            // A positive type is shown as an outflow, in red with a minus sign, and zero or
            // negative as an inflow, in green with a plus. For example, type 1 with value 5 reads
            // "- 5".
            if (newMeans.getType() > 0) {
                tvPrice.setText("- "+newMeans.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ "+newMeans.getNumerical_value());
            }
            tvTime.setText(newMeans.create_time);
        }
    }
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }
}

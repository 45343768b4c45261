/*
 * Shows a gold-coin balance header above a paged list of coin records, both loaded through
 * CommonApi, on top of BaseListFragment's list handling. onCreateTopView builds the header and
 * keeps tvNum, which initData's balance request fills in later, so the header must exist before
 * that response arrives. requestData loads one page at a time and passes the result to
 * setRequestData. ItemViewHolder renders each NewMeans row. Refresh and load-more are both
 * enabled.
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
import com.tordenex.htyy.ui.activits.GoldCoinChangeActivity;

public class GoldCoinFragment extends BaseListFragment {

    private TextView tvNum;

    /**
     * Creates the fragment with an empty argument Bundle. Nothing in this class reads arguments,
     * so what the page shows depends only on the API calls.
     */
    public static GoldCoinFragment newInstance() {
        Bundle bundle = new Bundle();
        GoldCoinFragment fragment = new GoldCoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so whoever receives the returned view places it. tvNum
        // is stored in a field because the balance only arrives later, asynchronously, in
        // initData.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, viewGroup, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBtnLeft = view.findViewById(R.id.tv_btn_left);

        ivImg.setImageResource(R.drawable.icon_means_top_img_8);
        tvTitle.setText("积分金币");
        tvBtnLeft.setText("兑换更多");
        tvBtnLeft.setVisibility(View.VISIBLE);
        // Hides the shared layout's unit label, so the coin count appears without a unit.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left header button opens GoldCoinChangeActivity with this fragment's
                // context.
                GoldCoinChangeActivity.start(getContext());
            }
        });

        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Empty-state view given to the base list for when no records are shown.
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        return mEmptyView;
    }

    @Override
    protected void initData() {
        // The base setup runs first, then the balance request. Its callback writes into tvNum, so
        // onCreateTopView must already have run.
        super.initData();
        CommonApi.buildGoldCoinMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // Only code 200 counts as success, and the content string goes through
                // BankTools.showMoney before display. Any other code shows the server message in a
                // long toast and leaves the previous number in place.
                if (stringResponseData.getCode() == 200) {
                    tvNum.setText(BankTools.showMoney(stringResponseData.getContent()));
                } else {
                    CmToast.showLong(getContext(),stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows a fixed network-error toast and leaves the balance text
                // unchanged.
                CmToast.showLong(getContext(),"网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected void requestData(int page) {
        // Every callback path ends in one setRequestData call for the same page. It passes the
        // page's data on code 200, or null on any other code or on failure, so the list gets an
        // answer in each case.
        CommonApi.buildGoldCoinMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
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
        // One item layout serves every row; the view-type argument is not used.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, viewGroup, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ItemViewHolder) viewHolder).bindData((NewMeans) getData(i));
    }

    /**
     * Looks up the four text views once per holder and refills them for each record bound to it.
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

        /**
         * A record with an empty remark gets a fixed placeholder title. An order number that is
         * empty or shorter than 2 characters shows the no-number label, so "7" shows the label
         * while "A123" is printed after the prefix.
         */
        public void bindData(NewMeans item) {
            if (!TextUtils.isEmpty(item.getRemark())) {
                tvTitle.setText(item.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            if (TextUtils.isEmpty(item.getOrderNumber()) || item.getOrderNumber().length() < 2) {
                tvInfo.setText("订单编号：无");
            } else {
                tvInfo.setText("订单编号：" + item.getOrderNumber());
            }
            // A positive type gets a minus sign and a red-toned colour; zero or negative gets a
            // plus sign and a green-toned colour. For example, type 3 with value 50 shows "- 50"
            // and type -3 shows "+ 50". Text and colour are set in both branches, so a reused row
            // never keeps the previous row's colour.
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
        // Load-more and pull-to-refresh are switched on unconditionally for this list.
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }
}

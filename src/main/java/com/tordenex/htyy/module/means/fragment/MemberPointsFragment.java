/*
 * Shows the user's points balance in a header above a paged list of point records limited to types
 * 6 and -6. The header number comes from UserTool's user object inside initData, with no request,
 * so tvNum must already be set by onCreateTopView. requestData fetches the records page by page
 * through CommonApi.buildApiBut. Tapping a row opens an XXPopup with that record's remark, which
 * the holder reaches through the record it last bound.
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
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberPointsFragment extends BaseListFragment {

    private TextView tvNum;

    /**
     * Creates the fragment with an empty argument Bundle; this class reads no arguments.
     */
    public static MemberPointsFragment newInstance() {
        Bundle bundle = new Bundle();
        MemberPointsFragment fragment = new MemberPointsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup viewGroup) {
        // Uses the same header layout as the other means screens, swapping in its own image, title
        // and right-hand button, and hiding the unit label.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, viewGroup, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_3);
        tvTitle.setText("积分");
        TextView tvBtnRight = view.findViewById(R.id.tv_btn_right);
        tvBtnRight.setText("前往积分商城");
        tvBtnRight.setVisibility(View.VISIBLE);
        // The right button opens CommonWebActivity on a fixed points-mall web address, using this
        // fragment's context.
        tvBtnRight.setOnClickListener(view1 -> CommonWebActivity.start(getContext(), "https://appweb.example/#/pointsMall"));
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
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
        // Reads the point value from the locally held user object, not the network. requestData
        // never touches tvNum, so reloading the list does not change the header; only another
        // initData run does.
        tvNum.setText(BankTools.showMoney(UserTool.getUser().assets.point));
    }

    @Override
    protected void requestData(int page) {
        // Requests both 6 and -6. bindData turns the sign of the type into the displayed sign, so
        // type-6 records show "- value" in red and type -6 records show "+ value" in green.
        List<Integer> type = new ArrayList<>();
        type.add(6);
        type.add(-6);
        // Every callback path ends in one setRequestData call for this page, with null on a
        // non-200 code or a failed request. The error message goes to a long toast.
        CommonApi.buildApiBut(page,type).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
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
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, viewGroup, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ItemViewHolder) viewHolder).bindData((NewMeans) getData(i));
    }

    /**
     * Beyond the text views, this holder keeps the bound record in logItem so the click handler
     * attached in the constructor can reach it.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;
        ConstraintLayout tv_lyout;
        NewMeans logItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            tv_lyout = itemView.findViewById(R.id.tv_lyout);


            // The listener is created once per holder and reads logItem only when clicked. Holders
            // are reused for other positions, so the popup shows the remark of whichever record
            // bindData set most recently.
            tv_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    XXPopup xxPopup=new XXPopup(getActivity(),logItem.getRemark());
                    xxPopup.show();
                }
            });
        }

        public void bindData(NewMeans item) {
            // Stored first, so that a tap on this reused row refers to the record now displayed
            // rather than an earlier one.
            logItem=item;
            if (!TextUtils.isEmpty(item.getRemark())) {
                tvTitle.setText(item.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            // An empty order number, or one shorter than 2 characters such as "5", shows the
            // no-number label; "B42" is shown after the prefix.
            if (TextUtils.isEmpty(item.getOrderNumber()) || item.getOrderNumber().length() < 2) {
                tvInfo.setText("订单编号：无");
            } else {
                tvInfo.setText("订单编号：" + item.getOrderNumber());
            }
            // A positive type prints a minus sign with a red-toned colour, otherwise a plus sign
            // with a green-toned colour. Both are set in each branch so recycled rows stay
            // consistent.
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

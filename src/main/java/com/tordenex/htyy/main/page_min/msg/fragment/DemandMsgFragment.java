/*
 * Shows a paged list of demand messages with pull-to-refresh and load-more, fetching each page
 * through CommonApi and drawing rows with ItemViewHolder. requestData maps each response onto
 * setRequestData: the content's data on code 200, an empty list on 200949, and null with a toast
 * on any other code or a network failure. Tapping a row opens DemandDetailActivity and marks that
 * row's object as read; onResume then redraws the list so the unread dot is gone on return.
 */
package com.tordenex.htyy.main.page_min.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.old.BaseListFragment;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.PageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.DemandData;
import com.tordenex.htyy.main.page_min.msg.detail.DemandDetailActivity;
import com.tordenex.htyy.tools.BankTools;

import java.util.ArrayList;

public class DemandMsgFragment extends BaseListFragment {


    /**
     * The arguments bundle is empty, and nothing here reads any extras.
     */
    public static DemandMsgFragment newInstance() {

        Bundle args = new Bundle();

        DemandMsgFragment fragment = new DemandMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
    }

    @Override
    protected void requestData(int page) {
        // The page number comes straight from the base class and is passed unchanged to the
        // request and to every setRequestData call.
        CommonApi.buildMsgDemandApi(page).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<DemandData>> pageResultResponseData) {

                if(pageResultResponseData.getCode()==200){//正常返回
                    setRequestData(page,pageResultResponseData.getContent().getData());
                }else if(pageResultResponseData.getCode()==200949){//数据为空
                    setRequestData(page,new ArrayList<DemandData>());
                }else {
                    // Any other code is handled like a failure: null data, with the server's own
                    // message shown in a long toast.
                    setRequestData(page,null);
                    CmToast.showLong(getContext(),pageResultResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page,null);
                CmToast.showLong(getContext(),"数据加载失败,请检查网络是否通畅");
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_demand,parent,false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder)viewHolder).bindData((DemandData) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Inner (non-static) class, so it can use the fragment's getContext and getString.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;

        /**
         * The row's current item; holders are reused, so it is replaced on every bind.
         */
        DemandData data;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }

        public void bindData(DemandData data) {
            this.data=data;

            tvName.setText(data.getName());

            // Only a read value of 1 hides the dot; any other value, including 0, shows it.
            if(data.getRead()==1){
                vPot.setVisibility(View.GONE);
            }else{
                vPot.setVisibility(View.VISIBLE);
            }

            tvPrice.setText(BankTools.showRmbMoney(data.getPrice()));
            tvCompany.setText(data.getManufacturer());
            tvModel.setText(data.getSpecification());
            // Concatenating with "" makes the number a String, so setText takes text rather than
            // the int overload, which would treat the number as a resource id.
            tvNum.setText(""+data.getQuantity());
            tvDate.setText(""+data.getExpirationTime());

            // With no reply, the label shows only the app name and a full-width colon.
            if(TextUtils.isEmpty(data.getReply())){
                tvBtnScan.setText(getString(R.string.app_name)+"：");
            }else{
                tvBtnScan.setText(getString(R.string.app_name)+"："+data.getReply());
            }

        }

        @OnClick(R.id.msg_item_lyout)
        public void onViewClicked() {
            // Opens the detail screen first, then marks the item read locally only; no server call
            // is made here.
            DemandDetailActivity.start(getContext(),data);

            if(data.getRead()==0){
                data.setRead(1);
            }

        }
    }


}

/*
 * Lists the prepaid packages the server offers and lets the user buy one. initView builds a list
 * with one row per package, and the buy button is the only clickable child in each row. initData
 * fills the list once from the package request and shows the loading view until an answer arrives.
 * A buy tap sends that package's id. A good answer carries the new order's id, number and payable
 * amount on to the recharge payment sheet.
 */
package com.tordenex.htyy.module.increment;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_min.recharge.bean.RecOkBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值促销 (购金): the prepaid packages on offer (transaction/getRechargePackage). Buying one places
 * a prepaid order (placeOrder/submitPrepaid) and opens the recharge pay channels for it.
 */
public class DepositActivity extends BaseXActivity {

    /**
     * Holds the package rows; a buy tap's position is looked up in this adapter's current data
     * list.
     */
    private BaseQuickAdapter<Pack, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    /** One package: pay price, what it is worth (amount) and its description. */
    public static class Pack {
        /**
         * Sent as the package key when this package is bought.
         */
        public int id;
        public String name;
        public String des;
        public double price;
        public double amount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("充值促销");
        RecyclerView re = findViewById(R.id.rv_deposit);
        re.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Pack, BaseViewHolder>(R.layout.re_deposit_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Pack item) {
                helper.setText(R.id.tv_deposit_name, item.name);
                helper.setText(R.id.tv_deposit_des, item.des == null ? "" : item.des);
                helper.setText(R.id.tv_deposit_price, BankTools.showRmbMoney(item.price));
                // The credited value is shown only when it is above zero; an amount of 0 leaves
                // the field blank instead of reading 到账 with a zero sum.
                helper.setText(R.id.tv_deposit_amount, item.amount > 0 ? "到账" + BankTools.showRmbMoney(item.amount) : "");
                // Registers the buy button so taps on it reach the item-child listener set below;
                // taps on other parts of the row do not start a purchase.
                helper.addOnClickListener(R.id.tv_btn_buy);
            }
        };
        // The position indexes the adapter's current list, so a tap buys the package as it stands
        // after the latest setNewData.
        adapter.setOnItemChildClickListener((a, view, position) -> buy(adapter.getData().get(position)));
        re.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildActivitsDepositApi().submit(new RequestBack<ResponseData<List<Pack>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Pack>> data) {
                hideLoadingView();
                // On any other code the list keeps what it had and only the server message is
                // toasted.
                if (data.getCode() == 200) {
                    adapter.setNewData(data.getContent());
                } else {
                    CmToast.showLong(DepositActivity.this, data.getMessage());
                }
                // This check runs after both branches, so an empty success list and an error code
                // with no earlier rows both end on the empty layout.
                if (adapter.getData().isEmpty()) adapter.setEmptyView(R.layout.layout_base_empty);
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                adapter.setEmptyView(R.layout.layout_base_empty);
                CmToast.showLong(DepositActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void buy(Pack pack) {
        // The loading view is hidden in each callback: on success, on an error code and on a
        // network failure.
        showLoadingView();
        CommonApi.buildBuyDepositApi(pack.id).submit(new RequestBack<ResponseData<RecOkBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<RecOkBean> data) {
                hideLoadingView();
                // A 200 answer without content is handled like an error, because the payment sheet
                // below needs the order fields.
                if (data.getCode() != 200 || data.getContent() == null) {
                    CmToast.showLong(DepositActivity.this, data.getMessage());
                    return;
                }
                RecOkBean ok = data.getContent();
                // Opens the recharge pay channels for the new order; the fixed 3 and the empty
                // list are passed to Tools.showRecPay unchanged.
                Tools.showRecPay(DepositActivity.this, 3, ok.order_id, ok.order_number, ok.payableAmount, new ArrayList<>());
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(DepositActivity.this, "购买失败,请检查网络是否通畅");
            }
        });
    }
}

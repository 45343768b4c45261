/*
 * Shows one order and the actions its status allows. onCreateUI binds the views, subscribes to the
 * event bus, embeds the collapsed goods fragment and calls getData. getData sends the detail and
 * goods requests side by side, and only the detail answer drives the loading view and, through
 * updateUi, the price rows, labels and buttons. Clicks go through onViewClicked; the deduction,
 * cancel and buy-again actions share submit, which toasts the answer and on 200 runs a follow-up,
 * a reload for the first two. detail stays null until the first good answer, and actions that need
 * it are ignored until then.
 */
package com.tordenex.htyy.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.AmountItem;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.OrderPay;
import com.tordenex.htyy.bean.goods.OrderGoods;
import com.tordenex.htyy.dialog.ShortcutMenu;
import com.tordenex.htyy.module.order.adapter.OrderGroupAdapter;
import com.tordenex.htyy.module.order.express.ExpressActivity;
import com.tordenex.htyy.module.order.fragment.OrderGoodsFragment;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * One order (user/transaction/getOrderItem) with its goods (user/transaction/goods, collapsible):
 * status, consignee, price rows, order facts and the actions its status allows. An unpaid order
 * can be paid, cancelled, or partly paid from the account balance (DeductionAccount/deduction);
 * a shipped one shows its logistics. It reloads after a payment of this order (OrderPay 0).
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.v_load)
    DefaultLoadView loadingView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.unit_zjye_in)
    LinearLayout llZjyeIn;
    @BindView(R.id.unit_zjye_all)
    LinearLayout llZjyeAll;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.order_wuliu_lyout)
    LinearLayout order_wuliu_lyout;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;

    /**
     * Taken from the intent; every request here uses it, so the actions keyed by order number work
     * even before detail arrives.
     */
    private String orderNumber;
    /**
     * The last good detail answer; null until then, which makes the buttons that need it do
     * nothing.
     */
    private Detail detail;
    private OrderGoodsFragment goodsFragment;
    /**
     * Created on the first tap of the more button and reused after that.
     */
    private ShortcutMenu shortcutMenu;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    /** The order as getOrderItem answers it. status as in OrderItem; paymentMethod 0 对公转账,
     * 1 在线支付, 3 货到付款, 4 账期支付; balance is what the account can still deduct. */
    public static class Detail {
        public String id;
        public String orderNumber;
        /**
         * 1 means unpaid here; 4 and 5 show the logistics row.
         */
        public int status;
        /**
         * Category 2 limits the pay sheet to the single channel list [3].
         */
        public int category;
        public int paymentMethod;
        public String consignee;
        public String mobile;
        public String address;
        public String createTime;
        public String remark;
        public double totalAmount;
        public double couponAmount;
        public double preferentialAmount;
        public double accountAmount;
        public double freightAmount;
        /**
         * What is still owed; the pay button and the deduction unit appear only when it is above
         * 0.001.
         */
        public double payableAmount;
        /**
         * Upper limit for any deduction.
         */
        public double balance;
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without that step the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        orderNumber = getIntent().getStringExtra("orderNumber");
        tvTitleCenter.setText("订单详情");
        tvTitleRight.setVisibility(View.GONE);
        ivBtnMore.setVisibility(View.VISIBLE);
        // The goods list goes into a frame of its own inside ll_content.
        FrameLayout goodsFrame = new FrameLayout(this);
        // A generated id gives the transaction below a container to replace into; the frame is
        // appended after everything already in ll_content.
        goodsFrame.setId(View.generateViewId());
        llContent.addView(goodsFrame);
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(goodsFrame.getId(), goodsFragment).commit();
        // Starts collapsed; the open toggle reads the label 展开 as the collapsed state.
        goodsFragment.setShow(false);
        // The load view's retry reruns both requests.
        loadingView.setLoadRefresh(this::getData);
        ivBtnMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (shortcutMenu == null) shortcutMenu = new ShortcutMenu(OrderDetailActivity.this);
                shortcutMenu.show();
            }
        });
        order_wuliu_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ExpressActivity.start(OrderDetailActivity.this, orderNumber);
            }
        });
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay event) {
        // Only a status 0 event for this same order number triggers a reload; TextUtils.equals
        // also copes with a null number on either side.
        if (event.getStatus() == 0 && TextUtils.equals(event.getOrderNumber(), orderNumber)) getData();
    }

    private void getData() {
        loadingView.showLoad();
        CommonApi.buildOrderDetailApi(orderNumber).submit(new RequestBack<ResponseData<Detail>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Detail> data) {
                if (data.getCode() == 200 && data.getContent() != null) {
                    loadingView.showData();
                    detail = data.getContent();
                    updateUi();
                } else {
                    loadingView.showFaill();
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.showFaill();
            }
        });
        // Sent alongside the detail request without waiting for it; a failure or error code leaves
        // the goods list unchanged with no message.
        CommonApi.buildOrderGoodsApi(orderNumber).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> data) {
                if (data.getCode() == 200 && data.getContent() != null) goodsFragment.setOrderGoods(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    private void updateUi() {
        int status = detail.status;
        tvStatus.setText(OrderGroupAdapter.getStatusText(status));
        tvName.setText((detail.consignee == null ? "" : detail.consignee) + "  " + (detail.mobile == null ? "" : detail.mobile));
        tvAddress.setText(detail.address);
        // Each row carries a sign type: 0 for no sign, -1 for an amount taken off, 1 for an amount
        // added.
        List<AmountItem> items = Arrays.asList(new AmountItem("商品合计", 0, detail.totalAmount),
                new AmountItem("优惠券", -1, detail.couponAmount), new AmountItem("优惠", -1, detail.preferentialAmount),
                new AmountItem("余额抵扣", -1, detail.accountAmount), new AmountItem("运费", 1, detail.freightAmount));
        // Cleared first because updateUi runs again after every reload.
        llPriceContent.removeAllViews();
        for (AmountItem item : items) {
            // Zero or negative amounts are skipped, so an order with no coupon and free freight
            // shows neither of those rows.
            if (item.getValue() <= 0) continue;
            View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(item.getName());
            // For example, a coupon of 5 reads "- " followed by 5 in money format, freight reads
            // "+ ", and the goods total has no sign.
            String sign = item.getType() != 0 ? (item.getType() > 0 ? "+ " : "- ") : "";
            ((TextView) view.findViewById(R.id.tv_price)).setText(sign + BankTools.showRmbMoney(item.getValue()));
            view.findViewById(R.id.tv_tip_lyout).setVisibility(View.GONE);
            llPriceContent.addView(view);
        }
        String[] methods = {"对公转账", "在线支付", "在线支付", "货到付款", "账期支付"};
        // Indexed by paymentMethod: 1 and 2 both read 在线支付, and any value outside 0 to 4 also
        // falls back to it.
        String method = detail.paymentMethod >= 0 && detail.paymentMethod < methods.length ? methods[detail.paymentMethod] : "在线支付";
        tvOrder.setText(detail.orderNumber + "\n下单时间：" + (detail.createTime == null ? "" : detail.createTime)
                + "\n支付方式：" + method + (TextUtils.isEmpty(detail.remark) ? "" : "\n订单备注：" + detail.remark));
        tvPayTitle.setText(status == 1 ? "应付金额" : "实付金额");
        tvPayPrice.setText(BankTools.showRmbMoney(detail.payableAmount));
        boolean unpaid = status == 1;
        tvBtnCancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        // A payable amount at or under 0.001, such as when the balance has covered the whole
        // order, counts as nothing owed and hides the pay button.
        tvBtnPay.setVisibility(unpaid && detail.payableAmount > 0.001 ? View.VISIBLE : View.GONE);
        llZjyeAll.setVisibility(unpaid && detail.balance > 0 && detail.payableAmount > 0.001 ? View.VISIBLE : View.GONE);
        // The input row follows the pay-all row, so both show or hide together.
        llZjyeIn.setVisibility(llZjyeAll.getVisibility());
        tvBalance.setText(BankTools.showRmbMoney(detail.balance));
        // Buy again is offered in every status.
        tvBtnBuy.setVisibility(View.VISIBLE);
        // Each refresh clears the typed deduction, so a value entered before a reload is not kept.
        etBalance.setText("");
        order_wuliu_lyout.setVisibility(status == 4 || status == 5 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_open, R.id.tv_btn_cancel, R.id.tv_btn_pay, R.id.tv_btn_buy,
            R.id.tv_btn_order, R.id.tv_btn_balance, R.id.tv_btn_balance_all})
    public void onViewClicked(View view) {
        // This first switch handles the taps that need no loaded detail.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                return;
            case R.id.tv_btn_open:
                // The label holds the toggle's state: 展开 means the goods are hidden now, so this
                // tap opens them and flips both the label and the arrow.
                boolean open = "展开".equals(tvBtnOpen.getText().toString());
                tvBtnOpen.setText(open ? "收起" : "展开");
                tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? R.drawable.icon_up_2 : R.drawable.icon_down_2, 0);
                goodsFragment.setShow(open);
                return;
            case R.id.tv_btn_buy:
                buyAgain();
                return;
            default:
                break;
        }
        // The remaining taps all read detail, so they do nothing before the first good answer.
        if (detail == null) return;
        switch (view.getId()) {
            case R.id.tv_btn_order:
                Tools.copy(this, detail.orderNumber);
                CmToast.showLong(this, "订单编号已复制");
                break;
            case R.id.tv_btn_cancel:
                new XXPopup(this, "是否确认取消订单", v -> cancel()).show();
                break;
            case R.id.tv_btn_pay:
                // Opens the pay sheet for this order's full payable amount.
                Tools.showPay(this, 1, detail.id, detail.orderNumber, detail.payableAmount,
                        detail.category == 2 ? Arrays.asList(3) : Arrays.asList(1, 2, 3));
                break;
            case R.id.tv_btn_balance_all:
                // Deducts as much as both limits allow: a balance of 30 against 50 payable gives
                // 30, and a balance of 80 gives 50.
                deduct(Math.min(detail.balance, detail.payableAmount));
                break;
            case R.id.tv_btn_balance:
                double money;
                try {
                    money = Double.parseDouble(etBalance.getText().toString().trim());
                } catch (Exception e) {
                    // Empty or non-numeric input becomes 0 and is caught by the first check.
                    money = 0;
                }
                // Checks run in order (positive, within the balance, within the payable amount);
                // for example, 60 against a balance of 40 reports the balance limit even when 100
                // is payable.
                if (money <= 0) {
                    CmToast.showLong(this, "请输入抵扣金额");
                } else if (money > detail.balance) {
                    CmToast.showLong(this, "抵扣金额不能大于可用余额");
                } else if (money > detail.payableAmount) {
                    CmToast.showLong(this, "抵扣金额不能大于应付金额");
                } else {
                    deduct(money);
                }
                break;
        }
    }

    /** Actions that answer with a plain envelope: a toast, then onOk on code 200. */
    private void submit(NetApi api, String okMsg, Runnable onOk) {
        loadingView.showLoad();
        api.submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // The load view returns to the data state in both callbacks, so the order stays on
                // screen whatever the answer.
                loadingView.showData();
                CmToast.showLong(OrderDetailActivity.this, data.getCode() == 200 ? okMsg : data.getMessage());
                // The follow-up runs only after a 200 answer, and after its toast.
                if (data.getCode() == 200) onOk.run();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.showData();
                CmToast.showLong(OrderDetailActivity.this, "操作失败,请检查网络是否通畅");
            }
        });
    }

    private void deduct(double money) {
        // Reloads on success so the new payable amount, balance and buttons come from the server.
        submit(CommonApi.buildOrderBalanceApi(orderNumber, money), "抵扣成功", this::getData);
    }

    private void cancel() {
        submit(CommonApi.buildOrderCancelApi(orderNumber), "取消成功", this::getData);
    }

    private void buyAgain() {
        // Needs only orderNumber, which is why its tap is handled before the detail check; on
        // success it posts event 332133 instead of reloading.
        submit(CommonApi.buildOrderBuyApi(orderNumber), "已添加到购物车", () -> MyEvent.sendEvent(332133));
    }
}

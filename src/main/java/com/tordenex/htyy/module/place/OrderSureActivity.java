/*
 * Runs the order confirmation screen: it takes a priced order (PlaceSureData) and the chosen goods
 * as a JSON string, then shows the goods, a fee breakdown, invoice and payment choices, gifts and
 * activity discounts. Shipping addresses are loaded from the server after the screen is built.
 * Changing the payment type or an activity discount re-prices the order through placeOrder, which
 * replaces placeData and runs initView, initListener and initData again. The invoice type, payment
 * type and chosen address persist across re-pricings in fields, and toSubmit sends all of them to
 * create the order. A one-time hint dialog appears once an address is set and the screen has
 * resumed.
 */
package com.tordenex.htyy.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.tools.CommitLock;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.ILoadRefresh;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.loading.LoadingView;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.base.AmountItem;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.dialog.DownListDialog;
import com.tordenex.htyy.dialog.PlaceSurePayTypeDialog;
import com.tordenex.htyy.dialog.ShortcutMenu;
import com.tordenex.htyy.main.page_cart.bean.ChoiceGoods;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.module.place.bean.PlaceAddress;
import com.tordenex.htyy.module.place.bean.PlaceAddressRoot;
import com.tordenex.htyy.module.place.bean.PlaceAmount;
import com.tordenex.htyy.module.place.bean.PlaceChuxiao;
import com.tordenex.htyy.module.place.bean.PlaceFap;
import com.tordenex.htyy.module.place.bean.PlaceOrder;
import com.tordenex.htyy.module.place.bean.PlaceSureData;
import com.tordenex.htyy.module.place.fragment.PlaceGoodsFragment;
import com.tordenex.htyy.module.place.pop.SureCouponPop;
import com.tordenex.htyy.module.place.pop.SureDizhiPop;
import com.tordenex.htyy.module.place.view.SureListGiftComboView;
import com.tordenex.htyy.module.place.view.SureListGiftView;
import com.tordenex.htyy.module.place.view.SureYouhuiView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.RoundBackgroundSpan;
import com.tordenex.htyy.tools.StringTools;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderSureActivity extends BaseActivity {

    /**
     * Two extras are needed: placeData travels as a Serializable, and choiceGoods travels as a
     * JSON string that initIntent parses back into a List<ChoiceGoods>.
     */
    public static void start(Context context, PlaceSureData placeData, String choiceGoods) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", placeData);
        intent.putExtra("choiceGoods", choiceGoods);
        context.startActivity(intent);
    }


    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    private PlaceGoodsFragment goodsFragment;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_sum)
    TextView tvPayTotal;
    /**
     * Payment method code: 0, 1, 3 or 4, and -1 until initView reads it from the amounts. toSubmit
     * refuses to send while it is below 0.
     */
    private int payType = -1;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.address_right)
    ImageView address_right;
    @BindView(R.id.address_lyout)
    LinearLayout address_lyout;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    /**
     * Selected invoice id, or -1 until one is matched or picked. Unlike payType, it is not reset
     * when a re-pricing runs initView again, so the user's choice survives.
     */
    private int fpType = -1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.sure_youhui_view)
    SureYouhuiView sure_youhui_view;
    @BindView(R.id.sure_gift_view)
    SureListGiftView sure_gift_view;
    @BindView(R.id.sure_combo_view)
    SureListGiftComboView sure_combo_view;
    @BindView(R.id.tv_sure_submit)
    TextView tv_sure_submit;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.sure_cx_ly)
    View sureCxLy;
    @BindView(R.id.sure_cx_txt)
    TextView sureCxTxt;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    private ShortcutMenu shortcutMenu;
    private LoadingView loadDialog;
    /**
     * Money details of the current placeData. It is read by the invoice and payment pickers and by
     * showHint.
     */
    private PlaceAmount amount;
    /**
     * Goods parsed from the intent. They are sent with every re-pricing request and attached to
     * each new placeData.
     */
    private List<ChoiceGoods> choiceGoods;
    private PlaceSureData placeData;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // ButterKnife must bind before initIntent, because initIntent already writes to the title
        // views. initIntent must run before initView, which reads placeData.
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            placeData = (PlaceSureData) intent.getSerializableExtra("placeData");
            // The string is the JSON list produced for start().
            choiceGoods = JSONTools.fromJson(intent.getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {
            }.getType());
        }
        // finish() only schedules closing, so onCreateUI still runs initView and the rest. Those
        // steps guard placeData against null.
        if (placeData == null) {
            finish();
        }
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // initView runs again after every re-pricing. Each run creates a new goods fragment,
        // replaces the previous one in the container and opens it as tv_btn_open reads.
        goodsFragment = PlaceGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
        // The button text doubles as the expand state, so a re-pricing keeps the goods list open
        // or closed as the user left it.
        goodsFragment.setShow("收起".equals(tvBtnOpen.getText().toString()));
        loadDialog = new LoadingView(this);
        // Hidden on every build. setPlaceAddress shows it again only for a new customer once
        // addresses are loaded.
        llRecommend.setVisibility(View.GONE);
        if (placeData != null) {
            sureCxLy.setVisibility(View.GONE);
            if (placeData.getPlatform_gift() != null) {
                //平台赠品
                PlaceChuxiao placeChuxiao = placeData.getPlatform_gift();
                String name = placeChuxiao.name;
                String remark = " " + placeChuxiao.remark;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(name).append(remark);
                // The rounded background covers only the gift name, from 0 to name.length(). The
                // remark that follows, with its leading space, stays plain.
                builder.setSpan(new RoundBackgroundSpan(0xffec808d, Color.WHITE, DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(2)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sureCxTxt.setText(StringTools.formatText(builder));
                sureCxLy.setVisibility(View.VISIBLE);
            }
            goodsFragment.setPlaceGoods(placeData.getList());
            amount = placeData.getMoneyDetail();
            // Matching is skipped when the server reports invoice -1 or no invoice list. In that
            // case fpType keeps its value, which is -1 on the first load, and submitting is
            // blocked until the user picks from tv_invoice.
            if (amount.getInvoice() != -1 && !ListUtils.isEmpty(amount.getInvoiceList())) {
                for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                    // On the first load, fpType takes the server's default. For example, with
                    // invoice 2 and list ids [1, 2], fpType becomes 2 and its name is shown. Later
                    // loads keep the user's fpType and only refresh its label from the new list.
                    if (fpType == -1) {
                        if (amount.getInvoice() == amount.getInvoiceList().get(i).id) {
                            fpType = amount.getInvoiceList().get(i).id;
                            tvInvoice.setText(amount.getInvoiceList().get(i).name);
                            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else {
                        if (fpType == amount.getInvoiceList().get(i).id) {
                            tvInvoice.setText(amount.getInvoiceList().get(i).name);
                            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }

            }

            // The middle argument is the sign type. 0 means no sign (the goods total), 1 means an
            // added charge (freight), and -1 means a deduction.
            List<AmountItem> amountItemList = new ArrayList<>();
            amountItemList.add(new AmountItem("商品合计", 0, amount.getTotalAmount()));
            amountItemList.add(new AmountItem("优惠券", -1, amount.getCouponAmount()));
            amountItemList.add(new AmountItem("优惠", -1, amount.getPreferentialAmount()));
            amountItemList.add(new AmountItem("满减", -1, amount.getSingleReduceAmount()));
            amountItemList.add(new AmountItem("组合购优惠", -1, amount.getCombinationSaleAmount()));
            amountItemList.add(new AmountItem("活动优惠", -1, amount.getDiscountAmount()));
            amountItemList.add(new AmountItem("金币", -1, amount.getGoldCoinAmount()));
            amountItemList.add(new AmountItem("红包", -1, amount.getRedPacketAmount()));
            amountItemList.add(new AmountItem("红包", -1, amount.getHongbaoAmount()));
            amountItemList.add(new AmountItem("充值余额", -1, amount.getDebitAmount()));
            amountItemList.add(new AmountItem("账户余额", -1, amount.getAccountAmount()));
            amountItemList.add(new AmountItem("账期余额", -1, amount.getCreditAmount()));
            amountItemList.add(new AmountItem("运费", 1, amount.getFreightAmount()));
            amountItemList.add(new AmountItem("包邮券", -1, amount.getFreeFreightAmount()));
            // The rows are rebuilt from scratch so a re-pricing does not append duplicates.
            llPriceContent.removeAllViews();
            for (AmountItem item : amountItemList) {
                // Only positive amounts get a row, so zero discounts and free freight do not
                // appear.
                if (item.getValue() > 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    LinearLayout tip_lyout = view.findViewById(R.id.tv_tip_lyout);
                    TextView tip_txt = view.findViewById(R.id.tv_tip_txt);
                    tvTitle.setText(item.getName());
                    // The prefix comes from the sign type. For example, freight 10 with type 1
                    // shows "+ " followed by BankTools.showRmbMoney(10). A coupon with type -1
                    // gets "- ", and the goods total with type 0 gets none.
                    String money = item.getType() != 0 ? (item.getType() > 0 ? "+ " : "- ") : "";
                    tvPrice.setText(money + BankTools.showRmbMoney(item.getValue()));
                    tvPrice.setTextColor(item.getType() == 0 ? getResources().getColor(R.color.C1) : (item.getType() > 0 ? getResources().getColor(R.color.C1) : getResources().getColor(R.color.C1)));
                    // The "used N" link appears only on the coupon row, and only when the coupon
                    // list is non-empty. Other rows get the text set but keep it hidden.
                    tip_lyout.setVisibility(item.getName().equals("优惠券") && !ListUtils.isEmpty(amount.getCouponList()) ? View.VISIBLE : View.GONE);
                    tip_txt.setText("已用" + (amount.getCouponList() == null ? 0 : amount.getCouponList().size()) + "张");
                    tip_lyout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The coupon list is read from the field at click time, so it reflects
                            // the latest pricing.
                            if (!ListUtils.isEmpty(amount.getCouponList())) {
                                new SureCouponPop(OrderSureActivity.this, amount.getCouponList()).show();
                            }
                        }
                    });
                    llPriceContent.addView(view);
                }
            }
            tvPayTotal.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceSum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            // This sets payType from the server on every build, discarding the last picker value.
            // Codes 0, 1, 4 and 3 get their labels, and any other code falls back to 1, online
            // payment.
            switch (amount.getPaymentMethod()) {
                case 0:
                    payType = 0;
                    tvPayType.setText("对公转账");
                    break;
                case 1:
                    payType = 1;
                    tvPayType.setText("在线支付");
                    break;
                case 4:
                    payType = 4;
                    tvPayType.setText("账期支付");
                    break;
                case 3:
                    payType = 3;
                    tvPayType.setText("货到付款");
                    break;
                default:
                    payType = 1;
                    tvPayType.setText("在线支付");
                    break;
            }
            sure_youhui_view.setData(amount.getActivityDiscountList(), amount.getActivityDiscount());
            // Any change inside the discount view triggers a full re-pricing through placeOrder.
            sure_youhui_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int action, Object... data) {
                    placeOrder();
                }
            });
            // The gift and combo views keep their state lists, which placeOrder and toSubmit read
            // back.
            sure_gift_view.setData(placeData.getFull_combination_gift());
            sure_combo_view.setData(placeData.getSalesman_goods_combination_gift());
        }
    }

    private void initListener() {
        // The retry action of the load view reloads the addresses, which is the only request this
        // view guards.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });
        address_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picker opens only with two or more addresses. A single address is applied
                // directly by getAddress, and an empty list gives nothing to choose.
                if (!ListUtils.isEmpty(addressList) && addressList.size() != 1) {
                    SureDizhiPop pop = new SureDizhiPop(OrderSureActivity.this, addressList);
                    pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int action, Object... data) {
                            // The popup hands back the chosen PlaceAddress as its first data item.
                            PlaceAddress placeAddress = (PlaceAddress) data[0];
                            setPlaceAddress(placeAddress);
                        }
                    });
                    pop.show();
                }
            }
        });
    }

    private void initData() {
        getAddress();
    }

    /**
     * Stores the selection that toSubmit sends and showHint waits for. It also fills the name,
     * address and courier views.
     */
    private void setPlaceAddress(PlaceAddress placeAddress) {
        this.xz_address = placeAddress;
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(placeAddress.getConsignee() + " " + placeAddress.getMobile());
        tvAddress.setText(placeAddress.getDistrict() + " " + placeAddress.getAddress());
        tvPost.setText(placeAddress.getExpressDeliveryName());
        // The freight note shows only when it is non-blank after trimming, prefixed with "*".
        // Otherwise the note row is hidden and cleared.
        if (!TextUtils.isEmpty(placeAddress.getFreightDescription()) && !TextUtils.isEmpty(placeAddress.getFreightDescription().trim())) {
            tvPostInfo.setText("*" + placeAddress.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        } else {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        }
        if (placeAddress.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Addresses from the last successful load.
     */
    private List<PlaceAddress> addressList;
    /**
     * Chosen address. It stays null until one is applied, and it blocks submit while null.
     */
    private PlaceAddress xz_address;

    private void getAddress() {
        vLoad.showLoad();
        // Every call to getAddress, including each re-pricing, repeats this request.
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddressRoot>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddressRoot> dao) {
                if (dao.getCode() == 200) {
                    // A 200 response without content just ends the loading state. The address
                    // views and xz_address keep their values.
                    if (dao.getContent() == null) {
                        vLoad.showData();
                        return;
                    }
                    addressList = dao.getContent().getAddressList();
                    XUserBean user = UserTool.getUser();
                    // The loaded address data is also written into the cached user, for other
                    // screens that read it.
                    user.delivery_address = dao.getContent();
                    UserTool.upUser(user);
                    // A single address is applied directly and the arrow is hidden. With several
                    // addresses, the placeholder text is shown and each address with is_default ==
                    // 1 is applied in turn, so the last flagged one wins, unless one was chosen
                    // before (a re-pricing loads the addresses again): that one stays.
                    PlaceAddress chosen = xz_address;
                    if (addressList.size() == 1) {
                        setPlaceAddress(addressList.get(0));
                        address_right.setVisibility(View.GONE);
                    } else {
                        tvName.setVisibility(View.GONE);
                        address_right.setVisibility(View.VISIBLE);
                        tvAddress.setText("请选择收货地址");
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getIs_default() == 1) {
                                setPlaceAddress(addressList.get(i));
                            }
                        }
                        if (chosen != null) setPlaceAddress(chosen);
                    }
                    showHint();
                } else {
                    // Any non-200 code closes the screen and shows the server's message.
                    finish();
                    CmToast.showLong(OrderSureActivity.this, dao.getMessage());
                }
                vLoad.showData();
            }

            @Override
            public void onFailed(ERR err) {
                // The failed state offers the retry that initListener wires to getAddress again.
                vLoad.showFaill();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Guards against a second submit while the create-order request is pending. Both callbacks
     * release it.
     */
    private CommitLock commitLock = new CommitLock();

    @OnClick({R.id.tv_sure_submit})
    public void toSubmit() {
        // The checks run in order (address, then invoice, then payment), so only the first missing
        // choice is reported.
        if (xz_address == null) {
            CmToast.showLong(this, "请选择收货地址");
            return;
        }
        if (fpType < 0) {
            CmToast.showLong(this, "请选择发票类型");
            return;
        }
        if (payType < 0) {
            CmToast.showLong(this, "请选择支付方式");
            return;
        }
        String remark = etRemark.getText().toString().trim();//备注
        String intro = etRecommend.getText().toString().trim();//推荐人
        // A false result means a submission is still pending, so the tap is ignored with a toast.
        if (!commitLock.getCommitLock()) {
            CmToast.showLong(this, "订单提交中,请勿重复提交");
            return;
        }
        loadDialog.show();
        // The goods come from placeData, which placeOrder refills with choiceGoods after each
        // re-pricing. The request also takes the current discount and the gift and combo states
        // from the views.
        CommonApi.buildPlaceApi(placeData.getChoiceGoods(), fpType, payType, remark, intro
                , sure_youhui_view.getActivityDiscount(),
                sure_gift_view.getStateList(), sure_combo_view.getStateList(), xz_address)
                .submit(new RequestBack<ResponseData<PlaceOrder>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceOrder> dao) {
                        // The lock is released before the code is checked, so a rejected order can
                        // be retried. On success the loading dialog is left to handleData, which
                        // closes the screen.
                        commitLock.setCommitUnLock();
                        if (dao.getCode() == 200) {
                            handleData(dao.getContent());
                        } else {
                            loadDialog.dismiss();
                            CmToast.showLong(OrderSureActivity.this, dao.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        commitLock.setCommitUnLock();
                        loadDialog.dismiss();
                        CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
                    }
                });
    }

    /**
     * The event code is sent before the next screen opens. finish() then removes this screen, so
     * going back does not return to a submitted order.
     */
    private void handleData(PlaceOrder content) {
        MyEvent.sendEvent(332133);
        OrderPlaceActivity.start(this, content);
        finish();
    }

    @OnClick({R.id.iv_btn_back,
            R.id.iv_btn_more,
            R.id.iv_help_post,
            R.id.iv_help_invoice,
            R.id.tv_btn_open,
            R.id.tv_invoice,
            R.id.tv_pay_type
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Created on first tap and reused afterwards.
                if (shortcutMenu == null)
                    shortcutMenu = new ShortcutMenu(this);
                shortcutMenu.show();
                break;
            case R.id.iv_help_post:
                // Both buttons only dismiss, since the dialog is purely informational.
                DialogUI.createHintOne(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_invoice:
                DialogUI.createHintOne(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_btn_open:
                // The text is the state. "展开" means the list is collapsed, so the tap expands it,
                // swaps the icon and sets the text to "收起". The other branch does the reverse.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }
                break;

            case R.id.tv_invoice:
                if (ListUtils.isEmpty(amount.getInvoiceList()))
                    return;
                String[] items = new String[amount.getInvoiceList().size()];
                // If the current fpType is not in the list, for example -1 before any choice,
                // selectPosition stays -1.
                int selectPosition = -1;
                for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                    items[i] = amount.getInvoiceList().get(i).name;
                    if (amount.getInvoiceList().get(i).id == fpType)
                        selectPosition = i;
                }
                new DownListDialog.Builder(this)
                        .setOutside(true)
                        .setItems(items)
                        .setSelect(selectPosition)
                        .setListLener(new DownListDialog.ChoiceItemListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onChoice(Dialog dialog, int position) {
                                // Picking an invoice only updates fpType and its label. It does
                                // not trigger a re-pricing.
                                fpType = amount.getInvoiceList().get(position).id;
                                tvInvoice.setText(amount.getInvoiceList().get(position).name);
                                dialog.dismiss();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_pay_type:
                if (ListUtils.isEmpty(amount.getPaymentMethodList()))
                    return;
                PlaceSurePayTypeDialog dialog = new PlaceSurePayTypeDialog(this, amount.getPaymentMethodList());
                dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int action, Object... data) {
                        // Choosing the current method again does nothing. The action code is the
                        // payment method code.
                        if (payType == action)
                            return;
                        // The code is stored before the switch. A code other than 0, 1, 3 or 4
                        // therefore stays in payType without a label change or a re-pricing.
                        payType = action;
                        switch (payType) {
                            case 0:
                                payType = 0;
                                tvPayType.setText("对公转账");
                                placeOrder();
                                break;
                            case 1:
                                payType = 1;
                                tvPayType.setText("在线支付");
                                placeOrder();
                                break;
                            case 4:
                                payType = 4;
                                tvPayType.setText("账期支付");
                                placeOrder();
                                break;
                            case 3:
                                payType = 3;
                                tvPayType.setText("货到付款");
                                placeOrder();
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Re-prices the order for the current goods, payment type, discount and gift states. It sends
     * no address or invoice.
     */
    public void placeOrder() {
        loadDialog.show();
        CommonApi.buildSubmitApi(choiceGoods, payType, sure_youhui_view.getActivityDiscount(),
                sure_gift_view.getStateList(), sure_combo_view.getStateList())
                .submit(new RequestBack<ResponseData<PlaceSureData>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceSureData> resultData) {
                        loadDialog.dismiss();
                        if (resultData.getCode() == 200) {
                            // The new data has the goods list attached before it replaces
                            // placeData, because toSubmit sends placeData.getChoiceGoods().
                            resultData.getContent().setChoiceGoods(choiceGoods);
                            placeData = resultData.getContent();
                            // Rebuilding runs in the same order as onCreateUI minus initIntent.
                            // initView redraws amounts and the goods fragment, initListener
                            // re-registers the click handlers, and initData reloads the addresses,
                            // which keeps the chosen one.
                            initView();
                            initListener();
                            initData();
                        } else {
                            CmToast.showLong(OrderSureActivity.this, resultData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This marks the screen visible so that showHint can run. It covers the case where the
        // addresses are already loaded before onResume.
        show = true;
        showHint();
    }

    /**
     * True once onResume has run. It is one of the two conditions for the hint.
     */
    boolean show = false;

    /**
     * Cleared the first time the hint conditions are met, so the hint is considered only once per
     * screen.
     */
    boolean isFrist = true;

    /**
     * Called from both onResume and the address callback. Whichever runs second, with an address
     * chosen and show true, shows the hint.
     */
    private synchronized void showHint() {
        if (!isFrist)
            return;
        if (xz_address != null && show) {
            // The flag is cleared before the message check. If the first qualifying call has no
            // message, later re-pricings never show one.
            isFrist = false;
            if (placeData != null && amount != null && !TextUtils.isEmpty(amount.getMsg())) {
                DialogUI.createHint(this, "温馨提示", amount.getMsg(), "关闭", "返回购物车", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        // The right button, "返回购物车", closes this screen, returning the user to the
                        // screen that opened it.
                        finish();
                    }
                });
            }
        }
    }
}

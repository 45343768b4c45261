/*
 * Shows a bottom popup where a buyer picks a quantity of one product and adds it to the cart. The
 * static setData turns a Goods into the PopAddBean the popup is built from, and it collects the
 * non-empty detail rows. iniCreateData stores that bean, and initData fills the views from it. The
 * minus and plus buttons, the GoodNumChange helper and addCart all read and rewrite the quantity
 * in adp_num, with NumTools applying the bean's limits. Confirming posts the adjusted quantity to
 * the cart API, and a code of 200 closes the popup and broadcasts an event.
 */
package com.tordenex.htyy.main.page_home.goods_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.currency.PopAddBean;
import com.tordenex.htyy.main.page_home.currency.PopAddItemBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.GoodNumChange;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.item.GoodsItemLadderView;
import com.tordenex.htyy.tools.item.GoodsPriceView;
import com.tordenex.htyy.tools.item.GoodsTabsView;
import com.tordenex.htyy.tools.num.NumTools;

public class GoodsAddPop extends BaseXPopup {
    /**
     * Holds the product data and purchase limits; the listeners, initData and addCart all
     * dereference it, so it must be set before any of them run.
     */
    private PopAddBean addBean;

    public GoodsAddPop(Context context, Object... args) {
        super(context, BASE_POP_BUTTOM, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // The first constructor argument must be a PopAddBean: a different type throws
        // ClassCastException, and an empty args array throws ArrayIndexOutOfBoundsException.
        this.addBean = (PopAddBean) args[0];
    }

    private LinearLayout adp_lyout;
    private TextView adp_name;
    private ImageView adp_img;
    private TextView adp_msg;
    private GoodsPriceView adp_prcie;
    private TextView adp_cprice;
    private TextView adp_coupon_txt;
    private GoodsItemLadderView adp_ladder_view;
    private TextView adp_jyprice;
    private TextView adp_kc;
    private ImageView adp_min;
    private EditText adp_num;
    private ImageView adp_add;
    private TextView adp_ok;
    private GoodsTabsView adp_tabs;
    private TextView adp_xg;
    private ImageView adp_clear;

    @Override
    protected void initView() {
        super.initView();
        adp_lyout = (LinearLayout) findViewById(R.id.adp_lyout);
        adp_name = (TextView) findViewById(R.id.adp_name);
        adp_jyprice = (TextView) findViewById(R.id.adp_jyprice);
        adp_kc = (TextView) findViewById(R.id.adp_kc);
        adp_xg = (TextView) findViewById(R.id.adp_xg);
        adp_img = (ImageView) findViewById(R.id.adp_img);
        adp_ok = (TextView) findViewById(R.id.adp_ok);
        adp_tabs = (GoodsTabsView) findViewById(R.id.adp_tabs);
        adp_cprice = (TextView) findViewById(R.id.adp_cprice);
        adp_coupon_txt = (TextView) findViewById(R.id.adp_coupon_txt);
        adp_msg = (TextView) findViewById(R.id.adp_msg);
        adp_prcie = (GoodsPriceView) findViewById(R.id.adp_prcie);
        adp_ladder_view = (GoodsItemLadderView) findViewById(R.id.adp_ladder_view);
        adp_min = (ImageView) findViewById(R.id.adp_min);
        adp_num = (EditText) findViewById(R.id.adp_num);
        adp_add = (ImageView) findViewById(R.id.adp_add);
        adp_clear = (ImageView) findViewById(R.id.adp_clear);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adp_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero stock the field is left unchanged and only a toast is shown.
                if (addBean.quantity == 0) {
                    CmToast.showLong(getContext(), "暂无库存");
                    return;
                }
                // If the text is empty or not an integer, the parse fails silently and NumTools
                // receives 0.
                int num = 0;
                try {
                    num = Integer.parseInt(adp_num.getText().toString());
                } catch (Exception e) {

                }
                // NumTools works out the lowered quantity from the bean's limits; the cursor is
                // then moved to the end of the rewritten text.
                NumTools.ComNum tNum = NumTools.computerMinus(getContext(), addBean, num);
                adp_num.setText(tNum.getStringNum());
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });

        adp_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addBean.quantity == 0) {
                    CmToast.showLong(getContext(), "暂无库存");
                    return;
                }
                int num = 0;
                try {
                    num = Integer.parseInt(adp_num.getText().toString());
                } catch (Exception e) {

                }
                // Mirrors the minus button, but asks NumTools.computerAdd for the raised quantity.
                NumTools.ComNum tNum = NumTools.computerAdd(getContext(), addBean, num);
                adp_num.setText(tNum.getStringNum());
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });
        adp_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });

        adp_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The price view gets the whole bean and is sized with 20 and 13 before the optional
        // discount price and coupon line are shown or hidden.
        adp_prcie.setData(addBean);
        adp_prcie.setSize(20, 13);
        if (!TextUtils.isEmpty(addBean.after_discount_price)) {
            adp_cprice.setText(BankTools.showRmbMoney(addBean.after_discount_price));
            adp_cprice.setVisibility(View.VISIBLE);
        } else {
            adp_cprice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(addBean.goodsCouponText)) {
            adp_coupon_txt.setText(addBean.goodsCouponText);
            adp_coupon_txt.setVisibility(View.VISIBLE);
        } else {
            adp_coupon_txt.setVisibility(View.GONE);
        }
        adp_ladder_view.setData(addBean);
        // A restriction value of 1 blanks the adp_xg label; any other value leaves its layout
        // text.
        if (addBean.restriction == 1) {
            adp_xg.setText("");
        }
        // The market price is formatted as money, or a fixed placeholder is shown when it is
        // empty.
        adp_jyprice.setText(TextUtils.isEmpty(addBean.marketPrice) ? "暂无" : BankTools.showRmbMoney(addBean.marketPrice));
        // Stock above 800 shows a fixed wording instead of the count, so 1200 shows the word while
        // 35 shows the number run through Tools.subZeroAndDot.
        adp_kc.setText(addBean.quantity > 800 ? "充足" : Tools.subZeroAndDot("" + addBean.quantity));
        adp_num.setText("" + NumTools.getInMinNum(addBean));
        // The field starts at NumTools.getInMinNum, and GoodNumChange is created only here;
        // addCart returns early while it is still null.
        goodNumChange = new GoodNumChange(context, adp_num, addBean);
        goodNumChange.setView(adp_min, adp_add, adp_msg);
        ImgDown.load(adp_img, addBean.imgUrl);
        adp_name.setText(addBean.name);
        // Clears old rows first, so running initData again does not duplicate the detail lines
        // built by setData.
        adp_lyout.removeAllViews();
        for (int i = 0; i < addBean.itemList.size(); i++) {
            adp_lyout.addView(getView(addBean.itemList.get(i)));
        }
        adp_tabs.setTabs(addBean.label);
    }

    private View getView(PopAddItemBean item) {
        View view = View.inflate(getContext(), R.layout.view_del_other_item, null);
        TextView other_name = view.findViewById(R.id.other_name);
        TextView other_msg = view.findViewById(R.id.other_msg);
        other_name.setText(item.Key);
        other_msg.setText(item.Msg);
        return view;
    }

    /**
     * Copies the matching fields of Goods into a new PopAddBean, or into an empty bean if the
     * conversion returns null. A detail row is added for each non-empty text field and for each
     * non-zero count, in a fixed order that is also the display order. For example, a product with
     * a specification and a piece count of 12 but no other details gets two rows, the second
     * showing "12". Each call builds a fresh bean, so the rows are not duplicated.
     */
    public static PopAddBean setData(Goods goods) {
        PopAddBean newBean = JSONTools.modelAconvertoB(goods, PopAddBean.class);
        if (newBean == null) {
            newBean = new PopAddBean();
        }
        newBean.imgUrl = goods.getImg();
        if (!TextUtils.isEmpty(newBean.manufacturerName))
            newBean.itemList.add(new PopAddItemBean("生产厂家", newBean.manufacturerName));
        if (!TextUtils.isEmpty(newBean.specification))
            newBean.itemList.add(new PopAddItemBean("规格", newBean.specification));
        if (!TextUtils.isEmpty(newBean.expirationDate))
            newBean.itemList.add(new PopAddItemBean("效期", newBean.expirationDate));
        if (!TextUtils.isEmpty(newBean.licenseNumber))
            newBean.itemList.add(new PopAddItemBean("生产标准", newBean.licenseNumber));
        if (!TextUtils.isEmpty(newBean.unit))
            newBean.itemList.add(new PopAddItemBean("包装单位", newBean.unit));
        if (newBean.piece != 0)
            newBean.itemList.add(new PopAddItemBean("件装数", "" + newBean.piece));
        if (newBean.packages != 0)
            newBean.itemList.add(new PopAddItemBean("中包装", "" + newBean.packages));
        return newBean;
    }

    private GoodNumChange goodNumChange;

    /**
     * Refuses when there is no stock or the maximum is 0. It then parses the typed text as a
     * double; unparsable text stops with a toast. NumTools.computerNumNoTost fits the number to
     * the bean's rules, and if the result differs from the typed value, the field is rewritten to
     * show it. The zero check still uses the typed value, while the request sends computerNum.num
     * together with the bean's id and basket type.
     */
    public void addCart() {
        if (addBean.quantity == 0) {
            CmToast.showLong(getContext(), "暂无库存");
            return;
        }
        if (addBean.maximum == 0) {
            CmToast.showLong(getContext(), "该商品可购买数量已达上限");
            return;
        }
        String inputNum = adp_num.getText().toString().trim();
        double buyNum ;
        try {
            buyNum = Double.parseDouble(inputNum);
        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null) return;
        NumTools.ComNum computerNum = NumTools.computerNumNoTost(addBean, buyNum);
        if (computerNum.num != buyNum) {
            adp_num.setText(computerNum.getStringNum());
            adp_num.setSelection(adp_num.getText().toString().length());
        }
        if (buyNum <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        CommonApi.buildAddCartApi(addBean.id, computerNum.num, addBean.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only code 200 counts as success: the popup closes and event 332133 is sent. Any
                // other code shows the server's message and keeps the popup open.
                if (responseData.getCode() == 200) {
                    hide();
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden against adp_num after the popup closes, so that a keyboard opened
        // by the quantity field does not stay up.
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, adp_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }
}

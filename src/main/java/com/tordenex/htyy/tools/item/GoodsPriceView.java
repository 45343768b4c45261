/*
 * Renders a goods price block from either a PopAddBean or a Goods. Both setData overloads store
 * their source and pass the same six values to initPrice, which first hides all four child views
 * and then shows the views for exactly one case. The checks run in a fixed order, and the first
 * match returns: logged out, price not enabled, active promotion, tiered pricing, then plain
 * price. The two static helpers derive the shown price and the struck-through price from the same
 * inputs. The tip tap reads isShow and the stored sources later, so those must be set before
 * initPrice or the tap runs.
 */
package com.tordenex.htyy.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.bean.goods.LadderBean;
import com.tordenex.htyy.main.page_home.currency.PopAddBean;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class GoodsPriceView extends BaseXViewGroup {

    /**
     * Bound from view_goods_price in iniView; every public method below dereferences these, so
     * iniView must have run first.
     */
    private TextView vg_price;
    private TextView vg_yprice;
    private TextView vg_prcie_txt;
    private ImageView vg_tip;

    private boolean isShow;
    /**
     * Each setData overload sets only its own field, and neither field is ever cleared back to
     * null.
     */
    private PopAddBean addBean;
    private Goods goods;

    public GoodsPriceView(Context context) {
        super(context);
    }

    public GoodsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        vg_price = findViewById(R.id.vg_price);
        vg_yprice = findViewById(R.id.vg_yprice);
        vg_prcie_txt = findViewById(R.id.vg_prcie_txt);
        vg_tip = findViewById(R.id.vg_tip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    @Override
    protected void initListener() {
        super.initListener();
        vg_tip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each non-null source opens its own GoodsAddPop, so once both overloads have been
                // called on this view, a tap shows two pops.
                if (addBean != null) {
                    new GoodsAddPop(getContext(), addBean).show();
                }

                if (goods != null) {
                    new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                }
            }
        });
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels; the label beside the price follows the
     * secondary size, not the main one.
     */
    public void setSize(int priceSize, int yPriceSize) {
        vg_price.setTextSize(priceSize);
        vg_yprice.setTextSize(yPriceSize);
        vg_prcie_txt.setTextSize(yPriceSize);
    }

    /**
     * Only stores the flag; it takes effect at the next initPrice, that is, the next setData call.
     */
    public void isShowTip(boolean b) {
        this.isShow = b;
    }

    public void setData(PopAddBean addBean) {
        this.addBean = addBean;
        initPrice(
                addBean.priceEnable,
                addBean.sellingPrice,
                addBean.retailPrice,
                addBean.promotionPrice,
                addBean.promotionPreTime,
                addBean.tiered_pricing
        );
    }

    public void setData(Goods goods){
        this.goods = goods;
        initPrice(
                goods.isPriceEnable(),
                goods.getSellingPrice(),
                goods.getRetailPrice(),
                goods.getPromotionPrice(),
                goods.getPromotionPreTime(),
                goods.getTiered_pricing()
        );
    }


    public void initPrice(boolean priceEnable, String selling_price, double retail_price, double promotion_price, String promotion_preTime, List<LadderBean> tiered_pricing) {
        // Everything is reset first so that a reused view keeps nothing from an earlier case; each
        // branch below turns on only what it needs.
        vg_yprice.setVisibility(GONE);
        vg_price.setVisibility(GONE);
        vg_prcie_txt.setVisibility(GONE);
        vg_tip.setVisibility(GONE);

        if (!UserTool.isLogin()) {
            vg_price.setText("未登录");
            vg_price.setVisibility(VISIBLE);
            return;
        }

        if (!priceEnable) {
            vg_price.setText("审核中");
            vg_price.setVisibility(VISIBLE);
            return;
        }

        double price = getPrice(selling_price, retail_price, promotion_price, promotion_preTime);
        double yprice = getYPrice(selling_price, retail_price, promotion_price, promotion_preTime);

        // Promotion case shows the label and the price only. Example: preTime "x", promotion 8,
        // retail 12.5, selling "10" gives a shown price of 12.5 from getPrice.
        if (!TextUtils.isEmpty(promotion_preTime) && promotion_price > 0) {
            vg_price.setText(BankTools.showRmbMoney(price));
            vg_prcie_txt.setText("活动价: ");

            vg_price.setVisibility(VISIBLE);
            vg_prcie_txt.setVisibility(VISIBLE);
            return;
        }


        if (!ListUtils.isEmpty(tiered_pricing)) {
            vg_price.setText(BankTools.showRmbMoney(price));
            vg_price.setVisibility(VISIBLE);
            // The tip icon appears only if isShowTip(true) was called beforehand.
            vg_tip.setVisibility(isShow ? VISIBLE : GONE);
            return;
        }

        vg_price.setVisibility(VISIBLE);
        vg_price.setText(BankTools.showRmbMoney(price));
        // The struck-through price shows only when it is nonzero and higher. Example: no preTime,
        // selling "10", retail 12.5 gives price 10 and yprice 12.5, so 12.5 is shown struck
        // through; with retail 0 or 9 it stays hidden.
        if (yprice != 0) {
            if (price < yprice) {
                vg_yprice.setVisibility(VISIBLE);
                vg_yprice.setText(BankTools.showRmbMoney(yprice));
                vg_yprice.getPaint().setFlags(vg_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
        }
    }

    /**
     * With no preTime, the price is parsed from selling_price; with a preTime, it is retail_price
     * when promotion_price is positive, and selling_price otherwise. For a null or non-numeric
     * selling_price, parseDouble throws, the exception is swallowed, and the result is 0.
     */
    private static double getPrice(String selling_price, double retail_price, double promotion_price, String promotion_preTime) {
        double price = 0;
        try {
            price = TextUtils.isEmpty(promotion_preTime) ? Double.parseDouble(selling_price) : promotion_price > 0 ? retail_price : Double.parseDouble(selling_price);
        } catch (Exception ignored) {

        }
        return price;
    }

    /**
     * Mirrors getPrice: retail_price normally, and the parsed selling_price during a positive
     * promotion; a parse failure leaves 0, which the plain-price branch treats as having no
     * original price.
     */
    private static double getYPrice(String selling_price, double retail_price, double promotion_price, String promotion_preTime) {
        double yprice = 0;
        try {
            yprice =
                    TextUtils.isEmpty(promotion_preTime) ?
                            retail_price :
                            promotion_price > 0 ?
                                    Double.parseDouble(selling_price) :
                                    retail_price;
        } catch (Exception ignored) {
        }
        return yprice;
    }

    /**
     * Builds "low ~ high" from only the first and last ladder entries, with the smaller end first;
     * middle entries are never read. Example: first 5, last 3 puts the 3 end first. A null or
     * empty list returns "", and equal ends still give "p ~ p".
     */
    public static String getJtPrice(List<LadderBean> list) {
        String nPrice = "";
        if (!ListUtils.isEmpty(list)) {
            if (list.get(0).getPrice() < list.get(list.size() - 1).getPrice()) {
                nPrice = Tools.subZeroAndDot(BankTools.showRmbMoney(list.get(0).getPrice())) + " ~ " + Tools.subZeroAndDot(BankTools.showRmbMoney(list.get(list.size() - 1).getPrice()));
            } else if (list.get(0).getPrice() > list.get(list.size() - 1).getPrice()) {
                nPrice = Tools.subZeroAndDot(BankTools.showRmbMoney(list.get(list.size() - 1).getPrice())) + " ~ " + Tools.subZeroAndDot(BankTools.showRmbMoney(list.get(0).getPrice()));
            } else {
                nPrice = Tools.subZeroAndDot(BankTools.showRmbMoney(list.get(0).getPrice())) + " ~ " + Tools.subZeroAndDot(BankTools.showRmbMoney(list.get(list.size() - 1).getPrice()));
            }
        }
        return nPrice;
    }

}

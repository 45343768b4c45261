/*
 * Binds one live-stream product bean into a card: image, name, maker, spec, expiry, sequence
 * number, gift-purchase block, live price with a struck original price, stock line and buy-button
 * state. setData does all the binding and keeps the bean in data. stateType(1) then reuses that
 * bean to turn the card into a read-only row, so it must be called after setData. Taps on
 * re_zbs_ok reach the listener as code 100. When a list row's holder is passed, re_zbs_ok is also
 * registered there as a child-click target. checkButtom is static so other cards can apply the
 * same button styling.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.main.page_home.live.view.but.GoodsItemLiveButView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class LiveGoodsView extends BaseXViewGroup {
    /**
     * Child views looked up by id in iniView; setData writes to them without null checks, so the
     * layout from getLayoutId must contain these ids.
     */
    private ImageView re_zbs_img, re_zbs_cimg;
    private TextView re_zbs_name, re_zbs_gs, re_zbs_gg, re_zbs_xq, re_zbs_num, re_zbs_kc, re_zbs_price, re_zbs_yprice//原价
            , re_zbs_hg_price, re_zbs_mz_msg, re_zbs_ctxt;
    private LinearLayout re_zbs_ok, re_zbs_cbg;

    public LiveGoodsView(Context context) {
        super(context);
    }

    public LiveGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LiveGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveGoodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private RelativeLayout re_zbs_hg_lyout, re_zbs_mz_lyout;
    private GoodsItemLiveButView re_zbs_but_view;


    @Override
    public void iniView() {
        super.iniView();
        re_zbs_ok = findViewById(R.id.re_zbs_ok);
        re_zbs_img = findViewById(R.id.re_zbs_img);
        re_zbs_name = findViewById(R.id.re_zbs_name);
        re_zbs_gs = findViewById(R.id.re_zbs_gs);
        re_zbs_gg = findViewById(R.id.re_zbs_gg);
        re_zbs_xq = findViewById(R.id.re_zbs_xq);
        re_zbs_num = findViewById(R.id.re_zbs_num);
        re_zbs_kc = findViewById(R.id.re_zbs_kc);
        re_zbs_price = findViewById(R.id.re_zbs_price);
        re_zbs_yprice = findViewById(R.id.re_zbs_yprice);


        re_zbs_hg_lyout = findViewById(R.id.re_zbs_hg_lyout);
        re_zbs_hg_price = findViewById(R.id.re_zbs_hg_price);
        re_zbs_mz_lyout = findViewById(R.id.re_zbs_mz_lyout);
        re_zbs_mz_msg = findViewById(R.id.re_zbs_mz_msg);
        re_zbs_cbg = findViewById(R.id.re_zbs_cbg);
        re_zbs_cimg = findViewById(R.id.re_zbs_cimg);
        re_zbs_ctxt = findViewById(R.id.re_zbs_ctxt);
        re_zbs_but_view = findViewById(R.id.re_zbs_but_view);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // findViewById yields null when the inflated layout has no such id, so the click listener
        // is attached only if the button exists.
        if (re_zbs_ok != null) {
            re_zbs_ok.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (getListener() != null) {
                        getListener().onCallback(100);
                    }
                }
            });
        }
    }

    /**
     * Last bean passed to setData, kept so stateType can read fixed_buy afterwards.
     */
    private VideoPShopBean data;

    public void setData(BaseViewHolder helper, VideoPShopBean s) {
        this.data = s;
        // A null bean returns before any view changes, so the card keeps whatever it showed
        // before.
        if (data == null) return;
        if (helper != null) {
            helper.addOnClickListener(R.id.re_zbs_ok);
        }
        ImgDown.load(re_zbs_img, data.thumbnail);
        re_zbs_name.setText(data.name);
        re_zbs_gs.setText((data.manufacturerName));
        re_zbs_gg.setText("规格: " + data.specification);
        re_zbs_xq.setText("效期: " + data.expirationDate);
        re_zbs_num.setText(data.sequence);

        // is_gift_purchase 1 shows the gift-purchase price block and 2 shows the gift description
        // block; any other value hides both. Each block's visibility is set on every call, so a
        // reused card does not keep the previous bean's block.
        if (data.is_gift_purchase == 1) {
            re_zbs_hg_lyout.setVisibility(View.VISIBLE);
            re_zbs_hg_price.setText(BankTools.showRmbMoney(data.giftPrice));
        } else {
            re_zbs_hg_lyout.setVisibility(View.GONE);
        }

        if (data.is_gift_purchase == 2) {
            re_zbs_mz_lyout.setVisibility(View.VISIBLE);
            re_zbs_mz_msg.setText((data.giftDesc));

        } else {
            re_zbs_mz_lyout.setVisibility(View.GONE);

        }

        if (re_zbs_but_view != null) {
            re_zbs_but_view.setData(data);
        }


        // Both values start at 0, so a null string or a parse failure leaves that value at 0. If
        // parsing price throws, selling_price is never parsed and the fallback below is skipped.
        // Example: price "0" with selling_price "59.9" ends with price 59.9 through the fallback.
        double price = 0, sellP = 0;
        try {
            if (data.price != null) {
                price = Double.parseDouble(data.price);
            }
            if (data.selling_price != null) {
                sellP = Double.parseDouble(data.selling_price);
            }
            if (price == 0 && sellP > 0) price = sellP;
        } catch (Exception e) {
            e.printStackTrace();
        }


        //    sellP是原价 price直播价格，如果直播价格为0，则用原价

        if (data.is_show_price == 1) {
            re_zbs_price.setText(BankTools.showRmbMoney(price));
        } else {
            re_zbs_price.setText("等待揭晓");
        }

        // The original price is struck through only when the live price is above 0.009 and below
        // selling_price. For example, price 39.9 with selling_price 59.9 shows 59.9 struck, while
        // the fallback case above, where both are 59.9, hides it.
        if (price > 0.009 && sellP > price) {
            re_zbs_yprice.setText(BankTools.showRmbMoney(sellP));
            // OR-ing the strike flag into the current flags keeps the paint's other flags.
            re_zbs_yprice.getPaint().setFlags(re_zbs_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            re_zbs_yprice.setVisibility(View.VISIBLE);

        } else {
            re_zbs_yprice.setVisibility(View.GONE);
        }


        // Stock text defaults to "0" when quantity is null or not an integer. A count of 800 or
        // more shows 充足 instead of the number, so "1200" becomes 充足 and "35" stays 35.
        String quas = "0";
        try {
            int quaN = Integer.parseInt(data.quantity);
            if (quaN >= 800) quas = "充足";
            else
                quas = data.quantity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        re_zbs_kc.setText("库存: " + quas + "(限购" + data.maximum + ")");

        checkButtom(data.cartBasketStatus, data.is_show_price, re_zbs_cimg, re_zbs_cbg, re_zbs_ctxt);
    }

    /**
     * Styles the buy button from a cart status and does nothing unless all three views exist.
     * Status 0 shows 立即抢购 with the list1 icon and c8 background when the price is shown, or with
     * the list2 icon and c5 background when it is hidden. Status 1 shows 已抢购, and 2 or any other
     * value shows 已抢光, both with list2 and c5.
     */
    public static void checkButtom(int sts, int is_show_price, ImageView imageView, LinearLayout layout, TextView textView) {
        if (imageView != null && layout != null && textView != null)
            switch (sts) {
                case 0:
                    if (is_show_price == 1) {
                        ImgDown.load(imageView, R.drawable.icon_zb_shop_list1);
                        layout.setBackgroundResource(R.drawable.icon_radius_c8_right_2dp);
                        textView.setText("立即抢购");
                    } else {
                        ImgDown.load(imageView, R.drawable.icon_zb_shop_list2);
                        layout.setBackgroundResource(R.drawable.icon_radius_c5_right_2dp);
                        textView.setText("立即抢购");
                    }
                    break;
                case 1:
                    ImgDown.load(imageView, R.drawable.icon_zb_shop_list2);
                    layout.setBackgroundResource(R.drawable.icon_radius_c5_right_2dp);
                    textView.setText("已抢购");
                    break;
                case 2:
                default:
                    ImgDown.load(imageView, R.drawable.icon_zb_shop_list2);
                    layout.setBackgroundResource(R.drawable.icon_radius_c5_right_2dp);
                    textView.setText("已抢光");
                    break;
            }
    }


    /**
     * Only index 1 has an effect: it hides the button, sequence number and button view and
     * replaces the stock line with 数量 and fixed_buy. It reads data, so calling it before any
     * non-null setData returns without change.
     */
    public void stateType(int index) {
        if (index == 1) {
            if (data == null) return;
            if (re_zbs_ok != null)
                re_zbs_ok.setVisibility(View.GONE);
            if (re_zbs_num != null)
                re_zbs_num.setVisibility(View.GONE);
            if (re_zbs_but_view != null)
                re_zbs_but_view.setVisibility(View.GONE);
            if (re_zbs_kc != null)
                re_zbs_kc.setText("数量: " + data.fixed_buy);
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated for this card; it supplies every id looked up in iniView.
        return R.layout.view_goods_live;
    }


}

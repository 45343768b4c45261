/*
 * Binds shopping-cart rows in a RecyclerView, with each view type inflating its own layout.
 * convert reads the view type of each row, casts the bean's payload to CartItem or CartGoods and
 * fills the holder. Two goods row types share one layout and one helper, setData, which builds the
 * labels, prices, limits, promotion banners, tier-price rows and gift rows. Child clicks are only
 * registered on group rows and on the editable goods type, so their handling happens outside the
 * adapter. The two small inflaters create fresh child views each time a row is bound.
 */
package com.tordenex.htyy.main.page_cart.new_cart;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundRelativeLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.PlaceGoods;
import com.tordenex.htyy.main.page_cart.bean.BaseCartBean;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_cart.bean.CartItem;
import com.tordenex.htyy.main.page_cart.bean.MultiPrice;
import com.tordenex.htyy.main.page_cart.new_cart.cart_view.CartBaoView;
import com.tordenex.htyy.main.page_cart.new_cart.cart_view.CartListZhView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;
import com.tordenex.htyy.tools.item.GoodsTabsView;
import com.tordenex.htyy.tools.item.GoodsTypeView;

import java.util.ArrayList;
import java.util.List;

public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {
    /**
     * Registers the view type to layout map that convert relies on; types 1 and 4 share
     * item_cart_goods_new, so setData can fill either, and type 100 has no case in convert, so its
     * divider layout is shown as inflated.
     */
    public CartNewAdpater(List<BaseCartBean> list) {
        super(list);
        addItemType(3, R.layout.item_cart_group);
        addItemType(1,R.layout.item_cart_goods_new);
        addItemType(4,R.layout.item_cart_goods_new);
        addItemType(2, R.layout.item_cart_goods_new_zh);
        addItemType(5, R.layout.item_cart_goods_new_bao);
        addItemType(100, R.layout.view_line_10dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        // The view type comes from each bean's item type; item.baseBean must be the class cast for
        // that case, or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case 3:
                // Taps on the clear button and the coupon button go to the adapter's item-child
                // click listener, not to handlers here.
                helper.addOnClickListener(R.id.tv_btn_clear, R.id.cart_coupon_ok);
                CartItem baseBean = (CartItem) item.baseBean;

                helper.setText(R.id.tv_tag, baseBean.getTag());
                helper.setText(R.id.tv_info, baseBean.getMsg());
                // In this holder, setGone(id, true) makes a view visible and false hides it, so
                // the info line appears only when the message is non-empty.
                helper.setGone(R.id.tv_info, !TextUtils.isEmpty(baseBean.getMsg()));
                helper.setText(R.id.cart_coupon_msg, baseBean.getCoupon_msg());
                helper.setGone(R.id.cart_coupon_msg, !TextUtils.isEmpty(baseBean.getCoupon_msg()));
                helper.setGone(R.id.cart_coupon_ok,baseBean.getReceive_coupon_tip()==1);
                // The clear button is shown only for the group whose tag equals the literal "失效";
                // every other group hides it, which also resets recycled holders.
                if ("失效".equals(baseBean.getTag()))
                    helper.setGone(R.id.tv_btn_clear, true);
                else
                    helper.setGone(R.id.tv_btn_clear, false);

                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                // mutate() gives this view its own drawable, so recolouring the tag doesn't change
                // other views that share the same background resource.
                GradientDrawable drawable = (GradientDrawable) tv_tag.getBackground().mutate();
                // A colour string that Color.parseColor rejects throws; the empty catch then
                // leaves the tag background and info text with their existing colours.
                try {
                    drawable.setColor(Color.parseColor(baseBean.getColor()));
                    tv_info.setTextColor(Color.parseColor(baseBean.getColor()));
                } catch (Exception e) {

                }
                break;
            case 1:
                // Only this editable goods type registers the checkbox, quantity and delete click
                // targets; type 4 registers none.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add,R.id.ll_item,R.id.tv_delete);
                CartGoods baseBean_goods = (CartGoods) item.baseBean;
                helper.setImageResource(R.id.check_0, baseBean_goods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);

                ImageView iv_btn_cut = helper.getView(R.id.iv_btn_cut);
                ImageView iv_btn_add = helper.getView(R.id.iv_btn_add);
                // The same tint is applied to both quantity buttons: colour C14 when the promotion
                // type is 6, C3 otherwise.
                iv_btn_cut.setImageTintList(ColorStateList.valueOf(baseBean_goods.getPromotionType() == 6? mContext.getColor(R.color.C14) : mContext.getColor(R.color.C3)));
                iv_btn_add.setImageTintList(ColorStateList.valueOf(baseBean_goods.getPromotionType() == 6? mContext.getColor(R.color.C14) : mContext.getColor(R.color.C3)));

                setData(helper,baseBean_goods);
                break;
            case 2:
                ((CartListZhView) helper.getView(R.id.cart_list_zhview)).setZhList((CartItem) item.baseBean,helper.getLayoutPosition());
                break;
            case 4:

                CartGoods baseBean_goods4 = (CartGoods) item.baseBean;
                // Type 4 always shows the unchecked icon, hides the quantity controls and uses the
                // disabled background, whatever the bean's selection is.
                helper.setImageResource(R.id.check_0, R.drawable.icon_checkbox_cart_un);
                helper.setGone(R.id.ll_num, false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                setData(helper,baseBean_goods4);
                break;
            case 5:
                ((CartBaoView) helper.getView(R.id.cart_bao_view)).setData((CartItem) item.baseBean);
                break;
        }



    }

    /**
     * Fills the shared goods layout from one CartGoods, shows or hides each optional block, and
     * rebuilds the dynamic child lists for tier prices and gifts.
     */
    private void setData(BaseViewHolder helper,CartGoods cartGoods){
        GoodsTabsView goodsTabsView=helper.getView(R.id.cart_tabs);
        // Label types become strings; this list is read again further down to choose the gift
        // activity name. A null label list leaves it empty.
        List<String> tabs=new ArrayList<>();
        if (cartGoods.getGoodsLabels()!=null) {
            for (CartGoods.GoodsLabelsBean goodsLabelsBean : cartGoods.getGoodsLabels()) {
                tabs.add(""+goodsLabelsBean.getType());
            }
        }
        goodsTabsView.setTabs(tabs);


        GoodsAllImgView goodsAllImgView=helper.getView(R.id.iv_img);
        goodsAllImgView.setData(cartGoods);


        helper.setText(R.id.tv_name, cartGoods.getName());

        helper.setText(R.id.tv_company, "厂家:" + cartGoods.getManufacturerName());

        helper.setText(R.id.tv_model, "规格:" + cartGoods.getSpecification());
        // A package count of zero or less shows "1" as the middle-pack size.
        helper.setText(R.id.tv_zbz,"中包装："+(cartGoods.getPackages()>0?Tools.subZeroAndDot(""+cartGoods.getPackages()):"1"));

        helper.setText(R.id.tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate())?"效期：无":"效期：" + cartGoods.getExpirationDate());


        // The price shown is the bean's price for the current temporary quantity, not a unit
        // price.
        helper.setText(R.id.tv_price, BankTools.showMoney(cartGoods.getNumPrice(cartGoods.getCartTempNumber())));
        helper.setText(R.id.et_num_in, Tools.subZeroAndDot(""+cartGoods.getCartTempNumber()));

        // The is_yhj view is shown when the goods are not coupon-enabled.
        helper.setGone(R.id.is_yhj,!cartGoods.isCouponEnabled());
        helper.setGone(R.id.yongquan_ly,!TextUtils.isEmpty(cartGoods.getCouponlimitRule()));

        helper.setText(R.id.kyq_num, "x" + cartGoods.getCouponEnabledNumber());
        // Non-coupon quantity is the temporary quantity minus the coupon-enabled number, clamped
        // at zero: 5 and 3 give "x2", 2 and 3 give "x0".
        helper.setText(R.id.kyq_num_no, "x" + Tools.subZeroAndDot(Math.max(0, cartGoods.getCartTempNumber() - cartGoods.getCouponEnabledNumber())));

        GoodsTypeView goodsTypeView = helper.getView(R.id.goods_type_view);
        goodsTypeView.setMarginTop(3);
        goodsTypeView.setData(cartGoods);

        ((GoodsLeftTopView)helper.getView(R.id.cart_timg_view)).setData(cartGoods);

     // The purchase limit is shown only when it is positive and differs from stock, so a limit of
     // 10 with a stock of 10 hides it.
     if (cartGoods.getRestrictBuyNumber() > 0 && cartGoods.getRestrictBuyNumber() != cartGoods.getStockNum()) {
            helper.setGone(R.id.tv_xg, true);
            helper.setText(R.id.tv_xg, "限购：" + cartGoods.getRestrictBuyNumber());
        } else {
            helper.setGone(R.id.tv_xg, false);
        }

	// Only an isUpdateNumber of 1 gets the regular cut/add icons; any other value gets the
	// alternative icon set.
	if(cartGoods.getIsUpdateNumber()==1)
        {
            helper.setImageResource(R.id.iv_btn_cut,R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add,R.drawable.icon_goods_num_add);

        }
        else
        {
            helper.setImageResource(R.id.iv_btn_cut,R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add,R.drawable.icon_goods_num_unadd);
        }
        TimeTools.isGoodsSoon(cartGoods,helper.getView(R.id.cart_xq_img));

        GoodsLeftView goodsLeftView=helper.getView(R.id.cart_view_jb);
        goodsLeftView.setData(cartGoods);

        // The stepped-price banner needs both basket type 4 and a non-empty message; either
        // missing hides it.
        if (cartGoods.getBasketType()==4 && !TextUtils.isEmpty(cartGoods.getMsg())) {
            helper.setGone(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "阶梯价");
            helper.setText(R.id.tv_activit_info_jtj,cartGoods.getMsg());
        } else {
            helper.setGone(R.id.ll_activit_jtj, false);
        }
        //到手价
        if (cartGoods.getDiscountPrice()>0){
            helper.setGone(R.id.tv_price_dsj,true);
            helper.setText(R.id.tv_price_dsj,"到手价："+BankTools.showRmbMoney(cartGoods.getDiscountPrice()));
        }else{
            helper.setGone(R.id.tv_price_dsj,false);
        }
        //爆品金
        if (cartGoods.getVogueRule()!=null) {
            helper.setGone(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "爆品金");
            helper.setText(R.id.tv_activit_info_bpj,cartGoods.getVogueRule().getMsg());
        } else {
            helper.setGone(R.id.ll_activit_bpj, false);
        }
        // The tip text is always set but is shown only when the per-item reduction count is above
        // zero.
        helper.setText(R.id.tv_cart_tips,"当前商品可享受"+cartGoods.getSingle_reduce_xg_number()+"个立减优惠，超出按原价计算");
        helper.setGone(R.id.tv_cart_tips,cartGoods.getSingle_reduce_xg_number()>0);

        LinearLayout view1=helper.getView(R.id.ll_bc);
        RoundRelativeLayout rl_root_lyout=helper.getView(R.id.rl_root_lyout);
        // An empty or null tier-price list hides the container and uses the plain background
        // resource.
        if (ListUtils.isEmpty(cartGoods.getMultiPrice())) {
            rl_root_lyout.setBackgroundColor(getContext().getColor(R.color.C7));
            rl_root_lyout.setBackgroundResource(R.drawable.cart_goods_yybg_bs);
            view1.setVisibility(View.GONE);
            view1.removeAllViews();
        } else {
            rl_root_lyout.setBackgroundResource(R.drawable.cart_goods_yybg);
            view1.setVisibility(View.VISIBLE);
            // Recycled holders still hold the child views of the previous bean, so they are
            // cleared before one view per MultiPrice is appended.
            view1.removeAllViews();

            for (int i=0;i<cartGoods.getMultiPrice().size();i++){

                view1.addView(getPirceView(cartGoods.getMultiPrice().get(i)));
            }
        }
        // A non-empty gift list shows both the gift container and the activity banner; otherwise
        // both are hidden.
        if (cartGoods.getGiftGoodsViews() != null && cartGoods.getGiftGoodsViews().size() > 0) {//赠品活动
            helper.setGone(R.id.ll_zp_lyout, true);
            helper.setGone(R.id.ll_activit, true);
            // Label type "17" takes precedence over "4" for the banner name; with neither, the
            // text is not set here.
            if (tabs.contains("17")){//换购
                helper.setText(R.id.tv_activit_name,"换购");
            }else if (tabs.contains("4")){//买赠
                helper.setText(R.id.tv_activit_name,"买赠");
            }
            // Only the first gift supplies the banner remark and decides whether the list is
            // drawn, but when it is drawn, every gift gets a row.
            PlaceGoods.GiftGoods currentGift = cartGoods.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info,currentGift.getRemark());
            if (currentGift.getGiveawayQuantity() > 0) {//赠送数量大于0才展示赠品列表
                LinearLayout ll_zplist = helper.getView(R.id.ll_zp_lyout);
                // The container is cleared in both branches, so rows from a recycled holder never
                // remain.
                ll_zplist.removeAllViews();
                for (int i=0;i<cartGoods.getGiftGoodsViews().size();i++) {
                    ll_zplist.addView(getZpView(cartGoods.getGiftGoodsViews().get(i)));
                }
            } else {
                LinearLayout ll_zplist = helper.getView(R.id.ll_zp_lyout);
                ll_zplist.removeAllViews();
            }
        }else{
            helper.setGone(R.id.ll_zp_lyout, false);
            helper.setGone(R.id.ll_activit, false);
        }
    }

    /**
     * Inflates a new gift row without a parent, so the caller's addView attaches it with that
     * container's default layout params.
     */
    private View getZpView(PlaceGoods.GiftGoods zpBean) {
        View rootView = View.inflate(mContext, R.layout.item_cart_goods_zp, null);
        TextView tv_name = rootView.findViewById(R.id.tv_zp_name);
        TextView tv_num = rootView.findViewById(R.id.tv_zp_num);
        TextView tv_price = rootView.findViewById(R.id.tv_zp_price);
        TextView tv_overdue_date = rootView.findViewById(R.id.tv_zp_time);

        tv_name.setText(zpBean.getName());
        tv_overdue_date.setText("效期: " + (TextUtils.isEmpty(zpBean.getExpirationDate())?"暂无":zpBean.getExpirationDate()));
        tv_num.setText("X" + zpBean.getGiveawayQuantity());

        // The gift amount is quantity times unit gift price, for example 2 × 3.5 gives 7.0
        // formatted as money.
        tv_price.setText(BankTools.showRmbMoney(zpBean.getGiveawayQuantity() * zpBean.getGiftPrice()));
        return rootView;
    }

    /**
     * Inflates one tier-price row with title, unit price, count and subtotal.
     */
    private View getPirceView(MultiPrice price) {
        View rootView = View.inflate(mContext, R.layout.view_cart_ptj, null);

        TextView tv_tjmc = rootView.findViewById(R.id.tv_tjmc);
        TextView tv_tj = rootView.findViewById(R.id.tv_tj);
        TextView tv_tjsl = rootView.findViewById(R.id.tv_tjsl);
        TextView tv_tj_all = rootView.findViewById(R.id.tv_tj_all);
        TextView tv_sfyj = rootView.findViewById(R.id.tv_sfyj);

        tv_tjmc.setText(price.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(price.getPrice()));
        tv_tjsl.setText("x" + price.getNumber());
        tv_tj_all.setText(BankTools.showRmbMoney(price.getSubtotal()));
        // The marker is visible when this tier is not coupon-enabled; INVISIBLE rather than GONE
        // keeps its space so the rows line up.
        tv_sfyj.setVisibility(price.isCouponEnabled()?View.INVISIBLE:View.VISIBLE);
        return rootView;
    }
}

/*
 * Holds static helpers shared by goods list rows. setNewGoodsItem fills one adapter row: its
 * texts, its colours, and the custom child views, each of which gets the same Goods. The
 * purchase-restriction message drives both showTeshu and isTeshu. isGoodsClickable combines that
 * message with stock to decide whether handleAddCartClick opens the add-to-cart pop or shows a
 * toast. handleGoodsItemClick opens the detail page only for a non-zero goods id.
 */
package com.tordenex.htyy.tools.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAddView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.TextViewDrawable;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.item.pop.GoodsKefuPop;

//商品item 公共方法类
public class GoodsItemClass {


    //赋值
    public static void setNewGoodsItem(BaseViewHolder helper, Goods item) {
        //添加点击事件
        helper.addOnClickListener(R.id.regmn_add);
        // These ids are registered as child clicks on the adapter row, so the adapter's
        // child-click callback receives the add button and the whole row. Their actions are not
        // set here.
        helper.addOnClickListener(R.id.regmn_lyout);
        ((GoodsAllImgView) helper.getView(R.id.regmn_img)).setData(item);
        helper.setText(R.id.regmn_name, item.getName());
        // An empty or null manufacturer, spec or expiry is shown as "暂无" instead of a blank, with
        // the spec and expiry label prefixes kept.
        helper.setText(R.id.regmn_cj, TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName());
        helper.setText(R.id.regmn_gg, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        helper.setText(R.id.regmn_xq, "效期: " + (!TextUtils.isEmpty(item.getExpirationDate()) ? item.getExpirationDate() : "暂无"));

        //添加/删除
        ((GoodsAddView) helper.getView(R.id.regmn_add)).showAddView(item);
        //类型
        ((GoodsTypeView) helper.getView(R.id.goods_type_view)).setMarginTop(3);
        ((GoodsTypeView) helper.getView(R.id.goods_type_view)).setData(item);
        //左侧 图区
        ((GoodsItemImgView) helper.getView(R.id.regmn_img_view)).setData(item);
        //价格
        ((GoodsPriceView) helper.getView(R.id.goods_price_view)).isShowTip(true);
        ((GoodsPriceView) helper.getView(R.id.goods_price_view)).setData(item);

        //是否 即将过期
        TimeTools.isGoodsSoon(item, (ImageView) helper.getView(R.id.regmn_xq_img));
        //是否 显示特殊提醒
        GoodsItemClass.showTeshu(item, (TextViewDrawable) helper.getView(R.id.regmn_tip_txt));
        //即将过期 效期文字变色
        if (TimeTools.isGoodsSoon(item.getExpirationDate())) {
            // Expiry text turns colour C1 when TimeTools judges the date as expiring soon.
            // Otherwise it is set back to C3, which is needed because the holder's views are
            // reused across items.
            helper.setTextColor(R.id.regmn_xq, MyApp.getInstance().getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.regmn_xq, MyApp.getInstance().getColor(R.color.C3));
        }
        //券后价
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            //显示
            helper.setText(R.id.regmn_cprice, item.getAfter_discount_price());
            // The discounted price is shown only if price display is enabled and the value is
            // non-empty. setGone with false hides the view with GONE.
            helper.setVisible(R.id.regmn_cprice, true);
        } else {
            //隐藏
            helper.setGone(R.id.regmn_cprice, false);
        }
        //是否有优惠券
        if (!TextUtils.isEmpty(item.getGoodsCouponText())) {
            //显示
            helper.setText(R.id.regmn_coupon_txt, item.getGoodsCouponText());
            helper.setVisible(R.id.regmn_coupon_txt, true);
        } else {
            //隐藏
            helper.setGone(R.id.regmn_coupon_txt, false);
        }

        //数据赋值
        ((GoodsItemButView) helper.getView(R.id.regmn_but_view)).setData(item);

    }

    //特殊限购提醒
    public static void showTeshu(Goods item, TextViewDrawable kucun_view) {
        // Any non-empty restriction message makes the hint visible.
        if (isTeshu(item)) {
            kucun_view.setText(item.getPurchaseRestrictionMessage());
            kucun_view.setVisibility(View.VISIBLE);
            // A message that mentions "业务员" gets a phone icon on the right. Any other message
            // clears the drawables, so a reused view does not keep an earlier icon.
            if (item.getPurchaseRestrictionMessage().contains("业务员")) {
                kucun_view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_tip_phone, 0);
            } else {
                kucun_view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            kucun_view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The pop is built on the app's current activity rather than on the view's own
                    // context.
                    new GoodsKefuPop(MyApp.getInstance().getCurrentActivity()).kefuShow(item);
                }
            });
        } else {
            // Text is cleared as well as hidden, so an unrestricted item leaves no stale message
            // behind.
            kucun_view.setText("");
            kucun_view.setVisibility(View.GONE);
        }
    }

    /**
     * True when the goods carries a non-empty purchase-restriction message.
     */
    public static boolean isTeshu(Goods goods) {
        return !TextUtils.isEmpty(goods.getPurchaseRestrictionMessage());
    }

    // 业务统一判断逻辑
    public static boolean isGoodsClickable(Goods goods) {
        // Clickable needs both no restriction message and a stock count of at least 1. For
        // example, stock 0 with no message gives false.
        return !isTeshu(goods) && goods.getStockNum() > 0;
    }

    // 商品购物车点击业务
    public static boolean handleAddCartClick(FragmentActivity activity, Goods currentGoods) {
        // 调用共同的业务判断
        if (!isGoodsClickable(currentGoods)) {
            // 弹窗提示用户
            if (GoodsItemClass.isTeshu(currentGoods)) {
                // A restriction message takes precedence over stock when choosing the toast. When
                // this branch is reached without a message, stock must be 0 or less, so the second
                // check always holds.
                CmToast.showLong(activity, "该商品不可购买");
            } else if (currentGoods.getStockNum() <= 0) {
                CmToast.showLong(activity, "该商品暂无库存");
            }
            // false tells the caller that no pop was opened.
            return false;
        }
        // 打开加入购物车的界面
        GoodsAddPop mPopXQ = new GoodsAddPop(activity, GoodsAddPop.setData(currentGoods));
        // GoodsAddPop.setData turns the goods into the pop's own data before the pop is shown.
        // true reports that it was opened.
        mPopXQ.show();
        return true;
    }

    // 商品item点击跳转业务
    public static void handleGoodsItemClick(FragmentActivity activity, Goods currentGoods) {

        // 判断当前外部传的数据id是否有效
        if (currentGoods.getId() == 0) {
            // An id of 0 is treated as "no goods", and the detail page is not opened.
            CmToast.showLong(activity, "未查询到商品信息");
        } else {
            // 跳转到商品详情
            GoodsDetailActivity.start(activity, currentGoods.getId());
        }

    }

}

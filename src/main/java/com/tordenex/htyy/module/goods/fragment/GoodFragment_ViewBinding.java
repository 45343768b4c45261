/*
 * Looks up the goods-detail views inside an inflated layout and stores each one in a field of a
 * GoodFragment. It also attaches click handlers that forward taps to the fragment. The constructor
 * does all binding in one pass over the source view; unbind undoes it later. The binding keeps the
 * fragment and seven clickable views between the two calls. Each clickable view forwards to
 * onViewClicked, except the collect view, which calls updateChangeCollect.
 */
package com.tordenex.htyy.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordenex.htyy.R;
import com.tordenex.htyy.module.goods.view.GDelCheckRootView;
import com.tordenex.htyy.module.goods.view.GDelHtmlView;
import com.tordenex.htyy.module.goods.view.GDelShopLyoutView;
import com.tordenex.htyy.module.goods.view.GDelZkView;
import com.tordenex.htyy.tools.TextViewDrawable;
import com.tordenex.htyy.tools.item.GoodsItemLadderView;
import com.tordenex.htyy.tools.item.GoodsPriceView;
import com.tordenex.htyy.tools.item.GoodsTabsView;
import com.tordenex.htyy.tools.item.GoodsTypeView;
import com.tordenex.htyy.views.TextBannerView;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder contract. Build one instance per inflated view hierarchy and
 * call unbind exactly once, before that hierarchy is discarded. After that the fragment's view
 * fields are null again.
 */
public class GoodFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private GoodFragment target;

  /**
   * Keeps the seven views that received click listeners, so unbind can detach those listeners
   * without looking the views up again.
   */
  private View cartView;
  private View collectView;
  private View addCartView;
  private View activitZhgView;
  private View activitPPlyoutView;
  private View cutView;
  private View addView;

  /**
   * Precondition: every ID referenced below must exist in source with a compatible type. Binding
   * stops at the first missing or mismatched view with an exception, leaving the fields before it
   * already assigned and the rest untouched.
   */
  public GoodFragment_ViewBinding(GoodFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once, cast for the field and then given a
    // listener.
    View view;
    // ButterKnife throws when the ID is absent or the view is not the requested class. The quoted
    // description is used only to name the failing field in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
    target.view_gdel_numlyout = Utils.findRequiredViewAsType(source, R.id.view_gdel_numlyout, "field 'view_gdel_numlyout'", LinearLayout.class);
    target.view_gdel_num = Utils.findRequiredViewAsType(source, R.id.view_gdel_num, "field 'view_gdel_num'", TextView.class);
    target.del_price_view = Utils.findRequiredViewAsType(source, R.id.del_price_view, "field 'del_price_view'", GoodsPriceView.class);
    target.del_ladder_view = Utils.findRequiredViewAsType(source, R.id.del_ladder_view, "field 'del_ladder_view'", GoodsItemLadderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.detail_cprice = Utils.findRequiredViewAsType(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
    target.detailCouponTxt = Utils.findRequiredViewAsType(source, R.id.detail_coupon_txt, "field 'detailCouponTxt'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
    target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
    target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
    target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
    target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
    target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // The field tvXG receives the view with ID tv_maxBuy; the two names do not match, so look the
    // view up by this ID when editing the layout.
    target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
    target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Clickable views are fetched untyped first because the same instance feeds both the typed
    // field and the listener. The description names the field and the handler so a lookup failure
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    cartView = view;
    // The debouncing listener ignores extra clicks that arrive before the previous one has
    // finished dispatching, so a fast double tap triggers the handler once. The clicked view is
    // passed through, and onViewClicked must tell its callers apart, presumably by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so while attached it keeps the fragment
        // reachable from the view.
        target.onViewClicked(p0);
      }
    });
    // The collect view is the only clickable view routed to a separate handler. That handler takes
    // no view argument.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateChangeCollect();
      }
    });
    // The add-to-cart button shares onViewClicked with the cart, promotion rows and quantity
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
    target.tvBtnAddCart = Utils.castView(view, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This non-clickable layout and the TextViewDrawable inside it are bound without a listener.
    // Any click handling for them is not part of this binding.
    target.tv_btn_addcart_no_ly = Utils.findRequiredViewAsType(source, R.id.tv_btn_addcart_no_ly, "field 'tv_btn_addcart_no_ly'", LinearLayout.class);
    target.tvBtnAddCartNo = Utils.findRequiredViewAsType(source, R.id.tv_btn_addcart_no, "field 'tvBtnAddCartNo'", TextViewDrawable.class);
    target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
    target.tvActivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
    // The promotion rows show TextBannerView instances. Only their container layouts are looked up
    // here, with no handlers attached.
    target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
    target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
    target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
    // The ll_activit_zhg row is clickable as a whole. Its inner text view, bound next, gets no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
    target.llActivitZhg = Utils.castView(view, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
    activitZhgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
    target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
    target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
    target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
    // The outer pp layout receives clicks, while the pp image and text views inside it are bound
    // plainly above.
    view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
    target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
    activitPPlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
    target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
    target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
    target.gdel_xq_img = Utils.findRequiredViewAsType(source, R.id.gdel_xq_img, "field 'gdel_xq_img'", ImageView.class);
    target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
    target.goods_del_msg = Utils.findRequiredViewAsType(source, R.id.goods_del_msg, "field 'goods_del_msg'", TextView.class);
    target.tv_youhui_msg = Utils.findRequiredViewAsType(source, R.id.tv_youhui_msg, "field 'tv_youhui_msg'", TextView.class);
    // The cut and add image buttons both report to onViewClicked. Any change to the quantity,
    // presumably held in etNumIn, is handled there and not in this binding.
    view = Utils.findRequiredView(source, R.id.iv_btn_cut, "field 'iv_btn_cut' and method 'onViewClicked'");
    target.iv_btn_cut = Utils.castView(view, R.id.iv_btn_cut, "field 'iv_btn_cut'", ImageView.class);
    cutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "field 'iv_btn_add' and method 'onViewClicked'");
    target.iv_btn_add = Utils.castView(view, R.id.iv_btn_add, "field 'iv_btn_add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailConfigLyout = Utils.findRequiredViewAsType(source, R.id.detail_config_lyout, "field 'detailConfigLyout'", LinearLayout.class);
    target.detailConfigImg = Utils.findRequiredViewAsType(source, R.id.detail_config_img, "field 'detailConfigImg'", ImageView.class);
    target.goods_del_tabs = Utils.findRequiredViewAsType(source, R.id.goods_del_tabs, "field 'goods_del_tabs'", GoodsTabsView.class);
    target.goods_type_view = Utils.findRequiredViewAsType(source, R.id.goods_type_view, "field 'goods_type_view'", GoodsTypeView.class);
    // The remaining custom views are bound by type only. A layout change that swaps in a different
    // class makes this lookup fail.
    target.del_web = Utils.findRequiredViewAsType(source, R.id.del_web, "field 'del_web'", GDelHtmlView.class);
    target.del_zk = Utils.findRequiredViewAsType(source, R.id.del_zk, "field 'del_zk'", GDelZkView.class);
    target.del_check_view = Utils.findRequiredViewAsType(source, R.id.del_check_view, "field 'del_check_view'", GDelCheckRootView.class);
    target.del_shop_view = Utils.findRequiredViewAsType(source, R.id.del_shop_view, "field 'del_shop_view'", GDelShopLyoutView.class);
  }

  /**
   * A second call throws IllegalStateException instead of silently succeeding, which exposes a
   * lifecycle that unbinds twice.
   */
  @Override
  public void unbind() {
    GoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if anything below throws, a repeated call still
    // fails fast instead of running half the cleanup again.
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view hierarchy once it is
    // destroyed. Any fragment code that reads these fields after unbind sees null.
    target.banner = null;
    target.view_gdel_numlyout = null;
    target.view_gdel_num = null;
    target.del_price_view = null;
    target.del_ladder_view = null;
    target.tvName = null;
    target.detail_cprice = null;
    target.detailCouponTxt = null;
    target.llCouponInfo = null;
    target.tvPriceShop = null;
    target.llPriceShop = null;
    target.tvBuyFixed = null;
    target.llBuyFixed = null;
    target.llActivitInfo = null;
    target.etNumIn = null;
    target.tvStock = null;
    target.tvXG = null;
    target.tlContent = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvCart = null;
    target.tvCollect = null;
    target.tvBtnAddCart = null;
    target.tv_btn_addcart_no_ly = null;
    target.tvBtnAddCartNo = null;
    target.llActivitCx = null;
    target.tvActivitCxTitle = null;
    target.tbvActivitCx = null;
    target.llActivitBpj = null;
    target.tbvActivitBpj = null;
    target.llActivitZhg = null;
    target.tvActivitZhg = null;
    target.llActivitPP = null;
    target.imgActivitPP = null;
    target.tvActivitPPtext = null;
    target.llactivitPPlyout = null;
    target.llbuySpe = null;
    target.tvbuySpetext = null;
    target.tvbuyEfftext = null;
    target.gdel_xq_img = null;
    target.detailLyout = null;
    target.goods_del_msg = null;
    target.tv_youhui_msg = null;
    target.iv_btn_cut = null;
    target.iv_btn_add = null;
    target.detailConfigLyout = null;
    target.detailConfigImg = null;
    target.goods_del_tabs = null;
    target.goods_type_view = null;
    target.del_web = null;
    target.del_zk = null;
    target.del_check_view = null;
    target.del_shop_view = null;

    // Removing each listener breaks the view-to-fragment link created by the captured target.
    // Clearing the stored view then drops the binding's own reference, so afterwards the binding
    // holds nothing.
    cartView.setOnClickListener(null);
    cartView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    activitZhgView.setOnClickListener(null);
    activitZhgView = null;
    activitPPlyoutView.setOnClickListener(null);
    activitPPlyoutView = null;
    cutView.setOnClickListener(null);
    cutView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}

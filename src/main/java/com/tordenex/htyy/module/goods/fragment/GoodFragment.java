/*
 * Builds a product detail screen for the goods ID passed through newInstance, and when its view is
 * first created it fetches the detail, recommendations, description page and a config image
 * through CommonApi. A successful detail response goes through setData into updateUi, which
 * replaces the GoodsDetail held in goods. updateUi then fills the media banner, prices, promotion
 * rows, attribute table and quantity box, and later click handlers read that same object. Tapping
 * collect changes the favorite mark before the server replies and restores it on a bad reply,
 * while changeCollect blocks a second request during the first. The quantity controls go through
 * NumTools, and addCart posts the corrected count.
 */
package com.tordenex.htyy.module.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsMedia;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.HomeUnit;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.bean.goods.GoodsDetailDesc;
import com.tordenex.htyy.main.page_home.full_list.bean.GoodsDetail;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.module.goods.adapter.GdelBannerAdapter;
import com.tordenex.htyy.module.goods.adapter.RecommendAdapter;
import com.tordenex.htyy.module.goods.bean.GdelConfigBean;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;
import com.tordenex.htyy.module.goods.view.GDelCheckRootView;
import com.tordenex.htyy.module.goods.view.GDelHtmlView;
import com.tordenex.htyy.module.goods.view.GDelShopLyoutView;
import com.tordenex.htyy.module.goods.view.GDelZkView;
import com.tordenex.htyy.module.relation.RelationDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.GoodNumChange;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.TextViewDrawable;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.item.GoodsItemLadderView;
import com.tordenex.htyy.tools.item.GoodsPriceView;
import com.tordenex.htyy.tools.item.GoodsTabsView;
import com.tordenex.htyy.tools.item.GoodsTypeView;
import com.tordenex.htyy.tools.item.pop.GoodsKefuPop;
import com.tordenex.htyy.tools.num.NumTools;
import com.tordenex.htyy.ui.activits.CartActivity;
import com.tordenex.htyy.views.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情
 */
@SuppressLint("NonConstantResourceId")
public class GoodFragment extends Fragment {
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    /**
     * Media carousel whose pages come from bannerList through mideaAdapter; its selected page
     * drives the "current/total" text in view_gdel_num.
     */
    @BindView(R.id.v_banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.del_price_view)
    GoodsPriceView del_price_view;
    @BindView(R.id.del_ladder_view)
    GoodsItemLadderView del_ladder_view;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;
    @BindView(R.id.goods_del_tabs)
    GoodsTabsView goods_del_tabs;
    @BindView(R.id.goods_del_msg)
    TextView goods_del_msg;
    @BindView(R.id.tv_youhui_msg)
    TextView tv_youhui_msg;
    @BindView(R.id.detail_coupon_txt)
    TextView detailCouponTxt;
    @BindView(R.id.detail_cprice)
    TextView detail_cprice;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.gdel_xq_img)
    ImageView gdel_xq_img;
    @BindView(R.id.goods_type_view)
    GoodsTypeView goods_type_view;
    @BindView(R.id.tl_content)
    TableLayout tlContent;
    @BindView(R.id.del_zk)
    GDelZkView del_zk;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_activit_pp_text)
    TextView tvActivitPPtext;
    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;
    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;
    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.ll_activit_cx)
    LinearLayout llActivitCx;
    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;
    @BindView(R.id.ll_activit_info)
    LinearLayout llActivitInfo;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;
    @BindView(R.id.tbv_activit_cx)
    TextBannerView tbvActivitCx;
    @BindView(R.id.tv_activit_cx_title)
    TextView tvActivitCxTitle;
    @BindView(R.id.tbv_activit_bpj)
    TextBannerView tbvActivitBpj;
    @BindView(R.id.del_shop_view)
    GDelShopLyoutView del_shop_view;
    @BindView(R.id.del_check_view)
    GDelCheckRootView del_check_view;
    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;
    /**
     * The minus and plus buttons are wired twice: once through onViewClicked and once through
     * goodNumChange.setView in updateInNum.
     */
    @BindView(R.id.iv_btn_cut)
    ImageView iv_btn_cut;
    @BindView(R.id.et_num_in)
    EditText etNumIn;
    @BindView(R.id.iv_btn_add)
    ImageView iv_btn_add;
    @BindView(R.id.tv_maxBuy)
    TextView tvXG;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_btn_addcart_no)
    TextViewDrawable tvBtnAddCartNo;
    /**
     * Container for the restriction-message button that updatePurchaseRestrictionButton shows in
     * place of tvBtnAddCart.
     */
    @BindView(R.id.tv_btn_addcart_no_ly)
    LinearLayout tv_btn_addcart_no_ly;
    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;
    @BindView(R.id.del_web)
    GDelHtmlView del_web;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.detail_lyout)
    LinearLayout detailLyout;
    @BindView(R.id.detail_config_img)
    ImageView detailConfigImg;
    @BindView(R.id.detail_config_lyout)
    LinearLayout detailConfigLyout;
    /**
     * Passed to GdelBannerAdapter, so the adapter can act on the page counter's layout.
     */
    @BindView(R.id.view_gdel_numlyout)
    LinearLayout view_gdel_numlyout;
    @BindView(R.id.view_gdel_num)
    TextView view_gdel_num;
    @BindView(R.id.ll_buy_spe)
    LinearLayout llbuySpe;
    @BindView(R.id.tv_buy_spetext)
    TextView tvbuySpetext;
    @BindView(R.id.tv_buy_efftext)
    TextView tvbuyEfftext;
    /**
     * Horizontal "recommended" list, filled only by getRecommendGoods.
     */
    private RecommendAdapter recommendAdapter;

    /**
     * Holds the same bannerList instance, so updateUi refills that list in place instead of
     * creating a new one.
     */
    private GdelBannerAdapter mideaAdapter;

    //商品ID
    private int goodsId;

    /**
     * Created by updateInNum on each detail update; addCart stops early while it is still null,
     * which is the case until the first detail arrives.
     */
    private GoodNumChange goodNumChange;
    /**
     * Cached inflated layout; onCreateView reuses it, so the bindings and the initial requests
     * happen only once per fragment instance.
     */
    private View rootView;
    /**
     * Set only by setData; the latest detail that updateUi, the click handlers and getGoodDel all
     * read.
     */
    private GoodsDetail goods;
    private DefaultLoadView loadView;
    /**
     * The list object is kept for the fragment's life; updateUi clears and refills it, and the
     * click and page listeners index into it.
     */
    private List<GoodsMedia> bannerList = new ArrayList<>();

    /**
     * Returns the last detail passed to setData, or null before the first one arrives.
     */
    public GoodsDetail getGoodDel() {
        return goods;
    }

    /**
     * Stores the ID under the "goodsId" key, which onCreate reads back.
     */
    public static GoodFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key yields -1; with no arguments at all, goodsId keeps its
            // default of 0 and that ID is what the requests send.
            goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and the initial requests run only while rootView is null, so a
        // recreated fragment view gets the same tree back without new network calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            // Binding has to come before initView and initListener, because both use the bound
            // fields.
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    private void initView() {
        // The load view is looked up directly rather than through ButterKnife, and initListener
        // and refreshData depend on it being set here.
        loadView = rootView.findViewById(R.id.v_load);
        // Any exception from setting the transparent background is swallowed, and the load view
        // keeps its default background.
        try {
            loadView.setLoadBackgroundColor(getContext().getColor(R.color.transparent));
        } catch (Exception e) {
        }
        mideaAdapter = new GdelBannerAdapter(getContext(), view_gdel_numlyout, bannerList);
        banner.setAdapter(mideaAdapter);
        // Looping is turned off so the carousel only moves when swiped.
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(mLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);

    }

    private void initListener() {
        // Clicks are resolved by position against bannerList, which updateUi keeps in the same
        // order as the adapter's data.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Type 1 is the video entry built in getBannerDatas, so only picture entries open
                // the enlarged-image popup with their URL.
                if (bannerList.get(position).getType() != 1) {

                    ImageFdPop imageFdPop = new ImageFdPop(getContext(), bannerList.get(position).getUrl());
                    imageFdPop.show();
                }


            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so with three media items selecting position 2 shows
                // "3/3".
                view_gdel_num.setText((position + 1) + "/" + bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e(state);
            }
        });
        // Retry from the failure state reloads only the product detail; recommendations,
        // description and config image are not fetched again.
        loadView.setLoadRefresh(() -> {
            refreshData();
        });
    }

    /**
     * Four independent requests start together; each success handler touches only its own views,
     * so they may finish in any order.
     */
    private void initData() {
        refreshData();
        getRecommendGoods();
        getText();
        getConfigImgs();
    }

    /**
     * Public entry point for a detail object; it replaces the held detail and redraws the entire
     * page from it.
     */
    public void setData(GoodsDetail goods) {
        this.goods = goods;
        updateUi();
    }

    /**
     * 1 while a collect request is in flight, 0 otherwise; it stops a second tap from sending an
     * overlapping request.
     */
    private int changeCollect = 0;

    @SuppressLint("NotifyDataSetChanged")
    private void updateUi() {
        Context context = getContext();
        // Nothing is drawn without a detail, or when the fragment has no context (for example
        // after detaching).
        if (goods == null) return;
        if (context == null) return;
        // A status other than 1 shows the "product removed from sale" dialog after 300 ms, while
        // the rest of the page still renders underneath. The left button only dismisses the
        // dialog; the right one calls onBackPressed on the context cast to Activity.
        if (goods.getGoodsStatus() != 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUI.createHintOne(getActivity(), "很遗憾，商品已经下架了", "返回", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }

                        @Override
                        public void onRight(DialogInterface dialogInterface) {
                            ((Activity) context).onBackPressed();
                        }
                    });
                }
            }, 300);
        }

        {
            // Refilling the shared list lets the adapter see the new media, and the counter
            // restarts at "1/N" to match the first page.
            bannerList.clear();
            bannerList.addAll(getBannerDatas(goods));
            view_gdel_num.setText("1" + "/" + bannerList.size());
            this.banner.setDatas(bannerList);
            banner.start();

        }

        // updateInNum must run after the detail is stored, because it builds goodNumChange from
        // goods and sets the starting quantity.
        updateBaseInfo(context);
        updateInNum(context);
        // Attributes come from desc_r when it has entries; otherwise every key of every map in
        // desc becomes its own row.
        tlContent.removeAllViews();
        if (ListUtils.isEmpty(goods.getDesc_r())) {
            for (Map<String, String> desc : goods.getDesc()) {
                for (String key : desc.keySet()) {
                    // Rows are inflated against tlContent without being attached, then added one
                    // at a time, so each row gets the table's layout params.
                    @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                    TextView tvKey = (TextView) view.findViewById(R.id.tv_key);
                    TextView tvVal = (TextView) view.findViewById(R.id.tv_val);
                    tvKey.setText(key);
                    tvVal.setText(desc.get(key));
                    tlContent.addView(view);
                }
            }
        } else {
            for (GoodsDetailDesc desc : goods.getDesc_r()) {
                @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView tvKey = (TextView) view.findViewById(R.id.tv_key);
                TextView tvVal = (TextView) view.findViewById(R.id.tv_val);
                tvKey.setText(desc.name);
                tvVal.setText(desc.value);
                tlContent.addView(view);
            }
        }
        // The collect icon starts from the server's favorite status; updateChangeCollect later
        // changes it optimistically.
        updateCollect(context, goods.getFavoriteStatus());
    }


    /**
     * Fills every field derived directly from the detail, shows or hides each optional row, and
     * hands the detail to the price, ladder, discount, check and shop sub-views.
     */
    private void updateBaseInfo(Context context) {
        tvName.setText(goods.getName());
        del_price_view.setData(goods);
        del_price_view.setSize(21, 13);
        del_ladder_view.setData(goods);
        del_ladder_view.showTop(true);
        // Runs first so the add-to-cart button state matches the restriction message before the
        // rest of the page is filled.
        updatePurchaseRestrictionButton();

        // The after-discount price row appears only when that price string is non-empty, and it is
        // formatted through BankTools as a currency amount.
        if (!TextUtils.isEmpty(goods.getAfter_discount_price())) {
            llCouponInfo.setVisibility(View.VISIBLE);
            detail_cprice.setText(BankTools.showRmbMoney(goods.getAfter_discount_price()));
        } else {
            llCouponInfo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.getGoodsCouponText())) {
            detailCouponTxt.setText(goods.getGoodsCouponText());
            detailCouponTxt.setVisibility(View.VISIBLE);
        } else {
            detailCouponTxt.setVisibility(View.GONE);
        }


        if (goods.getMarketPrice() != null && goods.getMarketPrice() > 0) {
            llPriceShop.setVisibility(View.GONE);
            tvPriceShop.setText(BankTools.showRmbMoney(goods.getMarketPrice().doubleValue()));
        } else {
            llPriceShop.setVisibility(View.GONE);
        }
        TimeTools.isGoodsSoon(goods, gdel_xq_img);

        // The spec/expiry row needs both values to be non-null. An empty expiration string then
        // shows "无" (none), and an expiry that TimeTools reports as soon turns that text to color
        // C1.
        if (goods.getExpirationDate() != null && goods.getSpecification() != null) {
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("规格：" + goods.getSpecification());
            tvbuyEfftext.setText("效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "无" : goods.getExpirationDate()));

            if (TimeTools.isGoodsSoon(goods.getExpirationDate())) {
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C1));
            }
        } else {
            llbuySpe.setVisibility(View.GONE);
        }


        // The fixed-buy row is hidden on every update.
        llBuyFixed.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(goods.getYbfl()) && goods.getLabel() != null) {
            // The ybfl text is inserted at the front of the list that getLabel returns, so the
            // tabs below show it first and the label checks further down also see it.
            goods.getLabel().add(0, goods.getYbfl());
        }
        goods_del_tabs.setSize(13);
        goods_del_tabs.setTabs(goods.getLabel());
        goods_type_view.setSize(13);
        goods_type_view.setData(goods);
        tv_youhui_msg.setText(goods.getRemarks());

        // The remarks text is always set, but the view is visible only when the remarks are
        // non-empty.
        if (TextUtils.isEmpty(goods.getRemarks())) {
            tv_youhui_msg.setVisibility(View.GONE);
        } else {
            tv_youhui_msg.setVisibility(View.VISIBLE);
        }


        // Labels "4" and "17" together get the combined title; each alone gets its own title and
        // color. "41" is checked only when none of those is present. A non-null list matching none
        // hides llActivitCx. String concatenation turns a null gift
        // rule into the text "null".
        if (goods.getLabel() != null) {
            if (goods.getLabel().contains("4") && goods.getLabel().contains("17")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("促销");
                tvActivitCxTitle.setBackgroundColor(Color.parseColor("#F91E1E"));
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGiftRule()));
                tbvActivitCx.startViewAnimator1();
            } else if (goods.getLabel().contains("4")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("买赠");
                tvActivitCxTitle.setBackgroundColor(Color.parseColor("#FFB12A"));
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGiftRule()));
                tbvActivitCx.startViewAnimator1();
            } else if (goods.getLabel().contains("17")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("换购");
                tvActivitCxTitle.setBackgroundColor(Color.parseColor("#4495FF"));
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGiftRule()));
                tbvActivitCx.startViewAnimator1();
            } else if (goods.getLabel().contains("41")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("神券");
                tvActivitCxTitle.setBackgroundColor(Color.parseColor("#FF5975"));
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGodCoupon().goods_remarks));
                tbvActivitCx.startViewAnimator1();
            } else {
                llActivitCx.setVisibility(View.GONE);
            }
        } else {
            llActivitCx.setVisibility(View.GONE);
        }

        // The coin-promotion row needs both a positive coin amount and a non-empty description;
        // its text banner then starts animating.
        if (goods.getInVogueCoin() > 0 && !TextUtils.isEmpty(goods.getInVogueDesc())) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setDatas(Arrays.asList("" + goods.getInVogueDesc()));
            tbvActivitBpj.startViewAnimator1();
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }

        // Label "18" with a non-empty description shows the combination-sale row; tapping it is
        // handled in onViewClicked with combinationSaleId.
        if (goods.getLabel() != null && goods.getLabel().contains("18") && !TextUtils.isEmpty(goods.getDescription())) {
            llActivitZhg.setVisibility(View.VISIBLE);
            tvActivitZhg.setText(goods.getDescription());
        } else {
            llActivitZhg.setVisibility(View.GONE);
        }

        // The brand row needs a non-empty brand name and a positive brand ID; onViewClicked
        // applies the matching check before opening the brand list.
        if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() > 0) {
            llActivitPP.setVisibility(View.VISIBLE);
            ImgDown.load(imgActivitPP, goods.getLogo());
            tvActivitPPtext.setText(goods.getBrandName());
        } else {
            llActivitPP.setVisibility(View.GONE);
        }
        del_zk.setData(goods.getLadanInfo());
        del_check_view.setData(goods);
        del_shop_view.setData(goods);
        // Any change reported by the shop view triggers a full detail reload, which runs updateUi
        // again and installs a fresh listener.
        del_shop_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int finish, Object... obj) {
                refreshData();
            }
        });
    }


    /**
     * A non-empty restriction message hides the normal add-to-cart button and shows the message as
     * a button instead. Messages containing "业务员" (salesperson) get a phone icon on the right, and
     * other messages get no icon. Tapping the message button opens the customer-service popup on
     * the app's current activity.
     */
    private void updatePurchaseRestrictionButton() {
        if (!TextUtils.isEmpty(goods.getPurchaseRestrictionMessage())) {
            tvBtnAddCart.setVisibility(View.GONE);
            tv_btn_addcart_no_ly.setVisibility(View.VISIBLE);
            tvBtnAddCartNo.setText(goods.getPurchaseRestrictionMessage());
            if (goods.getPurchaseRestrictionMessage().contains("业务员")) {
                tvBtnAddCartNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_tip_phone2, 0);
            } else {
                tvBtnAddCartNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvBtnAddCartNo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    new GoodsKefuPop(MyApp.getInstance().getCurrentActivity()).kefuShow(goods);
                }
            });
        } else {
            tvBtnAddCart.setVisibility(View.VISIBLE);
            tv_btn_addcart_no_ly.setVisibility(View.GONE);
        }
    }

    /**
     * 更新输入数据
     *
     * @param context
     */
    public void updateInNum(Context context) {
        // Stock above 800 shows "充足" (sufficient); otherwise the quantity is shown as a number
        // passed through Tools.subZeroAndDot.
        tvStock.setText("库存：" + Tools.subZeroAndDot(goods.getQuantity() > 800.0 ? "充足" : "" + Tools.subZeroAndDot(goods.getQuantity())));
        if (goods.Restriction() == 1) {
            tvXG.setText("");
        } else {
            tvXG.setText("");
        }
        // The quantity field starts at the minimum purchase that NumTools computes for this
        // detail.
        etNumIn.setText("" + NumTools.getInMinNum(goods));
        // Each update builds a new helper bound to the edit field and the current detail, and then
        // gives it the minus/plus buttons and the message view.
        goodNumChange = new GoodNumChange(context, etNumIn, goods);

        goodNumChange.setView(iv_btn_cut, iv_btn_add, goods_del_msg);
    }

    /**
     * Status 1 shows the filled icon with "已收藏" (collected); any other value shows the empty icon
     * with "收藏". A null context leaves the view unchanged.
     */
    public void updateCollect(Context context, int status) {
        if (context == null) return;
        if (status != 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("收藏");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("已收藏");
        }
    }


    /**
     * When hasVideo is 1, the video comes first as type 1 with its cover; every picture follows as
     * type 2 using its watermark URL. For example, a video plus two pictures gives three entries
     * and a "1/3" counter.
     */
    private List<GoodsMedia> getBannerDatas(GoodsDetail good) {
        List<GoodsMedia> urls = new ArrayList<>();
        if (good.getHasVideo() == 1) {
            urls.add(new GoodsMedia(1, "", good.getVideo(), good.getCover(), 0));
        }
        for (Goods.Img img : good.getPictures()) {
            urls.add(new GoodsMedia(2, "", img.getWatermark(), "", good.getIs_no_terminal_online()));
        }

        return urls;
    }


    @OnClick({R.id.tv_collect})
    public void updateChangeCollect() {
        // A request already in flight ignores the tap; the flag is cleared in both the success and
        // failure callbacks.
        if (changeCollect == 1) return;
        changeCollect = 1;
        // The icon flips at once, but goods keeps its old status until the server returns 200. The
        // request sends the target status, so if the status is 1 it sends 0.
        updateCollect(getContext(), goods.getFavoriteStatus() == 1 ? 0 : 1);
        CommonApi.buildGoodsCollectApi(goodsId, goods.getFavoriteStatus() == 1 ? 0 : 1, 1, null)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> ret) {
                        if (ret.getCode() == 200) {
                            // The model is flipped only on code 200; any other code redraws the
                            // icon from the unchanged status and shows the server message.
                            goods.setFavoriteStatus(goods.getFavoriteStatus() == 1 ? 0 : 1);
                        } else {
                            updateCollect(getContext(), goods.getFavoriteStatus());
                            CmToast.showLong(getContext(), ret.getMessage());
                        }
                        changeCollect = 0;
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // The icon is restored from the unchanged status. A status of 1 means the
                        // user was trying to un-collect, so the toast reports "cancel collect
                        // failed"; otherwise it reports "collect failed".
                        updateCollect(getContext(), goods.getFavoriteStatus());
                        if (goods.getFavoriteStatus() == 1)
                            CmToast.showLong(getContext(), "取消收藏失败,请检查网络是否通畅");
                        else
                            CmToast.showLong(getContext(), "收藏失败,请检查网络是否通畅");
                        changeCollect = 0;
                    }
                });
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Shows the loading state, then requests the detail for goodsId. Code 200 switches to the
        // content and redraws it through setData. Any other code shows the server message and
        // finishes the host activity, or shows the failure view if detached. A network failure
        // shows the failure view, whose retry calls this method again.
        loadView.showLoad();
        CommonApi.buildGoodsDetailApi(goodsId, null, null)
                .submit(new RequestBack<ResponseData<GoodsDetail>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<GoodsDetail> ret) {
                        if (ret.getCode() == 200) {
                            loadView.showData();
                            setData(ret.getContent());
                        } else {
                            CmToast.showLong(getContext(), ret.getMessage());
                            Activity activity = getActivity();
                            if (activity == null) {
                                loadView.showFaill();
                            } else {
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                        loadView.showFaill();
                    }
                });
    }

    /**
     * 商品详情-猜你喜欢
     */
    public void getRecommendGoods() {
        // Reads the "detailRecommendFor" unit from the response map and reveals the row only when
        // that unit has items. Nothing here hides the row again, and failures are ignored.
        CommonApi.buildGoodsDetailRecommendApi(goodsId).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> ret) {
                if (ret.getCode() == 200) {
                    HomeUnit items = ret.getContent().get("detailRecommendFor");
                    if (items.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setGoods(items.getItems());
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    @OnClick({R.id.iv_btn_cut, R.id.iv_btn_add, R.id.ll_activit_zhg, R.id.ll_activit_pp_lyout, R.id.tv_btn_addcart, R.id.tv_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_addcart:
                addCart();
                break;
            case R.id.tv_cart:
                CartActivity.start(getContext());
                break;
            case R.id.iv_btn_cut:
                // An empty or non-numeric field is treated as 0, and NumTools.computerMinus works
                // out the next valid count from there. The cursor is then moved to the end of the
                // new text.
                double numCut = 0;
                try {
                    numCut = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception ignored) {
                }
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), goods, numCut);
                etNumIn.setText(comNum.getStringNum());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_add:
                double numAdd = 0;
                try {
                    numAdd = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception ignored) {
                }
                NumTools.ComNum comNumAdd = NumTools.computerAdd(getContext(), goods, numAdd);
                etNumIn.setText(comNumAdd.getStringNum());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.ll_activit_zhg:
                // Both a non-zero combination-sale ID and a non-empty name are required before the
                // detail screen opens.
                if (goods.getCombinationSaleId() == 0 || TextUtils.isEmpty(goods.getCombinationSaleName())) {
                    return;
                }
                RelationDetailActivity.start(getContext(), goods.getCombinationSaleId() + "", goods.getCombinationSaleName());
                break;
            case R.id.ll_activit_pp_lyout:
                if (TextUtils.isEmpty(goods.getBrandName()) || goods.getBrandId() == 0) {
                    return;
                }
                GoodsWords words = new GoodsWords();
                // The brand filter is passed as a string ID inside GoodsWords, with the brand name
                // as the list title.
                words.brandId = goods.getBrandId() + "";
                GoodsListActivity.start(getContext(), goods.getBrandName(), words);
                break;
            default:
                break;
        }
    }

    /**
     * 添加购物车
     */
    public void addCart() {
        // Only whole numbers are accepted, so input like "1.5" fails parsing, shows a toast and
        // sends nothing. The typed count is then passed through NumTools.computerNumNoTost, and if
        // the result differs, the corrected value is written back into the field. The zero check
        // uses the typed number, but the request sends comNum.num.
        int num = 0;
        try {
            num = Integer.parseInt(etNumIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null) return;

        NumTools.ComNum comNum = NumTools.computerNumNoTost(goods, num);
        if (comNum.num != num) {
            etNumIn.setText(comNum.getStringNum());
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        if (num <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }

        CommonApi.buildAddCartApi(goods.getId(), comNum.num, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> ret) {
                // On code 200 a success toast is shown and MyEvent is sent; other codes show the
                // server message.
                if (ret.getCode() == 200) {
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), ret.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 商品说明页
     */
    public void getText() {
        // The response content is used as the URL for the description web view. An empty content
        // or a single space returns early, so the description section stays hidden.
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> ret) {
                if (ret.getCode() == 200) {
                    if (TextUtils.isEmpty(ret.getContent()) || ret.getContent().equals(" ")) {
                        return;
                    }
                    del_web.setUrl(ret.getContent());
                    detailLyout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 获取配置图片
     */
    private void getConfigImgs() {
        // Runs once at creation. Failures and empty image URLs leave the config area at whatever
        // visibility the layout gives it.
        CommonApi.buildGetConfig().submit(new RequestBack<ResponseData<GdelConfigBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<GdelConfigBean> ret) {
                // Shown only on code 200 when buy_after_imageurl is non-empty.
                if (ret.getCode() == 200 && !TextUtils.isEmpty(ret.getContent().buy_after_imageurl)) {
                    detailConfigLyout.setVisibility(View.VISIBLE);
                    ImgDown.loadBanner(detailConfigImg, ret.getContent().buy_after_imageurl);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}

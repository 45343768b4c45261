/*
 * Runs the shopping cart screen. It binds a CartListView and its adapter to the static
 * CartListTool, which holds the cart rows and sends the cart updates, while this fragment handles
 * taps, totals and checkout. Row taps change quantities through a shared debounce Timer, toggle
 * selection, delete rows or open goods. Footer buttons handle select-all, batch delete, clearing
 * invalid goods and submit. Two coupon requests fill tipMessage and the coupon banner, and submit
 * goes from couPrice through placePop to placeOrder, which opens order confirmation. initView must
 * run before initListener and initEvery, because both use cart_list_view.
 */
package com.tordenex.htyy.main.page_cart.new_cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.base.JpfPageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.dialog.CouponReceiveDialog;
import com.tordenex.htyy.dialog.NumInputPop;
import com.tordenex.htyy.main.page_cart.bean.CartCoupon;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_cart.bean.CartItem;
import com.tordenex.htyy.main.page_cart.bean.CartPrice;
import com.tordenex.htyy.main.page_cart.bean.ChoiceGoods;
import com.tordenex.htyy.main.page_cart.new_cart.pop.CartMsgPop;
import com.tordenex.htyy.module.coupon.CouponListActivity;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.place.OrderSureActivity;
import com.tordenex.htyy.module.place.bean.PlaceSureData;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.num.NumTools;
import com.tordenex.htyy.views.SwipeLinearLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewCartFragment extends BaseXFragment
{
    /**
     * Public so it can be reset from outside; while true, initEvery skips the reload.
     */
    public boolean isUpData = false;
    //购物车列表
    private CartListView cart_list_view;
    //返回
    private LinearLayout iv_btn_back;
    //标题
    private TextView tv_title_center;
    //右侧--编辑
    private TextView tv_title_right;
    //编辑栏布局
    private LinearLayout ll_edit;
    //价格
    private TextView tv_price;
    //全选布局
    private LinearLayout check_all;
    //全选图片
    private ImageView check_all_img;
    private LinearLayout ll_by_lyout;
    private TextView tv_by_msg;
    /**
     * 购物车类型，为 0 时不显示返回按钮
     */
    private int type;

    private TextView tv_nocouprice;
    private TextView tv_couprice;
    private TextView tv_coupon_msg;

    private LinearLayout ll_coupon;
    private TextView tv_coupon_info;
    private TextView tv_btn_get;
    /**
     * Shared by the add and cut buttons of every row. It is replaced on each tap because a
     * cancelled java.util.Timer throws if asked to schedule again.
     */
    private Timer timer = new Timer();

    /**
     * Latest totals passed to setCouPrice. Submit hands them to placePop, which reads their
     * fields, so setCouPrice must have run before checkout.
     */
    private CartCoupon couPrice;


    /**
     * The type goes into the fragment arguments rather than a field, so Android restores it when
     * it recreates the fragment.
     */
    public static NewCartFragment newInstance(int type)
    {
        Bundle args = new Bundle();
        NewCartFragment fragment = new NewCartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // If no type was passed it defaults to 0, and initData then hides the back button.
            type = arguments.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_cart_new;
    }

    @Override
    protected void initView()
    {
        super.initView();
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_coupon_info = findViewById(R.id.tv_coupon_info);
        tv_btn_get = findViewById(R.id.tv_btn_get);
        ll_by_lyout = findViewById(R.id.ll_by_lyout);
        tv_by_msg = findViewById(R.id.tv_by_msg);
        check_all = findViewById(R.id.check_all);
        check_all_img = findViewById(R.id.check_all_img);
        cart_list_view = findViewById(R.id.cart_list_view);
        // CartListTool works against the list view registered in initEvery, and the view calls
        // back into this fragment.
        cart_list_view.setFragment(this);
        iv_btn_back = findViewById(R.id.iv_btn_back);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_center.setText("购物车");
        tv_title_right.setText("编辑");
        ll_edit = findViewById(R.id.ll_edit);
        tv_price = findViewById(R.id.tv_price);
        tv_couprice = findViewById(R.id.tv_couprice);
        tv_nocouprice = findViewById(R.id.tv_nocouprice);
        tv_coupon_msg = findViewById(R.id.tv_coupon_msg);
        // tv_btn_clear is registered here as a footer click and also appears among the row child
        // ids in initListener, so both paths show the same confirm dialog.
        setOnClick(R.id.tv_btn_get, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.iv_btn_back, R.id.tv_btn_dell
                , R.id.check_all, R.id.tv_title_right, R.id.tv_btn_submit);
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        // Each position indexes CartListTool.getList(), and its baseBean is cast to CartGoods for
        // the goods ids, so those ids must only exist on goods rows.
        cart_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                switch (view.getId())
                {
                    //加
                    case R.id.iv_btn_add:
                        // Rows whose getIsUpdateNumber is not 1 ignore quantity changes.
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (cartGoods.getIsUpdateNumber() != 1)
                        {
                            return;
                        }
                        // NumTools.computerAdd works out the next allowed amount. If it returns
                        // the current amount, for example because a limit was hit, nothing changes
                        // and no request is made.
                        NumTools.ComNum num = NumTools.computerAdd(getContext(), cartGoods, cartGoods.getCartTempNumber());
                        if (num.num == cartGoods.getCartTempNumber())
                        {
                            return;
                        }
                        // The temp and real counts move together and only this row is redrawn, so
                        // the number updates before the server hears of it.
                        cartGoods.setCartTempNumber(num.num);
                        cartGoods.setCartNumber(num.num);
                        cart_list_view.getAdapter().notifyItemChanged(position);
                        // Debounce: three add taps within 500 ms each cancel the pending task, so
                        // only one CartListTool.updateNum call goes out, carrying the final count.
                        // A tap on any row also cancels another row's pending update.
                        if (timer != null)
                        {
                            timer.cancel();
                        }
                        timer = new Timer();
                        final Activity activity = getActivity();
                        timer.schedule(new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                // TimerTask runs on the Timer's background thread, so the update
                                // is posted back to the UI thread. The activity is captured before
                                // scheduling because the fragment may be detached by then.
                                activity.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        CartListTool.updateNum(cartGoods);
                                    }
                                });

                            }
                        }, 500);
                        break;

                    case R.id.iv_btn_cut:
                        final CartGoods cutcartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (cutcartGoods.getIsUpdateNumber() != 1)
                        {
                            return;
                        }
                        // Mirrors the add branch: computerMinus picks the lower allowed amount,
                        // and an unchanged result means no update.
                        NumTools.ComNum cutnum = NumTools.computerMinus(getContext(), cutcartGoods, cutcartGoods.getCartTempNumber());
                        if (cutnum.num == cutcartGoods.getCartTempNumber())
                        {
                            return;
                        }
                        cutcartGoods.setCartTempNumber(cutnum.num);
                        cutcartGoods.setCartNumber(cutnum.num);
                        cart_list_view.getAdapter().notifyItemChanged(position);
                        if (timer != null)
                        {
                            timer.cancel();
                        }
                        timer = new Timer();
                        final Activity cutActivity = getActivity();
                        timer.schedule(new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                cutActivity.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        CartListTool.updateNum(cutcartGoods);
                                    }
                                });

                            }
                        }, 500);
                        break;
                    case R.id.check_0:
                        CartGoods cartGood = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Selection flips between 1 and 0.
                        cartGood.setSelection(cartGood.getSelection() == 1 ? 0 : 1);
                        cart_list_view.getAdapter().notifyDataSetChanged();
                        //全不选择或全选
                        getIsCheck();
                        setPrice(CartListTool.getAllPrice());
                        // After the local toggle, the select-all icon and total are refreshed
                        // first, then CartListTool.getUpCheckList is sent so the server selection
                        // matches.
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                    case R.id.tv_delete:
                        // The swipe row is closed first, so a recycled view does not stay slid
                        // open. getViewByPosition returns null for rows not on screen.
                        SwipeLinearLayout ll_swipe = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (ll_swipe != null)
                        {
                            ll_swipe.scrollAuto(SwipeLinearLayout.STATE_CLOSE);
                        }
                        CartGoods c = (CartGoods) CartListTool.getList().get(position).baseBean;
                        List<ChoiceGoods> clears = new ArrayList<>();
                        // Wrapped in a one-element list because clearItem takes the same list type
                        // as batch delete.
                        clears.add(new ChoiceGoods(c));
                        CartListTool.clearItem(clears);
                        break;

                    case R.id.et_num_in:
                        final CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (incartGoods.getIsUpdateNumber() != 1)
                        {
                            return;
                        }
                        // The count and id are captured before the popup opens, so the callback
                        // can compare against the values from when it was shown.
                        final double cartTempNumber = incartGoods.getCartTempNumber();
                        final int goodsId = incartGoods.getId();
                        // NumTools.getChangeNum(incartGoods) is passed along with the current
                        // count to configure the input popup.
                        NumInputPop.newInstance((Activity) getContext(), cartTempNumber, NumTools.getChangeNum(incartGoods), new NumInputPop.OnNumCallback()
                        {
                            @Override
                            public void onBack(double number)
                            {
                                // The typed number is normalised by computerNum before use, so an
                                // out-of-range entry becomes an allowed amount.
                                NumTools.ComNum num1 = NumTools.computerNum(getContext(), incartGoods, number);
                                // The id check passes only if the same goods object still carries
                                // the id it had when the popup opened.
                                if (incartGoods != null && incartGoods.getId() == goodsId)
                                {
                                    if (num1.num == cartTempNumber)
                                    {
                                        return;
                                    }
                                    incartGoods.setCartTempNumber(num1.num);
                                    incartGoods.setCartNumber(num1.num);
                                    // Unlike add and cut, typed input updates the total at once
                                    // and sends updateNum without the timer, and this row is not
                                    // redrawn here.
                                    setPrice(CartListTool.getAllPrice());
                                    CartListTool.updateNum(incartGoods);
                                }
                            }
                        }).show();
                        break;
                    case R.id.tv_btn_clear:
                        // Same confirm flow as the footer clear button: only the right-hand button
                        // clears the list from getClearSXList.
                        DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack()
                        {
                            @Override
                            public void onLeft(DialogInterface dialog)
                            {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog)
                            {
                                dialog.dismiss();
                                CartListTool.clearItem(CartListTool.getClearSXList());
                            }
                        });
                        break;
                    case R.id.ll_item:
                        // Tapping the row body opens the goods page using the cart goods id.
                        final CartGoods itemcartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        GoodsDetailActivity.start(getContext(), itemcartGoods.getCartGoodsId());
                        break;
                    case R.id.cart_coupon_ok:
                        // The coupon row in the list opens the full coupon list.
                        CouponListActivity.start(getContext());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.check_all:
                List<CartGoods> list = CartListTool.getPtList();
                List<CartItem> zonghelist = CartListTool.getZhList();
                // Nothing happens when both the ordinary list and the combined list are empty.
                if (ListUtils.isEmpty(list) && ListUtils.isEmpty(zonghelist))
                {
                    return;
                }
                // When everything is already selected the tap clears every selection, otherwise it
                // selects all, so the button toggles.
                if (CartListTool.isCheckAll())
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        list.get(i).setSelection(0);
                    }
                    for (int i = 0; i < zonghelist.size(); i++)
                    {
                        zonghelist.get(i).setSelection(0);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_un);
                }
                else
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        list.get(i).setSelection(1);
                    }
                    for (int i = 0; i < zonghelist.size(); i++)
                    {
                        zonghelist.get(i).setSelection(1);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
                }
                // check_all stays disabled until getIsCheck re-enables it, which blocks repeated
                // taps during the refresh.
                check_all.setEnabled(false);
                cart_list_view.getAdapter().notifyDataSetChanged();
                setPrice(CartListTool.getAllPrice());
                CartListTool.upCheck(CartListTool.getUpCheckList());
                break;
            case R.id.tv_btn_dell:
                // Batch delete and add-collect both need at least one selected item and show a
                // toast otherwise.
                if (ListUtils.isEmpty(CartListTool.getCheckList()))
                {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogUI.OnClickBack()
                {
                    @Override
                    public void onLeft(DialogInterface dialog)
                    {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog)
                    {
                        dialog.dismiss();
                        // The clearItem argument is built when Confirm is tapped, so it reflects
                        // the selection at that moment.
                        CartListTool.clearItem(CartListTool.getClearList());
                    }
                });
                break;
            case R.id.tv_btn_clear:
                // The confirm dialog only opens when getSxList has items.
                if (ListUtils.isEmpty(CartListTool.getSxList()))
                {
                    CmToast.showLong(getContext(), "无失效产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack()
                {
                    @Override
                    public void onLeft(DialogInterface dialog)
                    {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog)
                    {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearSXList());
                    }
                });
                break;
            case R.id.tv_btn_addcollect:
                if (ListUtils.isEmpty(CartListTool.getCheckList()))
                {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                CartListTool.addCollect();
                break;
            case R.id.iv_btn_back:
                getActivity().finish();
                break;
            case R.id.tv_title_right:
                // Toggles between the edit bar and the normal footer; the title button reads "完成"
                // while editing and "编辑" otherwise.
                if (ll_edit.getVisibility() == View.GONE)
                {
                    tv_title_right.setText("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_title_right.setText("编辑");
                    ll_edit.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_btn_submit:
                // Ignored while the list shows its loading state, so a reload cannot be submitted
                // over.
                if (cart_list_view.IsShowLoading())
                {
                    return;
                }
                if (ListUtils.isEmpty(CartListTool.getCheckList()))
                {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                // tipMessage comes from getCouponPlaceTips. When it is empty, checkout goes
                // straight to placePop; otherwise the user chooses between "直接结算" and claiming
                // coupons first.
                if (TextUtils.isEmpty(tipMessage))
                {
                    placePop(couPrice);
                    return;
                }
                // The left button continues to checkout with the stored couPrice; the right one
                // opens the unclaimed-coupon dialog.
                DialogUI.createHint(getActivity(), "温馨提示", "" + tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack()
                {
                    @Override
                    public void onLeft(DialogInterface dialog)
                    {
                        dialog.dismiss();
                        placePop(couPrice);
                    }

                    @Override
                    public void onRight(DialogInterface dialog)
                    {
                        dialog.dismiss();
                        getCouponUnreceive();
                    }
                });
                break;
            case R.id.tv_btn_get:
                // The click depends on the label set by showCouponTip. "立即领取" appears only when
                // the banner has a message, and then opens the claim dialog; any other label opens
                // the coupon list.
                if (tv_btn_get.getText().toString().equals("立即领取"))
                {
                    getCouponUnreceive();
                }
                else
                {
                    CouponListActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Type 0 hides the back button; every other value shows it and lets it finish the
        // activity.
        if (type == 0)
        {
            iv_btn_back.setVisibility(View.GONE);
        }
        else
        {
            iv_btn_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvery()
    {
        super.initEvery();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
        // The cart shown last (the tab or CartActivity's) is the one CartListTool works on.
        CartListTool.setView(cart_list_view);
        // The first initEvery loads the cart and coupon tips; later calls skip it until isUpData
        // is set back to false (MainActivity does on each cart change).
        if (!isUpData)
        {
            isUpData = true;
            cart_list_view.refreshNullLoading();
            getCouponPlaceTips();
            getCouponTips();
            CartListTool.getCartHuodongPop(getContext());
        }
    }

    //设置全选或全不选状态
    public void getIsCheck()
    {
        // Re-enables the select-all button that the check_all click disabled.
        check_all.setEnabled(true);
        if (CartListTool.isCheckAll())
        {
            check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
        }
        else
        {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    public void setPrice(CartPrice price)
    {
        // Only the total label changes; the coupon and no-coupon labels keep the values from the
        // last setCouPrice.
        tv_price.setText(Tools.subZeroAndDot(price.price));
    }


    public void setCouPrice(CartCoupon couPrice)
    {
        try
        {
            // Stored first, so the checkout path still has the new totals even if a later step
            // throws.
            this.couPrice = couPrice;
            tv_price.setText(Tools.subZeroAndDot(couPrice.totalAmount));
            tv_couprice.setText(Tools.subZeroAndDot(couPrice.couponAmount));
            tv_nocouprice.setText(Tools.subZeroAndDot(couPrice.unCouponAmount));
            tv_coupon_msg.setText(couPrice.msg);
            tv_coupon_msg.setVisibility(TextUtils.isEmpty(couPrice.msg) ? View.GONE : View.VISIBLE);
            // The banner is built as HTML and rendered by Html.fromHtml, with the amounts in red
            // and the text in dark grey.
            String st1 = "<font color='#E62129'>" + BankTools.showRmbMoney(couPrice.totalAmount) + "</font> ";
            String tip = "";
            // A non-zero gap builds the sentence "buy this much more for free delivery" with the
            // gap in red; a gap of exactly 0 shows the single "today's order qualifies" line
            // instead.
            if (couPrice.freightGapAmount != 0)
            {
                String textOne = "<font color='#222222'>在购买</font> ";
                String text2 = "<font color='#E62129'>" + BankTools.showRmbMoney(couPrice.freightGapAmount) + "</font> ";
                String text3 = "<font color='#222222'>即可免运费</font> ";
                tip = textOne.concat(text2).concat(text3);
            }
            else
            {
                String textOne = "<font color='#222222'>今日订单可减免运费</font> ";
                tip = textOne;
            }
            String text4 = "<font color='#222222'>当前购物车金额</font> ";
            String st = text4.concat(st1).concat(tip);
            // With a total of 0 the delivery banner is hidden, though its text is still set.
            ll_by_lyout.setVisibility(couPrice.totalAmount == 0 ? View.GONE : View.VISIBLE);
            tv_by_msg.setText(Html.fromHtml(st));
        }
        catch (Exception c)
        {

        }
    }


    public void getCouponPlaceTips()
    {
        // Fills tipMessage for the submit prompt; a failed request leaves the previous value.
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>()
        {
            @Override
            public void onSuccess(ResponseData<Boolean> data)
            {
                // Only response code 200926 keeps the server message; any other code clears it, so
                // submit goes straight to checkout.
                if (data.getCode() == 200926)
                {
                    tipMessage = data.getMessage();
                }
                else
                {
                    tipMessage = "";
                }
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFailed(ERR err)
            {

            }
        });
    }

    public void getCouponTips()
    {
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>()
        {
            @Override
            public void onSuccess(ResponseData<Boolean> data)
            {
                // The codes map to the banner: 200 and unknown codes hide it, 200926 shows the
                // server message, and 200986 shows it with no message, so the button reads
                // "前往领券中心". A failed request leaves the banner as it was.
                if (data.getCode() == 200)
                {
                    showCouponTip(false, "");
                }
                else if (data.getCode() == 200926)
                {
                    showCouponTip(true, data.getMessage());
                }
                else if (data.getCode() == 200986)
                {
                    showCouponTip(true, "");
                }
                else
                {
                    showCouponTip(false, "");
                }
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFailed(ERR err)
            {

            }
        });
    }

    /**
     * Shows the loading view and requests the unclaimed coupons; both callbacks hide it again.
     */
    public void getCouponUnreceive()
    {
        showLoadingView();
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>()
        {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data)
            {
                hideLoadingView();
                if (data.getCode() == 200)
                {
                    // The dialog needs an attached activity, so a response that arrives after the
                    // fragment has left is dropped.
                    if (getActivity() != null)
                    {
                        CouponReceiveDialog dialog = new CouponReceiveDialog(getActivity(), data.getContent().getData());
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
                            @Override
                            public void onDismiss(DialogInterface dialog)
                            {
                                // Closing the claim dialog reloads the banner, so coupons just
                                // claimed change its state.
                                getCouponTips();
                            }
                        });
                        dialog.show();
                    }
                }
                else
                {
                    // A non-200 reply shows the server's message rather than a fixed text.
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFailed(ERR err)
            {
                hideLoadingView();
                CmToast.showLong(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }
        });
    }

    public void showCouponTip(boolean isVisit, String msg)
    {
        // isVisit true shows the banner; an empty msg switches the button to the coupon-centre
        // label, and tv_btn_get's click reads that label.
        if (isVisit)
        {
            tv_coupon_info.setText(msg);
            if (TextUtils.isEmpty(msg))
            {
                tv_btn_get.setText("前往领券中心");
            }
            else
            {
                tv_btn_get.setText("立即领取");
            }
            ll_coupon.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding the banner also clears tipMessage, so submit stops prompting to claim
            // coupons.
            tipMessage = "";
            ll_coupon.setVisibility(View.GONE);
        }
    }





    /**
     * Shows a settlement tip before ordering. Every outcome except a shown popup that the user
     * does not confirm ends in placeOrder.
     */
    private void placePop(CartCoupon couponPrice)
    {
        showLoadingView();
        // Sends the discount and coupon amounts from the stored totals, so couPrice must not be
        // null here.
        CommonApi.buildSettleAccountTip(couponPrice.discountAmount, couponPrice.couponAmount).submit(new RequestBack<ResponseData<String>>()
        {
            @Override
            public void onSuccess(ResponseData<String> data)
            {

                // Only a 200 reply with a non-empty message shows the popup, and the loading view
                // is hidden first so it does not cover it.
                if (data.getCode() == 200 && !TextUtils.isEmpty(data.getContent()))
                {
                    hideLoadingView();
                    CartMsgPop msgPop = new CartMsgPop(getContext(), data.getContent());
                    msgPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener()
                    {
                        @Override
                        public void onCallback(int type, Object... objects)
                        {
                            // Only callback type 101 from CartMsgPop goes on to place the order;
                            // other callbacks just leave the popup's result.
                            if (type == 101)
                            {
                                placeOrder();
                            }
                        }
                    });
                    msgPop.show();
                }
                else
                {
                    // With no tip to show, the order proceeds at once; the loading view stays up
                    // and placeOrder shows it again.
                    placeOrder();
                }
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFailed(ERR err)
            {
                // A failed tip request does not block checkout; it falls through to placeOrder.
                placeOrder();
            }
        });
    }

    /**
     * Submits the ready goods from CartListTool.getOkList and opens order confirmation with the
     * server's PlaceSureData.
     */
    public void placeOrder()
    {
        final List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        // An empty list hides the loading view placePop may have left up and stops with a toast.
        if (choiceGoods.size() <= 0)
        {
            hideLoadingView();
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        showLoadingView();
        // The argument list passes the chosen goods with 1, -1 and two nulls to the submit API.
        CommonApi.buildSubmitApi(choiceGoods, 1, -1, null, null).submit(new RequestBack<ResponseData<PlaceSureData>>()
        {
            @Override
            public void onSuccess(ResponseData<PlaceSureData> data)
            {
                hideLoadingView();
                if (data.getCode() == 200)
                {
                    PlaceSureData dataSure = data.getContent();
                    // The chosen goods are attached to the response and also passed as JSON, so
                    // the confirmation screen gets both.
                    dataSure.setChoiceGoods(choiceGoods);
                    OrderSureActivity.start(getContext(), dataSure, JSONTools.toJSON(choiceGoods));
                }
                else
                {
                    // On a rejected submit the cart reloads, so changed stock or prices show
                    // before the server message appears.
                    cart_list_view.refreshLoading();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFailed(ERR err)
            {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Requests the coupon amount for the ready goods; with no ready goods it returns before any
     * request.
     */
    private void getCouponAmount()
    {
        final List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        if (choiceGoods.size() <= 0)
        {
            return;
        }
        CommonApi.buildgetCouponAmount(choiceGoods).submit(new RequestBack<ResponseData<String>>()
        {
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                // Both callbacks hide the loading view; the response content is not applied
                // anywhere.
                hideLoadingView();
                data.getCode();
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFailed(ERR err)
            {
                hideLoadingView();
            }
        });
    }
}

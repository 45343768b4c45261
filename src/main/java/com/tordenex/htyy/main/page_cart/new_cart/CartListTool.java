/*
 * Holds no cart data of its own: every query re-reads the adapter rows of the one CartListView
 * passed to setView, a static reference that all callers share. buildRows turns server groups into
 * rows, and the getters filter those rows by row type. The price and selection helpers feed
 * NewCartFragment and the server. A cart load ends in upPrice, which sets the local total and then
 * asks the server for coupon amounts. Selection, quantity and delete requests reload the list, so
 * the rows return to the server's state. setView must run before onGroupCheck, upCheck, updateNum
 * or clearItem, which use view unchecked.
 */
package com.tordenex.htyy.main.page_cart.new_cart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_cart.bean.BaseBean;
import com.tordenex.htyy.main.page_cart.bean.BaseCartBean;
import com.tordenex.htyy.main.page_cart.bean.CartCoupon;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_cart.bean.CartHuodBean;
import com.tordenex.htyy.main.page_cart.bean.CartItem;
import com.tordenex.htyy.main.page_cart.bean.CartPrice;
import com.tordenex.htyy.main.page_cart.bean.CheckGoods;
import com.tordenex.htyy.main.page_cart.bean.ChoiceGoods;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart state and cart requests, over the rows of the registered CartListView. Row types (see
 * CartNewAdpater): 3 group header, 1 goods, 4 invalid goods (group tagged "失效"), 2 combination and
 * 5 package (a whole CartItem, selected as one), 100 divider between groups.
 */
public class CartListTool {
    /**
     * Static, so only one list is served at a time; a later setView replaces the earlier one.
     */
    private static CartListView view;

    /** One line of goods/cart/updateSelect. */
    static class CheckItem extends CheckGoods {
        public int goodsId;
        public int type;
        public int selection;

        /**
         * selection uses 1 for selected, the value every check in this class compares against.
         */
        CheckItem(CartGoods goods, int selection) {
            goodsId = goods.getId();
            type = goods.getBasketType();
            this.selection = selection;
        }
    }

    public static void setView(CartListView listView) {
        view = listView;
    }

    /** Server groups to adapter rows. */
    static List<BaseCartBean> buildRows(List<CartItem> groups) {
        // Example: an ordinary group with two goods followed by a combination gives rows 3, 1, 1,
        // 100, 2. A null group list gives no rows.
        List<BaseCartBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        for (CartItem item : groups) {
            // A divider goes only between groups, never before the first one.
            if (!rows.isEmpty()) {
                rows.add(new BaseCartBean(100));
            }
            if (item.getType() == 2 || item.getType() == 5) {
                rows.add(row(item.getType(), item));
                continue;
            }
            rows.add(row(3, item));
            // A group tagged 失效 turns all its goods into type 4 rows, which getPtList skips, so
            // they are never selected or priced.
            int type = "失效".equals(item.getTag()) ? 4 : 1;
            // A group with a null goods list still gets its header row.
            if (item.getList() != null) {
                for (CartGoods goods : item.getList()) {
                    rows.add(row(type, goods));
                }
            }
        }
        return rows;
    }

    private static BaseCartBean row(int type, BaseBean bean) {
        BaseCartBean row = new BaseCartBean(type);
        row.baseBean = bean;
        return row;
    }

    @SuppressWarnings("unchecked")
    public static List<BaseCartBean> getList() {
        // With no view registered, callers see an empty cart rather than a null list.
        return view == null ? new ArrayList<>() : (List<BaseCartBean>) view.getAdapter().getData();
    }

    private static List<CartGoods> goodsOf(int type) {
        List<CartGoods> list = new ArrayList<>();
        for (BaseCartBean row : getList()) {
            if (row.itemType == type) {
                // The cast holds because buildRows puts only CartGoods into rows of type 1 and 4.
                list.add((CartGoods) row.baseBean);
            }
        }
        return list;
    }

    /** Ordinary (selectable one by one) goods. */
    public static List<CartGoods> getPtList() {
        return goodsOf(1);
    }

    /** Invalid goods. */
    public static List<CartGoods> getSxList() {
        return goodsOf(4);
    }

    /** Combination and package groups. */
    public static List<CartItem> getZhList() {
        List<CartItem> list = new ArrayList<>();
        for (BaseCartBean row : getList()) {
            if (row.itemType == 2 || row.itemType == 5) {
                list.add((CartItem) row.baseBean);
            }
        }
        return list;
    }

    public static boolean isCheckAll() {
        List<CartGoods> pt = getPtList();
        List<CartItem> zh = getZhList();
        // An empty cart counts as not all selected. Invalid goods are ignored either way.
        if (pt.isEmpty() && zh.isEmpty()) {
            return false;
        }
        for (CartGoods goods : pt) {
            if (goods.getSelection() != 1) return false;
        }
        for (CartItem item : zh) {
            if (item.getSelection() != 1) return false;
        }
        return true;
    }

    /** Selected goods, those of selected groups included. */
    public static List<CartGoods> getCheckList() {
        List<CartGoods> list = new ArrayList<>();
        for (CartGoods goods : getPtList()) {
            if (goods.getSelection() == 1) list.add(goods);
        }
        for (CartItem item : getZhList()) {
            // A selected group adds every one of its goods, whatever each goods' own selection is.
            if (item.getSelection() == 1 && item.getList() != null) list.addAll(item.getList());
        }
        return list;
    }

    private static List<ChoiceGoods> choices(List<CartGoods> goods) {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartGoods g : goods) {
            list.add(new ChoiceGoods(g));
        }
        return list;
    }

    /**
     * Returns the same content as getOkList: the selection, group goods included.
     */
    public static List<ChoiceGoods> getClearList() {
        return choices(getCheckList());
    }

    public static List<ChoiceGoods> getClearSXList() {
        return choices(getSxList());
    }

    /** The selected goods sent to settle. */
    public static List<ChoiceGoods> getOkList() {
        return choices(getCheckList());
    }

    /** Local total of the selection; couPrice is the part coupons may apply to. */
    public static CartPrice getAllPrice() {
        CartPrice price = new CartPrice();
        for (CartGoods goods : getPtList()) {
            if (goods.getSelection() != 1) continue;
            // Uses the not-yet-sent temporary number for both the unit price and the count. For
            // example, a unit price of 12.5 at number 3 adds 37.5 to price, and to couPrice or
            // noCouPrice depending on the line.
            double p = goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber();
            price.price += p;
            if (goods.isCouponEnabled()) price.couPrice += p;
            else price.noCouPrice += p;
        }
        for (CartItem item : getZhList()) {
            if (item.getSelection() != 1) continue;
            double p = 0;
            try {
                // A null or non-numeric group total throws here and is caught, so that group adds
                // 0. Group totals always count as not coupon-eligible.
                p = Double.parseDouble(item.getAllPrice());
            } catch (Exception e) {
            }
            price.price += p;
            price.noCouPrice += p;
        }
        return price;
    }

    public static List<CheckGoods> getUpCheckList() {
        List<CheckGoods> list = new ArrayList<>();
        for (CartGoods goods : getPtList()) {
            // Every ordinary line is sent, changed or not, with its current selection.
            list.add(new CheckItem(goods, goods.getSelection()));
        }
        for (CartItem item : getZhList()) {
            if (item.getList() == null) continue;
            for (CartGoods goods : item.getList()) {
                // Goods of a group carry the group's selection, not their own.
                list.add(new CheckItem(goods, item.getSelection()));
            }
        }
        return list;
    }

    private static NewCartFragment fragment() {
        return view == null ? null : view.getFragment();
    }

    /** Select-all image, local total, then the server's coupon calculation. */
    static void upPrice() {
        // Without a fragment nothing is shown or requested. The local total is set first, so the
        // screen updates at once; the coupon request may then replace the coupon figures.
        NewCartFragment f = fragment();
        if (f == null) return;
        f.getIsCheck();
        f.setPrice(getAllPrice());
        getCouponAmount();
    }

    /** After a group row changed its selection. */
    public static void onGroupCheck() {
        // The group's selection was already changed in place, so the rows are redrawn before the
        // totals are read. Coupon figures are not requested here; the reload after a successful
        // update runs upPrice.
        view.getAdapter().notifyDataSetChanged();
        NewCartFragment f = fragment();
        if (f != null) {
            f.getIsCheck();
            f.setPrice(getAllPrice());
        }
        upCheck(getUpCheckList());
    }

    public static void upCheck(List<CheckGoods> list) {
        CommonApi.buildUpdateSelect(list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // Both outcomes reload the cart, so the rows show the selection the server
                    // kept.
                    view.refresh();
                } else {
                    toast(data.getMessage());
                    view.refresh();
                }
            }

            @Override
            public void onFailed(ERR err) {
                toast("选择失败,请检查网络是否通畅");
                // On failure the list is not reloaded; upPrice recomputes from the rows, which
                // still hold the local change.
                upPrice();
            }
        });
    }

    private static void getCouponAmount() {
        final NewCartFragment f = fragment();
        if (f == null) return;
        // The local figures are the fallback when nothing is selected, when the server answers
        // with a code other than 200 or with no content, and when the request fails.
        final CartCoupon local = new CartCoupon();
        CartPrice price = getAllPrice();
        local.totalAmount = price.price;
        local.couponAmount = price.couPrice;
        local.unCouponAmount = price.noCouPrice;
        List<ChoiceGoods> list = getOkList();
        // No selected goods means no request. A selected group with a null goods list still counts
        // in the local total.
        if (list.isEmpty()) {
            f.setCouPrice(local);
            return;
        }
        CommonApi.buildgetCouponAmount(list).submit(new RequestBack<ResponseData<CartCoupon>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<CartCoupon> data) {
                // f is the fragment captured when the request was made.
                f.setCouPrice(data.getCode() == 200 && data.getContent() != null ? data.getContent() : local);
            }

            @Override
            public void onFailed(ERR err) {
                f.setCouPrice(local);
            }
        });
    }

    /** Sends the (debounced) quantity of one line, then reloads the cart for the new prices. */
    public static void updateNum(CartGoods goods) {
        CommonApi.buildUpdateCartGNumApi(goods, goods.getCartTempNumber()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() != 200) {
                    toast(data.getMessage());
                }
                // The list reloads on every outcome, so a refused or failed change shows the
                // server's number again.
                view.refresh();
            }

            @Override
            public void onFailed(ERR err) {
                toast("修改失败,请检查网络是否通畅");
                view.refresh();
            }
        });
    }

    public static void clearItem(List<ChoiceGoods> list) {
        // A null or empty list returns before the loading view is shown.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        view.showLoadingView();
        CommonApi.buildDellCartGoodsApi(list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                toast(data.getCode() == 200 ? "删除成功" : data.getMessage());
                // Event 332133 is sent only when the delete succeeds.
                if (data.getCode() == 200) MyEvent.sendEvent(332133);
                view.refresh();
            }

            @Override
            public void onFailed(ERR err) {
                // Only the failure path hides the loading view here; the success path reloads the
                // list.
                view.hideLoading();
                toast("删除失败,请检查网络是否通畅");
            }
        });
    }

    /** Moves the selected goods to the favourites (goods/favorite/addGoods). */
    public static void addCollect() {
        List<Integer> ids = new ArrayList<>();
        // Includes the goods of selected groups; an empty selection still sends the request.
        for (CartGoods goods : getCheckList()) {
            ids.add(goods.getId());
        }
        CommonApi.buildGoodsCollectApi(1, 1, ids, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                toast(data.getCode() == 200 ? "收藏成功" : data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                toast("收藏失败,请检查网络是否通畅");
            }
        });
    }

    /** Cart red-packet activity (goodsCartActivity/tip): when flag is set, offers to open it (grab). */
    public static void getCartHuodongPop(final Context context) {
        // The hint dialog needs an Activity, so other contexts return before any request is made.
        if (!(context instanceof Activity)) {
            return;
        }
        CommonApi.getCartTip().submit(new RequestBack<ResponseData<CartHuodBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<CartHuodBean> data) {
                final CartHuodBean bean = data.getContent();
                // Checking isFinishing keeps the dialog off a screen that closed while the request
                // was running.
                if (data.getCode() != 200 || bean == null || !bean.flag || ((Activity) context).isFinishing()) {
                    return;
                }
                DialogUI.createHint((Activity) context, "购物车红包", "您有一个购物车红包待开启", "取消", "开启", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        openHuodong(context, bean);
                    }
                });
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    private static void openHuodong(final Context context, CartHuodBean bean) {
        CommonApi.getOpenCartTip(bean.activity_id).submit(new RequestBack<ResponseData<CartHuodBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<CartHuodBean> data) {
                if (data.getCode() == 200 && data.getContent() != null) {
                    // Type 1 shows the amount, for example 获得红包5元 when the amount is 5; any other
                    // type shows the coupon message.
                    CmToast.showLong(context, data.getContent().type == 1 ? "获得红包" + data.getContent().amount + "元" : "获得优惠券,请到我的优惠券查看");
                } else {
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(context, "开启失败,请检查网络是否通畅");
            }
        });
    }

    private static void toast(String msg) {
        // With no view registered, the message is dropped.
        if (view != null) {
            CmToast.showLong(view.getContext(), msg);
        }
    }
}

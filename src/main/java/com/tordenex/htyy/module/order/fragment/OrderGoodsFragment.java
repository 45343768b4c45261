/*
 * Shows an order's goods in the shared goods-list fragment and handles their actions.
 * setOrderGoods copies OrderGoods into an Object list for setData. bindViewHolder then fills each
 * row with name, maker, specification, expiry, price, quantity, gifts, discounted price and
 * shipped count. A row tap opens goods detail, the add button posts the item to the cart API
 * behind a loading view, and the download action opens the item's report PDF.
 */
package com.tordenex.htyy.module.order.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.loading.LoadingView;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.OrderGoods;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ShareInvoiceUtils;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsFragment extends BaseGoodsListFragment {
    /**
     * Arguments stay empty, and the goods arrive later through setOrderGoods.
     */
    public static OrderGoodsFragment newInstance() {
        Bundle args = new Bundle();
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call replaces the shown data with the given items as plain Objects, and a null list
     * throws in the loop.
     */
    public void setOrderGoods(List<OrderGoods> data) {
        List<Object> goods = new ArrayList<>();
        for (OrderGoods goods1 : data) {
            goods.add(goods1);
        }
        setData(goods);
    }

    @Override
    public void bindImg(ImageView imageView, Object obj) {
        // Other object types leave the image view untouched.
        if (obj instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) obj;
            ImgDown.loadGoods(imageView, goods.getPicture());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) obj;
            ImgDown.loadGoods(holder.ivIcon, goods.getPicture());
            holder.ivBtnAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // The download marker shows only when a report URL exists, which matches the guard in
            // onXzClick.
            holder.place_info_xz.setVisibility(TextUtils.isEmpty(goods.getReportUrl()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(goods.getExpirationTime())) {
                holder.tvDate.setText("效期：无");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationTime()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getSellingPrice()));

            holder.tvNum.setText("X" + goods.getQuantity());

            // Gifts show only when the list is non-empty and its first gift has a positive count.
            // Then every gift is added, so counts [2, 0] give two rows, while [0, 3] hides the
            // whole section.
            if (goods.getGiveaways() != null && goods.getGiveaways().size() > 0 && goods.getGiveaways().get(0).getGiftNumber() > 0) {
                holder.vZpTop.setVisibility(View.VISIBLE);
                holder.ll_zp_lyout.setVisibility(View.VISIBLE);
                // Old gift rows are cleared first because a holder may be bound again, and
                // otherwise rows from an earlier bind would pile up.
                holder.ll_zp_lyout.removeAllViews();
                for (int i = 0; i < goods.getGiveaways().size(); i++) {
                    holder.ll_zp_lyout.addView(getZpView(goods.getGiveaways().get(i)));
                }
            } else {
                holder.vZpTop.setVisibility(View.GONE);
                holder.ll_zp_lyout.setVisibility(View.GONE);
            }

            // The discounted price line needs a positive discount price, and zero or below hides
            // it.
            if (goods.getDiscountPrice() > 0) {
                holder.tv_price_dsj.setVisibility(View.VISIBLE);
                holder.tv_price_dsj.setText("到手价：" + BankTools.showRmbMoney(goods.getDiscountPrice()));
            } else {
                holder.tv_price_dsj.setVisibility(View.GONE);
            }

            // Order type 4 or above shows the shipped count. When it differs from the ordered
            // quantity, for example 5 ordered and 3 shipped, the 3 is wrapped in red font markup
            // and parsed by Html.fromHtml. Otherwise plain text is used.
            if (goods.getOrderType() >= 4) {
                holder.tv_ck.setVisibility(View.VISIBLE);

                //实际出库
                if (goods.getQuantity() != goods.getDeliveryQuantity()) {
                    String text = "实际出库<font color='red'>" + goods.getDeliveryQuantity() + "</font>件";
                    holder.tv_ck.setText(Html.fromHtml(text));
                } else {
                    String text = "实际出库" + goods.getDeliveryQuantity() + "件";
                    holder.tv_ck.setText(text);
                }

            } else {
                holder.tv_ck.setVisibility(View.GONE);
            }

            holder.goods_type_view.setMarginTop(3);
            holder.goods_type_view.setData(goods);
        } else {
            // For non-OrderGoods rows only the add button is changed, and the other views keep
            // what they held.
            holder.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickAdd(Object obj) {//添加至购物车
        if (obj instanceof OrderGoods) {
            // The loading view is created on the first add and reused afterward.
            if (loadingView == null) {
                loadingView = new LoadingView(getContext());
            }
            loadingView.show();
            OrderGoods goods = (OrderGoods) obj;

            // The goods id is posted with the full ordered quantity, and the third argument is
            // fixed at 1.
            CommonApi.buildAddCartApi(
                    goods.getId(),
                    goods.getQuantity(),
                    1
            ).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    // Only response code 200 counts as success, which toasts and sends event
                    // 332133. Any other code toasts the server's message, and the loading view
                    // hides on both paths.
                    if (data.getCode() == 200) {
                        CmToast.showLong(getContext(), "添加成功");
                        MyEvent.sendEvent(332133);
                    } else {
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                    loadingView.hide();
                }

                @Override
                public void onFailed(ERR err) {
                    // A transport failure hides loading and shows a network-check toast.
                    loadingView.hide();
                    CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    public void onItemClick(Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods good = (OrderGoods) obj;
            GoodsDetailActivity.start(getContext(), good.getId());
        }
    }

    @Override
    public void onXzClick(Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods good = (OrderGoods) obj;
            // Items without a report URL get a toast and nothing is opened.
            if (TextUtils.isEmpty(good.getReportUrl())) {
                ToastUtils.show("暂无商品资料");
                return;
            }
            ShareInvoiceUtils.loadPdf(getActivity(), good.getReportUrl(), good.getName());
        }
    }

    /**
     * Builds one gift row. The price shown is unit price times count, so 2.5 and 4 give 10 before
     * BankTools formats it.
     */
    private View getZpView(OrderGoods.GiveView giveView) {
        View view = View.inflate(getContext(), R.layout.item_cart_goods_zp, null);
        TextView tv_zp_name = (TextView) view.findViewById(R.id.tv_zp_name);
        TextView tv_zp_num = (TextView) view.findViewById(R.id.tv_zp_num);
        TextView tv_zp_price = (TextView) view.findViewById(R.id.tv_zp_price);

        tv_zp_name.setText(giveView.getGiftName());
        tv_zp_num.setText("X" + giveView.getGiftNumber());
        tv_zp_price.setText(BankTools.showRmbMoney(giveView.getGiftPrice() * giveView.getGiftNumber()));
        return view;
    }

    /**
     * Used only by onItemClickAdd and its callbacks, and it stays null until the first add.
     */
    private LoadingView loadingView;
}

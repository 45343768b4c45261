/*
 * Shows a list of PlaceGoods items in the shared goods-list layout inherited from
 * BaseGoodsListFragment. A caller hands the goods in through setPlaceGoods, which widens them to a
 * List<Object> for setData; the base class then calls bindViewHolder and bindImg for rows and
 * onItemClick on a tap. Each row fills name, maker, specification, expiry, price and quantity,
 * then shows or hides optional sections: a report marker, a discounted price, one row per
 * multi-price tier and one row per gift. Tier and gift rows are inflated fresh and added to
 * containers that are emptied first, because holders are reused.
 */
package com.tordenex.htyy.module.place.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.PlaceGoods;
import com.tordenex.htyy.main.page_cart.bean.MultiPrice;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaceGoodsFragment extends BaseGoodsListFragment {

    /**
     * Arguments are an empty Bundle, so no goods travel with the fragment; data arrives later
     * through setPlaceGoods.
     */
    public static PlaceGoodsFragment newInstance() {
        Bundle args = new Bundle();
        PlaceGoodsFragment fragment = new PlaceGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载的数据
     */
    public void setPlaceGoods(List<PlaceGoods> placeGoodsList) {
        // Copies into a List<Object> because setData takes the base class's untyped list;
        // placeGoodsList must not be null, as the for-each loop dereferences it.
        List<Object> list = new ArrayList<>();
        for (PlaceGoods c : placeGoodsList) {
            list.add(c);
        }
        setData(list);
    }

    @Override
    public void bindImg(ImageView img, Object o) {
        // Objects of any other type are ignored, leaving the image untouched.
        if (o instanceof PlaceGoods) {
            PlaceGoods recommendGoods = (PlaceGoods) o;
            ImgDown.loadGoods(img, recommendGoods.getThumbnail());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder hold, Object o) {
        if (o instanceof PlaceGoods) {
            PlaceGoods cartGoods = (PlaceGoods) o;
            ImgDown.loadGoods(hold.ivIcon, cartGoods.getThumbnail());

            hold.tvName.setText(cartGoods.getName());
            hold.tvCompany.setText(cartGoods.getManufacturerName());
            hold.tvModel.setText("规格：" + cartGoods.getSpecification());

            //到期时间
            if (TextUtils.isEmpty(cartGoods.getExpirationDate())) {
                // A null or empty expiry string gets a fixed no-expiry label and never reaches
                // TimeTools.
                hold.tvDate.setText("效期：无");
            } else {
                hold.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(cartGoods.getExpirationDate()));
            }

            //价格和数量
            hold.tvMoney.setText(BankTools.showRmbMoney(cartGoods.getPrice()));
            hold.tvNum.setText("X" + cartGoods.getCartNumber());

            // The report marker is visible only when the report URL is neither null nor empty.
            hold.place_info_xz.setVisibility(TextUtils.isEmpty(cartGoods.getReportUrl()) ? View.GONE : View.VISIBLE);
            //到手价
            if (cartGoods.getDiscountPrice() > 0) {
                // Shown only for a strictly positive discount price; zero or negative hides the
                // row.
                hold.tv_price_dsj.setVisibility(View.VISIBLE);
                hold.tv_price_dsj.setText("到手价：" + BankTools.showRmbMoney(cartGoods.getDiscountPrice()));
            } else {
                hold.tv_price_dsj.setVisibility(View.GONE);

            }

            // Both branches call removeAllViews because the holder is recycled; without it tier
            // rows from an earlier item would stay or pile up.
            if (ListUtils.isEmpty(cartGoods.getMultiPrice())) {
                hold.ll_bc.setVisibility(View.GONE);
                hold.ll_bc.removeAllViews();
            } else {
                hold.ll_bc.setVisibility(View.VISIBLE);
                hold.ll_bc.removeAllViews();
                for (int i = 0; i < cartGoods.getMultiPrice().size(); i++) {
                    hold.ll_bc.addView(getPirceView(cartGoods.getMultiPrice().get(i)));
                }
            }
            // Gifts show only when the list is non-empty and its first gift has a positive
            // quantity; once shown, every gift is added whatever its own quantity. The hidden
            // branch only hides the container without emptying it.
            if (cartGoods.getGiftGoodsViews() != null && cartGoods.getGiftGoodsViews().size() > 0 && cartGoods.getGiftGoodsViews().get(0).getGiveawayQuantity() > 0) {
                hold.vZpTop.setVisibility(View.VISIBLE);
                hold.ll_zp_lyout.setVisibility(View.VISIBLE);
                hold.ll_zp_lyout.removeAllViews();
                for (int i = 0; i < cartGoods.getGiftGoodsViews().size(); i++) {
                    hold.ll_zp_lyout.addView(getZpView(cartGoods.getGiftGoodsViews().get(i)));
                }
            } else {
                hold.vZpTop.setVisibility(View.GONE);
                hold.ll_zp_lyout.setVisibility(View.GONE);
            }

            hold.goods_type_view.setMarginTop(3);
            hold.goods_type_view.setData(cartGoods);
        }
    }

    private View getPirceView(MultiPrice cart_price) {

        // Each call inflates a new, parentless tier row showing the tier title, its formatted
        // price and its count.
        View view = View.inflate(getContext(), R.layout.view_cart_ptj, null);
        TextView tv_tjmc = view.findViewById(R.id.tv_tjmc);
        TextView tv_tj = view.findViewById(R.id.tv_tj);
        TextView tv_tjsl = view.findViewById(R.id.tv_tjsl);

        tv_tjmc.setText(cart_price.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(cart_price.getPrice()));
        tv_tjsl.setText("x" + cart_price.getNumber());
        return view;
    }

    /**
     * 下单赠品
     */
    private View getZpView(PlaceGoods.GiftGoods favorableGoods) {
        View view = View.inflate(getContext(), R.layout.item_cart_goods_zp, null);
        TextView tv_zp_name = view.findViewById(R.id.tv_zp_name);
        TextView tv_zp_num = view.findViewById(R.id.tv_zp_num);
        TextView tv_zp_price = view.findViewById(R.id.tv_zp_price);
        tv_zp_name.setText(favorableGoods.getName());
        tv_zp_num.setText("X" + favorableGoods.getGiveawayQuantity());
        // The price shown is the gift's total, quantity times unit gift price: quantity 3 at a
        // gift price of 4 passes 12 to showRmbMoney.
        tv_zp_price.setText(BankTools.showRmbMoney(favorableGoods.getGiveawayQuantity() * favorableGoods.getGiftPrice()));

        return view;
    }

    @Override
    public void onItemClick(Object object) {
        // Taps on anything but PlaceGoods do nothing; otherwise the goods id opens the detail
        // screen.
        if (object instanceof PlaceGoods) {
            PlaceGoods cartGoods = (PlaceGoods) object;
            //页面跳转
            GoodsDetailActivity.start(getContext(), cartGoods.getId());
        }
    }


}

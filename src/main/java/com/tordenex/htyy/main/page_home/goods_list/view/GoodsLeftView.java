/*
 * Picks the left-side tag shown on a goods item. If the item has discount info with a discount
 * above zero, a discount badge with a percentage is shown; otherwise an icon is chosen from the
 * item's label codes. Both setData overloads first call stateBqian with an empty list, which hides
 * every tag. They then either show the discount badge and stop, or pass the item's labels to
 * stateBqian. Exceptions are swallowed, so bad data leaves whatever the earlier steps had already
 * set.
 */
package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_home.goods_list.bean.GoodsZkBean;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class GoodsLeftView extends BaseXViewGroup {

    private ImageView left_goods_baopin;
    private ImageView left_goods_jiangli;
    private ImageView left_goods_jingpin;
    private RelativeLayout left_goods_zk;
    private ImageView left_goods_lable;
    private TextView view_zk_txt;

    public GoodsLeftView(Context context) {
        super(context);
    }

    public GoodsLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsLeftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_zk;
    }

    @Override
    public void iniView() {
        super.iniView();
        left_goods_zk = findViewById(R.id.left_goods_zk);
        view_zk_txt = findViewById(R.id.view_zk_txt);
        left_goods_baopin = findViewById(R.id.left_goods_baopin);
        left_goods_jiangli = findViewById(R.id.left_goods_jiangli);
        left_goods_jingpin = findViewById(R.id.left_goods_jingpin);
        left_goods_lable = findViewById(R.id.left_goods_lable);

    }


    public void setData(Goods goods) {
        try {
            // Resetting first clears any tag left over from the previous item this view showed,
            // which matters when the view is reused.
            stateBqian(new ArrayList<>());
            GoodsZkBean ladanInfo = goods.getLadanInfo();
            if (ladanInfo != null) {
                if (ladanInfo.discount > 0) {
                    // The discount is multiplied by 100 before formatting, so a discount of 0.5
                    // becomes 50.0, which is passed to Tools.subZeroAndDot for the badge text.
                    view_zk_txt.setText(Tools.subZeroAndDot(ladanInfo.discount * 100));
                    left_goods_zk.setVisibility(VISIBLE);
                    // Returning here keeps the label icons hidden whenever the discount badge is
                    // shown.
                    return;
                }
            }
            stateBqian(goods.getLabel());
        } catch (Exception ignored) {
        }
    }

    public void setData(CartGoods goods) {
        try {
            // Cart labels arrive as objects, so each type is turned into a string; this lets
            // stateBqian do the same code lookup for both item kinds.
            List<String> label = new ArrayList<>();
            if (goods.getGoodsLabels() != null) {
                for (CartGoods.GoodsLabelsBean goodsLabels : goods.getGoodsLabels()) {
                    label.add(goodsLabels.getType() + "");
                }
            }
            stateBqian(new ArrayList<>());
            GoodsZkBean ladanInfo = goods.getLadanInfo();
            if (ladanInfo != null) {
                if (ladanInfo.discount > 0) {
                    view_zk_txt.setText(Tools.subZeroAndDot(ladanInfo.discount * 100));
                    left_goods_zk.setVisibility(VISIBLE);
                    return;
                }
            }
            stateBqian(label);
        } catch (Exception ignored) {
        }
    }

    /**
     * "39" is checked before "100", so a list holding both shows only the first matching icon. A
     * list holding neither, including an empty one, hides all five tag views.
     */
    private void stateBqian(List<String> labels) {
        if (labels.contains("39")) {
            left_goods_jiangli.setVisibility(VISIBLE);
        } else if (labels.contains("100")) {
            left_goods_lable.setVisibility(VISIBLE);
            // The "100" icon is loaded on every call through loadNoCacheGif, from a fixed image
            // address.
            ImgDown.loadNoCacheGif(left_goods_lable, "https://image.mall.example/lable.png");
        } else {
            left_goods_zk.setVisibility(GONE);
            left_goods_baopin.setVisibility(GONE);
            left_goods_jiangli.setVisibility(GONE);
            left_goods_jingpin.setVisibility(GONE);
            left_goods_lable.setVisibility(GONE);
        }
    }
}

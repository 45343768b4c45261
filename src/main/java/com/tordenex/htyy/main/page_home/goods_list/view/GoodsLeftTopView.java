/*
 * Shows one corner badge image on a goods item, loaded from an image address taken from a Goods,
 * CartGoods, HomeXGoods or a plain string. Each setData overload passes that address to
 * ImgDown.loadNull_NO. Any exception is logged rather than thrown, so a null item or an unready
 * view leaves the badge as it was and does not break the row.
 */
package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;

public class GoodsLeftTopView extends BaseXViewGroup {

    /**
     * Looked up in iniView from the inflated layout. Every setData call depends on iniView having
     * run first; otherwise the load throws and the exception is only logged.
     */
    private ImageView leftt_img;

    public GoodsLeftTopView(Context context) {
        super(context);
    }

    public GoodsLeftTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsLeftTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsLeftTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_zktop;
    }

    @Override
    public void iniView() {
        super.iniView();
        leftt_img = findViewById(R.id.leftt_img);
    }

    public void setData(Goods goods) {
        try {
            ImgDown.loadNull_NO(leftt_img,goods.goodsTopLeftImage);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
    public void setData(CartGoods goods) {
        try {
            ImgDown.loadNull_NO(leftt_img,goods.getGoodsTopLeftImage());
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
    public void setData(HomeXGoods goods) {
        try {
            // Only the HomeXGoods overload caps the badge height, at 15 dp converted to pixels,
            // before it loads the image.
            leftt_img.setMaxHeight(DisplayUtil.dip2px(15.0F));
            ImgDown.loadNull_NO(leftt_img,goods.goodsTopLeftImage);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
    public void setData(String strUrl) {
        try {
            ImgDown.loadNull_NO(leftt_img,strUrl);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}

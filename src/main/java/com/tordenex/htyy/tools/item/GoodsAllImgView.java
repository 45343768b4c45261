/*
 * Shows a goods picture and overlays a second icon only when the goods' is_no_terminal_online flag
 * is 1. The cart-entry and goods overloads of setData both read the image URL and that flag and
 * pass them to the generic setData. The generic setData loads the picture through ImgDown and
 * switches the overlay's visibility. It uses the two ImageView fields bound in iniView, so it must
 * only run after iniView.
 */
package com.tordenex.htyy.tools.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.tools.ImgDown;

//商品 全面图片view
public class GoodsAllImgView extends BaseXViewGroup {

    public GoodsAllImgView(Context context) {
        super(context);
    }

    public GoodsAllImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAllImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsAllImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_all_img;
    }

    //进行部件的实例和属性赋值
    @Override
    public void iniView() {
        super.iniView();
        // Both fields stay null until this runs, and every setData overload dereferences them.
        goods_img = this.findViewById(R.id.goods_img);
        goods_guawang_img = this.findViewById(R.id.goods_guawang_img);
    }

    //图标
    private ImageView goods_img;
    //挂网
    private ImageView goods_guawang_img;


    //赋值 购物车实体
    public void setData(CartGoods item) {
        // A cart entry and a goods bean are shown the same way: only their image URL and
        // terminal-online flag are used.
        setData(item.getImg(), item.getIs_no_terminal_online());
    }

    //赋值 商品
    public void setData(Goods item) {
        setData(item.getImg(), item.getIs_no_terminal_online());
    }

    //赋值 通用
    public void setData(String url, int is_no_terminal_online) {
        // The picture and the overlay are set on every call, so a reused view never keeps the
        // previous item's state.
        ImgDown.load(goods_img, url);
        // Only the value 1 shows the overlay. Any other value, 0 included, hides it with GONE so
        // it takes no layout space.
        goods_guawang_img.setVisibility(is_no_terminal_online == 1 ? View.VISIBLE : View.GONE);
    }

}

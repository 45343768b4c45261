/*
 * Builds the picture area of a goods row. setData passes the goods to the child picture, tag and
 * discount views. It then switches several overlays from the goods' values: the out-of-stock mark
 * when quantity is 0 or less, the single-gift or buy-gift panel from label codes "17" and "4", and
 * the special-price panel. Every branch sets both VISIBLE and GONE, so a reused view shows only
 * the current goods' state. The views are looked up in iniView, before any setData call.
 */
package com.tordenex.htyy.tools.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftView;
import com.tordenex.htyy.tools.BankTools;

//【商品item 图片布局】
public class GoodsItemImgView extends BaseXViewGroup {
    public GoodsItemImgView(Context context) {
        super(context);
    }

    public GoodsItemImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsItemImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_img;
    }

    //进行部件的实例和属性赋值
    @Override
    public void iniView() {
        super.iniView();
        // Each field looked up here is dereferenced in setData, so a layout missing one of these
        // ids would fail at the first bind.
        regmn_img = this.findViewById(R.id.regmn_img);
        regmn_xq_img = this.findViewById(R.id.regmn_xq_img);
        regmn_img_error = this.findViewById(R.id.regmn_img_error);
        regmn_hg_lyout = this.findViewById(R.id.regmn_hg_lyout);
        regmn_hg_price = this.findViewById(R.id.regmn_hg_price);
        regmn_hg_msg = this.findViewById(R.id.regmn_hg_msg);
        regmn_mz_lyout = this.findViewById(R.id.regmn_mz_lyout);
        regmn_mz_msg = this.findViewById(R.id.regmn_mz_msg);
        regmn_tj_lyout = this.findViewById(R.id.regmn_tj_lyout);
        regmn_tj_title = this.findViewById(R.id.regmn_tj_title);
        regmn_tj_msg = this.findViewById(R.id.regmn_tj_msg);
        //显示
        regmn_view_zk = this.findViewById(R.id.regmn_view_zk);
        regmn_tabs = this.findViewById(R.id.regmn_tabs);
        //左上角标签
        regmn_timg_view = this.findViewById(R.id.regmn_timg_view);
    }

    //图标
    private GoodsAllImgView regmn_img;
    //即将过期
    private ImageView regmn_xq_img;
    //无库存
    private ImageView regmn_img_error;
    //显示折扣、库存
    private GoodsLeftView regmn_view_zk;
    //标签列表
    private GoodsTabsView regmn_tabs;
    //左上使用 标签
    private GoodsLeftTopView regmn_timg_view;


    //单赠
    private RelativeLayout regmn_hg_lyout;
    private TextView regmn_hg_price;
    private TextView regmn_hg_msg;
    //买赠
    private RelativeLayout regmn_mz_lyout;
    private TextView regmn_mz_msg;
    //特价商品
    private RelativeLayout regmn_tj_lyout;
    private TextView regmn_tj_title;
    private TextView regmn_tj_msg;


    //赋值
    public void setData(Goods item) {
        //图片
        regmn_img.setData(item);
        //左边的列表
        regmn_tabs.setTabs(item.getLabel());
        regmn_timg_view.setData(item);//图标
        //右边上列表
        regmn_view_zk.setData(item);//折扣


        //无库存
        if (item.getQuantity() <= 0) {
            // The out-of-stock mark is driven by getQuantity, not by the stock count used for cart
            // clicks.
            regmn_img_error.setVisibility(View.VISIBLE);
        } else {
            regmn_img_error.setVisibility(View.GONE);
        }

        //单赠
        if (item.getLabel().contains("17") && (!item.getLabel().contains("4"))) {
            regmn_hg_lyout.setVisibility(View.VISIBLE);
            // The gift price is formatted by BankTools.showRmbMoney before display.
            regmn_hg_price.setText(BankTools.showRmbMoney(item.getGiftPrice()));
            regmn_hg_msg.setText(item.getGiftDesc());
        } else {
            regmn_hg_lyout.setVisibility(View.GONE);
        }

        //买赠
        if (item.getLabel().contains("4") && (!item.getLabel().contains("17"))) {
            // Shows the same gift description the single-gift panel uses, but without a price.
            regmn_mz_lyout.setVisibility(View.VISIBLE);
            regmn_mz_msg.setText(item.getGiftDesc());
        } else {
            regmn_mz_lyout.setVisibility(View.GONE);
        }

        //特价
        if (!TextUtils.isEmpty(item.getPromotionPreTime()) && item.getPromotionPrice() > 0) {
            // Shown only with non-empty promotion time text and a promotion price above 0. For
            // example, price 0 with time text present still hides the panel.
            regmn_tj_lyout.setVisibility(View.VISIBLE);
            //特价
            regmn_tj_title.setText("特价");
            regmn_tj_msg.setText(item.getPromotionPreTime());
        } else {
            regmn_tj_lyout.setVisibility(View.GONE);
        }
    }




}

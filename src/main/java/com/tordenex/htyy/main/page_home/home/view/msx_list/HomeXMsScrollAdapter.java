/*
 * Binds one HomeXGoods into an item_skill_goods cell for the horizontal list. Each cell is sized
 * to a quarter of the screen width before the image, prices, name, specification and badge are
 * filled.
 */
package com.tordenex.htyy.main.page_home.home.view.msx_list;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

public class HomeXMsScrollAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeXMsScrollAdapter(List<HomeXGoods> data) {
        super(R.layout.item_skill_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        try {
            LinearLayout ll_lyout=helper.getView(R.id.skill_lyout);
            // widthPixels/4 is integer division done before the float widening: 1080 gives 270,
            // and 1082 also gives 270.
            float all_w = mContext.getResources().getDisplayMetrics().widthPixels/4;
            // The cast needs the cell's params to be RecyclerView.LayoutParams. If it or anything
            // else here throws, the error is logged and the cell keeps its layout width.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_lyout.getLayoutParams();
            layoutParams.width=(int) (all_w);
            ll_lyout.setLayoutParams(layoutParams);
        }catch (Exception e){
            LogUtils.e(e);
        }
        // The image view takes the whole item rather than just its picture field.
        GoodsAllImgView goodsAllImgView=helper.getView(R.id.iv_img);
        goodsAllImgView.setData(item);
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.crossed_price));
        // Repeated binds on recycled holders keep the flag set once, since OR-ing it again changes
        // nothing.
        TextView tv_price_0 = helper.getView(R.id.tv_price_0); //中划线
        // setFlags keeps the existing paint flags and adds strike-through.
        tv_price_0.getPaint().setFlags(tv_price_0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_model,item.specification);
        GoodsLeftTopView goodsLeftTopView=helper.getView(R.id.goods_timg_view);
        goodsLeftTopView.setData(item);

    }

}

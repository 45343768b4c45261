/*
 * Steps and clamps a purchase amount using a NumBean built from either a Goods or a
 * VideoPShopBean. The caller converts the item with getNumBean. computerAdd or computerMinus then
 * moves the current amount by one step, and computerNum clamps it to maximum, stock and minimum
 * with a toast, or rounds it up to a multiple of the step.
 */
package com.tordenex.htyy.tools.num;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;

/**
 * 商品数量计算类
 *
 */
public class LiveNumTools {


    public static NumBean getNumBean(Goods mdata) {
        NumBean numBean = JSONTools.modelAconvertoB(mdata,NumBean.class);
        // If the conversion yields null, an empty bean is used. All of its fields are 0, so
        // computerNum returns 0 with the limit-reached toast.
        if (numBean==null){
            numBean=new NumBean();
        }

        return numBean;
    }

    public static NumBean getNumBean(VideoPShopBean mdata) {
        NumBean numBean = JSONTools.modelAconvertoB(mdata,NumBean.class);
        if (numBean==null){
            numBean=new NumBean();
        }

        return numBean;
    }
    public static ComNum computerAdd(Context context, NumBean mdata, double nubKu) {


        double nub = nubKu + getChangeNum(mdata);
        return computerNum( context,   mdata, nub);
    }

    public static ComNum computerMinus(Context context,NumBean mdata, double nubKu) {
        double nub = nubKu - getChangeNum(mdata);
        return computerNum( context,   mdata, nub);
    }

    public static String getInMinNum(NumBean mdata) {
        return Tools.subZeroAndDot( mdata. minimum);
    }

    //单数 或者 双数起批
    public static double getChangeNum(NumBean mdata) {
        // Step choice: is_double 2 steps by the minimum (minimum 2 gives 2, 4, 6). Otherwise a
        // positive middle pack size is used when is_zbz is 1, and otherwise 1.
        if (mdata.is_double==2){
            return mdata. minimum;
        }else if (mdata.is_zbz==1&&mdata.packages>0){
            return mdata.packages;
        }else {
            return 1;
        }

    }

    public static ComNum computerNum(Context context,NumBean mdata, double nub) {
        ComNum comNum=new ComNum();
        comNum.num=nub;
        // Checks run in this order and the first match wins; maximum 0 means nothing can be
        // bought. The clamped maximum, quantity and minimum are returned as they are, without
        // rounding to the step.
        if (mdata.maximum == 0) {
            comNum.num = 0;
            ToastUtils.show("该商品可购买数量已达上限");
            return comNum;
        }
        if (nub > mdata.maximum) {
            comNum.num =  mdata.maximum;
            ToastUtils.show("该商品最多购买" + Tools.subZeroAndDot(mdata.maximum));
            return comNum;
        }

        if (nub > mdata.quantity) {
            comNum.num =  mdata.quantity;
            ToastUtils.show("该商品最大库存为" + Tools.subZeroAndDot( mdata.quantity));
            return comNum;
        }
        if (nub < mdata.minimum) {
            comNum.num = mdata.minimum;
            ToastUtils.show("该商品最低购买量为" + Tools.subZeroAndDot( mdata.minimum));
            return comNum;
        }
        comNum.num = setNum(comNum.num, getChangeNum(mdata));


        return comNum;
    }

    public static double setNum(double num, double change) {
        double setNub=0;
        // A non-positive step leaves num unchanged. Otherwise num is rounded up to a multiple of
        // change: 23 with a step of 10 gives 2.3, ceil 3, so 30. On an exception the result stays
        // 0.
        if (change<=0){
            return num;
        }
        try {
            double du = Arith.div(num, change, 1);
            setNub = Arith.mul(Math.ceil(du), change);

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return setNub;
    }



    public static class ComNum {
        public double num = 0;

        public String getStringNum() {
            String nN = Tools.subZeroAndDot(num);
            return nN;
        }

        public double getDouNum() {

            return num;
        }

    }

}

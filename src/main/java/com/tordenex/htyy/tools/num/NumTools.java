/*
 * Steps and clamps a purchase amount for any IGood, with the same add and minus entry points as
 * LiveNumTools plus promotion rules. getMinEdt supplies the minimum and getChangeNum the step.
 * computerNum and computerNumNoTost apply the same clamps, the first with a toast for each case
 * and the second silently. Upper limits are rounded down to the step with setNumMax, while
 * in-range amounts are rounded up with setNum and then capped again.
 */
package com.tordenex.htyy.tools.num;

import android.content.Context;

import com.tordenex.htyy.bean.goods.IGood;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;

/**
 * 商品数量计算类
 *
 */
public class NumTools {

    public static ComNum computerAdd(Context context,IGood mdata,double nubKu) {
        double nub = nubKu + getChangeNum(mdata);
        return computerNum( context,   mdata, nub);
    }

    public static ComNum computerMinus(Context context,IGood mdata,double nubKu) {
        double nub = nubKu - getChangeNum(mdata);
        return computerNum( context,   mdata, nub);
    }

    public static String getInMinNum(IGood mdata) {
        return Tools.subZeroAndDot(getMinEdt(mdata));
    }
    public static double getDoubleMinNum(IGood mdata) {
        return   getMinEdt(mdata);
    }

    private static double getMinEdt(IGood mdata) {
        // Minimum priority: a positive getQgNumber first, then a positive promotionMaximum for
        // promotion type 6, then getMinNum.
        if (mdata.getQgNumber()>0){
            return mdata. getQgNumber();
        }else if (mdata.promotionType()==6&&mdata.promotionMaximum()>0){
            return mdata. promotionMaximum();
        }else {
            return mdata. getMinNum();
        }

    }

    /**
     * The result is always positive: a positive step, else a positive middle pack size when is_zbz
     * is 1, else 1. The computer methods therefore never pass setNum a zero step.
     */
    public static double getChangeNum(IGood mdata) {
        if (mdata.getStep()>0){
            return mdata. getStep();
        }else if (mdata.getIs_zbz()==1&&mdata.getMiddleNum()>0){
            return mdata.getMiddleNum();
        }else {
            return 1;
        }

    }

    public static ComNum computerNumNoTost( IGood mdata, double nub) {
        ComNum comNum=new ComNum();

        double change = getChangeNum(mdata);
        comNum.num=nub;
        // Promotion type 6 with a positive promotionMaximum fixes the amount at getMinEdt,
        // whatever nub is.
        if (mdata.promotionType()==6&&mdata.promotionMaximum()>0){
            comNum.num = getMinEdt(mdata);
            return comNum;
        }



        if (mdata.getMaxNum() == 0) {
            comNum.num = 0;

            return comNum;
        }
        if (nub > mdata.getMaxNum()) {
            comNum.num =  setNumMax(mdata.getMaxNum(),change);
            return comNum;
        }

        if (nub > mdata.getStockNum()) {
            comNum.num =  setNumMax(mdata.getStockNum(), change);
            return comNum;
        }
        if (nub < getMinEdt(mdata)) {
            comNum.num = getMinEdt(mdata);
            return comNum;
        }
        comNum.num = setNum(comNum.num, change);


        // Rounding up can pass the limits, so the result is capped at the smaller of maximum and
        // stock, rounded down. With step 10, maximum 100, stock 45, minimum 1 and nub 41, setNum
        // gives 50, which is capped to floor(4.5)*10 = 40.
        double stockMax = Math.min(mdata.getMaxNum(), mdata.getStockNum());

        if (comNum.num > stockMax) {

            comNum.num =setNumMax(stockMax,change);
        }


        return comNum;
    }

    public static ComNum computerNum(Context context,IGood mdata, double nub) {
        ComNum comNum=new ComNum();

        double change = getChangeNum(mdata);
        comNum.num=nub;
        if (mdata.promotionType()==6&&mdata.promotionMaximum()>0){
            comNum.num = getMinEdt(mdata);
            ToastUtils.showTip("固定抢购: " + Tools.subZeroAndDot(comNum.num));
            return comNum;
        }



        if (mdata.getMaxNum() == 0) {
            comNum.num = 0;
            ToastUtils.show("该商品可购买数量已达上限");
            return comNum;
        }
        if (nub > mdata.getMaxNum()) {
            comNum.num =  setNumMax(mdata.getMaxNum(),change);


            // The toast shows the step-rounded limit, not the raw maximum.
            ToastUtils.show("该商品最多购买" + Tools.subZeroAndDot(comNum.num));


            return comNum;
        }

        if (nub > mdata.getStockNum()) {
            comNum.num =  setNumMax(mdata.getStockNum(), change);


            ToastUtils.show("该商品最大库存为" + Tools.subZeroAndDot( mdata.getStockNum()));
            return comNum;
        }
        if (nub < getMinEdt(mdata)) {
            comNum.num = getMinEdt(mdata);
            ToastUtils.show("该商品最低购买量为" + Tools.subZeroAndDot( getMinEdt(mdata)));
            return comNum;
        }
        comNum.num = setNum(comNum.num, change);


        double stockMax = Math.min(mdata.getMaxNum(), mdata.getStockNum());

        if (comNum.num > stockMax) {

            comNum.num =setNumMax(stockMax,change);
        }

        return comNum;
    }

    /**
     * Rounds num up to a multiple of change, with no guard on change; if Arith throws
     * IllegalAccessException the result is 0.
     */
    public static double setNum(double num, double change) {
        double setNub=0;
        try {
            double du = Arith.div(num, change, 1);
            setNub = Arith.mul(Math.ceil(du), change);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return setNub;
    }
    public static double setNumMax(double nub,double change) {
        double setNum = 0;
        // Rounds down to a multiple of change, so 45 with a step of 10 gives 40. A non-positive
        // change returns nub unchanged, and an exception leaves 0.
        if (change<=0){
            return nub;
        }
        try {
            double out = Arith.div(nub, change, 1);
             setNum = Arith.mul(Math.floor(out), change);
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }
        return setNum;
    }


    /**
     * Result holder; getStringNum formats num through Tools.subZeroAndDot.
     */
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

/*
 * Builds preset GoodsWords query objects. Each factory allocates a new instance, sets columnType,
 * customizedLabel or chineseHerb to a fixed code, and returns it. No instance is shared, so a
 * caller may change the returned object without affecting later calls. Fields not set here keep
 * whatever values GoodsWords starts with.
 */
package com.tordenex.htyy.tools;

import com.tordenex.htyy.bean.common.GoodsWords;

/**
 * Words tools
 */

public class WordsTools {


    /**
     * Sets only columnType 0. The five clinic-area factories below use the same column code and
     * differ only in customizedLabel.
     */
    public static GoodsWords getpuyao() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 0;
        return goodsWords;
    }

    public static GoodsWords getjngping() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 1;
        return goodsWords;
    }

    /**
     * This is the only factory that sets chineseHerb, and it pairs it with column code 3.
     */
    public static GoodsWords getzhongyao() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 3;
        goodsWords.chineseHerb = 1;
        return goodsWords;
    }


    /**
     * vip
     */
    public static GoodsWords getVip() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 5;

        return goodsWords;
    }

    /**
     * Clinic-area factories 1 through 5 copy their number into customizedLabel, so getClinicArea3
     * yields columnType 0 with customizedLabel 3.
     */
    public static GoodsWords getClinicArea1() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 0;
        goodsWords.customizedLabel = 1;

        return goodsWords;
    }

    public static GoodsWords getClinicArea2() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 0;
        goodsWords.customizedLabel = 2;

        return goodsWords;
    }

    public static GoodsWords getClinicArea3() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 0;
        goodsWords.customizedLabel = 3;

        return goodsWords;
    }


    public static GoodsWords getClinicArea4() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 0;
        goodsWords.customizedLabel = 4;

        return goodsWords;
    }

    public static GoodsWords getClinicArea5() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 0;
        goodsWords.customizedLabel = 5;

        return goodsWords;
    }


    /**
     * Unlike the others, this factory leaves columnType untouched and sets only customizedLabel 6,
     * so the column code is the GoodsWords default.
     */
    public static GoodsWords getActivitsEpidemic() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.customizedLabel = 6;

        return goodsWords;
    }

    public static GoodsWords getExplosiveGold() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 8;

        return goodsWords;
    }

    /**
     * GNC
     */
    public static GoodsWords getGNCArea() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 6;

        return goodsWords;
    }


    public static GoodsWords getPromotionArea() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 9;

        return goodsWords;
    }


    public static GoodsWords getJoinArea() {
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.columnType = 4;

        return goodsWords;
    }

    /**
     * Column code 16 is the highest used here; no factory produces codes 2, 7 or 10 to 15.
     */
    public static GoodsWords getqixie(){
        GoodsWords goodsWords=new GoodsWords();
        goodsWords.columnType=16;
        return goodsWords;
    }
}

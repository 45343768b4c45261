package com.tordenex.htyy.main.page_home.home.x_bean;

public class HomeXItem {
    //背景页面
    //限时折扣 specialFlash
    //品牌特惠 jingpinProduct
    //新品推荐 hotProduct
    //满赠活动 promotional
    //组合促销 groupPurchaseData


    public HomeXActTitle specialFlash;    //限时折扣
    /**
     * Any block may be null; HomeZxView.setData hides itself for a null or empty block.
     */
    public HomeXActTitle jingpinProduct;  //品牌特惠
    public HomeXActTitle hotProduct;      //新品推荐
    public HomeXActTitle promotional;     //满赠活动
    public HomeXActTitle groupPurchaseData; //组合促销
    public HomeXActTitle flashSaleData;     //专区闪购

}

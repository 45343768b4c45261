/*
 * Integer action codes for MsgEvent posts, grouped by feature: cart, messages, seckill, WeChat
 * binding, popups, home refresh, user update, publish uploads, cart count and main buttons. The
 * codes are plain ints with no enum check, so two constants sharing a value would look the same to
 * a subscriber.
 */
package com.tordenex.htyy.base.xxbase.event;

public class EventCode {

    /** 当前购物车的状态 */
    public final static int CODE_CART=0x1;                 // 获取购物车状态编码
    // 消息界面请求数据，角标
    public final static int CODE_MSG=0x2;
    // 疯狂秒杀请求数据
    public final static int CODE_HOME_SECKILL=0x3;
    // 绑定微信后回调
    public final static int CODE_WX_BIND=0x4;

    /** 弹窗开始 */
    public final static int POP_START_NO=111;
    /**
     * POP_START_NO and POP_START_YES form a pair for the two outcomes of a popup start.
     */
    public final static int POP_START_YES=222;


    /** 要更新首页资产 */
    public final static int UP_HOME=0x5;

    /** 用户信息已经更新 */
    public final static int UPUSER_OK=0x11;

    /**
     * PUB_HTTP_ codes run consecutively from 0x12 to 0x17, so a new publish code should take an
     * unused number.
     */
    public final static int PUB_HTTP_MSG=0x12;
    public final static int PUB_HTTP_END=0x13;
    /** 上传图片 */
    public final static int PUB_HTTP_IMGS=0x14;
    /** 上传图片 */
    public final static int PUB_HTTP_IMGSP=0x15;
    // 上传商品列表
    public final static int PUB_HTTP_GOODSLIST=0x16;
    // 商品出错了
    public final static int PUB_HTTP_GOODSERROR=0x17;


    // 获取购物车中的商品数量
    public final static int GET_CARTNUM=332133;

    // 主页面点击了哪个按钮
    public final static int MAIN_BT_HOME=333333;


    // 打开商品列表页面 - 要跟随显示角标
    public final static int POP_BLIST=12122;
    // 清空角标
    public final static int POP_BLIST_CLEAR=12123;


}

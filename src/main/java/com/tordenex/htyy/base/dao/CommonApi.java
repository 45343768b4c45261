/*
 * Builds request descriptions for the app's server calls. Every public static method returns a
 * CommonModel, typed as NetApi, that carries an HTTP verb, a full URL and named parameters, and
 * the class keeps no state between calls. A builder creates a fresh model, sets the verb,
 * sometimes switches the body to JSON, sets the URL and then puts values taken from its arguments
 * or from passed beans such as GoodsWords, PostDiy or CartGoods; the shorter prize_draw overload
 * instead delegates to its longer sibling. Requests go either to the main shop host or to a
 * separate live host, and a few builders splice values straight into the URL path or query text
 * instead of using put. Paging differs by endpoint: many builders add 1 to the caller's page index
 * while others forward it untouched, so a caller must follow the convention of the method it uses.
 * Only buildGoodsList1Api and buildGoodsList1Api2 write back to an argument, by resetting
 * GoodsWords.columnType.
 */
package com.tordenex.htyy.base.dao;

import android.text.TextUtils;

import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.model.CommonModel;
import com.tordenex.htyy.bean.common.DemandData;
import com.tordenex.htyy.bean.common.FeedbackBean;
import com.tordenex.htyy.bean.common.FlashGoods;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;
import com.tordenex.htyy.main.page_cart.bean.CartItem;
import com.tordenex.htyy.main.page_cart.bean.CartZhInfoBean;
import com.tordenex.htyy.main.page_cart.bean.CheckGoods;
import com.tordenex.htyy.main.page_cart.bean.ChoiceGoods;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.main.page_home.zone_all.bean.ComNumAddBean;
import com.tordenex.htyy.module.place.bean.GiftPost;
import com.tordenex.htyy.module.place.bean.PlaceAddress;
import com.tordenex.htyy.tools.Tools;
import com.hezong.live.bean.RedYuData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and needs no instance. Every builder is static and shares nothing with the
 * others, so the order in which they are used is entirely up to the caller, and two calls never
 * see each other's models.
 */
public class CommonApi {

    /**
     * 资质 类型
     */
    public static NetApi qualType() {
        // A plain GET with no parameters. The same steps recur through the file: a new model, the
        // verb, the URL, then any puts, and finally the return of the configured model to the
        // caller.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/type");
        return model;
    }

    /**
     * 首页 - 特殊面板
     */
    public static NetApi buildTeshuGoodsList(int pageNumber, PostDiy diyApi) {
        // The page index arrives as a separate argument, while the keyword, page size and special
        // flag all come from diyApi. diyApi must not be null, or the first field read throws
        // NullPointerException. pageNumber is forwarded as given with no +1 shift, so a caller
        // that counts pages from 0 has to convert before calling.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/specialGoodsList");
        model.put("pageNumber", pageNumber);
        model.put("keyWords", diyApi.keyWords);
        model.put("pageSize", diyApi.size);
        model.put("specialFlag", diyApi.type);
        return model;
    }

    /**
     * 首页 -拉单采购特火
     */
    public static NetApi buildLaDanPurchaseList(int pageNumber, PostDiy diyApi) {
        // Same shape as buildTeshuGoodsList but without the specialFlag key. The page size is
        // whatever diyApi.size holds, so a zero or negative size is passed on untouched rather
        // than replaced by a default.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/laDanPurchaseList");
        model.put("pageNumber", pageNumber);
        model.put("keyWords", diyApi.keyWords);
        model.put("pageSize", diyApi.size);
        return model;
    }

    /**
     * 购物车红包雨
     */
    public static NetApi getCartTip() {
        // Parameterless GET. The companion getOpenCartTip below needs an activity id, which the
        // caller has to obtain and pass itself; nothing here links the two requests.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goodsCartActivity/tip");
        return model;
    }

    /**
     * 购物车红包雨打开
     */
    public static NetApi getOpenCartTip(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goodsCartActivity/grab");
        // The int id is sent under activity_id. The live counterpart getOpenLiveTip sends its id
        // under live_activity_id instead, so the two builders are not interchangeable even though
        // their shapes match.
        model.put("activity_id", id);
        return model;
    }

    /**
     * 红包雨领取
     */
    public static NetApi hongbaoGet(String hongbaoGetId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/hongbaoGet");
        // hongbaoGetId is a String and is handed to put without any null or empty check, so
        // whatever the caller holds reaches the model under hongbao_get_id.
        model.put("hongbao_get_id", hongbaoGetId);
        return model;
    }

    /**
     * 红包雨列表
     */
    public static NetApi hongbaoGetInfo() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/hongbaoGetInfo");
        return model;
    }

    /**
     * 获取订单包含的券
     */
    public static NetApi getCouponPackageOrderItem(String orderNumber, int pageNumber) {
        // Mind the key names: the page goes out as page with a fixed pageSize of 30, and the
        // argument called orderNumber is sent under order_id, not under orderNumber as in most
        // order builders further down.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/getCouponPackageOrderItem");
        model.put("page", pageNumber);
        model.put("pageSize", 30);
        model.put("order_id", orderNumber);
        return model;
    }

    /**
     * 购物券购买记录
     */
    public static NetApi getCouponPackageOrderList() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Sends no paging parameters at all, unlike getCouponPackageOrderItem above, which pages
        // through a single order's items 30 at a time.
        model.setUrl("https://pc.shop.example/api/user/transaction/getCouponPackageOrderList");
        return model;
    }

    /**
     * 购物券套餐
     */
    public static NetApi couponPackageList() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/couponPackage/index");
        return model;
    }

    /**
     * 直播 创建
     */
    public static NetApi buildCreate(int type, String remark) {
        // POST to the live host. type and remark are forwarded exactly as given; remark is not
        // checked for null or emptiness here.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/live/create");
        model.put("type", type);
        model.put("remark", remark);
        return model;
    }

    /**
     * 直播 目录
     */
    public static NetApi buildComplainList(int pageNumber) {
        // Uses the page and pageSize key pair with a fixed 30 rows per page; pageNumber is
        // forwarded without the +1 shift that many main-host builders apply.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/live/complainList");
        model.put("page", pageNumber);
        model.put("pageSize", 30);
        return model;
    }

    /**
     * Looks up a live room by the id sent as room_id, always together with a fixed source value of
     * 2 that this builder adds on every call.
     */
    public static NetApi getliveinfo(String liveroom) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/live/info");
        model.put("room_id", liveroom);
        model.put("source", 2);
        return model;
    }

    /**
     * Builds a POST that carries only the nickname; no room id is part of this request, so the
     * caller cannot target a particular room through it.
     */
    public static NetApi getliveNiname(String nickName) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/live/setNickname");
        model.put("nickname", nickName);
        return model;
    }
    /**
     * Goes to the main shop host rather than the live host even though it takes a live room id;
     * the id is sent as live_room_id.
     */
    public static NetApi getLiveTip(String liveRoomId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/liveActivity/tip");
        model.put("live_room_id", liveRoomId);
        return model;
    }
    /**
     * Sends the room id as room_id to the live host's LivePop list endpoint; no paging keys are
     * added.
     */
    public static NetApi getLiveFuchuang(String roomId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/LivePop/list");
        model.put("room_id", roomId);
        return model;
    }

    /**
     * Pairs with getLiveTip the way getOpenCartTip pairs with getCartTip: the int activity id goes
     * out as live_activity_id to the grab endpoint on the main host.
     */
    public static NetApi getOpenLiveTip(int activityId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/liveActivity/grab");
        model.put("live_activity_id", activityId);
        return model;
    }
    /**
     * Always asks for page 1 with 100 rows, so this builder can request at most the first hundred
     * history entries for a room; there is no page argument to go further.
     */
    public static NetApi getHistory(String room_id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/live/history");
        model.put("room_id", room_id);
        model.put("page", 1);
        model.put("pageSize", 100);
        return model;


    }

    /**
     * Requests page 1 with rows set to 1000. The live host's list endpoints use rows rather than
     * pageSize as the size key, so any change here must keep that name.
     */
    public static NetApi getNewlivelist() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/live/newList");
        model.put("page", 1);
        model.put("rows", 1000);
        return model;
    }

    /**
     * Same fixed page 1 and 1000 rows as getNewlivelist, aimed at the replay list endpoint.
     */
    public static NetApi getreplaylist() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/replay/list");
        model.put("page", 1);
        model.put("rows", 1000);
        return model;
    }


    /**
     * First of four builders that POST to the same redRain grab endpoint. This one sends only the
     * packet and live ids; getGrabPt adds category, getGrabKouling adds category and keywords, and
     * getYuGrab sends type and clicks read from a RedYuData.
     */
    public static NetApi getGrab(String live_packet_id, String live_id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/redRain/grab");
        model.put("live_packet_id", live_packet_id);
        model.put("live_id", live_id);
        return model;
    }
    /**
     * category is a primitive int, so it is always put, including 0; there is no way to leave it
     * out with this overload, only by calling getGrab instead.
     */
    public static NetApi getGrabPt(String live_packet_id, String live_id, int category) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/redRain/grab");
        model.put("live_packet_id", live_packet_id);
        model.put("live_id", live_id);
        model.put("category", category);
        return model;
    }
    /**
     * keywords is forwarded without trimming or an emptiness check, so an empty string is still
     * sent alongside category.
     */
    public static NetApi getGrabKouling(String live_packet_id, String live_id, int category, String keywords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/redRain/grab");
        model.put("live_packet_id", live_packet_id);
        model.put("live_id", live_id);
        model.put("category", category);
        model.put("keywords", keywords);
        return model;
    }





    /**
     * Reads three values through redYuData.redRain, so both redYuData and its redRain must be
     * non-null. redRain.count is sent under the key clicks and redRain.type under type; live_id
     * comes from the separate argument, not from the bean.
     */
    public static NetApi getYuGrab(RedYuData redYuData, String live_id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/redRain/grab");
        model.put("live_packet_id", redYuData.redRain.live_packet_id);
        model.put("live_id", live_id);
        model.put("type", redYuData.redRain.type);
        model.put("clicks", redYuData.redRain.count);
        return model;
    }

    /**
     * The whole goods_id list is put under goodsId as a single value, next to the room id under
     * liveRoomId.
     */
    public static NetApi getgoodsquantitylist(String liveroom, List<String> goods_id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/goods/quantity");
        model.put("liveRoomId", liveroom);
        model.put("goodsId", goods_id);
        return model;
    }


    /**
     * Single GET to the live host keyed by live_room_id, in snake case, while the neighbouring
     * goods builders spell the room key liveRoomId.
     */
    public static NetApi getDelayTime(String liveRoomId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/redRain/getDelayTime");
        model.put("live_room_id", liveRoomId);
        return model;
    }


    /**
     * Three overloads build the same live addCart POST. This one sends id, liveRoomId, quantity
     * and goodsId; the six-argument overload below adds a double number and is_popup, and the
     * five-argument one further down adds number as a String. Quantities are Strings here, so the
     * caller does the formatting.
     */
    public static NetApi getliveaddCart(String id, String liveRoomId, String quantity, String goodsId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/goods/addCart");
        model.put("id", id);
        model.put("liveRoomId", liveRoomId);
        model.put("quantity", quantity);
        model.put("goodsId", goodsId);
        return model;
    }

    /**
     * number is a double and isPopup an int; both are primitives and are always sent, even when 0,
     * so passing 0 is not the same as calling the four-argument overload, which leaves both keys
     * out.
     */
    public static NetApi getliveaddCart(String id, String liveRoomId, String quantity, String goodsId,double number,int isPopup) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/goods/addCart");
        model.put("id", id);
        model.put("liveRoomId", liveRoomId);
        model.put("quantity", quantity);
        model.put("goodsId", goodsId);
        model.put("number", number);
        model.put("is_popup", isPopup);
        return model;
    }

    /**
     * Fixed page 1 with pageSize 1000, so the gift list is requested in one go; there is no page
     * argument.
     */
    public static NetApi getgiftlist() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/live/giftList");
        model.put("page", 1);
        model.put("pageSize", 1000);
        return model;
    }

    /**
     * Filters a room's goods by keyword. The room key is liveRoomId in camel case here, while
     * other live endpoints use live_room_id or room_id, so the spelling follows the endpoint.
     */
    public static NetApi getgoodslist(String liveRoomId, String keyword) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/goods/list");
        model.put("liveRoomId", liveRoomId);
        model.put("keyword", keyword);
        return model;
    }
    /**
     * Targets the main host's combinationList with the room id, a fixed combination_channel of 3
     * and a single page of up to 999 items; buildCombinationList further down posts to the same
     * endpoint without the room and channel keys.
     */
    public static NetApi getcomgoodslist(String liveRoomId, String keyWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/combinationList");
        model.put("live_room_id", liveRoomId);
        model.put("combination_channel", 3);
        model.put("pageNumber", 1);
        model.put("pageSize", 999);
        return model;
    }

    /**
     * GET to the live host with only liveRoomId; no paging or keyword is sent.
     */
    public static NetApi getRecommendApi(String liveRoomId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/goods/recommend");
        model.put("liveRoomId", liveRoomId);
        return model;
    }


    /**
     * Forwards pageNumber unshifted under page, with 20 rows per page under pageSize.
     */
    public static NetApi getRechargeOrderList(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/getRechargeOrderList");
        model.put("page", pageNumber);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * 购物车红包
     */
    public static NetApi buildHongBaoRain() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//hongBaoRain");
        return model;
    }

    /**
     * 购物车红包 领取
     * order_id
     */
    public static NetApi buildComfirmGet(String orderId) {
        // orderId goes out under the snake-case key order_id, as a GET parameter.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/order/comfirmGet");
        model.put("order_id", orderId);
        return model;
    }

    /**
     * 抽奖
     * draw_id
     */
    public static NetApi buildPrize(int drawId) {
        // Both draw builders here add channel fixed at 1; buildIty below differs only in its
        // endpoint path and shares the same two keys.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/draw/prize_draw");
        model.put("draw_id", drawId);
        model.put("channel", 1);
        return model;
    }

    /**
     * 抽奖 开奖时间
     * draw_id
     */
    public static NetApi buildIty(int drawId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/draw/award_publicity");
        model.put("draw_id", drawId);
        model.put("channel", 1);
        return model;
    }


    /**
     * 抽奖
     * draw_id
     */
    public static NetApi prize_draw(int drawId, List<String> award_id) {
        // Delegates with browseGiftID 0L, which the overload's positive-value test treats as
        // absent, so browse_gift_id is left out entirely. Example: prize_draw(7, ids) sends only
        // draw_id 7 and award_id ids.
        return prize_draw(drawId, award_id, 0L);
    }

    /**
     * 抽奖
     *
     * @param browseGiftID 浏览免费奖品
     */
    public static NetApi prize_draw(int drawId, List<String> award_id, long browseGiftID) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/hongBaoRain/prize_draw");
        model.put("draw_id", drawId);
        // award_id is a list and is put whole, without a null or empty check; an empty list is
        // still sent.
        model.put("award_id", award_id);
        // Only a positive id adds browse_gift_id. Zero or negative values leave the key out rather
        // than sending them, which is how the shorter overload signals that there is no gift.
        if (browseGiftID > 0) {
            model.put("browse_gift_id", browseGiftID);
        }
        return model;
    }

    /**
     * 抽奖 首页
     */
    public static NetApi buildDraw(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/draw");
        // The argument named id is sent under type, not under an id key, together with channel 1.
        model.put("type", id);
        model.put("channel", 1);
        return model;
    }

    /**
     * 我的中奖
     */
    public static NetApi buildMy(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/draw/my_award");
        model.put("channel", 1);
        // pageNumber goes out unshifted as page with 20 rows per page, alongside channel 1.
        model.put("page", pageNumber);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * 我的中奖
     */
    public static NetApi my_award(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/hongBaoRain/my_award");
        model.put("draw_id", pageNumber);
        model.put("channel", 1);
        model.put("page", 1);
        model.put("pageSize", 9999);
        return model;
    }

    /**
     * 中奖者展示
     */
    public static NetApi award_publicity(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/hongBaoRain/award_publicity");
        model.put("draw_id", pageNumber);
        model.put("channel", 1);
        return model;
    }

    /**
     * 充值 支付方式
     */
    public static NetApi buildRechargePayState() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/recharge/pay/list");
        return model;
    }

    /**
     * 首页 - 广告图
     */
    public static NetApi buildAdContent(int adId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/ad/adContent");
        model.put("adId", adId);
        return model;
    }

    /**
     * 余额，团队，等 顶部
     */
    public static NetApi buildBalanceMeansApiTop() {
        // Same endpoint and verb as buildAccountBalanceApi further down, with no parameters, so
        // the two builders produce identical requests.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getAccount");
        return model;
    }

    /**
     * 支付宝微信充值
     */
    public static NetApi buildrecharge() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/recharge/index");
        return model;
    }

    /**
     * 支付宝微信充值
     */
    public static NetApi buildRechargeOk(double number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/recharge/order");
        // The amount is a double and is put as it stands; buildAddCartApi, by contrast, runs its
        // double quantity through Tools.subZeroAndDot before putting it.
        model.put("recharge_amount", number);
        return model;
    }

    /**
     * 购物卷券购买
     */
    public static NetApi buildCouponPackageOk(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/couponPackage/order");
        // POSTs only the package id. buildBuyCouponApi further down sends a package id to a
        // different endpoint, with a JSON body and a String channel.
        model.put("id", id);
        return model;
    }

    /**
     * 获取红包积分
     */
    public static NetApi personHongbao() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/person/PointsHomePage/hongbao");
        return model;
    }

    /**
     * 兑换红包
     */
    public static NetApi personExchange(String packet_id, int quantity) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/person/redPacket/exchange");
        model.put("packet_id", packet_id);
        // A GET that carries packet_id and quantity as parameters; quantity is an int and is not
        // range-checked, so 0 or a negative count reaches the request.
        model.put("quantity", quantity);
        return model;
    }

    /**
     * 区域专享
     */
    public static NetApi buildCombinationGoodsList(int combinationId, String keyWords, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/combinations/info");
        // Fixed page size of 40 with pageNumber forwarded unshifted; keyWords is put without a
        // null check.
        model.put("combinationId", combinationId);
        model.put("keyWords", keyWords);
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 满赠
     */
    public static NetApi buildFullCombinationInfo(int combinationId, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/fullCombinationInfo");
        // The combination id travels as id here, whereas buildCombinationGoodsList above sends the
        // same kind of argument as combinationId.
        model.put("id", combinationId);
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 首页 - 动态面板
     */
    public static NetApi buildDiyGoodsList(int pageNumber, PostDiy diyApi) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/specialDistrictList");
        // Pulls five values from diyApi: page size, keywords, district id, activity id and
        // activity start time. diyApi must be non-null, and the start time is forwarded in
        // whatever form the bean holds it, with no conversion here.
        model.put("pageSize", diyApi.size);
        model.put("pageNumber", pageNumber);
        model.put("keyWords", diyApi.keyWords);
        model.put("specialDistrictId", diyApi.specialDistrictId);
        model.put("special_activity_id", diyApi.special_activity_id);
        model.put("special_activity_start_time", diyApi.special_activity_start_time);
        return model;
    }

    /**
     * 首页 - 搜齐
     */
    public static NetApi buildBaoPinGoodsList(int pageNumber, PostDiy diyApi) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/baoList");
        // Takes its page size from diyApi.size; buildManJianGoodsList below uses a fixed 30
        // instead and reads only keyWords from the bean.
        model.put("pageSize", diyApi.size);
        model.put("pageNumber", pageNumber);
        model.put("keyWords", diyApi.keyWords);
        return model;
    }

    /**
     * 首页 - 满减
     */
    public static NetApi buildManJianGoodsList(int pageNumber, PostDiy diyApi) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/singleReduceList");
        model.put("pageSize", 30);
        model.put("pageNumber", pageNumber);
        model.put("keyWords", diyApi.keyWords);
        return model;
    }

    /**
     * 首页 - 动态面板 搜索框
     */
    public static NetApi buildDiyGoodsSearchList(PostDiy diyApi) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/specialDistrictChildList");
        // Only specialDistrictId is read from diyApi, and no page or size keys are sent.
        model.put("specialDistrictId", diyApi.specialDistrictId);
        return model;
    }

    /**
     * 团购加入
     */
    public static NetApi buildJoinGroup(int mId, int number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/groupPurchase/joinGroup");
        // number is sent as number and mId as group_purchase_goods_id; neither is validated, so a
        // zero quantity is still posted.
        model.put("number", number);
        model.put("group_purchase_goods_id", mId);
        return model;
    }

    /**
     * 团购列表
     */
    public static NetApi buildListGoodsNew(int pageNumber, int zt) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/groupPurchase/listGoodsNew");
        // This endpoint uses snake-case page_size, unlike most builders here. zt is sent under id
        // and pageNumber goes out unshifted.
        model.put("page", pageNumber);
        model.put("page_size", 30);
        model.put("id", zt);
        return model;
    }

    /**
     * 团购时间
     */
    public static NetApi buildgroupPurchaseTime() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/groupPurchase/listActivityNew");
        return model;
    }

    /**
     * 优惠券列表
     */
    public static NetApi buildCouponGoodsList(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/CouponGoodsList");
        // pageNumber is forwarded unshifted with 20 items per page.
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * 优惠券列表NEW
     */
    public static NetApi buildProCoupenList() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/Coupon/List");
        return model;
    }

    /**
     * 预制分类
     */
    public static NetApi buildGetMenus() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/getMenus");
        return model;
    }

    /**
     * 分类背景
     */
    public static NetApi buildBackground() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/background");
        return model;
    }

    /**
     * 预制商品展示
     */
    public static NetApi buildGetMenusById(String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/getMenusById");
        // The String id is sent under groupId.
        model.put("groupId", id);
        return model;
    }

    /**
     * 分类标签商品
     */
    public static NetApi buildGetGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/autoGoodsList");
        // The bean's customizedLabel is sent as tag_id, so goodsWords must be non-null. The page
        // size is fixed at 30 rather than taken from the bean.
        model.put("tag_id", goodsWords.customizedLabel);
        model.put("pageSize", 30);
        model.put("pageNumber", pageNumber);
        model.put("keyWords", goodsWords.keyWords);
        return model;
    }

    /**
     * 阶梯价格
     */
    public static NetApi buildLadderList(int pageNumber, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // Posts to the same autoGoodsList endpoint as buildGetGoodsList, but instead of tag_id it
        // fixes promotionCustom at 6, so the two requests differ only in that filter key.
        model.setUrl("https://pc.shop.example/api/promotion/autoGoodsList");
        model.put("pageSize", 30);
        model.put("pageNumber", pageNumber);
        model.put("keyWords", goodsWords.keyWords);
        model.put("promotionCustom", 6);
        return model;
    }

    /**
     * 老板营销
     */
    public static NetApi godCouponList(int pageNumber, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/godCouponList");
        // Sends no pageSize key at all; only the unshifted page and the bean's keywords go out.
        model.put("pageNumber", pageNumber);
        model.put("keyWords", goodsWords.keyWords);
        return model;
    }

    /**
     * 满赠
     */
    public static NetApi buildGetMzGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/GiftList");
        // Both optional filters use TextUtils.isEmpty, which is true for null and for a
        // zero-length string, so GiftType and keyWords are sent only when the bean holds text. A
        // string of spaces is not empty by that test and is still sent.
        if (!TextUtils.isEmpty(goodsWords.spwName)) {
            model.put("GiftType", goodsWords.spwName);
        }
        model.put("pageSize", 30);
        model.put("pageNumber", pageNumber);
        if (!TextUtils.isEmpty(goodsWords.keyWords)) {
            model.put("keyWords", goodsWords.keyWords);
        }
        return model;
    }

    /**
     * 特惠
     */
    public static NetApi buildGetTjGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/specialList");
        if (!TextUtils.isEmpty(goodsWords.spwName)) {
            model.put("SpecialType", goodsWords.spwName);
        }
        // A non-positive pageSize in the bean falls back to 30. Example: pageSize 0 sends 30,
        // pageSize 50 sends 50.
        model.put("pageSize", goodsWords.pageSize > 0 ? goodsWords.pageSize : 30);
        model.put("pageNumber", pageNumber);
        // A null keyWords is replaced by an empty string, so the key is always present, unlike
        // buildGetMzGoodsList above, which drops keyWords when it is empty.
        model.put("keyWords", goodsWords.keyWords == null ? "" : goodsWords.keyWords);
        return model;
    }

    /**
     * 新人专区
     */
    public static NetApi buildnewPerson() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/goodsInfo/newPersonList");
        return model;
    }

    /**
     * 福友支付
     */
    public static NetApi buildFuyou(String orderNumber, String orderId, double amount, int pay_type, int order_type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/fuYouAppPay");
        // amount travels as payableAmount and pay_type as type, with order_type alongside. The
        // other pay builders further down share the orderNumber and orderId keys but name the pay
        // type differently: payType, pay_type, or not at all.
        model.put("orderNumber", orderNumber);
        model.put("orderId", orderId);
        model.put("payableAmount", amount);
        model.put("type", pay_type);
        model.put("order_type", order_type);
        return model;
    }

    /**
     * 消息弹窗
     */
    public static NetApi messageNotification() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/activity/message/messageNotification");
        return model;
    }

    /**
     * token无效
     */
    public static NetApi buildInvalid() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/login/invalid");
        return model;
    }

    /**
     * 支付宝微信公钥
     */
    public static NetApi buildGetConfig() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/common/getConfig");
        return model;
    }

    /**
     * 首页签到 热销
     */
    public static NetApi otherIndex() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/common/otherIndex");
        return model;
    }

    /**
     * 优惠赠品组合列表
     */
    public static NetApi addDiscountGift(CartZhInfoBean bean) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // Sends a JSON body and copies seven fields from the CartZhInfoBean one to one, keeping
        // the bean's field names as keys; bean must be non-null.
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/combinations/addDiscountGift");
        model.put("combinationId", bean.combinationId);
        model.put("discountId", bean.discountId);
        model.put("goodsId", bean.goodsId);
        model.put("discountType", bean.discountType);
        model.put("name", bean.name);
        model.put("number", bean.number);
        model.put("giftPrice", bean.giftPrice);
        return model;
    }

    /**
     * 开启卡完成
     */
    public static NetApi cartOpen(CartItem item) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/combinations/open");
        // The combination id comes from item.getCombinationId() and the status from
        // item.getGiftPool().openStatus, so the item must carry a non-null gift pool or this
        // throws NullPointerException before the model is returned.
        model.put("combinationId", item.getCombinationId());
        model.put("status", item.getGiftPool().openStatus);
        return model;
    }


    public static NetApi buildgetOrderLogistics(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // One of three order-tracking builders that all send the order number under orderNo; this
        // one targets the logistics endpoint, the next two the shipping endpoints.
        model.put("orderNo", orderNumber);
        model.setUrl("https://pc.shop.example/api/user/logistics");
        return model;
    }

    /**
     * 查看物流
     */
    public static NetApi buildOrderShipping(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/orderShipping");
        model.put("orderNo", orderNumber);
        return model;
    }

    /**
     * Same single orderNo parameter as buildOrderShipping, aimed at the orderShippingOld endpoint
     * instead.
     */
    public static NetApi buildOrderShippingOld(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/orderShippingOld");
        model.put("orderNo", orderNumber);
        return model;
    }

    /**
     * 购物车组合列表
     */
    public static NetApi buildPackList(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/pack/list");
        // Small fixed page of 5 with the page number unshifted; the combination and
        // full-combination list builders below use the same size.
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 5);
        return model;
    }

    /**
     * 组合优惠列表
     */
    public static NetApi buildCombinationList(int pageNumber) {
        CommonModel model = new CommonModel();
        // POST rather than GET, matching getcomgoodslist, which posts to the same endpoint with
        // room and channel keys added.
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/combinationList");
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 5);
        return model;
    }

    /**
     * 满赠列表
     */
    public static NetApi buildFullCombinationList(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/fullCombinationList");
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 5);
        return model;
    }

    /*******************************************************************************************************直播******************************************/

    public static NetApi getlivelist() {
        // Page 1 with rows 1000, the same fixed window as getNewlivelist and getreplaylist.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.shop.example/api/addons/live/live/list");
        model.put("page", 1);
        model.put("rows", 1000);
        return model;
    }


    /**
     * number is a String in this overload, so the compiler picks it only when the fifth argument
     * is a String; passing a double and an int selects the six-argument version above instead.
     */
    public static NetApi getliveaddCart(String id, String liveRoomId, String quantity, String goodsId, String number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.shop.example/api/addons/live/goods/addCart");
        model.put("id", id);
        model.put("liveRoomId", liveRoomId);
        model.put("quantity", quantity);
        model.put("goodsId", goodsId);
        model.put("number", number);
        return model;
    }

    /******************************************************************************************************直播******************************************/

    /**
     * 首页 - 弹窗广告位
     */
    public static NetApi BuildIndexButApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/ad/adIndexByPosition");
        // Fixes the position to indexPopup and asks for a single item, page 1 with size 1;
        // newBuildIndexButApi further down uses the same endpoint with a caller-chosen position
        // and 40 per page.
        model.put("position", "indexPopup");
        model.put("pageNumber", 1);
        model.put("pageSize", 1);
        return model;
    }


    public static NetApi unionpay(String orderId, int type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/unionpay");
        // type is sent under pay_type, and only the order id identifies the order; no amount or
        // order number is included.
        model.put("orderId", orderId);
        model.put("pay_type", type);
        return model;
    }

    public static NetApi buildgetPayChannel() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/pay/getPayChannel");
        return model;
    }

    /**
     * The int parameter named amount is sent under payType; the endpoint is the same one
     * buildpayOrder uses below.
     */
    public static NetApi buildzjAppPay(String orderNumber, int amount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/bestPayAli");
        model.put("orderNumber", orderNumber);
        model.put("payType", amount);
        return model;
    }

    /**
     * 币付支付
     */
    public static NetApi buildpayOrder(String orderNumber, double amount, int pay_type, String orderId) {
        // Sends orderNumber, payableAmount, payType and orderId to the same endpoint as
        // buildzjAppPay, which sends only the first and the pay type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/bestPayAli");
        model.put("orderNumber", orderNumber);
        model.put("payableAmount", amount);
        model.put("payType", pay_type);
        model.put("orderId", orderId);
        return model;
    }


    /**
     * 查看推广资源位
     */

    public static NetApi buildadPromotionByApp() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/ad/adPromotion");
        // client_type is fixed at 1; the other ad builders spell the key clientType, so the form
        // depends on the endpoint.
        model.put("client_type", 1);
        return model;
    }

    /**
     * 类目标签子标签查询
     */
    public static NetApi buildCateLabelChild(int id, int level) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goodsCate/cateLabelChild");
        // id and level are ints here, while buildAppIndexMenu below takes both as Strings for a
        // different endpoint.
        model.put("id", id);
        model.put("level", level);
        return model;
    }

    /**
     * Pages with pageNumber unshifted and a fixed 40 per page, on top of the String id and level.
     */
    public static NetApi buildAppIndexMenu(String id, String level, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goodsCate/appIndexMenu");
        model.put("id", id);
        model.put("level", level);
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 版本信息
     */
    public static NetApi buildVersionApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/common/getAndroidAppInfo");
        return model;
    }

    /**
     * 登录
     */
    public static NetApi buildLoginApi(String name, String psd) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/login/userLogin");
        model.put("username", name);
        model.put("password", psd);
        // The timeout is computed as 60 * 60 * 24 * 30, which is 2,592,000, and is sent with every
        // password login next to the username and password.
        model.put("timeout", 60 * 60 * 24 * 30);
        return model;
    }

    /**
     * 微信登录
     */
    public static NetApi buildLoginWxApi(String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/login/wxLogin");
        // Only the code from the external login flow is sent; buildWxBindApi further down posts a
        // code the same way to a bind endpoint.
        model.put("code", code);
        return model;
    }


    /**
     * 创建联系人标签
     */
    public static NetApi buildTagApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//ContactInfo/getTagList");
        return model;
    }


    /**
     * 登录绑定
     */
    public static NetApi buildLoginWxBindApi(String account, String password, Map<String, ?> map) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/login/wxBind");
        model.put("username", account);
        model.put("password", password);
        // The four profile keys are copied only when map is non-null; for a key the map lacks, get
        // returns null and that null is passed to put. channel 1 is sent in both cases.
        if (map != null) {
            model.put("openid", map.get("openid"));
            model.put("nickname", map.get("nickname"));
            model.put("profilePicture", map.get("profilePicture"));
            model.put("unionid", map.get("unionid"));
        }
        model.put("channel", 1);
        return model;
    }

    /**
     * 解除微信绑定
     */
    public static NetApi buildUnWxBindApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/info/wxUnbind");
        return model;
    }

    /**
     * 绑定微信
     */
    public static NetApi buildWxBindApi(String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/info/wxBind");
        model.put("code", code);
        return model;
    }

    /**
     * 账号查询
     */
    public static NetApi buildUserApi(String name) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The name becomes the last path segment by plain concatenation, so no parameters are put,
        // and a null name yields the text null in the URL.
        model.setUrl("https://pc.shop.example/api/user/login/find/" + name);
        return model;
    }

    /**
     * 账号选择
     */
    public static NetApi buildAccountApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/multiple/members");
        return model;
    }

    /**
     * 修改账号
     */
    public static NetApi buildAccountChangeApi(String name) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/multiple/changeMember");
        model.put("username", name);
        return model;
    }

    /**
     * logout
     */
    public static NetApi buildLogoutApi(String token) {
        CommonModel model = new CommonModel();
        // The only builder here that uses DELETE; the token is placed in the path rather than sent
        // as a parameter.
        model.setMethod(CommonModel.Method.DELETE);
        model.setUrl("https://pc.shop.example/api/user/login/logout/" + token);
        return model;
    }


    /**
     * 注册验证码验证
     */
    public static NetApi buildRegistCodeCheckApi(String phone, String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/register/verification");
        // Posts phone and code only; the full registration is submitted by the separate
        // buildRegistApi below.
        model.put("phone", phone);
        model.put("code", code);
        return model;
    }


    /**
     * 注册提交用户
     */

    public static NetApi buildRegistApi(String mobile, String username, String password, String name, String legalEntity, int province, int city
            , int area, String address, Map<String, String> map) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/register/userRegister");
        // The argument named area is sent under district, while province and city keep their names
        // and are int ids. The optional profile map is copied as in buildLoginWxBindApi, but no
        // channel key is added here.
        model.put("username", username);
        model.put("mobile", mobile);
        model.put("password", password);
        model.put("legalEntity", legalEntity);
        model.put("name", name);
        model.put("province", province);
        model.put("city", city);
        model.put("district", area);
        model.put("address", address);
        if (map != null) {
            model.put("openid", map.get("openid"));
            model.put("nickname", map.get("nickname"));
            model.put("profilePicture", map.get("profilePicture"));
            model.put("unionid", map.get("unionid"));
        }
        return model;
    }


    /**
     * 获取注册需要审核类型(注册资质)
     */
    public static NetApi buildQualifiedApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/qualification/getNeedQualification");
        return model;
    }

    /**
     * 省市县 信息
     */
    public static NetApi buildAddessApi(int pid) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // pid is spliced into the query string with a trailing ampersand instead of being put, so
        // for pid 0 the query text is pid=0& and the model holds no parameters.
        model.setUrl("https://pc.shop.example/api/common/district?pid=" + pid + "&");
        return model;
    }

    /**
     * 消息 数量
     */
    public static NetApi buildMsgCount() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/message/getUnreadMessageNumber");
        return model;
    }

    /**
     * 首页 - 猜你喜欢
     */
    public static NetApi buildAdvApi(String name) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//promotion/ad/byPage");
        // Fixes clientType at 1; the two-argument overload below lets the caller choose both
        // clientType and the page name.
        model.put("clientType", 1);
        model.put("pageName", name);
        return model;
    }

    /**
     * 首页 - 猜你喜欢
     */
    public static NetApi buildAdvApi(int id, String position) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//promotion/ad/byPage");
        model.put("clientType", id);
        model.put("pageName", position);
        return model;
    }


    /**
     * 首页 - 轮播图
     */
    public static NetApi buildIndexApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/ad/byPage");
        // Uses the goods ad path with pageName index, while buildAdvApi uses the promotion ad
        // path; the clinic, promotion-area and detail-recommend builders pass their own fixed page
        // names.
        model.put("clientType", 1);
        model.put("pageName", "index");
        return model;
    }


    /**
     * 首页新 - 轮播图
     * goods/ad/adIndexByApp
     */
    public static NetApi newBuildIndexApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/ad/adIndexByApp");
        return model;
    }


    /**
     * 首页 首页 展开
     */
    public static NetApi newBuildIndexButApi(String position, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/ad/adIndexByPosition");
        // The caller picks position and page; the page size is fixed at 40 and the page number is
        // forwarded unshifted.
        model.put("position", position);
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 40);
        return model;
    }


    /**
     * 热词
     */
    public static NetApi buildHotWordApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/search/hotWords");
        return model;
    }

    /**
     * 门诊专区 - 轮播图
     */
    public static NetApi buildClinicAreaApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "clinic");
        return model;
    }

    /**
     * 品牌专区 品牌 搜索
     */
    public static NetApi buildBrandAreaApi(String keyWords, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/brandArea/brandByCondition");
        model.put("keyWords", keyWords);
        // Adds 1 to the page before sending, so page 0 asks for page 1, and allows up to 1000
        // brands per page.
        model.put("pageNumber", pageNumber + 1);
        model.put("pageSize", 1000);
        return model;
    }

    /**
     * 品牌专区 品牌 已搜索
     */
    public static NetApi areaInfo(String brandId, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/brandArea/areaInfo");
        model.put("brandId", brandId);
        // Unlike buildBrandAreaApi, the page number is sent without adding 1, so the same index
        // names different pages on the two endpoints.
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 首页 - 推广专区
     */
    public static NetApi buildPromotionAreaApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "promotional");
        return model;
    }

    /**
     * 首页 - 推广专区列表
     */
    public static NetApi buildPromotionLadderApi(String keywords, int cartType) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//ad/extend/flashSale");
        // The keywords argument goes out under the singular key keyword, and cartType is forwarded
        // as given; no paging is sent.
        model.put("keyword", keywords);
        model.put("cartType", cartType);
        return model;
    }

    /**
     * 首页 - 阶梯价格列表
     */
    public static NetApi buildActivitsLadderApi(int isChoose, String keyWords, int pagenumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/ladderPrice/searchList");
        model.put("isChoose", isChoose);
        model.put("keyWords", keyWords);
        model.put("pageSize", 40);
        // pagenumber is shifted by 1, so 0 sends 1, with 40 per page; isChoose and keyWords are
        // forwarded unchanged.
        model.put("pageNumber", pagenumber + 1);
        return model;
    }

    /**
     * 首页 - 推广专区 列表
     */
    public static NetApi buildActivitsPromotionApi(String keywords, int drugType, int isChoose, int isActivityPromotion, int pagenumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/promotionActivity");
        model.put("keywords", keywords);
        model.put("drugType", drugType);
        model.put("isChoose", isChoose);
        // isGift is fixed at 0, no pageSize is sent, and the page is shifted by 1 like the other
        // home-area lists.
        model.put("isGift", 0);
        model.put("pageNumber", pagenumber + 1);
        // Any isActivityPromotion other than 1 is reduced to 0: passing 2 or -1 sends 0, and only
        // an exact 1 is sent as 1.
        model.put("isActivityPromotion", isActivityPromotion == 1 ? 1 : 0);
        return model;
    }

    /**
     * 首页 - 优惠专区列表
     */
    public static NetApi buildActivitsDiscountApi(int pagenumber, int drugType, int discount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//promotion/discountActivityList");
        // pagenumber is shifted by 1 with 40 per page; drugType and discount are forwarded as
        // given.
        model.put("pageNumber", pagenumber + 1);
        model.put("pageSize", 40);
        model.put("drugType", drugType);
        model.put("discount", discount);
        return model;
    }

    /**
     * 首页 - 购金列表
     */
    public static NetApi buildActivitsDepositApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/getRechargePackage");
        return model;
    }


    /**
     * 首页-优惠券模块
     */
    public static NetApi buildActivitsCouponApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//CouponCollectionCenter/purchaseList");
        return model;
    }

    /**
     * 首页-今日秒杀
     */
    public static NetApi buildActiivitsSeckillApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/flashSale/getGroupAndGoods");
        return model;
    }

    /**
     * VIP领红包
     */
    public static NetApi buildCouponTipsApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/notReceivedTips");
        return model;
    }

    /**
     * 下单赠红包
     */
    public static NetApi buildCouponPlaceTipsApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/orderNotReceivedTips");
        return model;
    }

    /**
     * 卷列表信息
     */
    public static NetApi buildCouponsApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/couponHomePage");
        // Asks for page 1 with pageSize 9999 in a single request; the int overload further down
        // does the same against the user assets endpoint and adds a status filter.
        model.put("pageSize", 9999);
        model.put("pageNumber", 1);
        return model;
    }

    /**
     * 积分 红包
     */
    public static NetApi pointsCoupon() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/person/pointsHomePage/coupon");
        return model;
    }

    /**
     * 积分 红包兑换
     */
    public static NetApi exchangeCoupon(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/person/pointsHomePage/exchangeCoupon");
        // A GET carrying only the coupon id; personExchange above also sends a quantity.
        model.put("id", id);
        return model;
    }

    /**
     * 卷列表信息
     */
    public static NetApi buildCouponsApi(int status) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/assets/getCoupon");
        model.put("pageSize", 9999);
        model.put("pageNumber", 1);
        model.put("status", status);
        return model;
    }

    /**
     * 未领取 优惠券
     */
    public static NetApi buildCouponUnreceiveApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/coupon/notReceivedCoupon");
        return model;
    }

    /**
     * 领取 单张优惠券
     */
    public static NetApi buildCouponreceiveApi(String couponId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/getCoupon");
        // Wraps the single id in a one-element list so the couponId key has the same list shape as
        // in buildCouponReceiveAllApi, which posts to the same endpoint; here the element is a
        // String rather than an Integer.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(couponId);
        model.put("couponId", ids);
        return model;
    }

    /**
     * 领取全部优惠券
     */
    public static NetApi buildCouponReceiveAllApi(List<Integer> ids) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/coupon/getCoupon");
        // ids is put whole; an empty list is still sent rather than skipped.
        model.put("couponId", ids);
        return model;
    }

    /**
     * 分类 数据源
     */
    public static NetApi buildCateApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/GoodsCate/staticMenu/app");
        return model;
    }

    /**
     * 分类 数据源
     */
    public static NetApi buildCateNewApi(int type, int parentId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/GoodsCate/cateLabel");
        // -1 marks an argument as not set. buildCateNewApi(-1, 5) sends only parentId 5, and
        // buildCateNewApi(-1, -1) sends no parameters at all; any other value, 0 included, is
        // sent.
        if (type != -1) {
            model.put("type", type);
        }
        if (parentId != -1) {
            model.put("parentId", parentId);
        }
        return model;
    }

    /**
     * 起售规格大
     */
    public static NetApi buildSpeApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/search/specification");
        // channelType 1 and columnType 0 are both fixed; the goods search builders below send
        // channelType 2 instead.
        model.put("channelType", 1);
        model.put("columnType", 0);
        return model;
    }

    /**
     * 分类 - 诊所分类
     */
    public static NetApi buildClinicCateApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/GoodsCate/clinicMenu");
        return model;
    }

    /**
     * 分类 - 商品列表
     */
    public static NetApi buildGoodsList1Api(int pageNumber, GoodsWords goodsWords) {

        // Mutates the caller's GoodsWords: a positive clinicCategoryId forces columnType to 0
        // before it is read below, and the change stays on the bean after this returns, so later
        // builders given the same bean also see 0.
        if (goodsWords.clinicCategoryId > 0) {
            goodsWords.columnType = 0;
        }

        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/search/onCondition");
        model.put("channelType", 2);
        model.put("pageSize", 40);
        // Adds 1 to pageNumber, so a caller counting from 0 gets page 1; buildGoodsList1Api2
        // builds the same request with the page sent unshifted.
        model.put("pageNumber", pageNumber + 1);
        model.put("columnType", goodsWords.columnType);
        model.put("searchType", goodsWords.searchType);
        model.put("keyWords", goodsWords.keyWords);
        model.put("sortType", goodsWords.sortType);
        model.put("sortOrder", goodsWords.sortOrder);
        model.put("brandId", goodsWords.brandId);
        model.put("manufacturer", goodsWords.manufacturer);
        model.put("preferential", goodsWords.preferential);
        model.put("specification", goodsWords.specification);
        model.put("dosageForm", goodsWords.dosageForm);
        model.put("containEphedra", goodsWords.containEphedra);
        // pharmaCategoryId and newCategoryLabelId are sent whenever they are 0 or more, so -1
        // leaves them out, whereas customizedLabel and clinicCategoryId below need a strictly
        // positive value; a 0 is therefore sent for the first pair but dropped for the second.
        if (goodsWords.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        if (goodsWords.newCategoryLabelId >= 0)
            model.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        // These four filters are put unconditionally, so whatever the bean currently holds for
        // them is passed along.
        model.put("specialSale", goodsWords.specialSale);
        model.put("label", goodsWords.label);
        model.put("chineseHerb", goodsWords.chineseHerb);
        model.put("categoryLabel", goodsWords.categoryLabel);
        if (goodsWords.customizedLabel > 0)
            model.put("customizedLabel", goodsWords.customizedLabel);
        if (goodsWords.clinicCategoryId > 0)
            model.put("clinicCategoryId", goodsWords.clinicCategoryId);
        return model;
    }


    /**
     * 分类 - 商品列表
     */
    public static NetApi buildGoodsList1Api2(int pageNumber, GoodsWords goodsWords) {

        // Same columnType override as buildGoodsList1Api, with the same lasting effect on the bean
        // the caller passed in.
        if (goodsWords.clinicCategoryId > 0) {
            goodsWords.columnType = 0;
        }

        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/search/onCondition");
        model.put("channelType", 2);
        model.put("pageSize", 40);
        // The only difference from buildGoodsList1Api: the page number goes out exactly as passed.
        // Example: page 2 here sends 2, while buildGoodsList1Api(2, w) sends 3.
        model.put("pageNumber", pageNumber);
        model.put("columnType", goodsWords.columnType);
        model.put("searchType", goodsWords.searchType);
        model.put("keyWords", goodsWords.keyWords);
        model.put("sortType", goodsWords.sortType);
        model.put("sortOrder", goodsWords.sortOrder);
        model.put("brandId", goodsWords.brandId);
        model.put("manufacturer", goodsWords.manufacturer);
        model.put("preferential", goodsWords.preferential);
        model.put("specification", goodsWords.specification);
        model.put("dosageForm", goodsWords.dosageForm);
        model.put("containEphedra", goodsWords.containEphedra);
        if (goodsWords.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        if (goodsWords.newCategoryLabelId >= 0)
            model.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        model.put("specialSale", goodsWords.specialSale);
        model.put("label", goodsWords.label);
        model.put("chineseHerb", goodsWords.chineseHerb);
        model.put("categoryLabel", goodsWords.categoryLabel);
        if (goodsWords.customizedLabel > 0)
            model.put("customizedLabel", goodsWords.customizedLabel);
        if (goodsWords.clinicCategoryId > 0)
            model.put("clinicCategoryId", goodsWords.clinicCategoryId);
        return model;
    }

    /**
     * 分类 - 商品列表
     */
    public static NetApi buildGoodsList2Api(List<String> goodsList, boolean isHot, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/goodsInfo/list");
        model.put("goodsIdList", goodsList);
        // isHot chooses between two filter sets. true sends inVogue 1 and never reads goodsWords,
        // so it may be null then; false sends columnType and customizedLabel, the latter even when
        // it is 0 or negative.
        if (isHot) {
            model.put("inVogue", 1);
        } else {
            model.put("columnType", goodsWords.columnType);
            model.put("customizedLabel", goodsWords.customizedLabel);
        }
        return model;
    }

    /**
     * 分类 - 商品详情
     */
    public static NetApi buildGoodsDetailApi(int id, String keyWords, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/goodsInfo/detail");
        model.put("goodsId", id);
        return model;
    }

    /**
     * 详情页 - 大家喜欢
     */
    public static NetApi buildGoodsDetailRecommendApi(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "detail");
        return model;
    }

    /**
     * 分类 - 商品 说明书
     */
    public static NetApi buildGoodsSmsApi(int id, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/goodsInfo/instruction");
        model.put("id", id);
        return model;
    }

    /**
     * 分类 - 商品 收藏一个
     */
    public static NetApi buildGoodsCollectApi(int id, int type, int collectType, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // type picks the endpoint: exactly 1 selects the add path and any other value the delete
        // path. The single id is wrapped by Arrays.asList into a one-element List so ids has the
        // same list shape as in the multi-id overload.
        if (type == 1)
            model.setUrl("https://pc.shop.example/api/goods/favorite/addGoods");
        else
            model.setUrl("https://pc.shop.example/api/goods/favorite/delGoods");
        model.put("ids", Arrays.asList(id));
        model.put("type", collectType);
        return model;
    }

    /**
     * 分类 - 商品 收藏多个
     */
    public static NetApi buildGoodsCollectApi(int type, int collectType, List<Integer> ids, GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // Same 1-versus-anything-else endpoint choice as the single-id overload, with the ids list
        // supplied directly. The argument order differs between the two overloads: id comes first
        // there, type and collectType first here.
        if (type == 1)
            model.setUrl("https://pc.shop.example/api/goods/favorite/addGoods");
        else
            model.setUrl("https://pc.shop.example/api/goods/favorite/delGoods");
        model.put("type", collectType);
        model.put("ids", ids);
        return model;
    }

    /**
     * 分类 - 生产企业
     */
    public static NetApi buildScreenCompany(GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/search/manufacturers");
        // Carries the same filter set as the goods list builders but with no channelType and no
        // paging, and customizedLabel is sent unconditionally rather than only when positive.
        model.put("columnType", goodsWords.columnType);
        model.put("searchType", goodsWords.searchType);
        model.put("keyWords", goodsWords.keyWords);
        model.put("sortType", goodsWords.sortType);
        model.put("sortOrder", goodsWords.sortOrder);
        model.put("brandId", goodsWords.brandId);
        model.put("manufacturer", goodsWords.manufacturer);
        model.put("preferential", goodsWords.preferential);
        model.put("specification", goodsWords.specification);
        model.put("dosageForm", goodsWords.dosageForm);
        model.put("containEphedra", goodsWords.containEphedra);
        if (goodsWords.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        if (goodsWords.newCategoryLabelId >= 0)
            model.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        model.put("specialSale", goodsWords.specialSale);
        model.put("label", goodsWords.label);
        model.put("chineseHerb", goodsWords.chineseHerb);
        model.put("categoryLabel", goodsWords.categoryLabel);
        model.put("customizedLabel", goodsWords.customizedLabel);
        return model;
    }

    /**
     * 分类 - 剂型
     */
    public static NetApi buildScreenJXApi(GoodsWords goodsWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/search/dosageForm");
        // Same filters as buildScreenCompany plus channelType 2, aimed at the dosage-form
        // endpoint.
        model.put("channelType", 2);
        model.put("columnType", goodsWords.columnType);
        model.put("searchType", goodsWords.searchType);
        model.put("keyWords", goodsWords.keyWords);
        model.put("sortType", goodsWords.sortType);
        model.put("sortOrder", goodsWords.sortOrder);
        model.put("brandId", goodsWords.brandId);
        model.put("manufacturer", goodsWords.manufacturer);
        model.put("preferential", goodsWords.preferential);
        model.put("specification", goodsWords.specification);
        model.put("dosageForm", goodsWords.dosageForm);
        model.put("containEphedra", goodsWords.containEphedra);
        if (goodsWords.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        if (goodsWords.newCategoryLabelId >= 0)
            model.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        model.put("specialSale", goodsWords.specialSale);
        model.put("label", goodsWords.label);
        model.put("chineseHerb", goodsWords.chineseHerb);
        model.put("categoryLabel", goodsWords.categoryLabel);
        model.put("customizedLabel", goodsWords.customizedLabel);
        return model;
    }

    /**
     * 搜索 - 联想词
     */
    public static NetApi buildHuntHintApi(int searchType, String keyWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // The tag name is picked from searchType, 0 selecting huntHint0 and any other value
        // huntHint1, and both carry 600L, so the two search types get separate tags.
        if (searchType == 0)
            model.setTag("huntHint0", 600L);
        else
            model.setTag("huntHint1", 600L);
        model.setUrl("https://pc.shop.example/api/goods/search/suggest");
        model.put("channelType", 2);
        model.put("searchType", searchType);
        model.put("keyWords", keyWords);
        return model;
    }

    /**
     * 购物车 - 数据源
     */
    public static NetApi buildCartApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/cart/getAllBasketApp");
        return model;
    }

    /**
     * 购物车 添加购物车
     */
    public static NetApi buildAddCartApi(int goodsId, double number, int type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/addCart");
        model.put("goodsId", goodsId);
        model.put("type", type);
        // number is a double passed through Tools.subZeroAndDot before being put, whereas the
        // overload taking liveId below puts its int number directly.
        model.put("number", Tools.subZeroAndDot(number));
        return model;
    }

    /**
     * 购物车 添加购物车
     */
    public static NetApi buildShopAddCartApi(int goodsId, double number, int type, int otherUserId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/addCart");
        model.put("goodsId", goodsId);
        model.put("type", type);
        model.put("number", Tools.subZeroAndDot(number));
        // Same request as buildAddCartApi with an extra other_user_id, which is always sent.
        model.put("other_user_id", otherUserId);
        return model;
    }

    /**
     * 购物车 添加购物车
     */
    public static NetApi buildAddCartApi(String liveId, int goodsId, int number, int type) {
        // liveId is a String, so overload resolution tells this apart from the (int, double, int)
        // version by its first argument; number is an int and is put without reformatting.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/addCart");
        model.put("goodsId", goodsId);
        model.put("type", type);
        model.put("number", number);
        model.put("liveId", liveId);
        return model;
    }

    /**
     * 购物车 添加购物车
     */
    public static NetApi buildAddComCartApi(String goodsId, int number, int type, List<ComNumAddBean> beanList) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/addCart");
        model.put("goodsId", goodsId);
        model.put("type", type);
        model.put("number", number);
        // pack_item carries the whole ComNumAddBean list as one value; goodsId is a String in this
        // overload.
        model.put("pack_item", beanList);
        return model;
    }

    /**
     * 购金 购买
     */
    public static NetApi buildBuyDepositApi(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api//placeOrder/submitPrepaid");
        model.put("id", id);
        // channel is put as the String "1" here, not the int 1 used by most other builders.
        model.put("channel", "1");
        return model;
    }

    /**
     * 优惠券 购买
     */
    public static NetApi buildBuyCouponApi(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api//placeOrder/buyCoupons");
        model.put("id", id);
        model.put("channel", "1");
        return model;
    }

    /**
     * 金币兑换
     */
    public static NetApi buildExchangeGoldCoinsApi(int exchangeGoldCoins) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api//ExchangeGoldCoins/exchange");
        // exchangeGoldCoins is sent as goldCoins with no range check, so 0 or negative amounts are
        // posted unchanged.
        model.put("goldCoins", exchangeGoldCoins);
        return model;
    }

    /**
     * 秒杀 购物车
     */
    public static NetApi buildAddCartSeckillApi(long goodsId, int quantity, int flash_sale_info_id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/promotion/flashSale/addFlashSaleBasket");
        // goodsId is a long here, unlike the int goods ids of the regular cart builders, and the
        // keys use snake case for this endpoint.
        model.put("goods_id", goodsId);
        model.put("quantity", quantity);
        model.put("flash_sale_info_id", flash_sale_info_id);
        return model;
    }

    /**
     * 秒杀 状态
     */
    public static NetApi buildSeckillStatusApi(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The order number becomes the final path segment, so this request carries no parameters.
        model.setUrl("https://pc.shop.example/api/flashSale/result/" + orderNumber);
        return model;
    }

    /**
     * 秒杀 库存
     */
    public static NetApi buildSeckillStockApi(List<FlashGoods> flashGoods) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/flashSale/getFlashSaleGoodQuantity");
        // The FlashGoods list is sent under the key data; no JSON content type is set, unlike the
        // cart builders around it.
        model.put("data", flashGoods);
        return model;
    }

    /**
     * 购物车 删除商品
     */
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> choiceGoods) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/delBasket");
        // choiceGoods is sent whole as list in a JSON body; the settlement and coupon-amount
        // builders below take the same List<ChoiceGoods>.
        model.put("list", choiceGoods);
        return model;
    }

    /**
     * 修改商品数量
     */
    public static NetApi buildUpdateCartGNumApi(CartGoods good, double number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/updateGoodsCart");
        // good.getBasketType() is read twice, once as type and once as oldBasketType, so this
        // builder always sends the same value under both keys. The new quantity comes from the
        // separate number argument, not from good.
        model.put("type", good.getBasketType());
        model.put("goodsId", good.getId());
        model.put("number", number);
        model.put("oldBasketType", good.getBasketType());
        model.put("group_purchase_sale_id", good.getGroup_purchase_sale_id());
        return model;
    }

    /**
     * 启动 修改选择
     */
    public static NetApi buildUpdateSelect(List<CheckGoods> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/updateSelect");
        model.put("list", list);
        return model;
    }

    /**
     * 购物车 提示
     */
    public static NetApi buildSettleAccountTip(double discountEnabledAmount, double couponEnabledAmount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/settleAccountTip");
        // Both amounts are doubles forwarded unchanged; nothing here checks that they are
        // non-negative.
        model.put("discountEnabledAmount", discountEnabledAmount);
        model.put("couponEnabledAmount", couponEnabledAmount);

        return model;
    }

    /**
     * 结算
     */
    public static NetApi buildSubmitApi(List<ChoiceGoods> list,
                                        int healthCardDiscount,
                                        int discountsAvailable,
                                        List<GiftPost> fullgift,
                                        List<GiftPost> salesgift
    ) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/settleAccount");
        // Arguments and keys do not line up by name: healthCardDiscount is sent as paymentMethod
        // and discountsAvailable as activityDiscount. The two gift lists go out under
        // full_combination_gift_select and salesman_goods_combination_gift_select, the same keys
        // buildPlaceApi uses.
        model.put("paymentMethod", healthCardDiscount);
        model.put("activityDiscount", discountsAvailable);
        model.put("list", list);
        model.put("full_combination_gift_select", fullgift);
        model.put("salesman_goods_combination_gift_select", salesgift);
        return model;
    }

    /**
     * 结算
     */
    public static NetApi buildgetCouponAmount(List<ChoiceGoods> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/getCouponAmount");
        // Posts the same List<ChoiceGoods> under list as buildSubmitApi, without the payment,
        // discount or gift keys.
        model.put("list", list);
        return model;
    }

    /**
     * 下单
     */
    public static NetApi buildPlaceApi(
            List<ChoiceGoods> list,
            int is_invoice,
            int payMethod,
            String customerWord,
            String clientCode,
            int healthCardDiscount,
            List<GiftPost> fullgift,
            List<GiftPost> salesgift,
            PlaceAddress posts) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/user/order/submitOrder");
        // The cart lines go under cartParams here, not under list as in buildSubmitApi.
        model.put("cartParams", list);
        model.put("invoice", is_invoice);
        // payMethod is put twice, as type and again as paymentMethod below, so both keys carry the
        // same value; healthCardDiscount goes out as activityDiscount.
        model.put("type", payMethod);
        model.put("remark", customerWord);
        model.put("referralCode", clientCode);
        model.put("channel", 1);
        model.put("paymentMethod", payMethod);
        model.put("activityDiscount", healthCardDiscount);
        // posts is dereferenced for both the address id and table_id, so a null PlaceAddress
        // throws NullPointerException here and no model is returned.
        model.put("addressId", posts.getId());
        model.put("table_id", posts.getTable_id());
        model.put("full_combination_gift_select", fullgift);
        model.put("salesman_goods_combination_gift_select", salesgift);

        return model;
    }


    /**
     * 微信支付
     */
    public static NetApi buildPayWxApi(String orderId, String orderNumber, double amount, int type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/wechatPay");
        model.put("orderId", orderId);
        model.put("payableAmount", amount);
        model.put("orderNumber", orderNumber);
        // channel is 2 in both this and buildPayZfbApi, which differ only in endpoint; the type
        // argument is sent as order_type.
        model.put("channel", 2);
        model.put("order_type", type);
        return model;
    }

    /**
     * 支付宝支付
     */
    public static NetApi buildPayZfbApi(String orderId, String orderNumber, double amount, int type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/aliPay");
        model.put("orderId", orderId);
        model.put("payableAmount", amount);
        model.put("orderNumber", orderNumber);
        model.put("channel", 2);
        model.put("order_type", type);
        return model;
    }

    /**
     * 支付状态
     */
    public static NetApi buildPayStatusApi(String orderId, String orderNumber, int orderType) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/pay/paymentStatus");
        // Sends the orderNumber, orderId and order_type triple that the pay builders above also
        // carry, so it can be built from the same values passed to them.
        model.put("orderNumber", orderNumber);
        model.put("orderId", orderId);
        model.put("order_type", orderType);
        return model;
    }

    /**
     * 地址列表
     */
    public static NetApi buildUserPostApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/info/deliveryAddress");
        return model;
    }

    /**
     * myhomepage
     */
    public static NetApi buildMyInfoApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/info/myHomePage");
        return model;
    }

    /**
     * 个人资料 - contactinfo
     */
    public static NetApi buildPersonalApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/info/contactInfo");
        return model;
    }

    /**
     * 个人资料 - 保存
     */
    public static NetApi buildPersonalSaveApi(String phone, String mail, String qq) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/info/updateContact");
        // phone goes out as contactNumber and mail as email; all three values are put even when
        // empty or null.
        model.put("contactNumber", phone);
        model.put("email", mail);
        model.put("qq", qq);
        return model;
    }

    /**
     * 余额
     */
    public static NetApi buildAccountBalanceApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Builds the same request as buildBalanceMeansApiTop: same verb, same endpoint, no
        // parameters.
        model.setUrl("https://pc.shop.example/api/user/account/getAccount");
        return model;
    }

    /**
     * 充值开关 官同
     */
    public static NetApi rechargeSwitch() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/common/rechargeSwitch");
        return model;
    }

    /**
     * 佣金
     */
    public static NetApi buildApiBut(int pageNumber, List<Integer> type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/assets/useLog");
        // type is a list of ints sent as one value. Paging uses per_page 40 and page shifted by 1,
        // so page index 0 requests page 1.
        model.put("type", type);
        model.put("per_page", 40);
        model.put("page", pageNumber + 1);
        return model;
    }

    /**
     * 厂家红包
     */
    public static NetApi buildApiCjBut(int pageNumber, List<Integer> type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/assets/useLog");
        model.put("type", type);
        model.put("per_page", 40);
        model.put("page", pageNumber + 1);
        // The only difference from buildApiBut: this fixed is_hongbao_manufacturer flag of 1 on
        // the same useLog endpoint.
        model.put("is_hongbao_manufacturer", 1);
        return model;
    }

    /**
     * 佣金
     */
    public static NetApi buildRedPacketTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/assets/allAmount");
        return model;
    }

    /**
     * 佣金
     */
    public static NetApi buildRedPacketBut(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/assets/getHongbao");
        // page shifted by 1 with per_page 40, the same scheme getHongbaoManufacturer below uses.
        model.put("page", pageNumber + 1);
        model.put("per_page", 40);
        return model;
    }

    /**
     * 厂家红包
     */
    public static NetApi getHongbaoManufacturer(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/assets/getHongbaoManufacturer");
        model.put("page", pageNumber + 1);
        model.put("per_page", 40);
        return model;
    }


    /**
     * 团队
     */
    public static NetApi buildCreditMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getCredit");
        return model;
    }

    /**
     * 团队
     */
    public static NetApi buildCreditMeansApiBut(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getCreditUse");
        model.put("pageSize", 40);
        // pageSize 40 with the page shifted by 1. The vogue coin, gold coin, member points and
        // debit Top and But pairs below follow the same pattern, each Top request carrying no
        // parameters.
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 爆款
     */
    public static NetApi buildExplosiveApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getVogueCoin");
        return model;
    }

    /**
     * 爆款
     */
    public static NetApi buildExplosiveApiBut(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getVogueCoinItem");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 余额，团队，等
     */
    public static NetApi buildCreditMeansApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The page is appended to the path after adding 1, so index 0 builds a path ending in /1,
        // and no parameters are put.
        model.setUrl("https://pc.shop.example/api//Credit/creditAndItem/" + (pageNumber + 1));
        return model;
    }

    /**
     * 金币
     */
    public static NetApi buildGoldCoinMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getGoldCoin");
        return model;
    }

    /**
     * 金币
     */
    public static NetApi buildGoldCoinMeansApiBut(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getGoldCoinUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 余额，团队，等 底部
     */
    public static NetApi buildRedPacketMeansApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Same path-embedded page scheme as buildCreditMeansApi: index n produces a path ending in
        // n + 1.
        model.setUrl("https://pc.shop.example/api//RedPacket/redPacketAndItem/" + (pageNumber + 1));
        return model;
    }

    /**
     * 积分and提供
     */
    public static NetApi buildMemberPointsMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getMemberPoints");
        return model;
    }

    /**
     * 积分and提供
     */
    public static NetApi buildMemberPointsMeansApiBut(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getMemberPointsUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 余额，精选，等 底部
     */
    public static NetApi buildBoutiqueMeansApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Again the page is written into the path as pageNumber + 1 rather than sent as a
        // parameter.
        model.setUrl("https://pc.shop.example/api//HighQualityPoints/highQualityPointsAndItem/" + (pageNumber + 1));
        return model;
    }

    /**
     * 充值
     */
    public static NetApi buildRechargeMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getDebit");
        return model;
    }

    /**
     * 充值
     */
    public static NetApi buildRechargeMeansApiBut(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getDebitUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 提现记录
     */
    public static NetApi buildCashRecdApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/assets/getWithdrawalRecordApp");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 提现
     */
    public static NetApi buildCashApi(double account, String wxid, String phone, String username) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/assets/withdrawCash");
        // The argument names differ from the keys: wxid is sent as bankName, phone as
        // accountNumber and username as accountName, while account is the amount.
        model.put("amount", account);
        model.put("bankName", wxid);
        model.put("accountNumber", phone);
        model.put("accountName", username);
        return model;
    }

    /**
     * 系统消息
     */
    public static NetApi buildNoticeApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/message/systemMessage");
        // pageNumber is shifted by 1 with 40 per page.
        model.put("pageNumber", pageNumber + 1);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 公告
     */
    public static NetApi buildGonggao(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/promotion/ad/itemList");
        // Unlike the message lists around it, the page goes out unshifted with 20 per page, plus a
        // fixed topicId of 165 and channel 1.
        model.put("page", pageNumber);
        model.put("pageSize", 20);
        model.put("topicId", 165);
        model.put("channel", 1);
        return model;
    }

    /**
     * 帖子 - 求购
     */
    public static NetApi buildMsgDemandApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Paging is written into the query string rather than put: index 0 yields pageNumber=1,
        // and the size is fixed at 20.
        model.setUrl("https://pc.shop.example/api/user/message/proposalMessage?pageNumber=" + (pageNumber + 1) + "&&pageSize=20&&");
        return model;
    }

    /**
     * 帖子 -反馈
     */
    public static NetApi buildMsgFeedbackpi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Same URL-embedded paging as buildMsgDemandApi, for the feedback message list.
        model.setUrl("https://pc.shop.example/api/user/message/feedbackMessage?pageNumber=" + (pageNumber + 1) + "&&pageSize=20&&");
        return model;
    }

    /**
     * 帖子 - 读取
     */
    public static NetApi buildSysMsgReadApi(String type, String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type and id are Strings concatenated into the query text, so a null argument is written
        // as the text null.
        model.setUrl("https://pc.shop.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return model;
    }

    /**
     * 帖子 - 读取
     */
    public static NetApi buildMsgReadApi(int type, int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type picks the read endpoint: 0 for system messages, 1 for proposal messages, and any
        // other value, such as 2 or -1, for feedback messages; id is appended to the query in each
        // case.
        if (type == 0) {
            model.setUrl("https://pc.shop.example/api/user/message/readSystemMessage?id=" + id + "&");
        } else if (type == 1) {
            model.setUrl("https://pc.shop.example/api/user/message/readProposalMessage?id=" + id + "&");
        } else {
            model.setUrl("https://pc.shop.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return model;
    }

    /**
     * 查询授信类型
     */
    public static NetApi buildCheckZpApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/findCreditType");
        return model;
    }

    /**
     * 常购买
     */
    public static NetApi buildRegularApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/frequentPurchase");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 订单列表
     */
    public static NetApi buildOrderListApi(int status, int pageNumber, String startTime, String endTime, String goodsName) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/getGoodsOrderList");
        // status is sent as type, and startTime, endTime and goodsName are put as given, so unset
        // filters are still included as keys.
        model.put("type", status);
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        model.put("startTime", startTime);
        model.put("endTime", endTime);
        model.put("goodsName", goodsName);
        return model;
    }

    /**
     * 查询绑定手机
     */
    public static NetApi buildCheckBindApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/password/findMobile");
        return model;
    }

    /**
     * 资质
     */
    public static NetApi buildUserQualifyApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/qualification/getUserQualification");
        return model;
    }


    /**
     * 资质
     */
    public static NetApi buildQualifySureApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/qualification/confirm");
        return model;
    }


    /**
     * 找回密码 - 手机号发送验证码
     */
    public static NetApi buildBindCodeApi(String phone) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/mobileSendSms");
        // The phone is wrapped by Arrays.asList into a one-element list. buildBindCode2Api below
        // builds exactly the same request, and buildUpdatePsdCodeApi does the same for the modify
        // endpoint.
        model.put("phone", Arrays.asList(phone));
        return model;
    }

    /**
     * 手机修改 - 第二次发送验证码
     */
    public static NetApi buildBindCode2Api(String phone) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/mobileSendSms");
        model.put("phone", Arrays.asList(phone));
        return model;
    }

    /**
     * 找回密码 - 验证验证码
     */
    public static NetApi buildBindCheckCodeApi(String phone, String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/mobileVerification");
        // Here phone is a plain String, not a list as in the send-code builders.
        model.put("phone", phone);
        model.put("code", code);
        return model;
    }

    /**
     * 绑定手机
     */
    public static NetApi buildBindPhoneApi(String phoneOld, String phoneNew, String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/mobileChange");
        // TextUtils.isEmpty covers both null and the empty string; in either case a fixed
        // placeholder text is sent as oldPhone instead of a number.
        model.put("oldPhone", TextUtils.isEmpty(phoneOld) ? "未绑定" : phoneOld);
        model.put("newPhone", phoneNew);
        model.put("code", code);
        return model;
    }

    /**
     * 修改密码 - 发送验证码
     */
    public static NetApi buildUpdatePsdCodeApi(String phone) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/modifySendSms");
        model.put("phone", Arrays.asList(phone));
        return model;
    }

    /**
     * 修改密码 - 修改密码
     */
    public static NetApi buildUpdatePsdApi(String phone, String code, String psd) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/modifyVerification");
        model.put("phone", phone);
        // Same three keys as buildForgetPsdApi below, which targets the reset endpoint instead.
        model.put("password", psd);
        model.put("code", code);
        return model;
    }

    /**
     * 忘记密码 - 修改密码
     */
    public static NetApi buildForgetPsdApi(String phone, String code, String psd) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/password/verifyResetPassword");
        model.put("phone", phone);
        model.put("password", psd);
        model.put("code", code);
        return model;
    }

    /**
     * 充值订单
     */
    public static NetApi buildOrderRechargeApi(int status, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/rechargePackageOrder");
        // status is sent as type with the page shifted by 1 and 40 per page.
        model.put("type", status);
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 按期购订单
     */
    public static NetApi buildOrderPeriodApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/account/getCreditOrders");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 订单 - 再买
     */
    public static NetApi buildOrderBuyApi(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/cart/addGoods");
        // POSTs to the cart's addGoods endpoint keyed only by orderNumber, so it works from an
        // order rather than from goods ids.
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 订单 - 取消
     */
    public static NetApi buildOrderCancelApi(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/cancel");
        // Cancellation is a GET that carries orderNumber as a parameter.
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 订单 - 详情
     */
    public static NetApi buildOrderDetailApi(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/getOrderItem");
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 订单 - 特殊商品
     */
    public static NetApi buildOrderGoodsApi(String orderNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/transaction/goods");
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 订单 - 余额抵扣
     */
    public static NetApi buildOrderBalanceApi(String orderNumber, double money) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//DeductionAccount/deduction");
        model.put("orderNumber", orderNumber);
        // money is a double sent as amount, with no check that it is positive.
        model.put("amount", money);
        return model;
    }

    /**
     * 订单 - 凭证
     */
    public static NetApi buildOrderReceiptApi(String orderNumber, List<String> evidences) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//Receipt/upload");
        model.put("orderNumber", orderNumber);
        // evidences, a list of Strings, is put under pictures next to the order number.
        model.put("pictures", evidences);
        return model;
    }

    /**
     * 订单 - 抽奖次数
     */
    public static NetApi buildOrderLuckApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//LuckyDraw/luckyDrawTimes");
        return model;
    }

    /**
     * 求购 - 订单列表
     */
    public static NetApi buildDemandListApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/info/myProposal");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 求购 - 添加
     */
    public static NetApi buildAddDemandApi(DemandData data, List<String> pics) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/info/addProposal");
        // Six values come through DemandData getters while expirationTime is read directly from
        // the field, so data must be non-null; pics goes out under picture.
        model.put("name", data.getName());
        model.put("specification", data.getSpecification());
        model.put("manufacturer", data.getManufacturer());
        model.put("leaveMessage", data.getLeaveMessage());
        model.put("price", data.getPrice());
        model.put("quantity", data.getQuantity());
        model.put("picture", pics);
        model.put("expirationTime", data.expirationTime);
        return model;
    }


    /**
     * 意见/建议 - 添加
     */
    public static NetApi buildAddFeedbackApi(FeedbackBean bean, List<String> pics) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/info/addFeedback");
        // Reads type, content and mobile straight from the bean's fields; bean must be non-null,
        // pics goes out under picture.
        model.put("type", bean.type);
        model.put("content", bean.content);
        model.put("mobile", bean.mobile);
        model.put("picture", pics);
        return model;
    }

    /**
     * 合同 - 协议
     */
    public static NetApi buildContractInfoApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//Contract/getContract");
        return model;
    }

    /**
     * 历史收藏 - 列表
     */
    public static NetApi buildCollectListApi(int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/user/info/myCollectionGoods");
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 历史收藏 - 删除
     */
    public static NetApi buildCollectDellApi(List<Integer> goodIds) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/favorite/delGoods");
        model.put("ids", goodIds);
        // Posts to the same delGoods endpoint that buildGoodsCollectApi uses for a type other than
        // 1, but fixes the type key at 1 and sets no JSON content type.
        model.put("type", 1);
        return model;
    }

    /**
     * 历史收藏 - 加入购物车
     */
    public static NetApi buildCollectBuyApi(List<Integer> goodIds) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/cart/addGoodsCart");
        // The whole id list goes out under the singular key goodsId.
        model.put("goodsId", goodIds);
        return model;
    }

    /**
     * 银行转账凭证
     */
    public static NetApi transferAccount(final List<String> pics, String orderId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/user/transaction/transferAccount");
        // pics is put under picture and orderId alongside it.
        model.put("picture", pics);
        model.put("orderId", orderId);
        return model;
    }

    /**
     * 购物车 数量
     */
    public static NetApi buildGetBasketCount() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // A GET that still sets the JSON content type, though it carries no parameters.
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://pc.shop.example/api/goods/cart/getBasketCount");
        return model;
    }

    /**
     * 图片上传
     */
    public static NetApi buildUpImgApi(File dir, int type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/common/uploadPicture");
        // The File is put under the key image[] with type alongside; dir is not checked for
        // existence here.
        model.put("image[]", dir);
        model.put("type", type);
        return model;
    }

    /**
     * 资质 上传
     */
    public static NetApi buildUpQualificationImgApi(int process, File dir) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//Qualification/upLoadQualify");
        // Sends the File under file plus the int process; buildUpSignImgApi below uses the same
        // file key without process.
        model.put("file", dir);
        model.put("process", process);
        return model;
    }

    /**
     * 协议 上传
     */
    public static NetApi buildUpSignImgApi(File dir) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//Contract/upload");
        model.put("file", dir);
        return model;
    }

    /**
     * 协议 上传
     */
    public static NetApi buildUpSignApi(String businessSign, String business, String financeSign, String finance, String marry) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//Contract/edit");
        model.put("contract_sponsor_id_card_file", businessSign);
        model.put("contract_sponsor_sign", business);
        // The two sponsor values are always sent, but each of the three spouse or marriage values
        // is sent only when TextUtils.isEmpty is false, so both null and an empty string leave
        // that key out.
        if (!TextUtils.isEmpty(financeSign)) {
            model.put("contract_sponsor_spouse_id_card_file", financeSign);
        }
        if (!TextUtils.isEmpty(finance)) {
            model.put("contract_sponsor_spouse_sign", finance);
        }
        if (!TextUtils.isEmpty(marry)) {
            model.put("contract_marriage_file", marry);
        }
        return model;
    }

    /**
     * 协议 签署
     */
    public static NetApi buildSignApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//Contract/sign");
        return model;
    }

    /**
     * 查询码查询连接
     */
    public static NetApi buildQueryCodeApi(String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/goods/goodsInfo/barCode");
        // code is sent as barCode.
        model.put("barCode", code);
        return model;
    }

    /**
     * 直播
     */
    public static NetApi buildLiveRoom(int type, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // type 1 and 2 choose the two liveRoom query paths; any other value falls to a third path.
        // pageNumber is shifted by 1 in every case.
        if (type == 1)
            model.setUrl("https://pc.shop.example/api//client/liveRoom/query");
        else if (type == 2)
            model.setUrl("https://pc.shop.example/api//client/liveRoom/preQuery");
        else model.setUrl("https://pc.shop.example/api//ty");
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 直播
     */
    public static NetApi buildLiveRoomDetail(String tempId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // tempId becomes the last path segment; no parameters are put.
        model.setUrl("https://pc.shop.example/api//client/liveRoom/info/" + tempId);
        return model;
    }

    /**
     * 直播
     */
    public static NetApi buildLiveState(String tempId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//client/liveRoom/stateQuery/" + tempId);
        return model;
    }

    /**
     * 直播 进出
     */
    public static NetApi buildLiveInOut(int type, String roomId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Exactly 1 builds the in path; every other value, 0 included, builds the out path, both
        // ending in roomId.
        if (type == 1)
            model.setUrl("https://pc.shop.example/api//client/liveRoom/in/" + roomId);
        else model.setUrl("https://pc.shop.example/api//client/liveRoom/out/" + roomId);
        return model;
    }

    /**
     * 直播 商品
     */
    public static NetApi buildLiveGoods(String tempId, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//client/goods/query");
        model.put("roomId", tempId);
        // roomId is taken from tempId; the page is shifted by 1 with 200 items per page.
        model.put("pageNumber", pageNumber + 1);
        model.put("pageSize", 200);
        return model;
    }

    /**
     * 直播 随机昵称
     */
    public static NetApi buildLiveRandomName() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//client/liveRoom/get/nickName");
        return model;
    }


    /**
     * 直播 抢红包
     */
    public static NetApi buildLiveRedContent(int id, String uid) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//client/liveRoom/redPack/get/");

        model.put("redPackId", id);
        // uid is turned into a String by concatenating it with the empty string, so a null uid is
        // sent as the text null; id goes out as redPackId.
        model.put("nickname", "" + uid);
        return model;
    }


    /**
     * 直播 敏感词
     */
    public static NetApi buildLiveKeyWord(String url) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The whole URL comes from the caller; concatenating with the empty string turns a null
        // url into the text null.
        model.setUrl("" + url);
        return model;
    }

    /**
     * 直播 敏感词 版本号
     */
    public static NetApi buildLiveKeyWordVersion() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//client/liveRoom/sensitive/addressQuery");
        return model;
    }

    /**
     * 专区列表目录
     */
    public static NetApi buildRelationAreaApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api//CombinationSale/list");
        return model;
    }

    /**
     * 专区列表
     */
    public static NetApi buildRelationDetailApi(String combinationSaleId,
                                                String orderColumn, String orderRule,
                                                String keywords, int pageNumber) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api//api/goods/listCombinationGoods");
        // Sort column, sort rule and keywords are forwarded as given; clientType is fixed at 3 and
        // the page shifted by 1.
        model.put("combinationSaleId", combinationSaleId);
        model.put("orderColumn", orderColumn);
        model.put("orderRule", orderRule);
        model.put("keywords", keywords);
        model.put("pageSize", 40);
        model.put("clientType", 3);
        model.put("pageNumber", pageNumber + 1);
        return model;
    }

    /**
     * 首页 - 推广专区  new
     */
    public static NetApi buildPromotionAreaApi1(int pageNumber, String type, int columnType) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://pc.shop.example/api/goods/goodsInfo/listGoods");
        // pageNumber is forwarded unshifted with a fixed pageSize of 40, type goes out as
        // pageType, and keywords is always sent as an empty string.
        model.put("pageSize", 40);
        model.put("pageNumber", pageNumber);
        model.put("columnType", columnType);
        model.put("pageType", type);
        model.put("keywords", "");
        return model;
    }

    /**
     * 首页 - 优惠券
     */
    public static NetApi buildPromotionAreaCouponApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://pc.shop.example/api/CouponCollectionCenter/getCouponList");
        return model;
    }
}

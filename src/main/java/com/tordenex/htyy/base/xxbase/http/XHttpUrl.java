/*
 * Central table of server endpoint addresses for the HTTP layer. Each endpoint constant appends a
 * relative path to the API base, and the endpoints fall into groups: login and account security,
 * qualifications, goods and search, promotion floors and pop-ups, cart, payment, coupons and
 * common configuration. Every field is a static final String built only from constant expressions,
 * so the compiler inlines the values into calling classes. A changed base or path therefore takes
 * effect only in callers that are recompiled.
 */
package com.tordenex.htyy.base.xxbase.http;

/**
 * Holds constants only; callers read the static fields directly and never need an instance.
 */
public class XHttpUrl {
    /**
     * Separate base that none of the endpoint constants below are built from; unlike URL it uses
     * plain http.
     */
    public static final String ROOT = "http://pctest.store.example/";
    /**
     * Base for every endpoint in this class. It ends with a slash, so each relative path is
     * written without a leading one; for example, URL + "pay/list" puts pay/list straight after
     * the base.
     */
    public static final String URL = "https://pc.shop.example/api/";
    /**
     * Web base ending in '#', so anything appended to it becomes part of the URL fragment rather
     * than the path.
     */
    public static final String URL_WEB = "https://appweb.shop.example/#";

    //获取验证码
    public static final String sendSms = URL + "user/common/sendSms";

    //校验验证码
    public static final String verifySms = URL + "user/common/verifySms";

    //登录
    public static final String userLogin = URL + "user/login/userLogin";
    /**
     * Same user/login group as userLogin; only the last path segment differs.
     */
    public static final String wxLogin = URL + "user/login/wxLogin";
    //注册
    public static final String userRegister = URL + "user/register/userRegister";
    //免密登录
    public static final String codeLogin = URL + "user/login/codeLogin";
    //验证账号密码
    public static final String verifyResetPassword = URL + "user/accountSecurity/verifyResetPassword";
    //微信绑定
    public static final String loginWxBind = URL + "user/login/wxBind";
    //修改手机号
    public static final String mobileChange = URL + "user/accountSecurity/mobileChange";
    //查找手机号
    public static final String findMobile = URL + "user/accountSecurity/findMobile";


    //获取用户未读信息数
    public static final String getUnreadMessageNumber = URL + "user/message/getUnreadMessageNumber";

    //查看用户资质列表
    public static final String getUserQualifyList = URL + "user/qualification/getUserQualification";

    //获取某个查看提交资质信息
    public static final String getNeedQualification = URL + "user/qualification/getNeedQualification";

    //查看提交资质信息
    public static final String submitQualification =  URL + "user/qualification/submitQualification";

    //微信会绑定手机号免密登录
    public static final String infoWxBind = URL + "user/info/wxBind";

    //修改用户标签
    public static final String updateContact = URL + "user/info/updateContact";

    //查看用户标签
    public static final String contactInfo = URL + "user/info/contactInfo";

    //查看资质类型
    public static final String confirm = URL + "user/qualification/confirm";
    /**
     * Sits among the qualification endpoints but lives under the goods group, not
     * user/qualification.
     */
    public static final String goodsQualification = URL + "goods/goodsQualification";

    //用户首页广告
    public static final String myHomePage = URL + "user/info/myHomePage";

    //获取账户金额(余额+youhuiquan)
    public static final String allAmount = URL + "user/assets/allAmount";

    //查看用户资质列表资质图片
    public static final String getlicence = URL + "user/qualification/licence";

    //获取资质上传提醒
    public static final String popLicence = URL + "user/qualification/popLicence";

    //查看省市区
    public static final String district = URL + "common/district";

    //意见反馈
    public static final String addFeedback = URL + "user/info/addFeedback";
    //分类全部员列表
    public static final String menu = URL + "goods/category/menu";

    //列表，根据分类
    public static final String goodsList = URL+"goods/goodsInfo/list";

    //搜索框
    public static final String onCondition = URL+"goods/search/onCondition";
    public static final String indexChineseHerb = URL+"goods/ad/indexChineseHerb";

    /**
     * Shares the goods/search group with onCondition above.
     */
    public static final String hunt_search_log = URL+"goods/search/log";


    /**
     * Same promotion/ad/intact group as the floor endpoints below.
     */
    public static final String judge_pass = URL+"promotion/ad/intact/judge_pass";

    //借口地址
    public static final String brand_floor = URL + "promotion/ad/intact/brand_floor";
    /**
     * The floor endpoints differ only in their last segment under promotion/ad/intact, so another
     * floor needs just one more constant with that prefix.
     */
    public static final String activity_floor = URL + "promotion/ad/intact/activity_floor";
    public static final String recommended_floor = URL + "promotion/ad/intact/recommended_floor";
    public static final String diy_floor = URL + "promotion/ad/intact/diy_floor";
    //首页
    public static final String getHome = URL + "promotion/ad/index";
    //首页活动入口弹窗
    public static final String notRightPop = URL + "promotion/ad/adIndexByPosition";
    /**
     * Has the same path as notRightPop, so both names resolve to one endpoint.
     */
    public static final String adIndexByPosition = URL + "promotion/ad/adIndexByPosition";
    /**
     * Pop-up endpoint in the same promotion/ad group as getHome and adIndexByPosition.
     */
    public static final String activityPop = URL + "promotion/ad/activityPop";
    //装修
    public static final String style_info = URL + "promotion/ad/intact/style_info";
    //查看用户信息
    public static final String userInfo = URL + "user/info/userInfo";
    //收货地址
    public static final String deliveryAddress = URL + "user/info/deliveryAddress";
    //修改信息 修改邮箱
    public static final String changeUser = URL + "user/common/changeUser";

    //浏览领红包
    public static final String browseGiftGet = URL + "promotion/browseGift/get";
    /**
     * Paired with browseGiftGet under promotion/browseGift; one ends in get and the other in info.
     */
    public static final String browseGiftInfo = URL + "promotion/browseGift/info";
    //圈子
    public static final String members = URL + "user/common/multipleList";
    /**
     * Upload endpoint in the common group, not tied to the user or goods groups.
     */
    public static final String uploadPicture = URL + "common/uploadPicture";
    /**
     * ewmPay below is built from the same path, so both names point at one endpoint.
     */
    public static final String payOrder = URL + "pay/payOrder";
    //收藏商品
    public static final String addGoods = URL + "goods/favorite/addGoods";
    /**
     * Counterpart of addGoods in the goods/favorite group.
     */
    public static final String delGoods = URL + "goods/favorite/delGoods";
    //购物车
    public static final String getAllBasketApp = URL + "goods/cart/getAllBasketApp";
    /**
     * Cart operations, all under goods/cart alongside getAllBasketApp.
     */
    public static final String updateGoodsCart = URL + "goods/cart/updateGoodsCart";
    public static final String updateSelect = URL + "goods/cart/updateSelect";
    public static final String delBasket = URL + "goods/cart/delBasket";
    public static final String settleAccount = URL + "goods/cart/settleAccount";

    /**
     * These two payment endpoints differ only in the prefix before InvestmentPromotionPayment, and
     * both sit under pay.
     */
    public static final String AppZfbInvestmentPromotionPayment = URL + "pay/AppZfbInvestmentPromotionPayment";
    public static final String AppWxInvestmentPromotionPayment = URL + "pay/AppWxInvestmentPromotionPayment";

    //添加提议
    public static final String addProposal = URL + "user/info/addProposal";

    //获取优惠券
    public static final String getCoupon = URL + "promotion/coupon/getCoupon";
    //客户购买商品列表/支付列表
    public static final String payList = URL + "pay/list";
    //客户待评价商品列表/评价成功列表
    public static final String getBatch = URL + "user/transaction/getBatch";
    //客户需取消申请订单数量/订单数量
    public static final String getGoodsOrderListCount = URL + "user/transaction/getGoodsOrderListCount";

    public static final String notReceivedCoupon = URL + "coupon/notReceivedCoupon";
    /**
     * This and the next three constants share the promotion/coupon group with getCoupon.
     */
    public static final String notReceivedHongbaoPop = URL + "promotion/coupon/notReceivedHongbaoPop";
    public static final String notReceivedTips = URL + "promotion/coupon/notReceivedTips";
    public static final String orderNotReceivedTips = URL + "promotion/coupon/orderNotReceivedTips";
    public static final String receiveHongbao = URL + "promotion/coupon/receiveHongbao";

    public static final String agriculturalJspay = URL + "pay/agriculturalJspay";

    //收款码支付预校验
    public static final String ewmPay = URL + "pay/payOrder";

    /**
     * Configuration lookups in the common group, next to district and uploadPicture.
     */
    public static final String getConfig = URL + "common/getConfig";
    public static final String getBankInfo = URL + "common/getBankInfo";

    /**
     * Its path sits directly under promotion, while toDraw uses a separate draw group.
     */
    public static final String get_choujiang_status = URL + "promotion/get_choujiang_status";
    public static final String toDraw = URL + "draw/toDraw";

    /**
     * Built the same way as the other common-group endpoints; the missing spaces around + do not
     * change the value.
     */
    public static final String rechargeSwitch = URL +"common/rechargeSwitch";


}

/*
 * Static helpers for the app's embedded WebViews: one applies a fixed set of WebView settings, one
 * appends a timestamp to a URL, and one maps a web URL onto a native screen. filterUrl tests the
 * URL against a long chain of substring matches in a fixed order. The first match starts the
 * matching activity with the given Context, sometimes after pulling parameters from the query
 * string. The return value tells the caller whether the URL was taken over natively. No state is
 * kept between calls.
 */
package com.tordenex.htyy.web.tools;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.tordenex.htyy.main.page_home.baoli_list.BaoPinActivity;
import com.tordenex.htyy.main.page_home.baoli_list.ManJianActivity;
import com.tordenex.htyy.main.page_home.brand.NewBrandActivity;
import com.tordenex.htyy.main.page_home.brand.del.BrandDelActivity;
import com.tordenex.htyy.main.page_home.chinese_herb.ChineseHerbActivity;
import com.tordenex.htyy.main.page_home.combination.ComActivity;
import com.tordenex.htyy.main.page_home.diy_room.DiyListActivity;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.main.page_home.exchange.ExcListActivity;
import com.tordenex.htyy.main.page_home.full_list.FullListActivity;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.main.page_home.hthx_list.HthxListActivity;
import com.tordenex.htyy.main.page_home.ladan_list.LadanGoodsListActivity;
import com.tordenex.htyy.main.page_home.live.TLiveListActivity;
import com.tordenex.htyy.main.page_home.new_person.NewPersActivity;
import com.tordenex.htyy.main.page_home.prom.NewPromActivity;
import com.tordenex.htyy.main.page_home.read_coupon.ReadCouponActivity;
import com.tordenex.htyy.main.page_home.read_pack.ReadPackActivity;
import com.tordenex.htyy.main.page_home.read_pack.RecPackActivity;
import com.tordenex.htyy.main.page_home.red_lucky.RedLuckyActivity;
import com.tordenex.htyy.main.page_home.show_goods.ShowGoodsActivity;
import com.tordenex.htyy.main.page_home.teshu_list.TeshuGoodsListActivity;
import com.tordenex.htyy.main.page_home.wheel.WheelActivity;
import com.tordenex.htyy.main.page_home.zone_all.ZoneAllActivity;
import com.tordenex.htyy.main.page_home.zone_all.ZoneApartActivity;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZoneApartBean;
import com.tordenex.htyy.main.page_min.coupon_order.CouponOrderActivity;
import com.tordenex.htyy.main.page_min.qual.QualAddActivity;
import com.tordenex.htyy.main.page_min.recharge.RechargeActivity;
import com.tordenex.htyy.main.page_min.win_list.WinListActivity;
import com.tordenex.htyy.module.activits.DiscountActivity;
import com.tordenex.htyy.module.activits.LadderActivity;
import com.tordenex.htyy.module.activits.PromotionsAreaActivity;
import com.tordenex.htyy.module.activits.SeckillActivity;
import com.tordenex.htyy.module.coupon.CouponListActivity;
import com.tordenex.htyy.module.coupon_shop.CouponShopActivity;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.module.increment.DepositActivity;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.module.order.OrderMangerActivity;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.WordsTools;
import com.tordenex.htyy.ui.activits.CartActivity;
import com.tordenex.htyy.web.CommonWebActivity;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;

public class WebTools {
    /**
     * Configures the passed WebView in place: default caching, DOM storage, a wide viewport fitted
     * to the screen, file access, a hardware layer, and JavaScript on without auto-opened windows.
     * It also hides the horizontal scrollbar, turns off built-in zoom and sets mixed content
     * handling. Settings affect loads that happen afterwards, so run this before the first page is
     * loaded.
     */
    public static void initBaseWeb(WebView webView) {
        // Remote debugging of WebView contents is a static switch available from API 19 (KITKAT);
        // turning it on here affects every WebView in the app, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //======加载缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        //======启用 DOM storage API
        webView.getSettings().setDomStorageEnabled(true);

        //=======视图部分
        webView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport above, pages without a viewport meta tag are zoomed out
        // to fit the screen width when first shown.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        //=======JavaScript相关
        webView.getSettings().setJavaScriptEnabled(true);
        // Script runs, but window.open calls that are not triggered by a user gesture are not
        // honoured automatically.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        //======竖直方向滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        // Scrollbars are drawn over the content at the view's edge, so they take up no layout
        // space.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        //=======缩放相关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //自动缩放
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setBuiltInZoomControls(false);

        //=======混合加载模式 在5.0以上，混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets some insecure subresources such as
            // images load on an HTTPS page while blocking others such as scripts.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Reaches the same debugging switch through reflection: the static method is looked up by
        // name and invoked with a null receiver because it is static. Any reflection failure is
        // swallowed and leaves the settings above as they are.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, true);
                }
            } catch (Exception e) {

            }
        }
        webView.setFocusable(true);//支持获取手势焦点，输入用户名、密码或其他
        webView.setDrawingCacheEnabled(true);
    }


    /**
     * Appends the current time in milliseconds as a bare query token, so each call yields a
     * different URL and caches keyed by URL do not serve an older copy. It uses '?' when the URL
     * has none yet, else '&': "page.html" becomes "page.html?<millis>" and "page.html?a=1" becomes
     * "page.html?a=1&<millis>". Null or empty input gives an empty string rather than a bare
     * timestamp.
     */
    public static String getTimeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (!url.contains("?")) {
            return url + "?" + System.currentTimeMillis();

        } else {
            return url + "&" + System.currentTimeMillis();
        }
    }


    /**
     * Returns 2 for a login URL once the login flow is opened, and 1 when any other branch
     * matched. It returns 0 for a null or empty URL, when no pattern matched, or when an exception
     * escaped a branch. Patterns are plain substring tests anywhere in the URL, tried top to
     * bottom, so the first match wins and an earlier pattern shadows any later one that contains
     * it.
     */
    public static int filterUrl(Context context, String url) {
        int code = 0;
        if (TextUtils.isEmpty(url)) {
            return code;
        }
        // An exception not caught inside a branch, such as a NumberFormatException from a
        // malformed type value, lands in the outer catch. That returns the code as it stood, which
        // is still 0 because each branch sets its code only after starting its screen.
        try {
            // Checked before everything else, so any URL containing "/login" anywhere, including
            // in its query string, goes to the login flow.
            if (url.contains("/login")) {
                GuideActivity.startZhux(context);
                code = 2;
            } else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                code = 1;
            } else if (url.contains("/nativeApp/personal")) {
                MainActivity.start(context, 3);
                code = 1;
            } else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
                code = 1;
            } else if (url.contains("/nativeApp/assets?type=")) {
                int start = url.indexOf("/nativeApp/assets?type=");
                if (start < 0) {
                    return code;
                }
                int end = url.indexOf("&", start);
                int type = 0;
                if (end > 0) {
                    type = Integer.parseInt(url.substring(start + 23, end).trim());
                } else {
                    type = Integer.parseInt(url.substring(start + 23).trim());
                }
                MeansActivity.start(context, type);
                code = 1;

            } else if (url.contains("/nativeApp/wallet/redPacket")) {
                // This branch and the few after it reuse MeansActivity with a constant type
                // instead of one read from the query.
                MeansActivity.start(context, 5);
                code = 1;
            } else if (url.contains("/nativeApp/IntegralRecord")) {
                MeansActivity.start(context, 2);
                code = 1;
            } else if (url.contains("/nativeApp/GoldCoin")) {
                MeansActivity.start(context, 7);
                code = 1;
            } else if (url.contains("/nativeApp/ExplosiveGold")) {
                MeansActivity.start(context, 4);
                code = 1;
            } else if (url.contains("/nativeApp/mySign")) {
                // This route does not open the incoming URL; it opens a fixed page in
                // CommonWebActivity under a fixed title.
                CommonWebActivity.start(context, "签到", "https://appweb.example/#/mySign");
                code = 1;
            } else if (url.contains("/nativeApp/couponCenter")) {
                MeansActivity.start(context, 8);
                code = 1;
            } else if (url.contains("/skillArea")) {
                SeckillActivity.start(context);
                code = 1;
            } else if (url.contains("/ladderArea")) {
                LadderActivity.start(context);
                code = 1;
            } else if (url.contains("/couponsCenter")) {
                CouponListActivity.start(context);
                code = 1;
            } else if (url.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
                code = 1;
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                code = 1;
            } else if (url.contains("/rechangePackage")) {
                DepositActivity.start(context);
                code = 1;
            } else if (url.contains("/promotionArea")) {
                DiscountActivity.start(context);
                code = 1;
            } else if (url.contains("/epidemicArea")) {
                GoodsListActivity.start(context, "抗疫专区", WordsTools.getActivitsEpidemic());
                code = 1;
            } else if (url.contains("/promotionPage")) {
                NewPromActivity.start(context);
                code = 1;
            } else if (url.contains("/nativeApp/qualificationToUpload")) {
                QualAddActivity.start(context);
                code = 1;
            }
            else if (url.contains("/nativeApp/goodsDetails?id=")) {// 详情 /nativeApp/goodsDetails?id=414716
                try {
                    int start = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (start < 0) {
                        return code;
                    }
                    int end = url.indexOf("&", start);
                    int _id = 0;
                    if (end > 0) {
                        _id = Integer.parseInt(url.substring(start + 27, end));
                    } else {
                        _id = Integer.parseInt(url.substring(start + 27));
                    }
                    GoodsDetailActivity.start(context, _id);

                } catch (Exception e) {
                }
                code = 1;
            } else if (url.contains("/nativeApp/goodsList")) {// 列表
                int start = url.indexOf("/nativeApp/goodsList");
                if (start >= 0) {
                    GoodsWords words = SkipTools.url2Word(url.substring(start));
                    if (words != null) {
                        String title = "";
                        if (words.title != null) {
                            title = URLDecoder.decode(words.title);
                        }
                        GoodsListActivity.start(context, title, words);
                    }
                }
                code = 1;
            } else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                code = 1;
            } else if (url.contains("/nativeApp/personal")) {
                MainActivity.start(context, 3);
                code = 1;
            } else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
                code = 1;
            } else if (url.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
                code = 1;
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                code = 1;
            } else if (url.contains("/nativeApp/goodsList")) {
                GoodsWords words = SkipTools.url2Word(url);
                if (words != null) {
                    GoodsListActivity.start(context, words.title, words);
                } else {
                    GoodsListActivity.start(context, "商品列表", new GoodsWords());
                }
                code = 1;
            } else if (url.contains("/brandArea")) {
                NewBrandActivity.start(context);
                code = 1;
            } else if (url.contains("/replacement")) {
                ExcListActivity.start(context);
                code = 1;
            } else if (url.contains("/nativeApp/search")) {
                HuntNewActivity.start(context);
                code = 1;
            }
            else if (url.contains("/nativeApp/web?url=")) {// 通用连接
                try {
                    int start = url.indexOf("/nativeApp/web?url=");
                    if (start < 0) {
                        return code;
                    }
                    int end = url.indexOf("&", start);
                    String _url = "";
                    if (end > 0) {
                        _url = url.substring(start + 19, end);
                    } else {
                        _url = url.substring(start + 19);
                    }
                    CommonWebActivity.start(context, _url);
                } catch (Exception e) {

                }
                code = 1;
            }else if (url.contains("/nativeApp/home")) {// 主页 /nativeApp/home?index=0
                try {
                    HashMap<String, String> datas = SkipTools.urlData(url);
                    int index = 0;
                    if(datas!=null&&!TextUtils.isEmpty(datas.get("index"))){
                        try {
                            index = Integer.parseInt(datas.get("index"));
                        } catch (Exception e) {
                        }
                    }
                    MainActivity.start(context,index);
                } catch (Exception e) {
                    MainActivity.start(context,0);
                }
                code = 1;
            } else if (url.contains("/nativeApp/guide")) {// 大签
                GuideActivity.start(context, 1);
                code = 1;
            } else if (url.contains("/refreshShopCar")) {// 刷新购物车
                MyEvent.sendEvent(332133);
                code = 1;
            }else if (url.contains("/liveList")) {//直播
                TLiveListActivity.start(context);
                code = 1;
            }else if (url.contains("/commPack")) {//组合
                ComActivity.start(context);
                code = 1;
            }else if (url.contains("/borderGoods")) {// 跨境
                ShowGoodsActivity.start(context);
                code = 1;
            }else if (url.contains("/newPerson")) {// 新人
                NewPersActivity.start(context);
                code = 1;
            }else if (url.contains("/chineseHerb")) {// 中药
                ChineseHerbActivity.start(context);
                code = 1;
            } else if (url.contains("/newPromotion")) {// 专业活动专区 /newPromotion?id=1&son_id=131
                HashMap<String, String> datas = SkipTools.urlData(url);
                String id ="0";
                String sonId = "0";
                if(datas!=null&&!TextUtils.isEmpty(datas.get("id"))){
                    try {
                        id =  datas.get("id");
                    }catch (Exception e){}
                }
                if(datas!=null&&!TextUtils.isEmpty(datas.get("son_id"))) {
                    try {
                        sonId = datas.get("son_id");
                    } catch (Exception e) {
                    }
                }
                ZoneApartBean bean = new ZoneApartBean();
                bean.id = id;
                bean.sonId = sonId;
                ZoneAllActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/diyZone")) {// 其他专业活动
                HashMap<String, String> datas = SkipTools.urlData(url);
                ZoneApartBean bean= new ZoneApartBean();
                if(datas!=null&&!TextUtils.isEmpty(datas.get("groupId"))){
                    try {
                        bean.id =  datas.get("groupId");
                    }catch (Exception e){}
                }
                if(datas!=null&& !TextUtils.isEmpty(datas.get("title"))){
                    try {
                        bean.title =  datas.get("title");
                    }catch (Exception e){}
                }
                bean.url = "diyZone";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }
            else if (url.contains("/specialZone")) {// 特价
                HashMap<String, String> datas = SkipTools.urlData(url);
                ZoneApartBean bean= new ZoneApartBean();
                if(datas!=null&&!TextUtils.isEmpty(datas.get("groupId"))) {
                    try {
                        bean.id = datas.get("groupId");
                    } catch (Exception e) {
                    }
                }
                bean.url = "specialZone";
                bean.title = "特价专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/mzZone")) {// 买赠
                HashMap<String, String> datas = SkipTools.urlData(url);
                ZoneApartBean bean= new ZoneApartBean();
                if(datas!=null&&!TextUtils.isEmpty(datas.get("groupId"))) {
                    try {
                        bean.id = datas.get("groupId");
                    } catch (Exception e) {
                    }
                }
                bean.url = "mzZone";
                bean.title = "买赠专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/useCoupon")) {// 优惠券
                ZoneApartBean bean= new ZoneApartBean();
                bean.url = "useCoupon";
                bean.title = "用券专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/groupZone")) {// 组团购
                ZoneApartBean bean= new ZoneApartBean();
                bean.url = "groupZone";
                bean.title = "拼团专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/combZone")) {// 组合套餐
                ZoneApartBean bean= new ZoneApartBean();
                bean.url = "combZone";
                bean.title = "组合购专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/comAllZone")) {// 套装
                HashMap<String, String> datas = SkipTools.urlData(url);
                ZoneApartBean bean= new ZoneApartBean();
                if(datas!=null&&!TextUtils.isEmpty(datas.get("groupId"))) {
                    try {
                        bean.id = datas.get("groupId");
                    } catch (Exception e) {
                    }
                }
                if(datas!=null&&!TextUtils.isEmpty(datas.get("sonId"))) {
                    try {
                        bean.sonId = datas.get("sonId");
                    } catch (Exception e) {
                    }
                }
                bean.url = "comAllZone";
                bean.title = "组合套餐专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/godCoupon")) {// 神券
                ZoneApartBean bean= new ZoneApartBean();
                bean.url = "godCoupon";
                bean.title = "神券专区";
                ZoneApartActivity.start(context, bean);
                code = 1;
            }else if (url.contains("/specialDistrictList")) {// /specialDistrictList?id=
                HashMap<String, String> datas = SkipTools.urlData(url);
                PostDiy bean= new PostDiy();
                if(datas!=null&&!TextUtils.isEmpty(datas.get("id"))) {
                    try {
                        bean.specialDistrictId = Integer.parseInt(datas.get("id"));
                    } catch (Exception e) {
                    }
                }
                DiyListActivity.start(context, bean);
                code = 1;
            }
            else if (url.contains("/points2bonus")) {// 积分兑换红包
               ReadPackActivity.start(context);
                code = 1;
            }
            else if (url.contains("/pointsRedeemCoupon")) {// 积分兑换优惠券pointsRedeemCoupon
                ReadCouponActivity.start(context);
                code = 1;
            }
            else if (url.contains("/recharge")) {// 充值送余额
                RechargeActivity.start(context);
                code = 1;
            }
            else if (url.contains("/fullGift")) {// 满赠
                FullListActivity.start(context);
                code = 1;
            }
            else if (url.contains("/wheel?type=")) {//大转盘 /wheel?type=1
                int start = url.indexOf("/wheel?type=");
                if (start < 0) {
                    return code;
                }
                int end = url.indexOf("&", start);
                int type = 0;
                if (end > 0) {
                    type = Integer.parseInt(url.substring(start + 12, end).trim());
                } else {
                    type = Integer.parseInt(url.substring(start + 12).trim());
                }
                WheelActivity.start(context, type);
                code = 1;
            }
            else if (url.contains("/turntable")) {// 抽奖
                WheelActivity.start(context, 3);
                code = 1;
            }
            else if (url.contains("/bonusRain")) {// 红包雨
                RedLuckyActivity.start(context);
                code = 1;
            }
            else if (url.contains("/explosionArea")) {// 爆款
                BaoPinActivity.start(context);
                code = 1;
            }
            else if (url.contains("/reduceArea")) {// 满减
                ManJianActivity.start(context);
                code = 1;
            }
            else if (url.contains("/giftRecords")) {// 赠品
                WinListActivity.start(context);
                code = 1;
            }
            else if (url.contains("/brandDel")) {// 品牌 /brandDel?id=11&name=
                HashMap<String, String> datas = SkipTools.urlData(url);
                String id = "";
                String name = "";
                try {
                    if(datas!=null&&!TextUtils.isEmpty(datas.get("id"))) {
                        id = datas.get("id");
                    }
                    if(datas!=null&&!TextUtils.isEmpty(datas.get("name"))) {
                        name = datas.get("name");
                    }
                } catch (Exception e) {
                }
                if(!TextUtils.isEmpty(id)) {
                    BrandDelActivity.start(context,name,id);
                }
                code = 1;
            }
            else if (url.contains("/couponPackage") && !url.contains("/couponPackageOrder")) {//抢优惠券
                CouponShopActivity.start(context);
                code = 1;
            }
            else if (url.contains("/couponPackageOrder")) {// 我的优惠券
                CouponOrderActivity.start(context);
                code = 1;
            }
            else if (url.contains("/gainBonus")) {// 积分抢红包
                RecPackActivity.start(context);
                code = 1;
            }
            else if (url.contains("/orderPlacementZone")) {// 落单限购
                LadanGoodsListActivity.start(context);
                code = 1;
            }else if (url.contains("/hempZone")) {// 麻醉
                // The two special-goods zones share one screen and are told apart by the integer
                // passed, 1 or 2.
                TeshuGoodsListActivity.start(context,1);
                code = 1;
            }else if (url.contains("/coldChainZone")) {// 冷链
                TeshuGoodsListActivity.start(context,2);
                code = 1;
            }else if (url.contains("/browseGifts")) {//会场赠品
                HthxListActivity.start(context);
                code = 1;
            }
            // Reached after a match, or when no pattern matched, in which case code is still 0.
            return code;
        } catch (Exception e) {
            return code;
        }
    }


}

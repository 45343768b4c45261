/*
 * Routes a tap on a banner, home item or notification to an app screen, chosen by a numeric target
 * type and a URL string. skipAdv, newSkipAdv and skipNotif mostly share one mapping: 1 and 4 open
 * the URL as a web page, 2 opens a goods detail, 3 parses the URL as JSON into a goods-list
 * filter, and 5 hands the URL to skipNative (skipNotif has no 2). skipNative URL-decodes the
 * string and walks an ordered chain of substring tests, so the first route fragment found anywhere
 * in the URL wins. Query values are pulled out by urlData and url2Word, which split on '?', '&'
 * and '='. Every method is static and no state is kept between calls.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.MainActivity;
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
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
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
import com.tordenex.htyy.module.columnclinic.ClinicAreaActivity;
import com.tordenex.htyy.module.coupon.CouponListActivity;
import com.tordenex.htyy.module.coupon_shop.CouponShopActivity;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.module.increment.DepositActivity;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.module.order.OrderMangerActivity;
import com.tordenex.htyy.module.zqht.PeriodAgreementActivity;
import com.tordenex.htyy.ui.activits.CartActivity;
import com.tordenex.htyy.ui.activits.CommonListActivity;
import com.tordenex.htyy.web.CommonWebActivity;

import java.util.HashMap;

/**
 * A holder of static helpers; nothing here needs an instance or an order of calls.
 */
public class SkipTools {

    //跳转穿透的判断
    public static void skipAdv(Context context, HomeItem homeItem) {
        // Type 1 or 4 opens the URL as a web page, 2 opens goods detail by the item id, 3 parses
        // the URL as JSON into a filter, 5 routes it natively, and any other type does nothing.
        // The empty-URL check runs before the type test, so even type 2, which only uses the id,
        // is dropped when the URL is empty or null.
        Log.e("跳转检查：","type-"+homeItem.getTargetType()+"; urr-"+homeItem.getUrl());
        if (TextUtils.isEmpty(homeItem.getUrl())) return;
        if (homeItem.getTargetType()==1||homeItem.getTargetType()==4) {
            CommonWebActivity.start(context,"",homeItem.getUrl());
        } else if (homeItem.getTargetType()==2) {
            //商品穿透
            GoodsDetailActivity.start(context,homeItem.getId());
        } else if (homeItem.getTargetType()==3) {
            if (TextUtils.isEmpty(homeItem.getUrl())) return;
            // Text that is not valid GoodsWords JSON yields null, and then no list opens.
            GoodsWords goodsWords = obj2Word(homeItem.getUrl());
            if (goodsWords!=null) {
                GoodsListActivity.start(context,homeItem.getName(),goodsWords);
            }
        }else if (homeItem.getTargetType()==5) {
            String url = homeItem.getUrl();
            String params = homeItem.getParams();
            // The 0 or 1 result of skipNative is ignored here, so an unknown route fails silently.
            skipNative(context, url, params);
        }
    }
    /**
     * Same type mapping as skipAdv, read from public HomeBanner fields; for type 2 the goods
     * detail opens only when goods_id is nonzero.
     */
    public static void newSkipAdv(Context context, HomeBanner homeItem) {
        int sType = 0;
        // target_type wins when nonzero, otherwise targetType is used, so a banner carrying either
        // field works; for example target_type 0 with targetType 5 gives sType 5.
        if (homeItem.target_type!=0) sType = homeItem.target_type;else sType = homeItem.targetType;
        Log.e("跳转检查：","type-"+sType+"; urr-"+homeItem.url);
        // The decoded value is written back into the banner, so the caller's HomeBanner holds the
        // decoded URL after this call.
        homeItem.url = Uri.decode(homeItem.url);
        if (TextUtils.isEmpty(homeItem.url)) return;
        if (sType==1||sType==4) {
            CommonWebActivity.start(context,"",homeItem.url);
        } else if (sType==2) {
            //商品穿透
            if (homeItem.goods_id!=0) GoodsDetailActivity.start(context, homeItem.goods_id);
        } else if (sType==3) {
            if (TextUtils.isEmpty(homeItem.url)) return;
            GoodsWords goodsWords = obj2Word(homeItem.url);
            if (goodsWords!=null) {
                GoodsListActivity.start(context,homeItem.name,goodsWords);
            }
        }else if (sType==5) {
            skipNative(context, homeItem.url, homeItem.params);
        }
    }
    /**
     * channel plays the role of the target type: 1 or 4 open a web page, 5 routes natively with no
     * params, 3 parses JSON; any other channel, 2 included, does nothing.
     */
    public static void skipNotif(Context context, int channel, String url) {
        String myUrl = Uri.decode(url);
        if (TextUtils.isEmpty(myUrl)) return;
        if (channel==1||channel==4) {
            CommonWebActivity.start(context,"",myUrl);
        } else if (channel==5) {
            skipNative(context, myUrl, null);
        }  else if (channel==3) {
            if (TextUtils.isEmpty(myUrl)) return;
            GoodsWords goodsWords = obj2Word(myUrl);
            if (goodsWords!=null) {
                // The list title comes from the parsed JSON itself, while skipAdv takes it from
                // the item name.
                GoodsListActivity.start(context,goodsWords.title,goodsWords);
            }
        }
    }


    /**
     * Returns 1 when some route fragment matched and 0 when the URL is empty, no fragment matched,
     * or a branch bails out early, such as an unparsable goods id. A matched branch still returns
     * 1 even when it opens nothing, as /brandDel without an id does.
     */
    public static int skipNative(Context context, String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        // Decoding first lets encoded text such as %3F or %26 match the literal '?' and '&' that
        // the fragments and index arithmetic below rely on.
        url = Uri.decode(url);
        // The chain is order-sensitive: a URL is taken by the first fragment it contains, so
        // "/couponPackageOrder" needs the explicit exclusion in the /couponPackage test, and
        // "/nativeApp/order" also catches any longer path that starts with it.
        if (url.contains("/skillArea")) {
            //秒杀专区
            SeckillActivity.start(context);
        } else if (url.contains("/ladderArea")) {
            //阶梯大数
            LadderActivity.start(context);
        } else if (url.contains("/couponsCenter")) {
            //优惠券中心
            CouponListActivity.start(context);
        } else if (url.contains("/discountNormal")) {
            //商品打折专区
            PromotionsAreaActivity.start(context, "discountNormal");
        } else if (url.contains("/discountActivity")) {
            //活动打折专区
            PromotionsAreaActivity.start(context, "discountActivity");
        } else if (url.contains("/promotionPage")) {
            //限时促销
            NewPromActivity.start(context);
        } else if (url.contains("/rechangePackage")) {
            //充值促销
            DepositActivity.start(context);
        } else if (url.contains("/promotionArea")) {
            DiscountActivity.start(context);
        } else if (url.contains("/epidemicArea")) {
            //防疫物资-物品列表
            GoodsListActivity.start(context, "抗疫专区", WordsTools.getActivitsEpidemic());
        } else if (url.contains("/nativeApp/couponCenter")) {
            //跳转--优惠券中心
            MeansActivity.start(context, 8);
        } else if (url.contains("/nativeApp/cart")) {
            CartActivity.start(context);
        } else if (url.contains("/nativeApp/personal")) {
            MainActivity.start(context, 3);
        } else if (url.contains("/nativeApp/wallet/redPacket")) {
            MeansActivity.start(context, 5);
        } else if (url.contains("/nativeApp/order")) {
            int index = 0;
            int ti = 0;
            // 22 is the length of "/nativeApp/order?type=". Everything after it is parsed, so
            // "type=2" gives 2, while "type=2&x=1" fails to parse and ti stays 0.
            if ((index = url.indexOf("/nativeApp/order?type=")) >= 0) {
                index += 22;
                String tString = url.substring(index);
                try {
                    // A parse failure is swallowed and leaves ti at 0.
                    ti = Integer.parseInt(tString);
                } catch (Exception e) {

                }
                // Only 0 to 3 pass through; for example type=7 opens the order list with 0.
                if (ti >= 0 && ti < 4) {
                    OrderMangerActivity.start(context, ti);
                } else {
                    OrderMangerActivity.start(context, 0);
                }
            } else {
                OrderMangerActivity.start(context, 0);
            }
        } else if (url.contains("/nativeApp/assets?type=")) {
            //跳转到资产中心
            int index = 0;
            if ((index = url.indexOf("/nativeApp/assets?type=")) < 0) {
                MeansActivity.start(context, 0);
            } else {
                // The value runs from just after the 23-character "/nativeApp/assets?type=" to the
                // next '&', or to the end when there is none: "?type=5&from=a" gives 5.
                int i = url.indexOf("&", index);
                int ci = 0;
                if (i > 0) {
                    ci = Integer.parseInt(url.substring(index + 23, i).trim());
                } else {
                    ci = Integer.parseInt(url.substring(index + 23).trim());
                }
                // The number goes to MeansActivity with no range check, unlike the order route.
                MeansActivity.start(context, ci);
            }
        } else if (url.contains("/nativeApp/goodsList")) {
            //跳转到商品列表
            GoodsWords goodsWords = url2Word(url);
            // url2Word returns null only when the URL has no query, which falls back to an
            // unfiltered list.
            if (goodsWords != null) {
                GoodsListActivity.start(context, goodsWords.title, goodsWords);
            } else {
                GoodsListActivity.start(context, "全部商品", new GoodsWords());
            }
        } else if (url.contains("/nativeApp/electronicContract")) {
            //跳转到协议账期--电子合同协议
            PeriodAgreementActivity.start(context);
        } else if (url.contains("/nativeApp/qualificationToUpload")) {
            //跳转到--资质上传
            QualAddActivity.start(context);
        } else if (url.contains("/nativeApp/collectPaymentDays")) {
            //协议账期--领取账期
            CommonListActivity.start(context, 4, false);
        } else if (url.contains("/brandArea")) {
            //跳转--品牌专区
            NewBrandActivity.start(context);
        } else if (url.contains("/clinicArea")) {
            //跳转--栏目专区（门诊专区）
            ClinicAreaActivity.start(context);
        } else if (url.contains("/replacement")) {
            //跳转--领取赠品
            ExcListActivity.start(context);
        } else if (url.contains("/nativeApp/search")) {
            //跳转--频道--搜索页
            HuntNewActivity.start(context);
        } else if (url.contains("/nativeApp/goodsDetails?id=")) {
            //跳转--频道--商品详情页
            int index = 0;
            if ((index = url.indexOf("/nativeApp/goodsDetails?id=")) < 0) {
                return 0;
            }
            int i = url.indexOf("&", index);
            int ci = 0;
            try {
                if (i > 0) {
                    // 27 is the length of "/nativeApp/goodsDetails?id=". For example,
                    // "/nativeApp/goodsDetails?id=105&from=x" gives 105. An empty or non-numeric
                    // id opens nothing and returns 0.
                    ci = Integer.parseInt(url.substring(index + 27, i).trim());
                } else {
                    ci = Integer.parseInt(url.substring(index + 27).trim());
                }
            } catch (NumberFormatException e) {
                return 0;
            }
            GoodsDetailActivity.start(context, ci);
        } else if (url.contains("/nativeApp/web?url=")) {
            //跳转--打开webView
            try {
                int index = 0;
                if ((index = url.indexOf("/nativeApp/web?url=")) < 0) {
                    return 0;
                }
                // 19 is the length of "/nativeApp/web?url=". The target ends at the first '&'
                // after the route, so a target like p?a=1&b=2 arrives as p?a=1, and it is passed
                // on already decoded.
                String webUrl = "";
                int endIndex = url.indexOf("&", index);
                if (endIndex > 0) {
                    webUrl = url.substring(index + 19, endIndex);
                } else {
                    webUrl = url.substring(index + 19);
                }
                CommonWebActivity.start(context, webUrl);
            } catch (Exception e) {

            }
        } else if (url.contains("/nativeApp/home")) {
            //跳转--tab首页
            try {
                // The "index" query value is handed to MainActivity.start; for example
                // "/nativeApp/home?index=2" passes 2, and a missing or non-numeric value passes 0.
                // The range is not checked here.
                HashMap<String, String> params2 = urlData(url);
                int ti = 0;
                if (params2 != null && !TextUtils.isEmpty(params2.get("index"))) {
                    try {
                        ti = Integer.parseInt(params2.get("index"));
                    } catch (Exception e) {
                    }
                }
                MainActivity.start(context, ti);
            } catch (Exception e) {
                // Any exception while reading the query falls back to index 0.
                MainActivity.start(context, 0);
            }
        } else if (url.contains("/nativeApp/search")) {
            //跳转--搜索
            HuntNewActivity.start(context);
        } else if (url.contains("/refreshShopCar")) {
            //跳转--刷新购物车
            MyEvent.sendEvent(332133);
        } else if (url.contains("/liveList")) {
            //跳转--直播
            TLiveListActivity.start(context);
            //直播专区直播列表
        } else if (url.contains("/commPack")) {
            //跳转--组合套餐
            ComActivity.start(context);
            //组合套餐
        } else if (url.contains("/borderGoods")) {
            //跳转--大牌特供
            ShowGoodsActivity.start(context);
        } else if (url.contains("/myCollect")) {
            //跳转--我的收藏
            CommonListActivity.start(context, 2, false);
        } else if (url.contains("/oftenToBuy")) {
            //跳转--常买清单
            CommonListActivity.start(context, 1, false);
        } else if (url.contains("/newPerson")) {
            //跳转--新人专区
            NewPersActivity.start(context);
        } else if (url.contains("/chineseHerb")) {
            //跳转--中药专区
            ChineseHerbActivity.start(context);
        } else if (url.contains("/newPromotion")) {
            //跳转--促销
            HashMap<String, String> params2 = urlData(url);
            //传入参数为活动id和右侧列表id
            String id = "0", sonId = "0";
            // id and son_id stay "0" when absent and are passed on as strings without validation.
            // The child key here is "son_id", while /comAllZone reads "sonId".
            if (params2 != null && !TextUtils.isEmpty(params2.get("id"))) {
                try {
                    id = params2.get("id");
                } catch (Exception e) {
                }
            }
            if (params2 != null && !TextUtils.isEmpty(params2.get("son_id"))) {
                try {
                    sonId = params2.get("son_id");
                } catch (Exception e) {
                }
            }
            ZoneApartBean apartBean = new ZoneApartBean();
            apartBean.id = id;
            apartBean.sonId = sonId;
            ZoneAllActivity.start(context, apartBean);
        } else if (url.contains("/diyZone")) {
            //跳转--DIY专区
            HashMap<String, String> params2 = urlData(url);
            ZoneApartBean apartBean = new ZoneApartBean();
            // Each value is copied only when present and non-empty, otherwise the field keeps
            // whatever ZoneApartBean starts with.
            if (params2 != null && !TextUtils.isEmpty(params2.get("groupId"))) {
                try {
                    apartBean.id = params2.get("groupId");
                } catch (Exception e) {
                }
            }
            if (params2 != null && !TextUtils.isEmpty(params2.get("title"))) {
                try {
                    apartBean.title = params2.get("title");
                } catch (Exception e) {
                }
            }
            // The url field is the route name without its slash, as in every ZoneApartBean branch
            // below; this is the only zone whose title comes from the query instead of a fixed
            // text.
            apartBean.url = "diyZone";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/specialZone")) {
            //跳转--特价专区
            HashMap<String, String> params2 = urlData(url);
            ZoneApartBean apartBean = new ZoneApartBean();
            if (params2 != null && !TextUtils.isEmpty(params2.get("groupId"))) {
                try {
                    apartBean.id = params2.get("groupId");
                } catch (Exception e) {
                }
            }
            apartBean.url = "specialZone";
            apartBean.title = "特价专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/mzZone")) {
            //跳转--买赠专区
            HashMap<String, String> params2 = urlData(url);
            ZoneApartBean apartBean = new ZoneApartBean();
            if (params2 != null && !TextUtils.isEmpty(params2.get("groupId"))) {
                try {
                    apartBean.id = params2.get("groupId");
                } catch (Exception e) {
                }
            }

            apartBean.url = "mzZone";
            apartBean.title = "买赠专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/useCoupon")) {
            //跳转--用券专区
            ZoneApartBean apartBean = new ZoneApartBean();

            // These zones read no query values; only url and title are set.
            apartBean.url = "useCoupon";
            apartBean.title = "用券专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/groupZone")) {
            //跳转--拼团专区
            ZoneApartBean apartBean = new ZoneApartBean();

            apartBean.url = "groupZone";
            apartBean.title = "拼团专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/fullZone")) {
            //跳转--满赠专区
            ZoneApartBean apartBean = new ZoneApartBean();


            apartBean.url = "fullZone";
            apartBean.title = "满赠专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/combZone")) {
            //跳转--组合购专区
            ZoneApartBean apartBean = new ZoneApartBean();

            apartBean.url = "combZone";
            apartBean.title = "组合购专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/comAllZone")) {
            //跳转--组合套餐专区
            HashMap<String, String> params2 = urlData(url);
            ZoneApartBean apartBean = new ZoneApartBean();
            //传入参数为活动id和右侧列表id
            if (params2 != null && !TextUtils.isEmpty(params2.get("groupId"))) {
                try {
                    apartBean.id = params2.get("groupId");
                } catch (Exception e) {
                }
            }
            if (params2 != null && !TextUtils.isEmpty(params2.get("sonId"))) {
                try {
                    apartBean.sonId = params2.get("sonId");
                } catch (Exception e) {
                }
            }
            apartBean.url = "comAllZone";
            apartBean.title = "组合套餐专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/godCoupon")) {
            //跳转--神券专区
            ZoneApartBean apartBean = new ZoneApartBean();

            apartBean.url = "godCoupon";
            apartBean.title = "神券专区";
            ZoneApartActivity.start(context, apartBean);
        } else if (url.contains("/specialDistrictList")) {
            HashMap<String, String> params2 = urlData(url);
            PostDiy postDiy = new PostDiy();
            if (params2 != null && !TextUtils.isEmpty(params2.get("id"))) {
                try {
                    // A non-numeric id leaves specialDistrictId at its PostDiy default, and the
                    // list still opens.
                    postDiy.specialDistrictId = Integer.parseInt(params2.get("id"));
                } catch (Exception e) {

                }
            }
            DiyListActivity.start(context, postDiy);
        } else if (url.contains("/points2bonus")) {
            //跳转--积分兑换红包
            ReadPackActivity.start(context);
        } else if (url.contains("/pointsRedeemCoupon")) {
            //跳转--积分兑换
            ReadCouponActivity.start(context);
            //积分兑换券列表
        } else if (url.contains("/recharge")) {
            //跳转--充值
            RechargeActivity.start(context);
        } else if (url.contains("/fullGift")) {
            //跳转--满送专区
            FullListActivity.start(context);
        } else if (url.contains("/wheel?type=")) {
            //跳转--转盘
            int index = 0;
            if ((index = url.indexOf("/wheel?type=")) <0) {
                return 0;
            }
            // 12 is the length of "/wheel?type=", so "/wheel?type=2&x=1" gives 2, which is passed
            // to WheelActivity.
            int i = url.indexOf("&",index);
            int ci = 0;
            if (i > 0) {
                ci = Integer.parseInt(url.substring(index+12,i).trim());
            } else {
                ci = Integer.parseInt(url.substring(index+12).trim());
            }
            WheelActivity.start(context, ci);
        } else if (url.contains("/turntable")) {
            //跳转--大转盘
            WheelActivity.start(context, 3);
        }  else if (url.contains("/bonusRain")) {
            //跳转--红包雨
            RedLuckyActivity.start(context);
        } else if (url.contains("/explosionArea")) {
            //跳转--爆品
            BaoPinActivity.start(context);
        } else if (url.contains("/reduceArea")) {
            //跳转--满减
            ManJianActivity.start(context);
        } else if (url.contains("/giftRecords")) {
            //跳转--我的中奖列表
            WinListActivity.start(context);
        } else if (url.contains("/brandDel")) {
            //跳转--品牌下的商品
            HashMap<String, String> params2 = urlData(url);
            // Both default to empty strings; name may stay empty and is passed on as it is.
            String id = "", name = "";
            try {
                if (params2 != null && !TextUtils.isEmpty(params2.get("id"))) {
                    id = params2.get("id");
                }
                if (params2 != null && !TextUtils.isEmpty(params2.get("name"))) {
                    name = params2.get("name");
                }
            } catch (Exception e) {
            }
            // Without a non-empty id nothing opens, yet the method still returns 1.
            if (!TextUtils.isEmpty(id)) {
                BrandDelActivity.start(context, name, id);
            }
        }  else if (url.contains("/couponPackage") && !url.contains("/couponPackageOrder")) {
            //跳转--代金券中心
            CouponShopActivity.start(context);
        }  else if (url.contains("/couponPackageOrder")) {
            //跳转--代金券列表
            CouponOrderActivity.start(context);
        }  else if (url.contains("/gainBonus")) {
            //跳转--领取红包
            RecPackActivity.start(context);
        } else if (url.contains("/orderPlacementZone")) {
            //跳转--落单专区
            LadanGoodsListActivity.start(context);
        } else if (url.contains("/hempZone")) {
            //跳转--大麻专区
            TeshuGoodsListActivity.start(context, 1);
        } else if (url.contains("/coldChainZone")) {
            //跳转--冷链专区
            TeshuGoodsListActivity.start(context, 2);
        } else if (url.contains("/browseGifts")) {
            //跳转--获赠列表
            HthxListActivity.start(context);
        }else {
            // No known route fragment: nothing opens, and 0 tells the caller.
            return 0;
        }
        return 1;
    }

    /**
     * Parses JSON text into GoodsWords with fastjson; any exception becomes null, which each
     * caller takes as "open nothing".
     */
    private static GoodsWords obj2Word(String json) {
        try {
            new GoodsWords();
            return JSON.parseObject(json, GoodsWords.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits the query after the first '?' into name=value pairs, trimming both parts and
     * splitting each pair at its first '=', so "a?id=3&t=x=y" gives {id=3, t=x=y}. Returns null
     * when there is no '?' or it is the first character; a repeated name keeps its last value, and
     * values are not decoded here.
     */
    public static HashMap<String, String> urlData(String url) {
        String[] params;
        int l = url.indexOf("?");
        if (l>0) {
            params = url.substring(l + 1).split("&");
        }else return null;
        HashMap<String, String> maps = new HashMap<>();
        for (int j = 0; params!=null && j < params.length; j++) {
            String name = "";
            String value = "";
            // i > 0 drops pairs with no '=' or no name, such as "flag" or "=v".
            int i = params[j].indexOf("=");
            if (i>0) {
                name = params[j].substring(0,i).trim();
                value = params[j].substring(i+1).trim();
                maps.put(name,value);
            }
        }
        return maps;
    }

    /**
     * Builds a goods-list filter from the query using the same splitting rules as urlData; returns
     * null without a query.
     */
    public static GoodsWords url2Word(String url) {
        String[] params;
        int l = url.indexOf("?");
        if (l>0) {
            params = url.substring(l + 1).split("&");
        }else return null;
        GoodsWords goodsWords = new GoodsWords();
        HashMap<String, String> maps = new HashMap<>();
        for (int j = 0; params!=null && j < params.length; j++) {
            String name = "";
            String value = "";
            int i = params[j].indexOf("=");
            if (i>0) {
                name = params[j].substring(0,i).trim();
                value = params[j].substring(i+1).trim();
                maps.put(name,value);
            }
        }
        // Logs the raw pairs before any are copied, which shows keys that the checks below ignore.
        Log.e("解析后的参数", maps.toString());
        // Each known key is copied only when present and non-empty; a numeric key that
        // Integer.parseInt rejects is skipped, so "columnType=abc" leaves columnType at its
        // GoodsWords default. Unknown keys are ignored.
        if (!TextUtils.isEmpty(maps.get("title"))) {
            try {
                goodsWords.title = maps.get("title");
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("columnType"))) {
            try {
                goodsWords.columnType = Integer.parseInt(maps.get("columnType"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("searchType"))) {
            try {
                goodsWords.searchType = Integer.parseInt(maps.get("searchType"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("keyWords"))) {
            try {
                goodsWords.keyWords = maps.get("keyWords");
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("brandId"))) {
            try {
                goodsWords.brandId = maps.get("brandId");
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("manufacturer"))) {
            try {
                goodsWords.setManufacturer(maps.get("manufacturer"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("preferential"))) {
            try {
                goodsWords.preferential = Integer.parseInt(maps.get("preferential"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("containEphedra"))) {
            try {
                goodsWords.containEphedra = Integer.parseInt(maps.get("containEphedra"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("pharmaCategoryId"))) {
            try {
                goodsWords.pharmaCategoryId = Integer.parseInt(maps.get("pharmaCategoryId"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("newCategoryLabelId"))) {
            try {
                goodsWords.newCategoryLabelId = Integer.parseInt(maps.get("newCategoryLabelId"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("specialSale"))) {
            try {
                goodsWords.specialSale = Integer.parseInt(maps.get("specialSale"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("label"))) {
            try {
                goodsWords.label = Integer.parseInt(maps.get("label"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("chineseHerb"))) {
            try {
                goodsWords.chineseHerb = Integer.parseInt(maps.get("chineseHerb"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("categoryLabel"))) {
            try {
                goodsWords.categoryLabel = maps.get("categoryLabel");
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("customizedLabel"))) {
            try {
                goodsWords.customizedLabel = Integer.parseInt(maps.get("customizedLabel"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("clinicCategoryId"))) {
            try {
                goodsWords.clinicCategoryId = Integer.parseInt(maps.get("clinicCategoryId"));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(maps.get("medicDevCatalogId"))) {
            try {
                goodsWords.medicDevCatalogId = Integer.parseInt(maps.get("medicDevCatalogId"));
            } catch (Exception e) {
            }
        }

        // Returned even when no known key was found, giving a filter with only default values, for
        // example for "/nativeApp/goodsList?x=1".
        return goodsWords;
    }
}

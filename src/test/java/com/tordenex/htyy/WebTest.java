/*
 * Exercises the web layer: the common web screen, the group-buy tab and the main-venue view load
 * pages with the login token in the URL, headers and cookie, and route each link to a native
 * screen, the dialer or the page itself. It also covers the japp bridge, the file chooser and, in
 * the last test, the app's whole link table, calling SkipTools and WebTools directly and checking
 * each started intent's class and extras. Started screens are read through opened(), one intent
 * per call.
 */
package com.tordenex.htyy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.live.TLiveListActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.ui.activits.CartActivity;
import com.tordenex.htyy.web.CommonWebActivity;
import com.tordenex.htyy.web.intjs.BackJsApp;
import com.tordenex.htyy.web.tools.WebTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTest {
    /**
     * Application whose shadow records started activities; opened() and the permission grant go
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowWebView web(int id) {
        // Shadow of the WebView with this id in the top activity, for reading loaded URLs, headers
        // and the installed clients.
        return shadowOf((WebView) phone.top().findViewById(id));
    }

    /** The WebView inside the app's web container view with this id. */
    private WebView webIn(int container) {
        return (WebView) phone.top().findViewById(container).findViewById(R.id.view_web);
    }

    /** The screen a link opened (the next activity the app started), or null. */
    private Intent opened() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one and
        // check() consumes one per route.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webPageLoadsWithTheTokenAndItsBridgeAndLinksAct() {
        login("hyyd001", "abc123456");
        String token = UserTool.getToken();
        phone.tap("btn_qd").idle(500);
        assertTop(CommonWebActivity.class);
        assertEquals("签到", ((android.widget.TextView) phone.find("tv_title_center")).getText().toString());
        ShadowWebView web = web(R.id.web_view);
        String url = web.getLastLoadedUrl();
        // The URL gets a ?_r= part before the fragment and the token after it, with each colon of
        // the token turned into a comma, while both headers and the cookie carry the token
        // unchanged.
        assertTrue(url, url.startsWith("https://appweb.mall.example/?_r=") && url.endsWith("#/mySign?token=" + token.replace(":", ",")));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(token, headers.get("token"));
        assertEquals(token, headers.get("hesytoken"));
        assertTrue(CookieManager.getInstance().getCookie("https://appweb.mall.example").contains("token=" + token));

        // A link the app knows opens its own screen; a telephone link dials; others load in the page.
        WebView view = (WebView) phone.top().findViewById(R.id.web_view);
        // true means the client handled the link itself, here by opening the native cart screen.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.mall.example/#/nativeApp/cart"));
        phone.idle(1000);
        assertTop(CartActivity.class);
        decline().back().idle(500);
        assertTop(CommonWebActivity.class);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertEquals(Intent.ACTION_DIAL, opened().getAction());
        // false lets the WebView load an ordinary page path itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.mall.example/#/mySign/1"));

        // The page's bridge japp: openNewUrl opens another web screen, goBack / close leave it.
        BackJsApp japp = (BackJsApp) web.getJavascriptInterface("japp");
        japp.openNewUrl("https://appweb.mall.example/#/news");
        phone.idle(500);
        assertTop(CommonWebActivity.class);
        // The second web screen's URL also gets the token appended to its fragment.
        assertTrue(web(R.id.web_view).getLastLoadedUrl().contains("#/news?token="));
        ((BackJsApp) web(R.id.web_view).getJavascriptInterface("japp")).close();
        phone.idle(500);
        // Closing the second screen returns to the first, which still holds the sign page in its
        // url extra.
        assertEquals("https://appweb.mall.example/#/mySign", phone.top().getIntent().getStringExtra("url"));
        // goBack on the first screen's bridge then leaves the web screens altogether.
        japp.goBack();
        phone.idle(500);
        assertFalse(phone.top() instanceof CommonWebActivity);
    }

    @Test
    public void emptyOrAppUrlOpensNoWebPage() {
        login("hyyd001", "abc123456");
        // An empty URL starts no web screen; a URL the app routes natively opens that screen
        // instead.
        CommonWebActivity.start(phone.top(), "空", "");
        phone.idle(500);
        assertFalse(phone.top() instanceof CommonWebActivity);
        CommonWebActivity.start(phone.top(), "https://appweb.example/#/liveList");
        phone.idle(1500);
        assertTop(TLiveListActivity.class);
    }

    @Test
    public void groupBuyTabLoadsTheGroupingPageAndRoutesItsLinks() {
        login("hyyd001", "abc123456");
        String token = UserTool.getToken();
        phone.tap("view_bottombar_pt").idle(1000);
        WebView view = webIn(R.id.x_web);
        ShadowWebView web = shadowOf(view);
        // The grouping tab loads its page without the ?_r= part, with the token in the query and
        // colons turned into commas.
        assertEquals("https://appweb.example/#/grouping?token=" + token.replace(":", ","), web.getLastLoadedUrl());
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(CookieManager.getInstance().getCookie("https://appweb.example").contains("token=" + token));

        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.example/#/groupDetail?id=3");
        // A same-host link that already has a query gets &token appended; a foreign link loads
        // unchanged without the token header; a known app route opens its native screen.
        assertEquals("https://appweb.example/#/groupDetail?id=3&token=" + token.replace(":", ","), web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
        assertEquals("https://other.example/page", web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders().get("token"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.example/#/liveList");
        phone.idle(1500);
        assertTop(TLiveListActivity.class);
    }

    @Test
    public void mainVenueHtmlViewLoadsDialsAndTakesThePickedFile() {
        JsonObject sw = db().root.getAsJsonObject("switches");
        // Turning the main-venue switch on with a URL and title makes the main screen show
        // comm_html_view after login.
        sw.addProperty("appMainVenueSwitch", 1);
        sw.addProperty("appMainVenueUrl", "https://appweb.shop.example/#/mainVenue");
        sw.addProperty("appMainVenueTitle", "春季会场");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login("hyyd001", "abc123456");
        phone.idle(1000);
        String token = UserTool.getToken();
        assertNotNull(phone.find("comm_html_view"));
        Activity main = phone.top();
        WebView view = webIn(R.id.comm_html_view);
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        // Same URL shape as the web screen: a ?_r= part, then the fragment ending in the
        // comma-encoded token.
        assertTrue(url, url.startsWith("https://appweb.shop.example/?_r=") && url.endsWith("#/mainVenue?token=" + token.replace(":", ",")));

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), opened().getData());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.shop.example/#/venue2");
        // Page links loaded through the client keep the token header.
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("token"));

        // One-slot holder lets the lambda store the array that the chooser hands back.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        // The chrome client starts a chooser for result on the main activity; sending RESULT_OK
        // with a picked content URI under request code 20 passes that URI to the callback as the
        // first element.
        assertTrue(web.getWebChromeClient().onShowFileChooser(view, callback, null));
        phone.idle(500);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(main).callOnActivityResult(20, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
    }

    @Test
    public void everyRouteOpensItsScreenWithItsArguments() {
        // A plain Activity is the context for every start; each route row holds the path, the
        // expected simple class name and, optionally, an extra key and its value, e.g. an order
        // link with type=9 must carry icount 0.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {
                {"/skillArea", "SeckillActivity"}, {"/ladderArea", "LadderActivity"}, {"/couponsCenter", "CouponListActivity"},
                {"/discountNormal", "PromotionsAreaActivity", "type", "discountNormal"}, {"/discountActivity", "PromotionsAreaActivity", "type", "discountActivity"},
                {"/promotionPage", "NewPromActivity"}, {"/rechangePackage", "DepositActivity"}, {"/promotionArea", "DiscountActivity"},
                {"/epidemicArea", "GoodsListActivity", "title", "抗疫专区"}, {"/nativeApp/couponCenter", "MeansActivity", "index", "8"},
                {"/nativeApp/cart", "CartActivity"}, {"/nativeApp/personal", "MainActivity", "tab", "3"},
                {"/nativeApp/wallet/redPacket", "MeansActivity", "index", "5"}, {"/nativeApp/order?type=2", "OrderMangerActivity", "icount", "2"},
                {"/nativeApp/order?type=9", "OrderMangerActivity", "icount", "0"}, {"/nativeApp/assets?type=3&x=1", "MeansActivity", "index", "3"},
                {"/nativeApp/goodsList?title=感冒&keyWords=灵", "GoodsListActivity", "title", "感冒"}, {"/nativeApp/electronicContract", "PeriodAgreementActivity"},
                {"/nativeApp/qualificationToUpload", "QualAddActivity"}, {"/nativeApp/collectPaymentDays", "CommonListActivity"},
                {"/brandArea", "NewBrandActivity"}, {"/clinicArea", "ClinicAreaActivity"}, {"/replacement", "ExcListActivity"},
                {"/nativeApp/search", "HuntNewActivity"}, {"/nativeApp/goodsDetails?id=105&from=x", "GoodsDetailActivity", "goodsId", "105"},
                {"/nativeApp/web?url=https://a.example/p", "CommonWebActivity", "url", "https://a.example/p"}, {"/nativeApp/home?index=2", "MainActivity", "tab", "2"},
                {"/liveList", "TLiveListActivity"}, {"/commPack", "ComActivity"}, {"/borderGoods", "ShowGoodsActivity"}, {"/myCollect", "CommonListActivity"},
                {"/oftenToBuy", "CommonListActivity"}, {"/newPerson", "NewPersActivity"}, {"/chineseHerb", "ChineseHerbActivity"},
                {"/newPromotion?id=1&son_id=131", "ZoneAllActivity"}, {"/diyZone?groupId=5&title=x", "ZoneApartActivity"}, {"/specialZone?groupId=5", "ZoneApartActivity"},
                {"/mzZone?groupId=5", "ZoneApartActivity"}, {"/useCoupon", "ZoneApartActivity"}, {"/groupZone", "ZoneApartActivity"}, {"/fullZone", "ZoneApartActivity"},
                {"/combZone", "ZoneApartActivity"}, {"/comAllZone?groupId=5&sonId=6", "ZoneApartActivity"}, {"/godCoupon", "ZoneApartActivity"},
                {"/specialDistrictList?id=31", "DiyListActivity"}, {"/points2bonus", "ReadPackActivity"}, {"/pointsRedeemCoupon", "ReadCouponActivity"},
                {"/recharge", "RechargeActivity"}, {"/fullGift", "FullListActivity"}, {"/wheel?type=2", "WheelActivity", "type", "2"}, {"/turntable", "WheelActivity", "type", "3"},
                {"/bonusRain", "RedLuckyActivity"}, {"/explosionArea", "BaoPinActivity"}, {"/reduceArea", "ManJianActivity"}, {"/giftRecords", "WinListActivity"},
                {"/brandDel?id=11&name=x", "BrandDelActivity"}, {"/couponPackage", "CouponShopActivity"}, {"/couponPackageOrder", "CouponOrderActivity"},
                {"/gainBonus", "RecPackActivity"}, {"/orderPlacementZone", "LadanGoodsListActivity"}, {"/hempZone", "TeshuGoodsListActivity", "type", "1"},
                {"/coldChainZone", "TeshuGoodsListActivity", "type", "2"}, {"/browseGifts", "HthxListActivity"}};
        for (String[] r : routes) {
            // skipNative returns 1 for every listed route; check() then consumes the intent it
            // started.
            assertEquals(r[0], 1, SkipTools.skipNative(app, "https://appweb.example/#" + r[0], null));
            check(r);
            // The web pages' router knows most of the same links and opens the same screens.
            if (WebTools.filterUrl(app, "https://appweb.example/#" + r[0]) > 0) check(new String[]{r[0], r[1]});
        }
        // An unknown path gives 0 from both routers and starts nothing.
        assertEquals(0, SkipTools.skipNative(app, "https://appweb.example/#/unknown", null));
        assertEquals(0, WebTools.filterUrl(app, "https://appweb.example/#/unknown"));
        assertNull(opened());
        // /login gives 2 and opens GuideActivity, compared after stripping any package prefix from
        // the short class name.
        assertEquals(2, WebTools.filterUrl(app, "https://appweb.example/#/login"));
        assertEquals("GuideActivity", opened().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // Ads, banners and notifications: web (1, 4), goods (2), a goods list from JSON (3), an app link (5).
        HomeItem ad = new HomeItem();
        // targetType 2 opens goods detail with the ad's id, 7, as goodsId; the url is not used for
        // it.
        ad.id = 7;
        ad.targetType = 2;
        ad.url = "x";
        SkipTools.skipAdv(app, ad);
        check(new String[]{"", "GoodsDetailActivity", "goodsId", "7"});
        ad.targetType = 3;
        ad.name = "感冒";
        // targetType 3 takes the JSON in url and opens the goods list titled 感冒.
        ad.url = "{\"title\":\"感冒\",\"newCategoryLabelId\":121}";
        SkipTools.skipAdv(app, ad);
        check(new String[]{"", "GoodsListActivity", "title", "感冒"});
        ad.targetType = 1;
        ad.url = "https://a.example/p";
        SkipTools.skipAdv(app, ad);
        check(new String[]{"", "CommonWebActivity", "url", "https://a.example/p"});
        HomeBanner banner = new HomeBanner();
        banner.target_type = 5;
        // A type 5 banner carries a percent-encoded path that must reach the live list screen once
        // decoded.
        banner.url = "%2FliveList";
        SkipTools.newSkipAdv(app, banner);
        check(new String[]{"", "TLiveListActivity"});
        // Notification type 4 decodes the encoded URL and opens it in the web screen; type 2 with
        // an app path starts nothing.
        SkipTools.skipNotif(app, 4, "https%3A%2F%2Fa.example%2Fq");
        check(new String[]{"", "CommonWebActivity", "url", "https://a.example/q"});
        SkipTools.skipNotif(app, 2, "/liveList");
        assertNull(opened());
    }

    private void check(String[] r) {
        Intent i = opened();
        assertNotNull(r[0], i);
        // The class name is compared after stripping everything up to the last dot.
        assertEquals(r[0], r[1], i.getComponent().getClassName().replaceAll(".*\\.", ""));
        // The extra goes through String.valueOf, so an int extra such as goodsId matches the text
        // 105.
        if (r.length > 2) assertEquals(r[0], r[3], String.valueOf(i.getExtras().get(r[2])));
    }
}

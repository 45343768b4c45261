/*
 * These tests cover the product detail page: banner, prices, attributes and recommendations, plus
 * the delisted notice, the instructions tab, favourites, the quantity stepper and add to cart,
 * sharing, combination offers, adding for a sub-account and picture zoom. Each test opens a
 * product from the category tab with open(). It then checks views on the top activity and the
 * user's favourites and cart in db(). Views off screen are reached through view() and click(),
 * while phone.tap handles what is visible.
 */
package com.tordenex.htyy;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordenex.htyy.main.page_home.full_list.FullListActivity;
import com.tordenex.htyy.main.page_home.zone_all.ZoneApartActivity;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.relation.RelationDetailActivity;
import com.tordenex.htyy.ui.activits.CartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GoodsDetailTest extends AppTest {

    /** A view of the top screen by id name, also where the page is not scrolled to. */
    private View view(String id) {
        // The id name is resolved with getIdentifier against the app package, then looked up on
        // the top activity itself.
        return phone.top().findViewById(phone.top().getResources().getIdentifier(id, "id", phone.top().getPackageName()));
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(View v) {
        // performClick runs the click listener directly, without a touch, and the 1.5 s idle lets
        // the resulting request finish.
        v.performClick();
        phone.idle(1500);
    }

    /** Logs in and opens a product from the category tab (after the filter chose a sub-category, if given). */
    private void open(String user, String sub, String name) {
        // Every user here shares the password "abc123456"; a null sub skips the category filter.
        login(user, "abc123456").tap("view_bottombar_cate").idle(2000);
        if (sub != null) phone.tap("cate_sift").idle(500).tap(sub).idle(2000);
        phone.tap(name).idle(3000);
        assertTop(GoodsDetailActivity.class);
    }

    private JsonObject cartLine(String user, int goodsId) {
        // Returns the first cart line of that user for the goods id, or null when there is none.
        for (JsonElement e : db().userByName(user).getAsJsonArray("cart"))
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void aProductShowsBannerPricesAttributesAndRecommendationsAndADelistedOneCloses() {
        open("hyyd001", null, "阿莫西林胶囊");
        assertEquals("阿莫西林胶囊", text("tv_name"));
        // The counter shows the first of two banner pictures.
        assertEquals("1/2", text("view_gdel_num"));
        assertNotNull(phone.find("¥8.2"));
        assertTrue(text("tv_youhui_msg").startsWith("限时秒杀：6.90元/盒"));
        // The attribute table has 10 rows for this product.
        assertEquals(10, ((ViewGroup) view("tl_content")).getChildCount());
        assertTrue(((RecyclerView) view("rv_recommend")).getAdapter().getItemCount() > 0);

        phone.back().idle(500);
        // The second goods entry is marked off sale after the list has already shown it. Opening
        // it therefore makes the detail page show the delisted notice.
        db().root.getAsJsonArray("goods").get(1).getAsJsonObject().addProperty("goodsStatus", 0);
        phone.tap("头孢克肟分散片").idle(3000);
        assertNotNull(phone.find("很遗憾，商品已经下架了"));
        phone.tap("返回").idle(1000);
        // The notice's button closes the detail page rather than staying on it.
        assertFalse(phone.top() instanceof GoodsDetailActivity);
    }

    @Test
    public void instructionsTabShowsTheServersTextWithItsImage() {
        open("hyyd001", null, "阿莫西林胶囊");
        phone.tap("rb_2").idle(2500);
        CharSequence info = ((TextView) phone.find("tv_info")).getText();
        assertTrue(info.toString().contains("批准文号：国药准字H42001301"));
        // The instruction text holds exactly one ImageSpan for the server's picture.
        assertEquals(1, ((Spanned) info).getSpans(0, info.length(), ImageSpan.class).length);
    }

    @Test
    public void favouriteAndUnfavouriteChangeTheServersFavourites() {
        open("hyyd001", null, "阿莫西林胶囊");
        assertEquals("收藏", text("tv_collect"));
        phone.tap("tv_collect").idle(1000);
        assertEquals("已收藏", text("tv_collect"));
        // The \b boundaries match the id 1 only as a whole number in the array's JSON text:
        // "[1,12]" matches, but "[12]" or "[10]" do not.
        assertTrue(db().userByName("hyyd001").getAsJsonArray("favorites").toString().matches(".*\\b1\\b.*"));
        phone.tap("tv_collect").idle(1000);
        assertEquals("收藏", text("tv_collect"));
        assertFalse(db().userByName("hyyd001").getAsJsonArray("favorites").toString().matches(".*\\b1\\b.*"));
    }

    @Test
    public void quantityAndAddToCartFromTheDetailThenTheCart() {
        open("hyyd001", null, "阿莫西林胶囊");
        assertEquals("1", text("et_num_in"));
        click(view("iv_btn_add"));
        click(view("iv_btn_add"));
        // Two taps on plus take the quantity from 1 to 3, and one tap on minus brings it back to
        // 2.
        assertEquals("3", text("et_num_in"));
        click(view("iv_btn_cut"));
        assertEquals("2", text("et_num_in"));
        phone.tap("tv_btn_addcart").idle(2000);
        assertEquals(2, cartLine("hyyd001", 1).get("number").getAsInt());
        phone.tap("tv_cart").idle(3000);
        assertTop(CartActivity.class);
        assertNotNull(phone.find("阿莫西林胶囊"));
    }

    @Test
    public void shareFindsWeChatNotInstalled() {
        open("hyyd001", null, "阿莫西林胶囊");
        phone.tap("iv_btn_fx").idle(3000);
        // Without WeChat on the device, share gives this toast and stays on the detail page.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTop(GoodsDetailActivity.class);
    }

    @Test
    public void combinationTabsTheirGoodsAndWhereTheyLead() {
        open("hyyd001", "感冒呼吸", "复方氨酚烷胺片");
        ViewGroup frame = (ViewGroup) view("check_frame");
        // Child 0 is the full-gift panel and child 1 the package panel; only the panel of the
        // selected tab is visible.
        View full = frame.getChildAt(0), pack = frame.getChildAt(1);
        assertEquals(View.VISIBLE, view("check_tab").getVisibility());
        assertEquals("满500元赠电子体温计", ((TextView) full.findViewById(R.id.dfull_title)).getText().toString());
        assertEquals(View.GONE, pack.getVisibility());
        // The full-gift panel lists 4 goods, and the package panel below lists 3.
        assertEquals(4, ((RecyclerView) full.findViewById(R.id.dfull_re)).getAdapter().getItemCount());

        click(view("tab_right"));
        assertEquals(View.VISIBLE, pack.getVisibility());
        assertEquals("感冒组合", ((TextView) pack.findViewById(R.id.dfull_title)).getText().toString());
        assertEquals(3, ((RecyclerView) pack.findViewById(R.id.dfull_re)).getAdapter().getItemCount());
        // The package panel leads to the zone screen and the full-gift panel to the full list;
        // back returns to the detail each time.
        click(pack.findViewById(R.id.dfull_go));
        assertTop(ZoneApartActivity.class);
        phone.back().idle(500);
        click(full.findViewById(R.id.dfull_go));
        assertTop(FullListActivity.class);
        phone.back().idle(500);

        // This row opens the combination detail, which shows the package name and its other goods.
        click(view("ll_activit_zhg"));
        phone.idle(2000);
        assertTop(RelationDetailActivity.class);
        assertNotNull(phone.find("感冒组合"));
        assertNotNull(phone.find("复方甘草口服溶液"));
    }

    @Test
    public void addingForASubAccountFillsThatCartAndReloadsTheDetailOnce() {
        open("hyyd001", null, "阿莫西林胶囊");
        click(view("shoply_lyout"));
        // The popup offers the sub-account hyyd002.
        assertEquals("hyyd002", ((TextView) phone.find("add_shop_name")).getText().toString());
        // One tap on plus then add puts 2 units in hyyd002's cart and none in the logged-in user's
        // cart.
        phone.tap("add_shop_add").tap("add_shop_addcart").idle(3000);
        assertNull(phone.find("add_shop_name"));
        assertEquals(2, cartLine("hyyd002", 1).get("number").getAsInt());
        assertNull(cartLine("hyyd001", 1));
        // After the popup closes, the detail reloads once, so the attribute table still has 10
        // rows and not twice as many.
        assertEquals(10, ((ViewGroup) view("tl_content")).getChildCount());
    }

    @Test
    public void tappingAPictureZoomsIt() {
        open("hyyd001", "感冒呼吸", "复方氨酚烷胺片");
        // This product has a single banner picture.
        assertEquals("1/1", text("view_gdel_num"));
        phone.tap("gdel_banner_img").idle(1500);
        assertNotNull(phone.find("fd_img"));
        // the picture fills the popup and takes the taps on it: back closes it
        phone.back().idle(500);
        assertNull(phone.find("fd_img"));
    }
}

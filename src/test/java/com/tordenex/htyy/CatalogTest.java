/*
 * These are Robolectric UI tests for the catalog screens: the category tab and its filter, the
 * sub-category page, search, the goods list, the add-to-cart dialog and goods a user may not buy.
 * Each test logs in through the shared AppTest helpers and drives the top activity with taps,
 * typing and idle waits. It then checks both the views on screen and the JSON in db(), which
 * changes as the app acts. phone.find is given both view id names and visible texts, and the
 * assertions read a null result as "not on screen".
 */
package com.tordenex.htyy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cate.low_cate.cate_list.CateListActivity;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsListView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.ui.activits.CartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CatalogTest extends AppTest {

    /**
     * Reads the text of a view found by id name; the cast fails with ClassCastException if that
     * view is not a TextView.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Goods> rows() {
        // Reads the list adapter's data rather than the views, so the count includes rows that are
        // not yet scrolled into view. The unchecked cast is why the method carries the
        // suppression.
        return ((GoodsListView) phone.find("goods_list_view")).getAdapter().getData();
    }

    /** Draws the screen a few times: the drawer slides only as frames are drawn. */
    private void frames() {
        // The bitmap takes the decor view's current size, so the window must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        View decor = phone.top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Eight draws with 100 ms of idle after each give the drawer about 800 ms of frames to
        // slide in or out.
        for (int i = 0; i < 8; i++) {
            decor.draw(new Canvas(bmp));
            phone.idle(100);
        }
    }

    /**
     * Returns the first line in the user's cart JSON whose goodsId matches, or null when the cart
     * has no such line.
     */
    private JsonObject cartLine(String user, int goodsId) {
        for (com.google.gson.JsonElement e : db().userByName(user).getAsJsonArray("cart"))
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void categoryTabListsGoodsAndTheFilterNarrowsToASubCategory() {
        login("hyyd001", "abc123456").tap("view_bottombar_cate").idle(2000);
        assertNotNull(phone.find("中药饮片"));
        assertNotNull(phone.find("阿莫西林胶囊"));
        // The filter choice replaces the full category list, which is why a product outside that
        // sub-category must then be absent.
        phone.tap("cate_sift").idle(500).tap("感冒呼吸").idle(2000);
        assertNotNull(phone.find("感冒灵颗粒"));
        assertNull(phone.find("阿莫西林胶囊"));
        phone.tap("中药饮片").idle(2000);
        assertNotNull(phone.find("黄芪饮片"));
        phone.tap("黄芪饮片").idle(2000);
        assertTop(GoodsDetailActivity.class);
    }

    @Test
    public void subCategoryPageShowsTheChildrenOfItsCategory() {
        login("hyyd001", "abc123456");
        GoodsWords words = new GoodsWords();
        words.cateParentId = 1;
        words.cateLevel = 1;
        // The activity is started directly with parent id 1 at level 1, without going through the
        // category tab, so the page gets only what these words describe.
        CateListActivity.start(phone.top(), "中西成药", words);
        phone.idle(2500);
        assertTop(CateListActivity.class);
        assertNotNull(phone.find("中西成药"));
        assertNotNull(phone.find("抗感染药"));
        assertNotNull(phone.find("阿莫西林胶囊"));
        phone.tap("消化系统").idle(2000);
        assertNotNull(phone.find("蒙脱石散"));
        assertNull(phone.find("阿莫西林胶囊"));
    }

    @Test
    public void searchShowsHotWordsBoardsAndSuggestionsKeepsHistoryAndOpensTheList() {
        login("hyyd001", "abc123456").tap("view_bottombar_cate").idle(1500).tap("cate_hunt").idle(2000);
        assertTop(HuntNewActivity.class);
        assertNotNull(phone.find("口罩"));
        assertEquals("限时秒杀", text("rhb_list_name"));
        // Clearing the history first means the single entry counted later can only come from this
        // test's search.
        phone.tap("hunt_hist_dell");
        assertNotNull(phone.find("hunt_hist_none"));

        // An empty search does not leave the screen; it only raises the toast checked below.
        phone.tap("tv_btn_hunt");
        assertTop(HuntNewActivity.class);
        assertEquals("请输入药品或厂家名称", ShadowToast.getTextOfLatestToast());

        phone.type("et_hunt_in", "阿莫").idle(2000);
        assertNotNull(phone.find("阿莫西林胶囊"));
        // Replacing the typed text with a maker's name makes the suggestion list offer that maker,
        // and tapping it runs the search.
        phone.type("et_hunt_in", "北方").idle(2000);
        phone.tap("北方制药股份有限公司").idle(2500);
        assertTop(GoodsListActivity.class);
        assertEquals(3, rows().size());
        // The search is recorded on the server side, in the user's searches array, as well as in
        // the on-screen history.
        assertTrue(db().userByName("hyyd001").getAsJsonArray("searches").toString().contains("北方制药股份有限公司"));

        phone.back().idle(500);
        assertNull(phone.find("hunt_hist_none"));
        // Only the tapped suggestion becomes a history entry; the earlier typed text does not.
        assertEquals(1, ((ViewGroup) phone.find("hunt_hist_flex")).getChildCount());
        phone.tap("hunt_hist_dell");
        assertNotNull(phone.find("hunt_hist_none"));
    }

    @Test
    public void goodsListSortsFiltersPagesAndOpensTheDetail() {
        JsonArray goods = db().root.getAsJsonArray("goods");
        // Adds 42 copies of the first five goods with ids 100 to 141 and prices rising by 0.50
        // from 1.00. For example, i = 3 gives id 103, name suffix 3 and price "2.50".
        for (int i = 0; i < 42; i++) {
            JsonObject g = goods.get(i % 5).getAsJsonObject().deepCopy();
            g.addProperty("id", 100 + i);
            g.addProperty("name", "测试片" + i);
            g.addProperty("sellingPrice", String.format("%.2f", 1 + i * 0.5));
            goods.add(g);
        }
        login("hyyd001", "abc123456").tap("view_bottombar_cate").idle(1500).tap("cate_hunt").idle(1500);
        phone.type("et_hunt_in", "测试片").tap("tv_btn_hunt").idle(3000);
        assertTop(GoodsListActivity.class);
        // The first page holds 40 of the 42 matches; loading more brings in the last 2.
        assertEquals(40, rows().size());
        ((GoodsListView) phone.find("goods_list_view")).getRefresh().autoLoadMore();
        phone.idle(3000);
        assertEquals(42, rows().size());

        phone.tap("view_gtop_three").idle(2500);
        double first = Double.parseDouble(rows().get(0).getSellingPrice()), second = Double.parseDouble(rows().get(1).getSellingPrice());
        // All matching prices are 0.50 apart, so after sorting by price, neighbours differ by
        // exactly 0.5. Equal prices or gaps of a whole step or more would fail this check.
        assertTrue(first != second && Math.abs(first - second) < 0.6);

        phone.tap("view_gtop_five").idle(1000);
        // The drawer moves only while frames are drawn, so it is drawn both before the chip tap
        // and after the confirm.
        frames();
        phone.tap("乳膏剂").tap("scr_ok");
        frames();
        phone.idle(2500);
        // The filter must leave some rows but not all 42, and every row left must have the chosen
        // dosage form.
        assertTrue(rows().size() > 0 && rows().size() < 42);
        for (Goods g : rows()) assertEquals("乳膏剂", g.getDosageForm());

        phone.tap("iv_btn_more").idle(500);
        assertNotNull(phone.find("sc_cart"));
        phone.tap("sc_cart").idle(2500);
        assertTop(CartActivity.class);
        // decline() comes before leaving the cart; back then returns to the list, where a row card
        // opens the detail page.
        decline().back().idle(500).tap("regmn_lyout").idle(2500);
        assertTop(GoodsDetailActivity.class);
    }

    @Test
    public void resetThenEnsureReloadsTheListInTheCategoryItOpenedWith() {
        login("hyyd001", "abc123456");
        GoodsWords words = new GoodsWords();
        // Only the label id is set, and the drawer's category text below comes from it.
        words.newCategoryLabelId = 121;
        GoodsListActivity.start(phone.top(), "感冒用药", words);
        phone.idle(2500);
        phone.tap("view_gtop_five").idle(1000);
        frames();
        assertEquals("感冒药", text("scr_cate_txt"));
        // This filter choice combined with the label matches no goods, giving an empty list.
        phone.tap("scr_tj").tap("scr_ok");
        frames();
        phone.idle(2500);
        assertEquals(0, rows().size());

        phone.tap("view_gtop_five").idle(1000);
        frames();
        // Reset clears the chosen filters but keeps the opening label. The list is therefore back
        // to that category's goods, not the whole catalog.
        phone.tap("scr_reset").tap("scr_ok");
        frames();
        phone.idle(2500);
        assertNotNull(phone.find("感冒灵颗粒"));
        assertNull(phone.find("阿莫西林胶囊"));
    }

    @Test
    public void addToCartFromACardKeepsToTheStockAndUpdatesTheBadge() {
        login("hyyd001", "abc123456").tap("view_bottombar_cate").idle(2000);
        phone.tap("cate_add").idle(1000);
        assertEquals("阿莫西林胶囊", text("adp_name"));
        assertEquals("1", text("adp_num"));
        phone.tap("adp_add").idle(1000);
        assertEquals("2", text("adp_num"));
        // Typing 5000 is clamped to 1200 in the field before it is confirmed.
        phone.type("adp_num", "5000").idle(2000);
        assertEquals("1200", ((EditText) phone.find("adp_num")).getText().toString());
        phone.tap("adp_ok").idle(2000);
        // The clamped quantity is what reaches the cart line for goods id 1.
        assertEquals(1200, cartLine("hyyd001", 1).get("number").getAsInt());
        assertNull(phone.find("adp_ok"));
        // The badge reads 1 for the single cart line, not the 1200 units in it.
        assertEquals("1", text("bott_cart_num"));
    }

    @Test
    public void restrictedGoodsShowTheServicePopupInsteadOfAdding() {
        // This user's goods carry the purchase-restriction tip instead of a normal add button.
        login("ktzs01", "kang2024").tap("view_bottombar_cate").idle(1500).tap("cate_hunt").idle(1500);
        phone.type("et_hunt_in", "感冒").tap("tv_btn_hunt").idle(3000);
        assertEquals("资质审核通过后可购买，请联系业务员", text("regmn_tip_txt"));
        phone.tap("regmn_add").idle(500);
        assertNull(phone.find("adp_ok"));
        phone.tap("regmn_tip_txt").idle(2000);
        assertNotNull(phone.find("pop_kefu_ly"));
        // Tapping add on a restricted card opens neither the quantity dialog nor a cart line; the
        // tip text leads to the service popup instead.
        assertEquals(0, db().userByName("ktzs01").getAsJsonArray("cart").size());
    }
}

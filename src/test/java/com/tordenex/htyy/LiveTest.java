/*
 * Drives the live-streaming screens through the inherited phone helper and checks both the screens
 * and what the test database holds for user hyyd001. Each test logs in and opens the live list
 * through liveList. Most then go into the on-air room through enterRoom. push injects room-group
 * messages through IMXClass, so tests can drive viewer counts, mutes, pinned goods and red rain
 * without a real stream. Results are read from the user's database object (cart, logs, nickname,
 * complaints) and from the LiveClass singleton's room data. That singleton is shared across tests,
 * which is why leaveRooms clears it first.
 */
package com.tordenex.htyy;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hezong.live.IMXClass;
import com.hezong.live.bean.GoodsData;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.OnLine;
import com.hezong.live.bean.RedYuData;
import com.tordenex.htyy.main.page_home.live.TBackLivePayActivity;
import com.tordenex.htyy.main.page_home.live.TLiveListActivity;
import com.tordenex.htyy.main.page_home.live.TLivePayActivity;
import com.tordenex.htyy.main.page_home.live.tishi_act.LiveTsActivity;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.ui.activits.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LiveTest extends AppTest {

    @Before
    public void leaveRooms() {
        // The singleton outlives a single test, so clearing it here keeps one test's room data
        // from showing up in the next; several tests read getData directly.
        LiveClass.getInstance().clear();
    }

    private JsonObject user() {
        // Every helper below that inspects stored state goes through this lookup of the test user.
        return db().userByName("hyyd001");
    }

    private JsonObject room() {
        // The first entry of liveRooms is the room under test; the red-rain test reads its packets
        // list.
        return db().root.getAsJsonArray("liveRooms").get(0).getAsJsonObject();
    }

    private String text(String id) {
        // If find returns null because nothing matches, the cast passes but getText throws
        // NullPointerException; a view that is not a TextView throws ClassCastException instead.
        return ((TextView) phone.find(id)).getText().toString();
    }

    private int cartNumber(int goodsId) {
        for (JsonElement e : user().getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            // Only the first cart row with this goods id counts.
            if (c.get("goodsId").getAsInt() == goodsId) return c.get("number").getAsInt();
        }
        // 0 means the goods is not in the cart at all; for example, cartNumber(7) stays 0 while
        // the out-of-stock combination is refused.
        return 0;
    }

    /** From the start: login, the home's floating ads closed (one lies over the entry 直播), the entry 直播. */
    private com.tordenex.htyy.device.Phone liveList() {
        login("hyyd001", "abc123456");
        // The 2.5 s idle lets the list load, so callers can tap a show by its title right away.
        return phone.tap("home_dfc_clear").tap("home_dfc_clear").tap("直播").idle(2500);
    }

    /** From the start: login, the home entry 直播, the room on air; the activity popup is closed. */
    private void enterRoom() {
        // 3 s lets the room load its counts and chat history before the caller asserts on them.
        liveList().tap("春季感冒用药专场").idle(3000);
        assertTop(TLivePayActivity.class);
        phone.tap("pop_lhd_hide");
    }

    /** A message from the room's group, as the live SDK delivers it. */
    private void push(String businessID, Object data) {
        IMMsgBean<Object> m = new IMMsgBean<>();
        m.businessID = businessID;
        m.data = data;
        // The message is addressed to group live_10001, the group of the room the tests enter.
        IMXClass.getInstance().receive("live_10001", m);
        // The short idle lets the main looper run whatever the delivered message posts before the
        // caller checks the screen.
        phone.idle(60);
    }

    @Test
    public void listShowsTheShowsAndTheRoomItsDataAndChat() {
        liveList();
        assertTop(TLiveListActivity.class);
        assertNotNull(phone.find("器械护理好物"));
        assertNotNull(phone.find("感冒季用药指南（回放）"));
        phone.tap("器械护理好物");
        // A show that has not started is refused with a toast, and no room opens.
        assertEquals("直播暂未开始", ShadowToast.getTextOfLatestToast());

        phone.tap("春季感冒用药专场").idle(3000);
        assertTop(TLivePayActivity.class);
        assertEquals("357人观看", text("tlive_guankan_num"));
        assertEquals("1288次点赞", text("tlive_dianzan_num"));
        assertEquals("0", text("tlive_cart_num"));
        // Only the prefix is checked, so any text starting with 00:5 passes.
        assertTrue(text("jshb_txt").startsWith("00:5"));
        assertTrue(phone.screen().contains("惠宜大药房: 感冒灵有多少库存？"));
        phone.tap("pop_lhd_hide");

        // Sending from an empty box is refused by a toast, and nothing is posted to the chat.
        phone.tap("tlive_edt_txt").tap("live_edt_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The 800 ms idle lets the input bar open before typing; the sent line is shown under the
        // user's shop name.
        phone.idle(800).type("live_edt", "有优惠吗").tap("live_edt_send");
        assertTrue(phone.screen().contains("惠宜大药房(江汉店): 有优惠吗"));
        // Sending closes the keyboard and the input bar with it; back also closes both, and goes no further.
        assertNull(phone.find("live_edt_send"));
        phone.tap("tlive_edt_txt").back();
        assertNull(phone.find("live_edt_send"));
        assertNull(phone.find("pop_lout"));

        OnLine online = new OnLine();
        online.online = "400";
        // An online message replaces the shown viewer count, from 357 to 400.
        push("liveRoomOnline", online);
        assertEquals("400人观看", text("tlive_guankan_num"));
    }

    @Test
    public void goodsAndCombinationsGoIntoTheCart() {
        enterRoom();
        assertEquals("6", text("tive_spnum"));
        phone.tap("tlive_shop").idle(1500);
        assertEquals("直播感冒套餐", text("re_zbg_title"));
        assertNotNull(phone.find("复方氨酚烷胺片"));
        assertNotNull(phone.find("¥4.99"));
        // Buying the single goods adds one of goods 6 and raises the cart badge from 0 to 1.
        phone.tap("re_zbs_ok").tap("pop_play_ok").idle(500);
        assertEquals("抢购成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cartNumber(6));
        assertEquals("1", text("tlive_cart_num"));

        // The combination holds 连花清瘟胶囊, out of stock: nothing goes in; restocked, both goods do.
        phone.tap("re_zbs_zuhe_ok").tap("c_positiveButton").idle(500);
        assertEquals(0, cartNumber(7));
        // The restock is written straight into the database's goods list, so the next confirmation
        // sees quantity 100 for goods 8.
        for (JsonElement g : db().root.getAsJsonArray("goods")) if (g.getAsJsonObject().get("id").getAsInt() == 8) g.getAsJsonObject().addProperty("quantity", 100);
        phone.idle(800).tap("c_positiveButton").idle(500);
        assertEquals(1, cartNumber(7));
        assertEquals(1, cartNumber(8));
    }

    @Test
    public void aMutedViewerStaysMutedAfterATripToTheCart() {
        enterRoom();
        // A forbid-all value of 1 makes the chat entry unclickable.
        push("liveRoomForbidAll", "1");
        assertFalse(phone.find("tlive_edt_txt").isClickable());
        phone.tap("tlive_cart").idle(1500);
        assertTop(CartActivity.class);
        decline().back();
        assertTop(TLivePayActivity.class);
        // The 1 s idle lets the room finish whatever it reloads on return; the mute must still
        // hold afterwards.
        phone.idle(1000);
        assertFalse(phone.find("tlive_edt_txt").isClickable());
    }

    @Test
    public void pinnedGoodsCardAddsThatGoods() {
        enterRoom();
        GoodsData pin = new GoodsData();
        // A pinned-goods message with status 1 shows a card for goods 7; tapping its name opens
        // the buy popup whose confirm adds one to the cart.
        pin.status = 1;
        pin.goods = new GoodsData.Goods();
        pin.goods.goodsId = "7";
        pin.goods.name = "感冒灵颗粒";
        pin.goods.price = "8.80";
        pin.goods.is_show_price = 1;
        push("liveRoomGoods", pin);
        assertEquals("感冒灵颗粒", text("pop_sup_name"));
        phone.tap("pop_sup_name").idle(1000).tap("pop_play_ok").idle(500);
        assertEquals(1, cartNumber(7));
    }

    @Test
    public void activityRedPacketAndRedRainAreGrabbedOnce() {
        // The room is entered directly instead of through enterRoom, because this test opens the
        // activity popup rather than closing it.
        liveList().tap("春季感冒用药专场").idle(3000);
        phone.tap("pop_lhd_open").idle(800);
        assertEquals("红包", text("pop_lhd_txt"));
        assertEquals("1.0", text("pop_lhd_contxt"));
        // Splitting the logs' JSON text on 直播间红包 gives one more piece than there are occurrences,
        // so 2 means exactly one red-packet log entry; 3 later means two.
        assertEquals(2, user().getAsJsonArray("logs").toString().split("直播间红包").length);

        RedYuData rain = new RedYuData();
        rain.redRain = new RedYuData.RedRain();
        rain.redRain.live_packet_id = 2;
        rain.redRain.type = 1;
        push("liveRoomRedRain", rain);
        // The rain message adds 12 child views to tlive_red_yu.
        assertEquals(12, ((ViewGroup) phone.top().findViewById(R.id.tlive_red_yu)).getChildCount());
        // The rain falls, then its popup grabs the packet by itself.
        phone.idle(9000);
        // Packet index 1 is the rain's packet (live_packet_id 2); after the automatic grab its
        // count reads 9.
        assertEquals(9, room().getAsJsonArray("packets").get(1).getAsJsonObject().get("count").getAsInt());
        assertEquals(3, user().getAsJsonArray("logs").toString().split("直播间红包").length);
    }

    @Test
    public void nicknameAndComplaintRefuseEmptyInputAndAreKept() {
        enterRoom();
        // An empty nickname shows an inline message under the box and stores nothing.
        phone.tap("tlive_live_pop").tap("pop_tool_nc").type("niname_edt", "").tap("pop_ok");
        assertEquals("请输入昵称", text("niname_msg"));
        assertFalse(user().has("liveNickname"));
        phone.idle(800).type("niname_edt", "小王药房").tap("pop_ok").idle(500);
        assertEquals("小王药房", user().get("liveNickname").getAsString());
        // The new nickname reaches both the database and the singleton room data.
        assertEquals("小王药房", LiveClass.getInstance().getData().user_nickname);

        phone.idle(800).tap("tlive_live_pop").tap("pop_tool_fk").idle(1000);
        assertTop(LiveTsActivity.class);
        phone.tap("ts_ok");
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // Choosing 虚假宣传 is stored as complaint type 2, with the typed text as its remark.
        phone.tap("虚假宣传").type("ts_edt", "价格不符").idle(800).tap("ts_ok").idle(800);
        JsonObject c = user().getAsJsonArray("liveComplaints").get(0).getAsJsonObject();
        assertEquals(2, c.get("type").getAsInt());
        assertEquals("价格不符", c.get("remark").getAsString());
        assertTop(TLivePayActivity.class);
    }

    @Test
    public void giftsLikesAndLeavingTheRoom() {
        enterRoom();
        ViewGroup likes = (ViewGroup) phone.find("tlive_dianz_lyout");
        int before = likes.getChildCount();
        // A like adds children to tlive_dianz_lyout, so the test only requires the child count to
        // grow.
        phone.find("tlive_dianzan").performClick();
        assertTrue(likes.getChildCount() > before);

        phone.tap("tlive_liwu").idle(500).tap("点赞").tap("re_liwu_ok").idle(1500);
        // Sending the 点赞 gift adds one like: 1288 stored plus 1 gives 1289.
        assertEquals(1289, LiveClass.getInstance().getData().give_like_num);

        // the gift popup stays up over the room: back closes it first
        phone.back().tap("tlive_live_back").tap("pop_lout").idle(500);
        assertTop(TLiveListActivity.class);
        // Leaving through pop_lout clears the singleton's room data.
        assertNull(LiveClass.getInstance().getData());
    }

    @Test
    public void replayPlaysWithItsGoodsList() {
        liveList().tap("感冒季用药指南（回放）").idle(2000);
        assertTop(TBackLivePayActivity.class);
        assertEquals("感冒季用药指南（回放）", text("back_live_title"));
        assertNotNull(phone.find("播放中"));
        // The replay's goods list buys through the same popup as the live room, adding one of
        // goods 6.
        phone.tap("back_live_shop").idle(1000).tap("re_zbs_ok").tap("pop_play_ok").idle(500);
        assertEquals(1, cartNumber(6));
    }
}

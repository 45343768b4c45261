package com.tordenex.htyy.main.page_home.live.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hezong.live.IMXClass;
import com.hezong.live.bean.GoodsData;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.JshbData;
import com.hezong.live.bean.LanguageData;
import com.hezong.live.bean.MsgCover;
import com.hezong.live.bean.OnLine;
import com.hezong.live.bean.RedYuData;
import com.hezong.live.bean.SendRecriverInfo;
import com.hezong.live.view.replay.NewVideoView;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.main.page_home.live.TLivePayActivity;
import com.tordenex.htyy.main.page_home.live.bean.GiftInfo;
import com.tordenex.htyy.main.page_home.live.bean.VideoDelBean;
import com.tordenex.htyy.main.page_home.live.bean.XMsgBean;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 直播间 state shared by the room screen, its views and popups: the room data (set by the live
 * list before the room opens), the chat, queued gift notices, the player (kept while the room is
 * minimised to the floating window) and the room's IM group.
 * <p>
 * Every group message is an IMMsgBean whose businessID names its kind: liveRoomText (chat,
 * XMsgBean), liveRoomStart / liveRoomEnd (live state, onLiveCallback 101 / 102), and the kinds in
 * CODES, handed to the room screen's onIMCallback with the message (data typed as noted) or, for
 * 35, the flag "1"/"0". A businessID made of digits is taken as the code itself.
 */
public class LiveClass implements IMXClass.OnMsgListener {

    /** The room screen. */
    public interface LiveListener {
        void onIMCallback(int code, Object... data);

        void onLiveCallback(int code, Object... data);

        void receiveMsg(XMsgBean msg);
    }

    public static final String MSG_TEXT = "liveRoomText", MSG_START = "liveRoomStart", MSG_END = "liveRoomEnd";
    /** Codes the base room screen handles itself: gift/likes, red packet, red rain. */
    public static final int IM_LIKE = 30, IM_RED = 36, IM_RED_RAIN = 37;
    /** Chat message kinds (XMsgBean.type) and senders (owner). */
    public static final int TYPE_TEXT = 1, TYPE_SHOP = 2, OWNER_USER = 0, OWNER_SELF = 1, OWNER_ADMIN = 2;
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put("liveRoomOnline", 24);      // OnLine
        CODES.put("liveRoomForbid", 25);      // LanguageData: one user muted / unmuted
        CODES.put("liveRoomLike", IM_LIKE);   // SendRecriverInfo: likes (gifts send their points)
        CODES.put("liveRoomGoods", 32);       // GoodsData: goods pinned
        CODES.put("liveRoomForbidAll", 35);   // "1" all muted, else not
        CODES.put("liveRoomRed", IM_RED);     // RedYuData: red packet to open
        CODES.put("liveRoomRedRain", IM_RED_RAIN); // RedYuData: red rain
        CODES.put("liveRoomRedTime", 39);     // JshbData: timed red packet
        CODES.put("liveRoomCoupon", 40);
        CODES.put("liveRoomGoodsUp", 41);     // goods list changed
        CODES.put("liveRoomCover", 48);       // MsgCover
        CODES.put("liveRoomActivity", 50);    // activity tip changed
        CODES.put("liveRoomPop", 51);         // floating ad changed
        CODES.put("liveRoomCombination", 52); // GoodsData: combination pinned
    }

    private static LiveClass instance;
    private final Gson gson = new Gson();
    private VideoDelBean data;
    /** true while the cover is shown instead of the live picture (not live / ended). */
    public boolean isFM = true;
    private final List<XMsgBean> history = new ArrayList<>(), imList = new ArrayList<>();
    private final LinkedList<GiftInfo> gifts = new LinkedList<>();
    private LiveListener listener;
    private String group;
    private NewVideoView player;
    private FrameLayout floatView;

    public static synchronized LiveClass getInstance() {
        if (instance == null) instance = new LiveClass();
        return instance;
    }

    public VideoDelBean getData() {
        return data;
    }

    /** Room data from live/info; another room drops the state of the previous one. */
    public void setData(VideoDelBean d) {
        if (data != null && d != null && !TextUtils.equals(data.id, d.id)) clear();
        data = d;
        isFM = d == null || d.status != 1;
    }

    public void setFM(boolean fm) {
        isFM = fm;
    }

    /** Keeps the server history; getMsgList() is it followed by this session's IM messages. */
    public void upMsgList(List<XMsgBean> list) {
        history.clear();
        if (list != null) history.addAll(list);
    }

    public List<XMsgBean> getMsgList() {
        List<XMsgBean> all = new ArrayList<>(history);
        all.addAll(imList);
        return all;
    }

    /** Next gift notice to show, or null. */
    public GiftInfo pollGift() {
        return gifts.poll();
    }

    /** Joins the room's IM group (once per room) and sends its messages to l. */
    public void join(LiveListener l) {
        listener = l;
        if (data == null || TextUtils.isEmpty(data.im_group) || data.im_group.equals(group)) return;
        if (group != null) IMXClass.getInstance().quitGroup(group, this);
        group = data.im_group;
        IMXClass.getInstance().joinGroup(group, this);
    }

    public void unbind(LiveListener l) {
        if (listener == l) listener = null;
    }

    /** Sends a chat message (TYPE_TEXT) or a "going to buy" notice (TYPE_SHOP) to the group. */
    public void sendMsg(int type, String text) {
        if (data == null || TextUtils.isEmpty(data.im_group)) return;
        XMsgBean m = new XMsgBean();
        m.type = type;
        m.msg = text;
        m.owner = OWNER_SELF;
        m.nick_name = TextUtils.isEmpty(data.user_nickname) ? "我" : data.user_nickname;
        m.real_name = data.real_name;
        IMMsgBean<XMsgBean> b = new IMMsgBean<>();
        b.businessID = MSG_TEXT;
        b.data = m;
        IMXClass.getInstance().sendGroupMsg(data.im_group, b);
    }

    @Override
    public void onMsg(String groupId, IMMsgBean msg) {
        if (msg == null || msg.businessID == null || !groupId.equals(group)) return;
        String id = msg.businessID;
        if (MSG_TEXT.equals(id)) {
            XMsgBean m = convert(msg.data, XMsgBean.class);
            if (m == null) return;
            imList.add(m);
            if (listener != null) listener.receiveMsg(m);
            return;
        }
        if (MSG_START.equals(id) || MSG_END.equals(id)) {
            isFM = MSG_END.equals(id);
            if (data != null) data.status = isFM ? 4 : 1;
            if (player != null && !isFM) player.play();
            if (listener != null) listener.onLiveCallback(isFM ? 102 : 101);
            return;
        }
        Integer code = CODES.get(id);
        if (code == null && TextUtils.isDigitsOnly(id)) code = Integer.valueOf(id);
        if (code == null) return;
        if (code == 35) {
            Object f = msg.data;
            String flag = f instanceof Number ? String.valueOf(((Number) f).intValue()) : String.valueOf(f);
            if (listener != null) listener.onIMCallback(35, flag);
            return;
        }
        IMMsgBean<Object> typed = new IMMsgBean<>();
        typed.businessID = id;
        Class<?> cls = type(code);
        typed.data = cls == null ? msg.data : convert(msg.data, cls);
        if (code == IM_LIKE && typed.data != null) like((SendRecriverInfo) typed.data);
        if (listener != null) listener.onIMCallback(code, typed);
    }

    private void like(SendRecriverInfo info) {
        int n = 0;
        try {
            n = Integer.parseInt(info.likeNum);
        } catch (Exception ignored) {
        }
        if (data != null) data.give_like_num += n;
        GiftInfo g = new GiftInfo();
        g.msg = "送出了礼物";
        g.num = n;
        gifts.add(g);
    }

    private static Class<?> type(int code) {
        switch (code) {
            case 24: return OnLine.class;
            case 25: return LanguageData.class;
            case IM_LIKE: return SendRecriverInfo.class;
            case 32:
            case 52: return GoodsData.class;
            case IM_RED:
            case IM_RED_RAIN: return RedYuData.class;
            case 39: return JshbData.class;
            case 48: return MsgCover.class;
            default: return null;
        }
    }

    /** The body as cls: as sent when already one, else read through JSON (a map from the wire). */
    private <T> T convert(Object body, Class<T> cls) {
        if (body == null) return null;
        if (cls.isInstance(body)) return cls.cast(body);
        try {
            return gson.fromJson(body instanceof String ? (String) body : gson.toJson(body), cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** Puts the room's player into box (taking it back from the floating window) and plays it while live. */
    public View attachPlayer(ViewGroup box) {
        hideFloat();
        if (player == null) {
            player = new NewVideoView(MyApp.getInstance());
            if (data != null) {
                String url = data.url == null ? null : !TextUtils.isEmpty(data.url.play_flv) ? data.url.play_flv : data.url.play_hls;
                player.setData(url);
                ImgDown.load(player.setFm(), data.room_cover);
            }
        }
        detach(player);
        if (box != null) box.addView(player, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.setVisFM(isFM);
        if (!isFM) player.play();
        return player;
    }

    private static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    /** Minimises the room: its player goes on in a small window over other apps; a tap reopens the room, × leaves it. */
    public void showFloat() {
        Context app = MyApp.getInstance();
        if (data == null || floatView != null) return;
        if (player == null) attachPlayer(null);
        detach(player);
        FrameLayout box = new FrameLayout(app);
        box.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(app);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setPadding(20, 0, 20, 0);
        box.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        close.setOnClickListener(v -> clear());
        box.setOnClickListener(v -> {
            hideFloat();
            TLivePayActivity.start(app);
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(DisplayUtil.dip2px(app, 110), DisplayUtil.dip2px(app, 190),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.y = DisplayUtil.dip2px(app, 120);
        try {
            ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(box, lp);
            floatView = box;
        } catch (Exception e) {
            clear();
        }
    }

    public void hideFloat() {
        if (floatView == null) return;
        try {
            ((WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
        } catch (Exception ignored) {
        }
        floatView.removeAllViews();
        floatView = null;
    }

    /** Leaves the room: quits its group, closes the floating window, drops player, chat and data. */
    public void clear() {
        if (group != null) IMXClass.getInstance().quitGroup(group, this);
        group = null;
        hideFloat();
        detach(player);
        player = null;
        listener = null;
        history.clear();
        imList.clear();
        gifts.clear();
        data = null;
        isFM = true;
    }
}

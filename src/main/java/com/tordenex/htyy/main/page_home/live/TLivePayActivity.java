/*
 * Runs a live-room viewer screen on top of TBaseLiveActivity, reading the room's data from the
 * shared LiveClass singleton and keeping its counters, cover, chat and goods banners up to date.
 * Each onResume calls startLive, which binds views once, reloads room state and history from the
 * server, rebuilds the goods and gift popups and re-registers every click listener. After that the
 * screen is driven by callbacks: onLiveCallback for stream start or end, onIMCallback for numbered
 * IM pushes, receiveMsg for chat lines and onCallback for results coming back from popups. Leaving
 * always goes through backLive, where the user either exits or switches to a floating window. The
 * isShow flag then decides whether onDestroy tears down the shared live state.
 */
package com.tordenex.htyy.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.LiveHuodBean;
import com.tordenex.htyy.main.page_home.live.bean.MsgHttpInfo;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.main.page_home.live.bean.XMsgBean;
import com.tordenex.htyy.main.page_home.live.pop.LiveHuodongNoPop;
import com.tordenex.htyy.main.page_home.live.pop.LiveHuodongPop;
import com.tordenex.htyy.main.page_home.live.pop.LiveLiwuPop;
import com.tordenex.htyy.main.page_home.live.pop.LiveNinamkPop;
import com.tordenex.htyy.main.page_home.live.pop.LiveOutPop;
import com.tordenex.htyy.main.page_home.live.pop.LiveShopListPop;
import com.tordenex.htyy.main.page_home.live.pop.LiveToolPop;
import com.tordenex.htyy.main.page_home.live.pop.PlayAddPop;
import com.tordenex.htyy.main.page_home.live.pop.PlayComAddPop;
import com.tordenex.htyy.main.page_home.live.tishi_act.LiveTsActivity;
import com.tordenex.htyy.main.page_home.live.tools.HeightProvider;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.main.page_home.live.tools.XAnimatorTool;
import com.tordenex.htyy.main.page_home.live.tools.ax.KsgLikeView;
import com.tordenex.htyy.main.page_home.live.view.LiveEdtView;
import com.tordenex.htyy.main.page_home.live.view.LiveFuchuangView;
import com.tordenex.htyy.main.page_home.live.view.LiveGiftView;
import com.tordenex.htyy.main.page_home.live.view.LiveJshbView;
import com.tordenex.htyy.main.page_home.live.view.LiveMsgView;
import com.tordenex.htyy.main.page_home.live.view.LiveShopComUpView;
import com.tordenex.htyy.main.page_home.live.view.LiveShopUpView;
import com.tordenex.htyy.module.coupon.CouponListActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ShareInvoiceUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.ui.activits.CartActivity;
import com.hezong.live.bean.GoodsData;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.JshbData;
import com.hezong.live.bean.LanguageData;
import com.hezong.live.bean.MsgCover;
import com.hezong.live.bean.OnLine;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 类描述: 直播间
 **/
public class TLivePayActivity extends TBaseLiveActivity {

    /**
     * Chat list that gets server history through addMsgList and each live message through addMsg;
     * whether it is shown is toggled by tlive_danm and mirrored in tlive_danm_img.
     */
    private LiveMsgView tlive_msg_view;
    /**
     * Its animation is paused in onPause, resumed in onResume and cancelled in onDestroy.
     */
    private LiveGiftView tlive_gift_view;
    /**
     * Input bar that slides up above the keyboard; the text it hands back in data[0] is sent to
     * the group chat.
     */
    private LiveEdtView tlive_edt_view;
    /**
     * Restarted with startTime when the room loads and again when IM code 39 brings a new time and
     * delay_time.
     */
    private LiveJshbView tlive_jshb_view;
    /**
     * Goods banner filled by IM code 32; tlive_shop_com_view below is the same for IM code 52.
     */
    private LiveShopUpView tlive_shop_view;
    private LiveShopComUpView tlive_shop_com_view;
    /**
     * Refreshed with the room id on start and whenever IM code 51 arrives.
     */
    private LiveFuchuangView tlive_fuchuang_view;

    private ImageView tlive_dianzan;
    private TextView tlive_dianzan_num;
    /**
     * Like animation layer; it is given two drawables once and one addFavor per tap, and is
     * destroyed in onDestroy.
     */
    private KsgLikeView tlive_dianz_lyout;
    private TextView tlive_guankan_num;
    private FrameLayout tlive_shop;
    private FrameLayout tlive_coupon;
    private FrameLayout tlive_cart;
    private TextView tlive_cart_num;
    private RelativeLayout tlive_liwu;
    private ImageView tlive_danm_img;
    private FrameLayout tlive_danm;
    private ImageView tlive_live_back;
    /**
     * Goods count badge; set from popup callback 112 and reset to "0" when the goods list turns
     * out empty.
     */
    private TextView tive_spnum;

    /**
     * Besides holding the player container, its null check in startLive marks whether views are
     * already bound; initFloatView empties it before the floating window is shown.
     */
    private FrameLayout tlive_live_lyout;
    private RelativeLayout tlive_but_color;
    /**
     * Room cover image; visible exactly while LiveClass isFM is true.
     */
    private ImageView tlive_fm;
    private ImageView tlive_but_img;
    /**
     * Entry point for typing; its clickable state encodes whether the viewer may chat at the
     * moment.
     */
    private TextView tlive_edt_txt;
    private ImageView tlive_live_pop;

    /**
     * Can stay null if LiveClass has no room data during startLive; it is then created on the
     * goods tap or on IM code 41.
     */
    private LiveShopListPop shopPop;
    /**
     * Recreated on every startLive call.
     */
    private LiveLiwuPop liwuPop;

    /**
     * Set only when the input entry is tapped, so the keyboard height listener moves the input bar
     * only for a keyboard opened from here.
     */
    private boolean isKeyboard;
    /**
     * True only when the screen closes into the floating window; onDestroy then skips clearAll so
     * the shared live state survives for the floating player.
     */
    private boolean isShow;
    /**
     * Last mute state from LanguageMsgStatus; checked when a stream start re-enables the input
     * entry.
     */
    private boolean isMuted;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity Context, such as the
     * application context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, TLivePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context. startActivity(intent);
    }

    @Override
    protected void onResume() {
        // startLive runs on every resume, not just the first, so the room data, history, cart
        // count and popups are reloaded each time the screen returns to the foreground.
        super.onResume();
        startLive();
        if (tlive_gift_view != null) {
            tlive_gift_view.resume();
        }
    }

    /**
     * Loads and refreshes the room; views are looked up only on the first call, and everything
     * after the binding block runs on every call.
     */
    private void startLive(){
        //初始化控件
        if (tlive_live_lyout == null) {
            tlive_live_lyout = findViewById(R.id.tlive_live_lyout);
            tlive_fm = findViewById(R.id.tlive_fm);
            tlive_edt_txt = findViewById(R.id.tlive_edt_txt);
            tlive_but_color = findViewById(R.id.tlive_but_color);
            tlive_but_img = findViewById(R.id.tlive_but_img);
            tlive_live_pop = findViewById(R.id.tlive_live_pop);

            tlive_msg_view = findViewById(R.id.tlive_msg_view);
            tlive_gift_view = findViewById(R.id.tlive_gift_view);
            tlive_edt_view = findViewById(R.id.tlive_edt_view);
            tlive_jshb_view = findViewById(R.id.tlive_jshb_view);
            tlive_shop_view = findViewById(R.id.tlive_shop_view);
            tlive_shop_com_view = findViewById(R.id.tlive_shop_com_view);
            tlive_fuchuang_view = findViewById(R.id.tlive_fuchuang_view);

            tlive_dianzan_num = findViewById(R.id.tlive_dianzan_num);
            tlive_guankan_num = findViewById(R.id.tlive_guankan_num);
            tive_spnum = findViewById(R.id.tive_spnum);

            tlive_coupon = findViewById(R.id.tlive_coupon);
            tlive_cart = findViewById(R.id.tlive_cart);
            tlive_cart_num = findViewById(R.id.tlive_cart_num);
            tlive_shop = findViewById(R.id.tlive_shop);
            tlive_liwu = findViewById(R.id.tlive_liwu);
            tlive_danm = findViewById(R.id.tlive_danm);
            tlive_danm_img = findViewById(R.id.tlive_danm_img);
            // Messages start out shown, with the toggle icon updated to match.
            tlive_msg_view.setVis(true,tlive_danm_img);

            tlive_live_back = findViewById(R.id.tlive_live_back);

            tlive_dianz_lyout = findViewById(R.id.tlive_dianz_lyout);
            tlive_dianz_lyout.addLikeImages(R.drawable.icon_ax_ok, R.drawable.icon_ax_no);
            tlive_dianzan = findViewById(R.id.tlive_dianzan);
        }

        //设置默认值
        if (LiveClass.getInstance().getData() != null){
            tlive_dianzan_num.setText(LiveClass.getInstance().getData().give_like_num+"次点赞");
            tlive_guankan_num.setText(LiveClass.getInstance().getData().online+"人观看");
            tlive_jshb_view.startTime();
            ImgDown.loadNoCacheGif(tlive_fm,LiveClass.getInstance().getData().room_cover);
            ImgDown.loadNoCacheGif(tlive_but_img,LiveClass.getInstance().getData().bg_img);
            // Input stays disabled until onLiveCallback 100 or 101 enables it according to
            // isMuted.
            tlive_edt_txt.setClickable(false);
            getHistory(LiveClass.getInstance().getData().id);
            getCartNum();
            getHuodongPop(LiveClass.getInstance().getData().id);
            tlive_fuchuang_view.upData(LiveClass.getInstance().getData().id);
            // LiveInit comes from the base class and runs after the room's views have been filled.
            LiveInit();
        }

        // The cover follows the shared isFM flag, which onLiveCallback flips when the stream
        // starts or ends.
        if (LiveClass.getInstance().isFM){
            tlive_fm.setVisibility(View.VISIBLE);
        }else {
            tlive_fm.setVisibility(View.GONE);
        }

        //直播间商品列表
        if (LiveClass.getInstance().getData() != null) {
            // Rebuilt with the current goods title and room id, and registered so its results
            // reach onCallback.
            shopPop = new LiveShopListPop(this,LiveClass.getInstance().getData().goods_title,LiveClass.getInstance().getData().id);
            shopPop.setOnViewChangeListener(this);
        }
        //礼物列表
        liwuPop = new LiveLiwuPop(this);
        liwuPop.setOnViewChangeListener(this);
        // Re-registering replaces the listeners set on the previous resume on the same views.
        mInitListener();
        // A fresh screen is not in floating mode until initFloatView says so.
        isShow = false;
    }

    /**
     * Wires every button; it must run after views are bound, because it reads and changes the
     * clickable state of tlive_edt_txt.
     */
    private void mInitListener() {
        tlive_live_pop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LiveToolPop liveToolPop = new LiveToolPop(TLivePayActivity.this);
                liveToolPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int position, Object... data) {
                        // LiveToolPop returns 100 to share, 101 to change the nickname and 102 to
                        // open the tips screen.
                        switch (position){
                            case 100:
                                shareLive();
                                break;
                            case 101:
                                LiveNinamkPop ninamkPop = new LiveNinamkPop(TLivePayActivity.this);
                                // The new nickname from data2[0] is written into the shared room
                                // data, so later uses of user_nickname see it.
                                ninamkPop.setOnViewChangeListener((index, data2) -> LiveClass.getInstance().getData().user_nickname = (String) data2[0]);
                                ninamkPop.show();
                                break;
                            case 102:
                                LiveTsActivity.start(TLivePayActivity.this);
                                break;
                        }
                    }
                });
                liveToolPop.show();
            }
        });
        tlive_liwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LogUtils.e(liwuPop.getList());
                // Gifts open only after the gift popup has a non-empty list; before that a
                // "preparing" toast is shown.
                if (liwuPop == null || ListUtils.isEmpty(liwuPop.getList())){
                    ToastUtils.show("礼物准备中");
                }else {
                    liwuPop.show();
                }
            }
        });
        tlive_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap plays a scale animation on the button and adds one floating like; the
                // like counter text is not changed here.
                XAnimatorTool.setScaleAnimation(tlive_dianzan);
                tlive_dianz_lyout.addFavor();
            }
        });
        tlive_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily when startLive had no room data to build it.
                if (shopPop == null) {
                    shopPop = new LiveShopListPop(TLivePayActivity.this,LiveClass.getInstance().getData().goods_title,LiveClass.getInstance().getData().id);
                }

                // An empty goods list shows a toast and zeroes the badge; otherwise the list is
                // shown and a shopping notice is sent to the group through sendGroupShoping.
                if (shopPop.isShopNull()) {
                    ToastUtils.show("暂无直播售卖商品");
                    tive_spnum.setText("0");
                }else {
                    shopPop.show();
                    sendGroupShoping();
                }
            }
        });
        tlive_danm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flips the current visibility of the messages and updates the toggle icon to
                // match.
                tlive_msg_view.setVis(!tlive_msg_view.getDmVis(),tlive_danm_img);
            }
        });
        tlive_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Routed through onBackPressed so the on-screen back button and the system back
                // key both open the exit choice.
                onBackPressed();
            }
        });

        tlive_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponListActivity.start(TLivePayActivity.this);
            }
        });
        tlive_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CartActivity.start(TLivePayActivity.this);
            }
        });

        // Android's setOnClickListener marks a view clickable, so the earlier state is saved here
        // and restored after registration; without this a muted or not-yet-started viewer could
        // open the keyboard.
        boolean edtClickable = tlive_edt_txt.isClickable();
        tlive_edt_txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isKeyboard = true;
                tlive_edt_view.startEdt(TLivePayActivity.this);
            }
        });
        tlive_edt_txt.setClickable(edtClickable);

        // Any text the input bar returns is sent straight to the group chat.
        tlive_edt_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int position, Object... data) {
                String text = (String) data[0];
                sendGroupText(text);
            }
        });

        // HeightProvider reports keyboard height; for a positive value such as 800 the test 800 >
        // 266 holds and the bar is moved up, while 0 gives 0 > 0, which is false, and the bar is
        // hidden.
        new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                boolean isshow = height > height / 3;
                if (isshow) {
                    if (isKeyboard){
                        tlive_edt_view.setVisibility(View.VISIBLE);
                        // Translates the input bar from 0 to minus the keyboard height so it sits
                        // just above the keyboard.
                        XAnimatorTool.setYidong_nosY(tlive_edt_view,0,-height,150).start();
                    }
                }else {
                    if (isKeyboard){
                        // When the keyboard closes the flag is reset, focus dropped, the
                        // translation undone and the bar hidden, in that order, so the next tap
                        // starts from the resting position.
                        isKeyboard = false;
                        tlive_edt_view.getEdt().clearFocus();
                        tlive_edt_view.setTranslationY(0);
                        tlive_edt_view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles results from the popups this screen registers with: 102 after a purchase action, 112
     * when the goods list loads, 1111 and 111 to open the two add-to-cart popups.
     */
    @Override
    public void onCallback(int position, Object... data) {
        switch (position){
            case 102:
                // Stock in the list and the cart badge are both refreshed after a purchase action.
                shopPop.upKc();
                getCartNum();
                break;
            case 112:
                LogUtils.e("弹窗商品列表加载回调");
                List<GoodsData> list = (List<GoodsData>) data[0];
                // An empty or missing list leaves the badge as it was, for example 3 goods set it
                // to "3".
                if (!ListUtils.isEmpty(list))
                    tive_spnum.setText(list.size() + "");
                break;
            case 1111:
                VideoPShopBean videoPShopBean = (VideoPShopBean) data[0];
                // data[1] is passed as an Integer into the popup, which reports back to this same
                // onCallback.
                PlayComAddPop comAddPop = new PlayComAddPop(this,videoPShopBean,(Integer) data[1]);
                comAddPop.setOnViewChangeListener(this);
                comAddPop.show();
                break;
            case 111:
                VideoPShopBean videoPShopBean2 = (VideoPShopBean) data[0];
                int pay = (int) data[1];
                // The add popup opens only for cartBasketStatus 0 with is_show_price 1; for
                // example a product with is_show_price 0 does nothing here, and a qualifying one
                // is stamped with the current room id first.
                if (videoPShopBean2.cartBasketStatus == 0 && videoPShopBean2.is_show_price == 1){
                    videoPShopBean2.liveRoomId = LiveClass.getInstance().getData().id;
                    PlayAddPop playAddPop = new PlayAddPop(this,videoPShopBean2,pay);
                    playAddPop.setOnViewChangeListener(this);
                    playAddPop.show();
                }
                break;
        }
    }

    @Override
    public void onLiveCallback(int msg, Object... data) {
        switch (msg){
            case 100:
                // Codes 100 (first start) and 101 (later start) behave the same: hide the cover,
                // clear isFM and enable input unless muted. Code 102 (ended) shows the cover again and sets
                // isFM.
                LogUtils.e("第一次开始直播触发");
                // The cover may still be unbound if this arrives before startLive, in which case
                // the shared isFM flag is left unchanged.
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(!isMuted);
                break;
            case 101:
                LogUtils.e("后续开始直播触发");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(!isMuted);
                break;
            case 102:
                LogUtils.e("直播已结束");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.VISIBLE);
                    LiveClass.getInstance().setFM(true);
                }
                break;
        }
    }

    /**
     * The base handler runs first, then this screen reacts to its own IM codes; codes it does not
     * list are left to the base.
     */
    @Override
    public void onIMCallback(int msg, Object... data) {
        super.onIMCallback(msg, data);
        switch (msg){
            case 24:
                IMMsgBean<OnLine> onLineIMMsgBean = (IMMsgBean<OnLine>) data[0];
                LiveClass.getInstance().getData().online = onLineIMMsgBean.data.online;
                // Keeps the shared room data and the viewer count text in step.
                tlive_guankan_num.setText(onLineIMMsgBean.data.online+"人观看");
                break;
            case 48:
                IMMsgBean<MsgCover> msgCoverIMMsgBean = (IMMsgBean<MsgCover>) data[0];
                // A push with an empty cover string is ignored, so the old cover stays.
                if (msgCoverIMMsgBean!= null && !TextUtils.isEmpty(msgCoverIMMsgBean.data.room_cover)){
                    LiveClass.getInstance().getData().room_cover = msgCoverIMMsgBean.data.room_cover;
                    ImgDown.loadNoCacheGif(tlive_fm,LiveClass.getInstance().getData().room_cover);
                }
                break;
            case 25:
                IMMsgBean<LanguageData> languageDataIMMsgBean = (IMMsgBean<LanguageData>) data[0];
                // Mute pushes apply only to this viewer: both uids must be non-zero and equal, so
                // a push for uid 5 while the room data holds uid 7, or any uid of 0, is ignored.
                if (languageDataIMMsgBean != null && languageDataIMMsgBean.data.user.uid != 0 && LiveClass.getInstance().getData().uid != 0 && languageDataIMMsgBean.data.user.uid == LiveClass.getInstance().getData().uid) {
                    LanguageMsgStatus(languageDataIMMsgBean.data.status);
                }
                break;
            case 35:
                String type = (String) data[0];
                // A string of exactly "1" mutes; any other value unmutes.
                LanguageMsgStatus(type.equals("1"));
                break;
            case 32:
                IMMsgBean<GoodsData> goodsIMMsgBean = (IMMsgBean<GoodsData>) data[0];
                // Every goods push refreshes the list and its count; the banner is filled only for
                // status 1.
                shopPop.setUpData();
                shopPop.upShopNum();
                if (goodsIMMsgBean.data.status == 1 && tlive_shop_view != null){
                    tlive_shop_view.setShopData(goodsIMMsgBean.data);
                    tlive_shop_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int position, Object... data) {
                            // A banner tap shows loading, adds the goods through the list popup
                            // and hides loading when that call reports back.
                            if (shopPop!=null){
                                tlive_shop_view.showLoading();
                                shopPop.addGoodsPop(goodsIMMsgBean.data, new OnAppListener.OnHttpListener() {
                                    @Override
                                    public void onCallback(int msg, Object... data) {
                                        tlive_shop_view.hideLoading();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case 52:
                IMMsgBean<GoodsData> goodsComBean = (IMMsgBean<GoodsData>) data[0];
                shopPop.setUpData();
                shopPop.upShopNum();
                if (goodsComBean.data.status == 1 && tlive_shop_com_view != null){
                    tlive_shop_com_view.setShopData(goodsComBean.data);
                    tlive_shop_com_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int position, Object... data) {
                            if (shopPop!=null){
                                tlive_shop_com_view.showLoading();
                                shopPop.addGoodsComPop(goodsComBean.data, new OnAppListener.OnHttpListener() {
                                    @Override
                                    public void onCallback(int msg, Object... data) {
                                        tlive_shop_com_view.hideLoading();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case 51:
                tlive_fuchuang_view.upData(LiveClass.getInstance().getData().id);
                break;
            case 50:
                getHuodongPop(LiveClass.getInstance().getData().id);
                break;
            case 39:
                IMMsgBean<JshbData> jshbDataIMMsgBean = (IMMsgBean<JshbData>) data[0];
                // The new timing values go into the shared room data before the timer view is
                // restarted.
                LiveClass.getInstance().getData().time = jshbDataIMMsgBean.data.time;
                LiveClass.getInstance().getData().delay_time = jshbDataIMMsgBean.data.delay_time;
                tlive_jshb_view.startTime();
                break;
            case 40:
                IMMsgBean couponIMMsgBean = (IMMsgBean) data[0];
                break;
            case 41:
                // Refreshes an existing goods list or builds one if none exists yet.
                if (shopPop != null) {
                    shopPop.setUpData();
                } else {
                    shopPop = new LiveShopListPop(this,LiveClass.getInstance().getData().goods_title,LiveClass.getInstance().getData().id);
                }
                break;
        }
    }

    @Override
    public void receiveMsg(XMsgBean messageBean) {
        super.receiveMsg(messageBean);
        tlive_msg_view.addMsg(messageBean);
    }

    /**
     * true means muted: input disabled with a muted hint; false restores input and the normal
     * hint.
     */
    private void LanguageMsgStatus(boolean status) {
        isMuted = status;
        if (status) {
            tlive_edt_txt.setClickable(false);
            tlive_edt_txt.setHint("很抱歉,您当前已被禁言");
        } else {
            tlive_edt_txt.setClickable(true);
            tlive_edt_txt.setHint("说点什么...");
        }
    }

    @Override
    public void onBackPressed() {
        backLive();
    }

    /**
     * Glide loads the share icon as a 100 by 100 bitmap; once it is ready, a web page built from
     * the room id and room title is shared with that image as its thumbnail.
     */
    private void shareLive() {
        Glide.with(MyApp.getInstance()).asBitmap().override(100).load(R.drawable.icon_zb_fx).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {//分享直播
                ShareInvoiceUtils.shareWXWeb(TLivePayActivity.this, "WX_APP_ID_PLACEHOLDER", "https://appweb.example/#/pages/liveBro/shareLiveBro?room_id=" + LiveClass.getInstance().getData().id, LiveClass.getInstance().getData().title, "直播专属福利，爆款优惠享不停", resource);
            }
        });
    }

    /**
     * LiveOutPop returns 100 to leave and 101 to keep watching in a floating window; the second
     * path needs overlay permission and falls back to leaving if it is refused.
     */
    public void backLive() {
        LiveOutPop liveOutPop = new LiveOutPop(this);
        liveOutPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int position, Object... data) {
                switch (position) {
                    case 100:
                        initOutView();
                        break;
                    case 101:
                        if(!canDrawOverlays()){
                            PermissionX.init(TLivePayActivity.this)
                                    .permissions("android.permission.SYSTEM_ALERT_WINDOW")
                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                            // Shown when the permission was refused before, asking
                                            // the user to agree before requesting again.
                                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                                        }
                                    }).request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            // Granted goes to the floating window; refusal shows a
                                            // toast and exits as if 100 had been chosen.
                                            if(allGranted){
                                                initFloatView();
                                            } else {
                                                ToastUtils.show("缺少相关权限");
                                                initOutView();
                                            }
                                        }
                                    });
                        } else {
                            initFloatView();
                        }
                        break;
                }
            }
        });
        liveOutPop.show();
    }

    /**
     * Shows an activity popup only for code 200 with flag set: status other than 1 shows the
     * details popup, status 1 shows the other popup; failures and other results show nothing.
     */
    private void getHuodongPop(String liveid) {
        CommonApi.getLiveTip(liveid).submit(new RequestBack<ResponseData<LiveHuodBean>>() {
            @Override
            public void onSuccess(ResponseData<LiveHuodBean> czs) {
                if (czs.getCode() == 200) {
                    if (czs.getContent().flag){
                        if (czs.getContent().status!=1){
                            new LiveHuodongPop(TLivePayActivity.this,czs.getContent()).show();
                        }else {
                            new LiveHuodongNoPop(TLivePayActivity.this).show();
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Loads the room's past messages and converts each into an XMsgBean, where an admin sender
     * gets owner 2 and everyone else 0.
     */
    public void getHistory(String id) {
        CommonApi.getHistory(id).submit(new RequestBack<ResponseData<XPageData<MsgHttpInfo>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<MsgHttpInfo>> xPageDataResponseData) {
                if(xPageDataResponseData.getCode() == 200&&tlive_msg_view!=null){
                    List<XMsgBean> data = new ArrayList<>();
                    for(int i=0;i<xPageDataResponseData.getContent().data.size();i++){
                        XMsgBean bean = new XMsgBean();
                        bean.real_name = (xPageDataResponseData.getContent().data.get(i).real_name);
                        bean.nick_name = (xPageDataResponseData.getContent().data.get(i).user_nickname);
                        bean.msg = (xPageDataResponseData.getContent().data.get(i).message);
                        bean.owner = (xPageDataResponseData.getContent().data.get(i).is_admin?2:0);
                        // Inserting at index 0 reverses the server order, so a page of a, b, c
                        // reaches the chat list as c, b, a.
                        data.add(0,bean);
                    }
                    tlive_msg_view.addMsgList(data);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Fetches the cart item count for the badge; failures leave the badge untouched.
     */
    private void getCartNum(){
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onSuccess(ResponseData<Integer> responseData) {
                try {
                    // Any exception while setting the text is swallowed, so the badge keeps its
                    // previous text.
                    tlive_cart_num.setText(String.valueOf(responseData.getContent()));
                }catch (Exception e){

                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**android 6.0以上设置浮窗权限**/
    public boolean canDrawOverlays(){
        // Settings.canDrawOverlays exists only from API 23; on older systems true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    /**
     * isShow is set first so the onDestroy that follows finish keeps the shared state; the
     * player's container is emptied before LiveClass shows the floating window.
     */
    private void initFloatView() {
        isShow = true;
        tlive_live_lyout.removeAllViews();
        LiveClass.getInstance().showFloat();
        finish();
    }

    private void initOutView() {
        // Leaving without the floating window lets onDestroy call clearAll.
        isShow = false;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isShow) {
            clearAll();
        }
        if (tlive_gift_view != null) {
            tlive_gift_view.cancel();
        }
        if (tlive_dianz_lyout != null) {
            tlive_dianz_lyout.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tlive_gift_view != null) {
            tlive_gift_view.pause();
        }
    }

    @Override
    protected int LiveFrameLayout() {
        return R.id.tlive_live_lyout;
    }

    @Override
    protected int LiveRedYuLayout() {
        return R.id.tlive_red_yu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tlive_play;
    }
}

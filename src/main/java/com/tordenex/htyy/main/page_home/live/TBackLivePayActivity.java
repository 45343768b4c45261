/*
 * Full-screen replay page that reads everything from the BackPlayClass singleton, so that
 * singleton must already hold replay data when the page opens. initView attaches the player to a
 * frame, shows the replay title and builds a LiveShopListPop for the replay's room. The page
 * listens to that popup and to any PlayAddPop it opens, and routes all their status codes through
 * one switch in onCallback. The shared player state is cleared on back press, and also on destroy
 * when the page is finishing.
 */
package com.tordenex.htyy.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.main.page_home.live.pop.LiveShopListPop;
import com.tordenex.htyy.main.page_home.live.pop.PlayAddPop;
import com.tordenex.htyy.main.page_home.live.tools.BackPlayClass;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 直播回放页面
 */
public class TBackLivePayActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {

    private FrameLayout back_live_lyout, back_live_shop;
    private TextView back_live_title;
    private LinearLayout back_live_back;


    private LiveShopListPop shopPop;
    private TextView back_spnum;

    public static void start(Context context) {
        Intent starter = new Intent(context, TBackLivePayActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as the
        // application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Hides the status and navigation bars. Adjust-resize makes the layout shrink when the
        // soft keyboard appears.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).navigationBarColor(R.color.C7)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        // The base top bar and title are hidden. The page uses its own back button and title
        // views.
        isTopVisible(false);
        isTitleVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();
        back_live_shop = findViewById(R.id.back_live_shop);
        back_live_title = findViewById(R.id.back_live_title);
        back_live_lyout = findViewById(R.id.back_live_lyout);
        back_live_back = findViewById(R.id.back_live_back);
        back_spnum = findViewById(R.id.back_spnum);

        // The player is attached to this page's frame. Its data comes from the singleton, not from
        // the intent.
        BackPlayClass.getInstance().videoInit(back_live_lyout);
        back_live_title.setText(BackPlayClass.getInstance().getData().title);

        shopPop = new LiveShopListPop(this, "直播商品", BackPlayClass.getInstance().getData().room_id);
        // The page receives the popup's statuses, including 112 when its goods list has loaded.
        shopPop.setOnViewChangeListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        back_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });


        back_live_shop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Creates the popup again if it is absent before it is used.
                if (shopPop == null) {
                    shopPop = new LiveShopListPop(TBackLivePayActivity.this, "直播商品",
                            BackPlayClass.getInstance().getData().room_id);
                }
                // If no goods are on sale, a toast is shown and the badge is reset to "0" instead
                // of opening the popup.
                if (shopPop.isShopNull()) {
                    ToastUtils.show("暂无直播售卖商品");
                    back_spnum.setText("0");
                } else shopPop.show();
            }
        });
    }

    @Override
    public void onCallback(int status, Object... arg) {
        switch (status) {
            case 102:
                // Status 102 tells the goods popup to refresh its stock through upKc.
                shopPop.upKc();
                break;
            case 111:
                //弹出加购弹窗
                VideoPShopBean item = (VideoPShopBean) arg[0];
                // arg[1] is the item's position, passed on to the add dialog.
                int pos = (int) arg[1];
                // The dialog opens only when cartBasketStatus is 0 and is_show_price is 1. Other
                // items are ignored.
                if (item.cartBasketStatus == 0 && item.is_show_price == 1) {
                    PlayAddPop dia = new PlayAddPop(TBackLivePayActivity.this, item, pos);
                    // The dialog reports back through this same onCallback, so its statuses reach
                    // the same switch.
                    dia.setOnViewChangeListener(this);
                    dia.show();
                }
                break;
            case 112:
                LogUtils.e("弹窗商品列表加载回调");
                //弹窗商品列表加载回调
                List<VideoPShopBean> list = (List<VideoPShopBean>) arg[0];
                // An empty list leaves the previous count on the badge.
                if (!ListUtils.isEmpty(list)) {
                    back_spnum.setText("" + list.size());
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the shared replay state when the page is left with back.
        BackPlayClass.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        // Also clears the shared player when the screen is closed without going back; a screen
        // destroyed only to be recreated keeps the replay it reads in initView.
        if (isFinishing()) {
            BackPlayClass.getInstance().clear();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tback_pay;
    }
}

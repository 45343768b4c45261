/*
 * Holds the five tab fragments in one container and switches them with hide/show transactions.
 * start and onNewIntent pass a tab number to selectTab, the bar answers with a MAIN_BT_HOME event
 * carrying the tapped button's id, and onEvent maps that id back to an index for showTab, which
 * creates a fragment the first time and tags it so a recreated activity finds it again. The cart
 * badge loads at start and again on GET_CARTNUM.
 */
package com.tordenex.htyy.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.base.xxbase.event.EventCode;
import com.tordenex.htyy.base.xxbase.event.MsgEvent;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_cart.new_cart.NewCartFragment;
import com.tordenex.htyy.main.page_cate.new_cate.NewCateFragment;
import com.tordenex.htyy.main.page_home.home.NewBaseFragment;
import com.tordenex.htyy.main.page_home.home.view.BottomBar;
import com.tordenex.htyy.main.page_min.min.MinFragment;
import com.tordenex.htyy.main.page_pt.PtFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: five tabs under the BottomBar, each fragment made on its first showing. Tab
 * numbers (start, /nativeApp/home?index=N): 0 home, 1 category, 2 cart, 3 mine, 4 group-buy.
 * The bar reports taps as MAIN_BT_HOME events; GET_CARTNUM events reload the cart badge and have
 * the cart tab load the cart again when it is shown next.
 */
public class MainActivity extends BaseXActivity {
    /**
     * Array order gives the tab numbers, so it must match newTab's cases and the numbers callers
     * pass to start.
     */
    private static final int[] TABS = {R.id.view_bottombar_home, R.id.view_bottombar_cate,
            R.id.view_bottombar_cart, R.id.view_bottombar_mine, R.id.view_bottombar_pt};
    /**
     * A slot stays null until its tab is first shown or a restored fragment fills it.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    private BottomBar bottomBar;
    /**
     * -1 matches no tab, so the first showTab runs even for tab 0.
     */
    private int current = -1;

    /** Opens (or returns to) the main screen on the given tab; an unknown tab gives home. */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        // With CLEAR_TOP and SINGLE_TOP, a running main screen is brought forward, the activities
        // above it are finished, and the new tab arrives through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        MyEvent.register(this);
        // Fragments the system restored are reused rather than added twice.
        FragmentManager fm = getSupportFragmentManager();
        // findFragmentByTag gives null for tabs never created, leaving them to be made on demand.
        for (int i = 0; i < TABS.length; i++) fragments[i] = fm.findFragmentByTag("tab" + i);
    }

    @Override
    protected void initView() {
        super.initView();
        bottomBar = findViewById(R.id.main_bottom_bar);
    }

    @Override
    protected void initData() {
        super.initData();
        selectTab(getIntent().getIntExtra("tab", 0));
        getCartNum();
        PublicHttp.getInstance().getQualPopLicence();
        PublicHttp.getInstance().startInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent sees the latest tab.
        setIntent(intent);
        selectTab(intent.getIntExtra("tab", 0));
    }

    /** Taps the bar's button, so bar and page change together. */
    private void selectTab(int tab) {
        // Out-of-range numbers fall back to home: 7 or -1 selects tab 0.
        bottomBar.setDefSelection(TABS[tab >= 0 && tab < TABS.length ? tab : 0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.action == EventCode.MAIN_BT_HOME && event.o.length > 0) {
            // o[0] is the tapped button's id; an id outside TABS changes nothing.
            for (int i = 0; i < TABS.length; i++) if (TABS[i] == (int) event.o[0]) showTab(i);
        } else if (event.action == EventCode.GET_CARTNUM) {
            getCartNum();
            // The cast relies on slot 2 holding the NewCartFragment that newTab makes.
            if (fragments[2] != null) ((NewCartFragment) fragments[2]).isUpData = false;
        }
    }

    private void showTab(int index) {
        // Re-selecting the shown tab does nothing.
        if (index == current) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every other created fragment is hidden, so only one is visible.
        for (int i = 0; i < fragments.length; i++) if (i != index && fragments[i] != null) ft.hide(fragments[i]);
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Unlike commit, this does not throw if an event arrives after the state was saved; such a
        // change may be lost on restore.
        ft.commitAllowingStateLoss();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return NewCateFragment.newInstance();
            case 2:
                return NewCartFragment.newInstance(0);
            case 3:
                return MinFragment.newInstance();
            case 4:
                return PtFragment.newInstance();
            default:
                NewBaseFragment home = NewBaseFragment.newInstance();
                // Index 0 and any unknown index build home, which alone is given the bottom bar.
                home.setButIcon(bottomBar);
                return home;
        }
    }

    /** The badge on the cart tab: the number of goods in the cart (0 hides it). */
    private void getCartNum() {
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                // Only a 200 answer with content updates the badge; failures leave it as it was.
                if (data.getCode() == 200 && data.getContent() != null) bottomBar.setCartNum(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        MyEvent.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}

/*
 * Shows one tab per asset ledger and puts the selected ledger's fragment into the fl_means frame.
 * CODES and TITLES are parallel arrays read by tab position, and fragments is indexed the same
 * way, so the fragment cache is keyed by position, not by ledger code. initView first adds every
 * tab unselected, then attaches the listener, then selects the starting tab, which makes the
 * listener run show for it. show hides the fragment on screen and either adds a new one from
 * create or shows the cached one.
 */
package com.tordenex.htyy.module.means;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.module.means.fragment.BalanceFragment;
import com.tordenex.htyy.module.means.fragment.BoutiqueFragment;
import com.tordenex.htyy.module.means.fragment.CouponFragment;
import com.tordenex.htyy.module.means.fragment.GoldCoinFragment;
import com.tordenex.htyy.module.means.fragment.MemberPointsFragment;
import com.tordenex.htyy.module.means.fragment.RechargeFragment;
import com.tordenex.htyy.module.means.other.HongBaoCjFragment;
import com.tordenex.htyy.module.means.other.HongBaoLogsFragment;

/**
 * 我的资产: one tab per ledger. The index given to start is the ledger's code (0 余额, 1 充值余额,
 * 2 积分, 3 精品积分, 5 红包, 7 金币, 8 优惠券, 9 厂家红包); an unknown code opens 余额. Each tab's
 * fragment is made on first selection and kept while the screen lives.
 */
public class MeansActivity extends BaseXActivity {

    /**
     * Must keep the same length and order as TITLES; code 9 sits at position 5, so its tab comes
     * before 金币 and 优惠券.
     */
    private static final int[] CODES = {0, 1, 2, 3, 5, 9, 7, 8};
    private static final String[] TITLES = {"余额", "充值余额", "积分", "精品积分", "红包", "厂家红包", "金币", "优惠券"};
    /**
     * Slot i holds the fragment for tab i once that tab has been shown; it is null until then.
     */
    private final Fragment[] fragments = new Fragment[CODES.length];
    /**
     * The fragment now visible; null until the first show call, so nothing is hidden that time.
     */
    private Fragment current;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_means;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的资产");
        TabLayout tab = findViewById(R.id.means_tab);
        int code = getIntent().getIntExtra("index", 0);
        int select = 0;
        for (int i = 0; i < CODES.length; i++) {
            // Tabs are added without selection so that the starting tab is chosen only after the
            // listener exists.
            tab.addTab(tab.newTab().setText(TITLES[i]), false);
            // Maps the requested code to a tab position; for example, code 7 gives position 6. A
            // code not in CODES leaves select at 0, the 余额 tab.
            if (CODES[i] == code) select = i;
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                show(t.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        // Selecting a tab that is not yet selected fires onTabSelected, which makes the first show
        // call.
        tab.selectTab(tab.getTabAt(select));
    }

    private void show(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden rather than removed, so each tab's fragment keeps its state
        // while other tabs are shown.
        if (current != null) ft.hide(current);
        if (fragments[position] == null) {
            fragments[position] = create(CODES[position]);
            ft.add(R.id.fl_means, fragments[position]);
        } else {
            ft.show(fragments[position]);
        }
        current = fragments[position];
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of this transaction not being part of that saved state.
        ft.commitAllowingStateLoss();
    }

    private Fragment create(int code) {
        switch (code) {
            case 1:
                return RechargeFragment.newInstance();
            case 2:
                return MemberPointsFragment.newInstance();
            case 3:
                return BoutiqueFragment.newInstance();
            case 5:
                return HongBaoLogsFragment.newInstance();
            case 7:
                return GoldCoinFragment.newInstance();
            case 8:
                return CouponFragment.newInstance();
            case 9:
                return HongBaoCjFragment.newInstance();
            default:
                // Code 0 and any code without its own case both land here.
                return BalanceFragment.newInstance();
        }
    }
}

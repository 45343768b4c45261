/*
 * Loads today's flash-sale sessions once and shows them as tabs above the goods of the picked
 * session. The first reply also fixes the offset between server and device clocks, and every state
 * check adds that offset to the device time. A one-second timer then redraws the countdown of the
 * current session: time to its start, then time to its end. Buying is allowed only while the
 * current session is running. It asks for a quantity, checks it against the per-person limit, and
 * posts the goods to the cart.
 */
package com.tordenex.htyy.module.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.plug.CountTimer;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.home.bean.IndexFlashSale;
import com.tordenex.htyy.main.page_home.home.bean.SaleList;
import com.tordenex.htyy.main.page_home.zone_all.pop.XInputNumPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.views.SeckillTimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀专区: today's flash-sale sessions as tabs, the picked session's countdown (to its start, or
 * to its end while running; server clock) and goods. 立即抢购 asks the quantity and puts the
 * goods into the cart at the flash price, only while the session runs.
 */
public class SeckillActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    /**
     * Pattern of every time string in the session data: start, end and the server's current time.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Filled by the session request and shared by reference with TabAdapter, so clearing and
     * refilling it updates the tabs.
     */
    private final List<IndexFlashSale> sessions = new ArrayList<>();
    private TabAdapter tabAdapter;
    private GoodsAdapter goodsAdapter;
    private TextView seckill_state;
    private SeckillTimeView seckill_time;
    /**
     * The picked session. TabAdapter marks it by reference and showTime counts it down; it stays
     * null until the first reply arrives.
     */
    private IndexFlashSale current;
    /** server clock minus device clock, ms */
    private long dTime;
    /**
     * Stopped in onDestroy so its ticks no longer touch the views.
     */
    private final CountTimer countTimer = new CountTimer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("秒杀专区");
    }

    @Override
    protected void initView() {
        super.initView();
        seckill_state = findViewById(R.id.seckill_state);
        seckill_time = findViewById(R.id.seckill_time);
        RecyclerView tabs = findViewById(R.id.seckill_tab_re);
        tabs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabs.setAdapter(tabAdapter = new TabAdapter(sessions));
        RecyclerView list = findViewById(R.id.seckill_re);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(goodsAdapter = new GoodsAdapter(new ArrayList<>()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Choosing a tab swaps the goods list and the countdown right away.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> select(sessions.get(position)));
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SaleList item = goodsAdapter.getData().get(position);
            if (view.getId() == R.id.re_skg_lyout) {
                // Goods without an id do not open a detail page.
                if (item.id != null) GoodsDetailActivity.start(this, item.id);
            } else if (view.getId() == R.id.re_skg_buy) {
                buy(item);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildActiivitsSeckillApi().submit(new RequestBack<ResponseData<List<IndexFlashSale>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<IndexFlashSale>> data) {
                hideLoadingView();
                // A 200 reply with no sessions shows "no flash sale" text; any other code shows
                // the server's message. Either way the earlier sessions and timer stay untouched.
                if (data.getCode() != 200 || data.getContent() == null || data.getContent().isEmpty()) {
                    CmToast.showLong(SeckillActivity.this, data.getCode() == 200 ? "暂无秒杀活动" : data.getMessage());
                    return;
                }
                sessions.clear();
                sessions.addAll(data.getContent());
                // Only the first session's now field is read. When it is missing the offset stays
                // 0 and the device clock is used as it is.
                long now = time(sessions.get(0).now);
                // Example: the server says 10:00:05 while the device reads 10:00:00, so dTime is
                // 5000 and every later now is moved 5 s ahead.
                dTime = now > 0 ? now - System.currentTimeMillis() : 0;
                IndexFlashSale first = sessions.get(0);
                // The first running session is preferred; when none is running, the first session
                // in the list is opened.
                for (IndexFlashSale s : sessions) {
                    if (state(s) == 1) {
                        first = s;
                        break;
                    }
                }
                select(first);
                // The timer runs for 24 h with a tick each second, and each tick only recomputes
                // the countdown text from the clock.
                countTimer.startCountTimer(24 * 60 * 60 * 1000L, 1000, new CountTimer.TimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showTime();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(SeckillActivity.this, err.msg);
            }
        });
    }

    private void select(IndexFlashSale session) {
        current = session;
        tabAdapter.notifyDataSetChanged();
        // A session without goods gets an empty list rather than null.
        goodsAdapter.setNewData(session.list == null ? new ArrayList<>() : session.list);
        showTime();
    }

    /** Server time in ms; 0 when absent. */
    private static long time(String s) {
        // An absent time reads as 0, so a missing start counts as already started and a missing
        // end counts as ended.
        return TextUtils.isEmpty(s) ? 0 : TimeTools.getStringToLong(s, FORMAT);
    }

    /** 0 not started, 1 running, 2 ended */
    private int state(IndexFlashSale s) {
        // Each call reads the clock again, so a session moves from 0 to 1 to 2 as time passes
        // without any reload.
        long now = System.currentTimeMillis() + dTime;
        // A start exactly equal to now already counts as started, and an end equal to now counts
        // as ended.
        if (time(s.startTime) > now) return 0;
        return time(s.endTime) > now ? 1 : 2;
    }

    private void showTime() {
        if (current == null) return;
        long now = System.currentTimeMillis() + dTime;
        switch (state(current)) {
            case 0:
                seckill_state.setText("距开始");
                // Seconds are cut down by integer division: 90 500 ms left shows as 90.
                seckill_time.show((time(current.startTime) - now) / 1000);
                break;
            case 1:
                seckill_state.setText("距结束");
                seckill_time.show((time(current.endTime) - now) / 1000);
                break;
            default:
                seckill_state.setText("本场已结束");
                // -1 is what the countdown view receives once the session is over.
                seckill_time.show(-1);
        }
    }

    private void buy(SaleList item) {
        // The state is checked when the button is pressed, so a session that has just ended is
        // refused without a request.
        int state = state(current);
        if (state != 1) {
            CmToast.showShort(this, state == 0 ? "秒杀还未开始" : "本场已结束");
            return;
        }
        XInputNumPop pop = new XInputNumPop(this, 1, 1);
        pop.setOnViewChangeListener((tag, obj) -> {
            // The popup returns text. Parsing it as a double and casting drops the fraction, so
            // "3.7" becomes 3.
            int num = (int) Double.parseDouble((String) obj[0]);
            if (num < 1) {
                CmToast.showShort(this, "请输入购买数量");
            } else if (item.maximum != null && item.maximum > 0 && num > item.maximum) {
                CmToast.showShort(this, "每人限购" + item.maximum + "件");
            } else {
                addCart(item, num);
            }
        });
        pop.show();
    }

    private void addCart(SaleList item, int num) {
        showLoadingView();
        // A missing goods id or flash-sale id is sent as 0.
        CommonApi.buildAddCartSeckillApi(item.id == null ? 0 : item.id, num, item.flashSaleInfoId == null ? 0 : item.flashSaleInfoId)
                .submit(new RequestBack<ResponseData<Object>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        hideLoadingView();
                        if (data.getCode() == 200) {
                            CmToast.showShort(SeckillActivity.this, "已加入购物车");
                            // After a successful add, event 332133 is broadcast to other
                            // listeners.
                            MyEvent.sendEvent(332133);
                        } else {
                            CmToast.showLong(SeckillActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        CmToast.showLong(SeckillActivity.this, err.msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the base teardown so no tick runs after the views are gone.
        countTimer.stopCountTimer();
        super.onDestroy();
    }

    /**
     * An inner class rather than static, because each tab's label and highlight come from the
     * activity's state() and current.
     */
    private class TabAdapter extends BaseQuickAdapter<IndexFlashSale, BaseViewHolder> {
        TabAdapter(List<IndexFlashSale> data) {
            super(R.layout.re_seckill_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndexFlashSale item) {
            helper.setText(R.id.re_skt_time, item.startTimeDisplay != null ? item.startTimeDisplay : item.name);
            int s = state(item);
            helper.setText(R.id.re_skt_state, s == 0 ? "即将开始" : s == 1 ? "抢购中" : "已结束");
            // This is a reference comparison, which works because current is always one of the
            // objects held in sessions.
            boolean on = item == current;
            helper.setBackgroundColor(R.id.re_skt_lyout, getColor(on ? R.color.C1 : R.color.C7));
            helper.setTextColor(R.id.re_skt_time, getColor(on ? R.color.C7 : R.color.C2));
            helper.setTextColor(R.id.re_skt_state, getColor(on ? R.color.C7 : R.color.C4));
        }
    }

    private static class GoodsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
        GoodsAdapter(List<SaleList> data) {
            super(R.layout.re_seckill_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleList item) {
            // Registers both children so their taps reach the item-child listener set in
            // initListener.
            helper.addOnClickListener(R.id.re_skg_lyout, R.id.re_skg_buy);
            ImgDown.load((ImageView) helper.getView(R.id.re_skg_img), item.picture);
            helper.setText(R.id.re_skg_name, item.name);
            helper.setText(R.id.re_skg_gg, "规格: " + item.specification);
            helper.setText(R.id.re_skg_cj, item.manufacturerName);
            // When the price is not enabled, the price field shows "审核中" instead of an amount.
            helper.setText(R.id.re_skg_price, item.priceEnable ? BankTools.showRmbMoney(item.price) : "审核中");
            TextView old = helper.getView(R.id.re_skg_yprice);
            old.setText(BankTools.showRmbMoney(item.originalPrice));
            // The old price keeps its existing paint flags and adds strike-through.
            old.getPaint().setFlags(old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The struck-out old price shows only when a price is enabled and an original price
            // exists; otherwise it is removed from the layout.
            helper.setGone(R.id.re_skg_yprice, item.priceEnable && item.originalPrice != null);
            // With no positive limit the limit text is set to an empty string.
            helper.setText(R.id.re_skg_xg, item.maximum != null && item.maximum > 0 ? "限购" + item.maximum + "件" : "");
        }
    }
}

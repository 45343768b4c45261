/*
 * Lucky-wheel page for the draw type passed to start. initData loads the draw config into where,
 * showWhere fills the images, prizes, rules and draws left, and getWinners loads the winners
 * marquee. A pointer tap calls rotateBefore, which asks the server for a result; spin then turns
 * the turntable onto the returned position, and rotateEnd shows a win or no-win popup and
 * refreshes the marquee. The rotating flag covers the whole request and spin, so only one draw
 * runs at a time.
 */
package com.tordenex.htyy.main.page_home.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.wheel.adapter.WheeAdapter;
import com.tordenex.htyy.main.page_home.wheel.bean.WheStartBean;
import com.tordenex.htyy.main.page_home.wheel.bean.WheString;
import com.tordenex.htyy.main.page_home.wheel.bean.WhereBean;
import com.tordenex.htyy.main.page_home.wheel.listener.RotateListener;
import com.tordenex.htyy.main.page_home.wheel.pop.WheelListPop;
import com.tordenex.htyy.main.page_home.wheel.pop.WheelWinningNoPop;
import com.tordenex.htyy.main.page_home.wheel.pop.WheelWinningPop;
import com.tordenex.htyy.main.page_home.wheel.quee.WheelMarqueeView;
import com.tordenex.htyy.main.page_home.wheel.quee.WheelMqrqussList;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运大转盘 (draw of the given type): wheel images, winners marquee, prizes, rules and the draws
 * left. Tapping the pointer draws on the server, spins the wheel onto the prize it returns and
 * then shows the prize (or 谢谢参与). 我的奖品 lists the user's prizes.
 */
public class WheelActivity extends BaseXActivity implements RotateListener {

    /**
     * The type travels as the "type" extra, and initData reads it with 0 as the default.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WheelActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private ImageView whe_title_img, whe_under, whe_turntable, whe_pointer;
    private TextView whe_residue, whe_rule;
    private WheelMarqueeView whe_marquee;
    private WheeAdapter awardAdapter;
    /**
     * Draw config from initData; it is null until it loads, which keeps the pointer inactive.
     */
    private WhereBean where;
    /**
     * Latest draw result; spin's end listener and rotateEnd both read it.
     */
    private WheStartBean result;
    /**
     * True from the pointer tap until rotateEnd, or until the draw request fails.
     */
    private boolean rotating;
    /**
     * Kept so onDestroy can stop a spin that is still running.
     */
    private ValueAnimator spinAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wheel;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("幸运大转盘");
    }

    @Override
    protected void initView() {
        super.initView();
        whe_title_img = findViewById(R.id.whe_title_img);
        whe_under = findViewById(R.id.whe_under);
        whe_turntable = findViewById(R.id.whe_turntable);
        whe_pointer = findViewById(R.id.whe_pointer);
        whe_residue = findViewById(R.id.whe_residue);
        whe_rule = findViewById(R.id.whe_rule);
        whe_marquee = findViewById(R.id.whe_marquee);
        RecyclerView re = findViewById(R.id.whe_award_re);
        // Prizes are laid out three per row.
        re.setLayoutManager(new GridLayoutManager(this, 3));
        re.setNestedScrollingEnabled(false);
        re.setAdapter(awardAdapter = new WheeAdapter(new ArrayList<>()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        whe_pointer.setOnClickListener(v -> {
            // Ignored while a draw is in progress or before the config has loaded.
            if (!rotating && where != null) rotateBefore(whe_pointer);
        });
        findViewById(R.id.whe_my).setOnClickListener(v -> new WheelListPop(this).show());
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildDraw(getIntent().getIntExtra("type", 0)).submit(new RequestBack<ResponseData<WhereBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WhereBean> data) {
                hideLoadingView();
                // Without a valid config, where stays null and the pointer never starts a draw.
                if (data.getCode() != 200 || data.getContent() == null) {
                    CmToast.showLong(WheelActivity.this, data.getMessage());
                    return;
                }
                where = data.getContent();
                showWhere();
                getWinners();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(WheelActivity.this, err.msg);
            }
        });
    }

    private void showWhere() {
        if (where.name != null) setTitleText(where.name);
        if (where.backdrop != null) {
            img(whe_title_img, where.backdrop.title_img);
            img(whe_under, where.backdrop.under_img);
            img(whe_turntable, where.backdrop.turntable_img);
            img(whe_pointer, where.backdrop.upper_img);
        }
        whe_residue.setText(where.residue_times_desc);
        awardAdapter.setNewData(where.award == null ? new ArrayList<>() : where.award);
        // Rules are ins followed by each rule_ins text; a newline is added before a line only when
        // the text so far is non-empty, so an empty ins with lines a and b gives "a\nb".
        StringBuilder rules = new StringBuilder(where.ins == null ? "" : where.ins);
        if (where.rule_ins != null) {
            for (WheString line : where.rule_ins) rules.append(rules.length() > 0 ? "\n" : "").append(line.text);
        }
        whe_rule.setText(rules);
    }

    /** Missing images keep the layout's own. */
    private static void img(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) ImgDown.load_null(view, url);
    }

    private void getWinners() {
        CommonApi.buildIty(where.id).submit(new RequestBack<ResponseData<List<WheelMqrqussList>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<WheelMqrqussList>> data) {
                // The marquee is replaced only on a 200 reply; failures leave it as it is.
                if (data.getCode() == 200) whe_marquee.setData(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /** Draws on the server, then spins onto the prize. */
    @Override
    public void rotateBefore(ImageView pointer) {
        // Set before the request, so taps made during the network call are ignored.
        rotating = true;
        CommonApi.buildPrize(where.id).submit(new RequestBack<ResponseData<WheStartBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WheStartBean> data) {
                // Each early exit clears rotating; otherwise the pointer would stay locked.
                if (data.getCode() != 200 || data.getContent() == null) {
                    rotating = false;
                    CmToast.showLong(WheelActivity.this, data.getMessage());
                    return;
                }
                result = data.getContent();
                // The draws-left text is updated from the result before the wheel turns.
                if (result.residue != null) whe_residue.setText(result.residue.residue_times_desc);
                spin(result.position);
            }

            @Override
            public void onFailed(ERR err) {
                rotating = false;
                CmToast.showLong(WheelActivity.this, err.msg);
            }
        });
    }

    /** Prize i sits at i sectors clockwise from the top; the wheel turns 5 rounds and stops with it under the pointer. */
    private void spin(int position) {
        // With no prize list the count is 1, so every position maps to the top sector.
        int count = ListUtils.isEmpty(where.award) ? 1 : where.award.size();
        // Starting from the current angle modulo 360 keeps the wheel from jumping back when a
        // later draw begins.
        float start = whe_turntable.getRotation() % 360;
        // With 8 prizes and position 2 the target is 1800 + (360 - 90) % 360 = 2070 degrees, five
        // rounds plus 270; position 0 gives 1800, because % 360 turns 360 into 0.
        float end = 360 * 5 + (360 - (position % count) * 360f / count) % 360;
        ValueAnimator animator = spinAnimator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(4000);
        // Decelerates so the wheel slows as it nears the prize.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            whe_turntable.setRotation((float) a.getAnimatedValue());
            rotating(a);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Passes the prize name, or empty text when the result has none.
                rotateEnd(position, result.get == null ? "" : result.get.name);
            }
        });
        animator.start();
    }

    @Override
    public void rotating(ValueAnimator valueAnimator) {
    }

    @Override
    protected void onDestroy() {
        if (spinAnimator != null) {
            // Listeners are removed before cancel because cancel also ends the animator, which
            // would otherwise run rotateEnd and open a popup while the page is being destroyed.
            spinAnimator.removeAllListeners();
            spinAnimator.removeAllUpdateListeners();
            spinAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void rotateEnd(int position, String name) {
        rotating = false;
        // A missing prize object, or a prize of type 0, counts as no win.
        if (result.get == null || result.get.type == 0) {
            new WheelWinningNoPop(this).show();
        } else {
            new WheelWinningPop(this, result).show();
        }
        // Reloads the marquee so a new win can appear in it.
        getWinners();
    }
}

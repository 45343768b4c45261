/*
 * Runs a timed red-packet rain inside a centred popup, driven by the LuckyRedyuBean passed as the
 * first argument, which supplies the awards, the fall speed and the total duration. After a 3-2-1
 * countdown, one RedBaoView per award drops from a random horizontal position at a fixed interval,
 * while a second timer shows the seconds left. Tapping a packet records the id it reports, stops
 * its fall and plays a burst animation in its place. The drop timer and redOut share index and
 * baoViewList; once every packet has been released and the container is empty, redOut closes the
 * popup and hands the collected ids to the listener with code 100.
 */
package com.tordenex.htyy.main.page_home.red_lucky.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.red_lucky.bean.LuckyRedyuBean;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyuBean;
import com.tordenex.htyy.main.page_home.red_lucky.view.RedBaoView;
import com.tordenex.htyy.tools.AnimationImageView;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.timer.XCountTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RedLuckPop extends BaseXPopup {

    private LuckyRedyuBean redyuBean;
    private ImageView lucky_root_djs;
    private FrameLayout lucky_root_lyout;
    private XCountTimer redy_countTimer;
    /**
     * Built once in iniCreateData, one view per award in award order; each view is added to the
     * container when its turn comes and removed when it lands or is tapped.
     */
    private List<RedBaoView> baoViewList;
    /**
     * Number of packets released so far; redOut compares it with baoViewList.size() to tell when
     * dropping is over.
     */
    private int index;
    /**
     * Ids reported by tapped packets, in tap order; stays null until the first tap, so the closing
     * callback can deliver null.
     */
    private List<String> idList;
    private LinearLayout lucky_root_time_lyout;
    private TextView lucky_root_time;
    /**
     * Fall time of each packet in milliseconds, from getSpeed: 2500 when speed is 0, otherwise
     * speed × 1000, so speed 3 gives 3000.
     */
    private long anim_time;
    /**
     * Drives the seconds display and is separate from redy_countTimer, which is reused first for
     * the 3-2-1 countdown and then for the drops.
     */
    private XCountTimer time_countTimer;

    public RedLuckPop(Context context, Object... args) {
        super(context, BASE_POP_CENTER, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        try {
            // args[0] must be a LuckyRedyuBean with a non-null award list; any failure here is
            // logged and the popup hides.
            redyuBean = (LuckyRedyuBean) args[0];
            baoViewList = new ArrayList<>();

            // Views are created up front, so the drop timer only has to attach and animate them.
            for (int i = 0; i < redyuBean.award.size(); i++) {
                baoViewList.add(getBaoView(redyuBean.award.get(i)));
            }
            anim_time = (long) redyuBean.getSpeed();
        } catch (Exception e) {
            LogUtils.e(e);
            hide();
        }
    }


    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();

        lucky_root_djs = findViewById(R.id.lucky_root_djs);
        lucky_root_lyout = findViewById(R.id.lucky_root_lyout);

        lucky_root_time_lyout = findViewById(R.id.lucky_root_time_lyout);
        lucky_root_time = findViewById(R.id.lucky_root_time);


        // The countdown starts as soon as the views are bound, and everything else follows from
        // its onFinish.
        startDaojs();
    }

    /**
     * 3-2-1 countdown shown before the red packets start falling.
     */
    private void startDaojs() {
        if (redy_countTimer == null) {
            redy_countTimer = new XCountTimer();
        }
        // Ticks one second apart over three seconds; the time remaining picks the digit image.
        redy_countTimer.startCountTimer(3000, 1000, new XCountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 2000) {
                    lucky_root_djs.setVisibility(View.VISIBLE);
                    lucky_root_djs.setImageResource(R.drawable.icon_redy_s3);
                } else if (millisUntilFinished > 1000) {
                    lucky_root_djs.setVisibility(View.VISIBLE);
                    lucky_root_djs.setImageResource(R.drawable.icon_redy_s2);
                } else if (millisUntilFinished > 100) {
                    lucky_root_djs.setVisibility(View.VISIBLE);
                    lucky_root_djs.setImageResource(R.drawable.icon_redy_s1);
                }
            }

            @Override
            public void onFinish() {
                // This timer object is stopped here because startTimer restarts it for the drops.
                if (redy_countTimer != null) {
                    redy_countTimer.stopCountTimer();
                }

                lucky_root_djs.setVisibility(View.GONE);

                // The drops and the seconds display start together, and both span getRedAllTime.
                startTimer();

                startAllDaojs();
            }
        });
    }

    private void startAllDaojs() {
        if (time_countTimer == null) {
            time_countTimer = new XCountTimer();
        }
        // One-element array so the anonymous listener can change the shown value; duration_time 10
        // starts at 10, shown as 10S, 9S and so on, never going below 1S until onFinish writes 0S.
        int[] djs_time = {(int) (redyuBean.getRedAllTime() / 1000)};
        time_countTimer.startCountTimer(redyuBean.getRedAllTime(), 1000, new XCountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (djs_time[0] != 0) {
                    lucky_root_time.setText(djs_time[0] + "S");
                    lucky_root_time_lyout.setVisibility(View.VISIBLE);
                    djs_time[0] = djs_time[0] - 1;
                }
            }

            @Override
            public void onFinish() {
                lucky_root_time.setText("0S");
                if (time_countTimer != null) {
                    time_countTimer.stopCountTimer();
                }

            }
        });
    }


    private void startTimer() {
        try {
            // getRedJianGe divides duration_time × 1000 by the award count and gives 0 when award
            // is null or empty, in which case nothing is dropped. For example, duration_time 10
            // with 4 awards gives 10000 ms in total and one packet every 2500 ms.
            if (redyuBean == null || redyuBean.duration_time == 0 || redyuBean.getRedJianGe() == 0) {
                if (redy_countTimer != null) {
                    redy_countTimer.stopCountTimer();
                }
                return;
            }

            if (ListUtils.isEmpty(baoViewList)) {
                return;
            }
            if (redy_countTimer == null) {
                redy_countTimer = new XCountTimer();
            }
            // Reset so the drops always start from the first view.
            index = 0;
            LogUtils.e(redyuBean.getRedAllTime() + "  /  " + redyuBean.getRedJianGe());

            redy_countTimer.startCountTimer(redyuBean.getRedAllTime(), redyuBean.getRedJianGe(), new XCountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Each tick releases at most one packet; ticks after the last view do
                        // nothing.
                        if (index < baoViewList.size()) {
                            startRedAnmin(lucky_root_lyout, baoViewList.get(index));
                            index++;
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }

                }

                @Override
                public void onFinish() {
                    LogUtils.e(index);
                    try {
                        // release the packets that did not get a tick
                        if (index < baoViewList.size()) {
                            // The body indexes with index rather than i, but both start equal and
                            // advance together, so each remaining view is released once.
                            for (int i = index; i < baoViewList.size(); i++) {
                                startRedAnmin(lucky_root_lyout, baoViewList.get(index));
                                index++;
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    LogUtils.e(index);

                    if (redy_countTimer != null) {
                        redy_countTimer.stopCountTimer();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private int getPostion() {
        // Random left margin in pixels, from 0 up to (window width − 80 dp) exclusive, because −90
        // dp + 10 dp nets −80 dp. At 1080 px wide and density 3 the bound is about 1080 − 270 + 30
        // = 840, so margins run 0 to 839. Random.nextInt throws if the bound is not positive.
        int posits = new Random().nextInt(DisplayUtil.getWindowsWidth(getContext()) - DisplayUtil.dip2px(getContext(), 90) + DisplayUtil.dip2px(getContext(), 10));

        return posits;
    }


    private void startRedAnmin(FrameLayout root_lyout, RedBaoView baoView) {
        int postion = getPostion();
        // The view is attached before its layout params are read, so it carries FrameLayout params
        // that the cast below relies on.
        root_lyout.addView(baoView);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) baoView.getLayoutParams();
        layoutParams.setMargins(postion, 0, 0, 0);
        baoView.setLayoutParams(layoutParams);

        // Moves from 80 dp above the top to 80 dp past the window height, so the packet enters and
        // leaves fully off screen, and the linear interpolator keeps its speed constant.
        ObjectAnimator animator = ObjectAnimator.ofFloat(baoView, "TranslationY", -DisplayUtil.dip2px(getContext(), 80), DisplayUtil.getWindowsHeight(getContext()) + DisplayUtil.dip2px(getContext(), 80));
        animator.setDuration(anim_time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                root_lyout.removeView(baoView);
                redOut();
            }

        });
        animator.start();

        baoView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int position, Object... objects) {
                try {
                    if (idList == null) {
                        idList = new ArrayList<>();
                    }
                    // objects[0] is cast to a String id; another type throws and is only logged,
                    // and the packet keeps falling.
                    idList.add((String) objects[0]);
                    int[] temp = new int[2];
                    // The position is read while the view is still attached, and the burst is
                    // placed from it.
                    baoView.getLocationInWindow(temp);

                    // Listeners are dropped first, so end() only jumps to the last frame. The
                    // burst's onEnd calls redOut for this packet.
                    animator.removeAllListeners();
                    animator.end();
                    root_lyout.removeView(baoView);
                    showClick(root_lyout, temp);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });

    }

    private void showClick(FrameLayout root_lyout, int[] temp) {
        LogUtils.e(temp);

        AnimationImageView imageView = new AnimationImageView(getContext());

        // The burst is 110 dp square, shifted 20 dp up and 20 dp left of the packet's window
        // position.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(110), DisplayUtil.dip2px(110));

        layoutParams.setMargins(temp[0] - DisplayUtil.dip2px(20), temp[1] - DisplayUtil.dip2px(20), 0, 0);
        imageView.setLayoutParams(layoutParams);

        root_lyout.addView(imageView);
        imageView.loadAnimation(R.drawable.red_yu_boom, new AnimationImageView.OnFrameAnimationListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                root_lyout.removeView(imageView);
                redOut();
            }
        });
    }

    /**
     * Closes the popup once every packet has been released and none is left on screen.
     */
    private void redOut() {
        LogUtils.e(index + "   /   " + baoViewList.size());
        LogUtils.e(lucky_root_lyout.getChildCount());
        // The child count covers both falling packets and running bursts, so the popup stays open
        // until the last of either is removed.
        if (lucky_root_lyout.getChildCount() == 0 && index >= baoViewList.size()) {
            // Closing waits 300 ms after the last view leaves; the listener then gets code 100 and
            // the tapped ids.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                    getListener().onCallback(100, idList);
                }
            }, 300);
        }
    }

    /**
     * Binds one award to a new packet view; it is called only while baoViewList is being built.
     */
    private RedBaoView getBaoView(RedyuBean redyuBean) {
        RedBaoView baoView = new RedBaoView(getContext());
        baoView.setData(redyuBean);
        return baoView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_red_lucky;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Both timers are stopped on destroy and on dismiss, so no tick keeps touching the views of a
     * closed popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (redy_countTimer != null) {
            redy_countTimer.stopCountTimer();
        }
        if (time_countTimer != null) {
            time_countTimer.stopCountTimer();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (redy_countTimer != null) {
            redy_countTimer.stopCountTimer();
        }
        if (time_countTimer != null) {
            time_countTimer.stopCountTimer();
        }
    }
}

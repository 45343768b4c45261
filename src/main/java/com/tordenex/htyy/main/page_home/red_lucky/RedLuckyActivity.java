/*
 * Screen for a timed prize draw. initData calls getRedyHttp, which loads the event into redyuBean,
 * then sets up the end-time countdown, backdrop images, button image and a scrolling award list
 * fetched by getIty. Tapping the main button opens RedLuckPop only when the event is loaded, its
 * state is 0, it has a nonzero duration and a non-empty award list. The popup's string list goes
 * to postRedy, which sets state 1 and submits the draw along with browse_gift_id. redyuBean is
 * shared by every handler and is null until the first fetch succeeds, so each handler checks it
 * first.
 */
package com.tordenex.htyy.main.page_home.red_lucky;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.red_lucky.bean.LuckyRedyuBean;
import com.tordenex.htyy.main.page_home.red_lucky.bean.PostGetRedy;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyJpBean;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedySet;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyString;
import com.tordenex.htyy.main.page_home.red_lucky.pop.RedLuckPop;
import com.tordenex.htyy.main.page_home.red_lucky.pop.RedyEndPop;
import com.tordenex.htyy.main.page_home.red_lucky.pop.RedyGuizePop;
import com.tordenex.htyy.main.page_home.red_lucky.pop.RedyjiangpinPop;
import com.tordenex.htyy.main.page_home.red_lucky.quee.RedyMarqueeView;
import com.tordenex.htyy.main.page_home.red_lucky.quee.RedyMqrqussListBean;
import com.tordenex.htyy.main.page_home.red_lucky.view.RedyTimeView;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RedLuckyActivity extends BaseXActivity {

    /**
     * Passes 0, so no browse_gift_id extra is added.
     */
    public static void start(Context activity) {
        start(activity, 0);
    }

    /**
     * The extra is added only when the id is positive; initCreate reads it with default 0, so an
     * absent extra and an id of 0 or below both end up as 0.
     */
    public static void start(Context activity, long browse_gift_id) {
        Intent intent = new Intent(activity, RedLuckyActivity.class);
        if (browse_gift_id > 0) {
            intent.putExtra("browse_gift_id", browse_gift_id);
        }
        activity.startActivity(intent);
    }

    private RedyTimeView redy_time_view;
    private RedyMarqueeView redy_quee_view;
    private RelativeLayout redy_bg;
    private ImageView redy_bg_img;
    private ImageView redy_title_img;
    private ImageView redy_center_img;
    private LinearLayout redy_time_lyout;
    private LinearLayout redy_back;
    private ImageView redy_ok;
    private TextView redy_guize;
    private TextView redy_jiangpin;

    /**
     * Null until getRedyHttp succeeds. Its state field is changed here: postRedy sets 1 and
     * countdown expiry sets 2, and stateType picks the button image from it.
     */
    private LuckyRedyuBean redyuBean;
    private List<RedyString> rule_ins;
    private List<RedyJpBean> award;

    /**
     * Read once in initCreate and forwarded unchanged to prize_draw.
     */
    private long browse_gift_id;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        browse_gift_id = getIntent().getLongExtra("browse_gift_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        this.redy_time_view = (RedyTimeView) findViewById(R.id.redy_time_view);
        this.redy_quee_view = (RedyMarqueeView) findViewById(R.id.redy_quee_view);
        this.redy_bg = (RelativeLayout) findViewById(R.id.redy_bg);
        this.redy_bg_img = (ImageView) findViewById(R.id.redy_bg_img);
        this.redy_title_img = (ImageView) findViewById(R.id.redy_title_img);
        this.redy_center_img = (ImageView) findViewById(R.id.redy_center_img);
        this.redy_time_lyout = (LinearLayout) findViewById(R.id.redy_time_lyout);
        this.redy_back = (LinearLayout) findViewById(R.id.redy_back);
        this.redy_ok = (ImageView) findViewById(R.id.redy_ok);
        this.redy_guize = (TextView) findViewById(R.id.redy_guize);
        this.redy_jiangpin = (TextView) findViewById(R.id.redy_jiangpin);
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView, with matching view types, or the
        // casts there throw.
        return R.layout.activity_red_lucky;
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.redy_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Blocks the draw until data has loaded and after state becomes 1 (a draw was
                // sent) or 2 (the countdown ended), so the popup opens only in state 0.
                if (redyuBean == null || redyuBean.state != 0) return;
                // A zero total duration shows a toast and stops here without opening the popup.
                if (redyuBean.getRedAllTime() == 0) {
                    ToastUtils.show("请设置活动时长");
                    return;
                }
                if (ListUtils.isEmpty((Collection) redyuBean.award)) {
                    ToastUtils.show("暂无奖品");
                    return;
                }
                RedLuckPop redLuckPop = new RedLuckPop(RedLuckyActivity.this, redyuBean);
                redLuckPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... obj) {
                        // Assumes the popup passes a List<String> as its first argument; when
                        // ListUtils reports it empty, it is replaced with a new empty list so
                        // prize_draw never gets null.
                        List<String> result = (List<String>) obj[0];
                        if (ListUtils.isEmpty((Collection) result)) {
                            result = new ArrayList<>();
                        }
                        postRedy(redyuBean.id, result);
                    }
                });
                redLuckPop.show();
            }
        });

        this.redy_guize.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no data or an empty rule list, the tap does nothing.
                if (redyuBean != null) {
                    if (!ListUtils.isEmpty((Collection) redyuBean.rule_ins)) {
                        new RedyGuizePop(RedLuckyActivity.this, redyuBean.rule_ins).show();
                    }
                }
            }
        });
        this.redy_jiangpin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (redyuBean != null) {
                    // An id of 0 is treated as no event, and no award request is made.
                    if (redyuBean.id != 0) {
                        getMyRedy();
                    }
                }
            }
        });
        this.redy_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getRedyHttp();
    }

    /**
     * 获取红包雨
     */
    private void getRedyHttp() {
        // The loading view is hidden again on both the success and failure paths.
        showLoadingView();
        CommonApi.buildHongBaoRain().submit(new RequestBack<ResponseData<LuckyRedyuBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ResponseData<LuckyRedyuBean> obj) {
                hideLoadingView();
                // Any code other than 200 closes the screen and shows the server message.
                if (obj.getCode() == 200) {
                    redyuBean = obj.getContent();
                    // Any exception while applying the data, such as null content or a colour
                    // string Color.parseColor cannot read, is logged and closes the screen.
                    try {
                        // With an empty end_time the time layout keeps the visibility the layout
                        // file gives it.
                        if (!TextUtils.isEmpty(redyuBean.end_time)) {
                            try {
                                // A parse failure goes to the inner catch, which hides only the
                                // countdown; the rest of the setup continues.
                                long endtime = TimeTools.getStringToLong(redyuBean.end_time, "yyyy-MM-dd HH:mm:ss");
                                long curtime = TimeTools.getCurTimeLong();
                                // Remaining time must exceed 2000 ms. Example: end 10:00:05, now
                                // 10:00:00 gives 5000 ms, so setStartTime gets 5 seconds; integer
                                // division truncates, so 4999 ms would give 4.
                                if ((endtime - curtime) > 2000) {
                                    redy_time_lyout.setVisibility(View.VISIBLE);
                                    redy_time_view.setStartTime((endtime - curtime) / 1000);
                                    // When the countdown calls back, the timer is hidden and state
                                    // becomes 2, so the button shows the unavailable image and
                                    // later taps are ignored.
                                    redy_time_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                        @Override
                                        public void onCallback(int type, Object... obj2) {
                                            redy_time_lyout.setVisibility(View.GONE);
                                            redyuBean.state = 2;
                                            stateType(redyuBean.state);
                                        }
                                    });
                                } else {
                                    redy_time_lyout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                redy_time_lyout.setVisibility(View.GONE);
                            }
                        }

                        // stateType runs only inside this block, so without a backdrop the button
                        // keeps the image set in the layout.
                        if (obj.getContent().backdrop != null) {
                            RedySet backdrop = redyuBean.backdrop;
                            ImgDown.loadNull_NO(redy_bg_img, backdrop.upper_img);
                            ImgDown.loadNull_NO(redy_title_img, backdrop.title_img);
                            ImgDown.loadNull_NO(redy_center_img, backdrop.title_under_img);
                            redy_bg.setBackgroundColor(Color.parseColor(backdrop.getBackColor()));

                            stateType(redyuBean.state);
                        }
                        // Reached only when nothing above threw, so the award marquee is loaded
                        // only after a successful setup.
                        getIty();
                    } catch (Exception e) {
                        LogUtils.e(e);
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                    ToastUtils.show(obj.getMessage());
                }
            }

            @Override
            public void onFailed(final ERR err) {
                // Every failure shows the same fixed message and closes the screen, whatever the
                // error.
                ToastUtils.show("活动未开始");
                onBackPressed();
                hideLoadingView();
            }
        });
    }

    /**
     * Maps 1 to the ycj image, 2 to the unavailable image, and any other value, including 0, to
     * the ok image.
     */
    private void stateType(int i) {
        switch (i) {
            case 1:
                this.redy_ok.setImageResource(R.drawable.icon_redy_buttom_ycj);
                break;
            case 2:
                // 不能参加
                this.redy_ok.setImageResource(R.drawable.icon_redy_buttom_no);
                break;
            default:
                this.redy_ok.setImageResource(R.drawable.icon_redy_buttom_ok);
                break;
        }
    }

    /**
     * Needs redyuBean to be non-null. It is called from the prize button after the id check and
     * from RedyEndPop's callback after a draw.
     */
    private void getMyRedy() {
        showLoadingView();
        CommonApi.my_award(redyuBean.id).submit(new RequestBack<ResponseData<XPageData<RedyJpBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ResponseData<XPageData<RedyJpBean>> obj) {
                hideLoadingView();
                if (obj.getCode() == 200) {
                    // Shows the data list of the returned page in a popup.
                    RedyjiangpinPop redyjiangpinPop = new RedyjiangpinPop(RedLuckyActivity.this, obj.getContent().data);
                    redyjiangpinPop.show();
                } else {
                    ToastUtils.show(obj.getMessage());
                }
            }

            @Override
            public void onFailed(final ERR err) {
                // A failure only hides the loading view; no message is shown.
                hideLoadingView();
            }
        });
    }

    /**
     * Runs without a loading view. A failure is silent, and only a non-200 reply shows a toast.
     */
    private void getIty() {
        CommonApi.award_publicity(redyuBean.id).submit(new RequestBack<ResponseData<List<RedyMqrqussListBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ResponseData<List<RedyMqrqussListBean>> obj) {
                if (obj.getCode() == 200) {
                    redy_quee_view.setData(obj.getContent());
                } else {
                    ToastUtils.show(obj.getMessage());
                }
            }

            @Override
            public void onFailed(final ERR err) {

            }
        });
    }

    private void postRedy(final int id, final List<String> offs) {
        // State is set to 1 and the button updated before the request is sent. A failed or
        // rejected draw still leaves state 1, so the main button stays blocked until the screen
        // loads again.
        redyuBean.state = 1;
        stateType(redyuBean.state);
        showLoadingView();
        // browse_gift_id is 0 when the screen was started without one.
        CommonApi.prize_draw(id, offs, browse_gift_id).submit(new RequestBack<ResponseData<PostGetRedy>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ResponseData<PostGetRedy> obj) {
                hideLoadingView();
                if (obj.getCode() == 200) {
                    // The end popup gets both the draw result and the event bean; its callback
                    // opens the user's award list through getMyRedy.
                    RedyEndPop redyEndPop = new RedyEndPop(RedLuckyActivity.this, obj.getContent(), redyuBean);
                    redyEndPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int type, Object... obj) {
                            getMyRedy();
                        }
                    });
                    redyEndPop.show();
                } else {
                    ToastUtils.show(obj.getMessage());
                }
            }

            @Override
            public void onFailed(final ERR err) {
                // Only the loading view is hidden; state stays 1.
                hideLoadingView();
            }
        });
    }
}

/*
 * Hosts the order list screen: a six-tab strip, a keyword box and a start/end date pair above one
 * container that shows an OrderGroupFragment per tab. onCreateUI builds the fragments and tabs,
 * then attaches the tab listener, then selects the tab asked for by the launching intent. Each
 * selection stores its position in index and swaps that tab's fragment into the container.
 * getStartTime, getEndTime and getEdt expose the filters as strings. The search key or the OK
 * button reloads through the current fragment's upData.
 */
package com.tordenex.htyy.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.dialog.ShortcutMenu;
import com.tordenex.htyy.main.page_min.msg.MsgClass;
import com.tordenex.htyy.module.order.fragment.OrderGroupFragment;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.TabView;
import com.tordenex.htyy.tools.TimeTools;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import razerdp.util.KeyboardUtils;

public class OrderMangerActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.order_list_tab)
    TabLayout order_list_tab;
    @BindView(R.id.order_list_price)
    TextView order_list_price;
    @BindView(R.id.order_edt_txt)
    EditText order_edt_txt;
    @BindView(R.id.order_start_time)
    TextView order_start_time;
    @BindView(R.id.order_end_time)
    TextView order_end_time;
    @BindView(R.id.order_txt_ok)
    TextView order_txt_ok;
    /**
     * Position of the selected tab. It also indexes fragments, which holds one fragment per title
     * in the same order.
     */
    private int index = 0;
    private final List<OrderGroupFragment> fragments = new ArrayList<>();
    /**
     * The order of this list fixes the tab positions, the fragment positions and the value passed
     * to getType.
     */
    private final List<String> titles = Arrays.asList("全部", "待付款", "待完成", "已完成", "已取消", "原平台");
    private ShortcutMenu shortcutMenu;

    /**
     * onCreateUI reads this index and accepts only 0 to 4; any other value closes the screen.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("icount", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_manger);
        ButterKnife.bind(this);
        // initView runs before initListener, so the tabs added in setTab raise no selection
        // callbacks. Tab 0 is therefore styled and shown by hand there.
        initView();
        initListener();
        int icount = -1;
        Intent intent = getIntent();
        if (intent != null) icount = intent.getIntExtra("icount", -1);
        // Index 0 re-selects the tab the strip already picked, which goes to the empty
        // onTabReselected. A value such as 2 fires onTabSelected, which shows that fragment and
        // hides the price total. A missing intent or extra leaves -1, which finishes the activity.
        if (icount > -1 && icount < 5) {
            Objects.requireNonNull(order_list_tab.getTabAt(icount)).select();
        } else {
            finish();
        }
    }

    private void initView() {
        tvTitleCenter.setText("我的订单");
        ivBtnMore.setVisibility(View.VISIBLE);
        // Fragments are created in title order, each given the type code mapped from its title.
        for (int i = 0; i < titles.size(); i++) {
            OrderGroupFragment.newInstance(getType(titles.get(i)));
            fragments.add(OrderGroupFragment.newInstance(getType(titles.get(i))));
        }
        msgClass = new MsgClass(this, ivBtnMore);
        // The default filter runs from three months before today to today, as yyyy-MM-dd text.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        order_start_time.setText(TimeTools.getCalendarToString(calendar, "yyyy-MM-dd"));
        order_end_time.setText(TimeTools.getCalendarToString(Calendar.getInstance(), "yyyy-MM-dd"));
        // Needs fragments already filled, because setTab shows fragments.get(index).
        setTab();
    }

    public void setItemPrice(String val) {
        // A null total is shown as 0.
        if (val == null) {
            val = "0";
        }
        order_list_price.setText("已完成订单实付金额总计：" + val);
    }


    /**
     * Maps a tab title to the type code passed to its fragment. "全部" and any unknown title fall to
     * 0, and the last tab uses -1.
     */
    private int getType(String title) {
        switch (title) {
            case "待付款":
                return 1;
            case "待完成":
                return 2;
            case "已完成":
                return 3;
            case "已取消":
                return 4;
            case "原平台":
                return -1;
            default:
                return 0;
        }
    }

    /**
     * 点击事件
     */
    private void initListener() {
        order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中的tab
                // TabView wraps the custom view set in setTab. The selected tab turns bold at size
                // 15, and an unselected one goes back to 14.
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                index = tab.getPosition();
                OrderMangerActivity.this.show(fragments.get(index));
                // The price total is shown only on the first tab.
                order_list_price.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unSelectedTab) {//未选中tab
                TabView unSelectedTabView = new TabView(unSelectedTab.getCustomView());
                unSelectedTabView.setSelectedOrBold(false, false);
                unSelectedTabView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        order_edt_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /*判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key reloads the current fragment. Any exception from that is
                    // logged, and the action still reports handled.
                    try {
                        fragments.get(index).upData();
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    return true;
                }
                // Other editor actions return false, so their default handling still applies.
                return false;
            }
        });
    }


    /**
     * Uses replace, so the container holds only the given fragment. The same instances from
     * fragments are reused on every switch, not rebuilt.
     */
    public void show(Fragment fragment) {
        /* 把fragment加载到fragment_content容器中。 */
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    /**
     * 设置头部导航静态数据
     */
    private void setTab() {
        // Clearing first keeps a rerun from doubling the tabs.
        order_list_tab.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {//设置tab标题
            TabLayout.Tab mTab = order_list_tab.newTab();
            mTab.setTag(i);
            mTab.setText(titles.get(i));
            order_list_tab.addTab(mTab);
        }
        //设置tab自定义布局
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab selectedTab = order_list_tab.getTabAt(i);
            //设置自定义布局
            selectedTab.setCustomView(R.layout.tab_item_text);
            // 获取自定义布局
            View customView = selectedTab.getCustomView();
            Objects.requireNonNull(customView);

            TabView tabView = new TabView(customView);
            tabView.setText(titles.get(i));
            tabView.setTextSize(14);
            // index is still 0 at this point, so the first tab gets the selected look and its
            // fragment goes into the container.
            if (i == 0) {
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                show(fragments.get(index));
            }
        }
    }


    /**
     * Closes the keyboard, then asks the current tab's fragment to reload.
     */
    private void upData() {
        // 关闭软键盘
        KeyboardUtils.close(this);
        fragments.get(index).upData();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.order_start_time,
            R.id.order_end_time, R.id.order_txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.order_start_time:
                // 关闭软键盘
                KeyBoardUtils.hideInput(this);
                // The picker opens at the date already in the field, or at now if the field is
                // empty.
                Calendar calendar = TextUtils.isEmpty(order_start_time.getText().toString().trim()) ? Calendar.getInstance() : TimeTools.strToCalendar(order_start_time.getText().toString().trim(), "yyyy-MM-dd");
                showTime(order_start_time, calendar);
                break;
            case R.id.order_end_time:
                // 关闭软键盘
                KeyBoardUtils.hideInput(this);
                Calendar calendarS = TextUtils.isEmpty(order_end_time.getText().toString().trim()) ? Calendar.getInstance() : TimeTools.strToCalendar(order_end_time.getText().toString().trim(), "yyyy-MM-dd");
                showTime(order_end_time, calendarS);
                break;
            case R.id.order_txt_ok:
                // 关闭软键盘
                KeyBoardUtils.hideInput(this);
                upData();
                break;
            default:
                break;
        }
    }


    private void showTime(final TextView text, Calendar calendar) {

        Calendar c1 = Calendar.getInstance();
        // Together with c2, this limits the picker to dates from three years ago up to now.
        c1.add(Calendar.YEAR, -3);

        Calendar c2 = Calendar.getInstance();


        TimePickerBuilder build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes back the same yyyy-MM-dd form that strToCalendar parses the next time the
                // picker opens.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                text.setText(format.format(date));
            }
        }).setDate(calendar)// 如果不设置的话，默认是系统时间
                .setRangDate(c1, c2)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();
        build.show();
    }

    public String getStartTime() {
        // A start date becomes the first second of that day, as "yyyy-MM-dd 00:00:00", and an
        // empty field gives "".
        return TextUtils.isEmpty(order_start_time.getText().toString().trim()) ? "" : order_start_time.getText().toString().trim()+" 00:00:00";
    }

    public String getEndTime() {
        // The end date gets 23:59:59, so the whole end day is covered; an empty field gives "".
        return TextUtils.isEmpty(order_end_time.getText().toString().trim()) ? "" : order_end_time.getText().toString().trim()+" 23:59:59";
    }

    public String getEdt() {
        // Returns the trimmed keyword, or "" if it is blank.
        return TextUtils.isEmpty(order_edt_txt.getText().toString().trim()) ? "" : order_edt_txt.getText().toString().trim();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // msgClass, set up in initView, is unregistered here.
        if (msgClass != null) msgClass.unRegister();
    }
}

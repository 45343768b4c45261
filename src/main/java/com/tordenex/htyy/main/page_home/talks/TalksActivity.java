/*
 * Conversation screen that joins the message list, the input bar and the button grid through one
 * SwitchKeyboardUtil. initView creates the helper, gives it the input field, the menu container
 * and the views that toggle the menu, and shares it with the list. initListener then uses the same
 * helper, so it relies on initView having run first. Helper callbacks scroll the list to the
 * bottom and drop input focus when the keyboard hides, and key presses reach the helper before the
 * default handling.
 */
package com.tordenex.htyy.main.page_home.talks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.tools.switch_keyboard.BaseSwitchKeyboardUtil;
import com.tordenex.htyy.tools.switch_keyboard.MenuModeView;
import com.tordenex.htyy.tools.switch_keyboard.SwitchKeyboardUtil;

public class TalksActivity extends BaseXActivity {
    private TalkButView view_ralk_but;
    private RelativeLayout talks_menu;

    /**
     * Opens this screen with an explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TalksActivity.class);

        context.startActivity(starter);

    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("对话界面");
    }

    // 列表
    private TalkListView view_ralk_list;
    private EdtTalkView view_ralk_edt;

    @Override
    protected void initView() {
        super.initView();
        view_ralk_list = findViewById(R.id.view_ralk_list);
        view_ralk_edt = findViewById(R.id.view_ralk_edt);
        view_ralk_but = findViewById(R.id.view_ralk_but);
        talks_menu = findViewById(R.id.talks_menu);


        switchKeyboardUtil = new SwitchKeyboardUtil(this);
        switchKeyboardUtil.attachLifecycle(this);
        switchKeyboardUtil.setInputEditText(view_ralk_edt.getEdt());
        switchKeyboardUtil.setMenuViewContainer(talks_menu);
        // Turns the menu animation on, and turns off sizing the menu to the keyboard's height.
        switchKeyboardUtil.setUseMenuUpAnim(true);
        switchKeyboardUtil.setMenuViewHeightEqualKeyboard(false);
        // The menu icon from the input bar and the button grid are the views the helper switches
        // between.
        switchKeyboardUtil.setToggleMenuViews(new MenuModeView(view_ralk_edt.getMenu(), view_ralk_but));


        view_ralk_list.setUtil(switchKeyboardUtil);
    }

    @Override
    protected void initListener() {
        super.initListener();


        switchKeyboardUtil.setOnKeyboardMenuListener(new BaseSwitchKeyboardUtil.OnKeyboardMenuListener() {
            @Override
            public void onCallHideKeyboard() {

            }

            @Override
            public void onCallShowKeyboard() {

            }

            @Override
            public void onShowMenuLayout(View menuView) {

            }

            @Override
            public void onHideMenuViewContainer() {

            }

            @Override
            public void onScrollToBottom() {
                view_ralk_list.scrollBut();
            }

            @Override
            public void onKeyboardShow(int height) {

            }

            @Override
            public void onKeyboardHide(int height) {
                // Clears focus from the input field once the keyboard is hidden.
                view_ralk_edt.getEdt().clearFocus();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talks;
    }


    private SwitchKeyboardUtil switchKeyboardUtil;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper gets each key first. If it reports the key as handled, the activity stops
        // there; otherwise the default handling runs.
        if (switchKeyboardUtil.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

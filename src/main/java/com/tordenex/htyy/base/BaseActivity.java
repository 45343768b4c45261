package com.tordenex.htyy.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.main.page_min.msg.MsgClass;

/**
 * Older screen base: the subclass builds its whole screen in onCreateUI (setContentView and
 * binding included). msgClass is the unread-message badge of screens that show one; they create
 * and unregister it themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected MsgClass msgClass;

    protected abstract void onCreateUI(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        onCreateUI(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

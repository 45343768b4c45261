/*
 * Scrolling message list that stays pinned to its last item. After iniData loads twenty text
 * items, the list jumps to the end, and a layout change listener repeats that jump whenever the
 * RecyclerView's bounds change. The listener is detached while the user scrolls, so it does not
 * pull the list back mid-gesture, and reattached once scrolling stops. A touch down on the list
 * asks the SwitchKeyboardUtil passed in through setUtil to hide the menu and keyboard.
 */
package com.tordenex.htyy.main.page_home.talks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.talks.adapter.TalkAdapter;
import com.tordenex.htyy.main.page_home.talks.adapter.TalkBean;
import com.tordenex.htyy.tools.switch_keyboard.SwitchKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class TalkListView extends BaseXViewGroup {

    // 列表
    private RecyclerView talk_list_re;
    private TalkAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private SwitchKeyboardUtil switchKeyboardUtil;
    private RelativeLayout talk_list_root;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is created here, before iniView binds it to the RecyclerView.
        adapter = new TalkAdapter(new ArrayList<>());
    }

    @Override
    public void iniView() {
        super.iniView();
        talk_list_root = findViewById(R.id.talk_list_root);
        talk_list_re = findViewById(R.id.talk_list_re);
        talk_list_re.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getContext());
        talk_list_re.setLayoutManager(linearLayoutManager);
        adapter.bindToRecyclerView(talk_list_re);
    }

    @Override
    public void iniData() {
        super.iniData();
        List<TalkBean> listS = new ArrayList<>();
        // Builds items of type "txt" with content "aaaaaaaaaaaa  0" through "aaaaaaaaaaaa  19",
        // then replaces the adapter data with them in one call.
        for (int i = 0; i < 20; i++) {
            TalkBean bean =new TalkBean();
            bean.type="txt";
            bean.content="aaaaaaaaaaaa  "+i;
            listS.add(bean);
        }
        adapter.setNewData(listS);
        scrollBut();
    }

    public TalkListView(Context context) {
        super(context);
    }

    public TalkListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // One listener instance is kept in a final local so the scroll listener can remove and
        // re-add the same object.
        final OnLayoutChangeListener onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> scrollBut();

        talk_list_re.addOnLayoutChangeListener(onLayoutChangeListener);


        talk_list_re.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, such as dragging or settling, detaches the
                // auto-scroll; returning to idle reattaches it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnLayoutChangeListener(onLayoutChangeListener);
                } else {
                    recyclerView.addOnLayoutChangeListener(onLayoutChangeListener);
                }
            }
        });


        talk_list_re.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN triggers this. setUtil must have been called before the first
                // touch, because switchKeyboardUtil is used here without a null check. Returning
                // false leaves the event to the RecyclerView, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchKeyboardUtil.hideMenuAndKeyboard();
                }

                return false;
            }
        });


    }

    public void setUtil(SwitchKeyboardUtil switchKeyboardUtil) {
        this.switchKeyboardUtil = switchKeyboardUtil;
    }

    public RecyclerView getRecy() {
        return talk_list_re;
    }


    /**
     * Scrolls to the last index, the item count minus one: with twenty items, that is position 19.
     */
    public void scrollBut() {
        talk_list_re.scrollToPosition(adapter.getItemCount() - 1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_list;
    }
}

/*
 * Centered popup for setting the viewer's live-room nickname. It opens prefilled with the current
 * nickname from LiveClass and submits the entered text through CommonApi.getliveNiname. On success
 * it reports the new name to the listener with code 100 and then hides. A rejection from the
 * server is shown in the message line under the field. initView turns auto-hide off; the popup
 * hides itself from the clear button and after a successful save.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.tordenex.htyy.tools.ClearEditText;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

public class LiveNinamkPop extends BaseXPopup {
    private ImageView pop_clear;
    private TextView pop_ok;
    private ClearEditText niname_edt;
    private TextView niname_msg;
    private RelativeLayout pop_loading_view;

    public LiveNinamkPop(Context context) {
        super(context, BASE_POP_CENTER);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_niname;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        niname_edt = findViewById(R.id.niname_edt);
        niname_msg = findViewById(R.id.niname_msg);
        pop_clear = findViewById(R.id.pop_clear);
        pop_ok = findViewById(R.id.pop_ok);

        setAutoHide(false);
        setKeyBoard();

        if (LiveClass.getInstance().getData() != null && !TextUtils.isEmpty(LiveClass.getInstance().getData().user_nickname)) {
            niname_edt.setText(LiveClass.getInstance().getData().user_nickname);
        }
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
        super.initListener();

        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(getContext());
                hide();
            }
        });


        pop_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(getContext());
                // Only an empty string is rejected here; text made of spaces passes and is sent
                // unchanged for the server to judge.
                if (!TextUtils.isEmpty(niname_edt.getText().toString())) {
                    getHttp(niname_edt.getText().toString());
                } else {
                    niname_msg.setText("请输入昵称");
                }
            }
        });
    }


    private void getHttp(final String name) {
        showLoading();
        CommonApi.getliveNiname(name).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    niname_msg.setText("");
                    ToastUtils.show("昵称设置成功");
                    // The listener receives code 100 and the saved name before hide runs.
                    getListener().onCallback(100, name);
                    hide();
                } else {
                    // A non-200 reply keeps the popup open and shows the server's message, so the
                    // user can edit and retry.
                    niname_msg.setText(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure only removes the overlay; no message is shown and the popup
                // stays open.
                hideLoading();
            }
        });
    }

    /**
     * The overlay view is looked up on first use rather than in initView; showLoading and
     * hideLoading share this lazy lookup.
     */
    private void showLoading() {
        if (pop_loading_view == null) {
            pop_loading_view = findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (pop_loading_view == null) {
            pop_loading_view = findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.GONE);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard tied to the edit field after dismissal, whichever path closed the
        // popup.
        KeyBoardUtils.hideSoftKeyboard(context, niname_edt);
    }
}

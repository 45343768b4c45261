/*
 * A centered confirm dialog whose setDialog overloads and setDialogOkt write texts, visibility and
 * click handlers straight onto the views, so the views must already exist when they are called.
 * initListener installs default handlers built on NoDoubleClickListener that report POPOK or POPNO
 * to the popup's listener and then hide. Overloads that take listeners replace those handlers with
 * ones that call the given listeners instead. Visibility changes stay on the instance, so a reused
 * dialog carries them into later calls.
 */
package com.tordenex.htyy.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;

public class XXDialogPop extends BaseXPopup {

    /**
     * The fields keep the names of the layout ids, except simple_dlg_no, which is bound to
     * simple_dlg_clear.
     */
    private LinearLayout simple_dlg_lyout;
    private TextView simple_dlg_title;
    private TextView simple_dlg_context;
    private TextView simple_dlg_no;
    private TextView simple_dlg_ok;

    private View simple_dlg_title_line;
    private View simple_dlg_but_line;

    public XXDialogPop(Context context) {
        super(context,BASE_POP_CENTER);
    }

    @Override
    protected void initView() {
        super.initView();
        simple_dlg_title_line = findViewById(R.id.simple_dlg_title_line);
        simple_dlg_but_line = findViewById(R.id.simple_dlg_but_line);
        simple_dlg_title = findViewById(R.id.simple_dlg_title);
        simple_dlg_context = findViewById(R.id.simple_dlg_context);
        simple_dlg_lyout = findViewById(R.id.simple_dlg_lyout);
        simple_dlg_no = findViewById(R.id.simple_dlg_clear);
        simple_dlg_ok = findViewById(R.id.simple_dlg_ok);
        // The dialog box takes 75% of the display width, for example 810 pixels on a
        // 1080-pixel-wide display.
        setWidthSize(simple_dlg_lyout,0.75);
        setOverlayMask(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }

    @Override
    protected void initListener() {
        super.initListener();
        simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no listener set, getListener() returns a no-op, so the tap only hides the
                // dialog.
                getListener().onCallback(POPOK);
                hide();
            }
        });
        simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(POPNO);
                hide();
            }
        });
    }

    /**
     * Sets all four texts only; visibility and the default click handlers stay as they are, so
     * views hidden by an earlier call stay hidden.
     */
    public void setDialog(String title,String s,String no,String ok){
        simple_dlg_title.setText(title);
        simple_dlg_context.setText(s);
        simple_dlg_no.setText(no);
        simple_dlg_ok.setText(ok);
    }

    /**
     * Replaces both click handlers. nol and okl are called without a null check, so a null
     * listener throws when its button is tapped, not here.
     */
    public XXDialogPop setDialog(String title, String s, String no, String ok, OnAppListener.OnViewChangeListener nol, OnAppListener.OnViewChangeListener okl){
        simple_dlg_title.setText(title);
        simple_dlg_context.setText(s);
        simple_dlg_no.setText(no);
        simple_dlg_ok.setText(ok);
        simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                okl.onCallback(POPOK);
                hide();
            }
        });
        simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                nol.onCallback(POPNO);
                hide();
            }
        });
        return this;
    }

    /**
     * Like the titled overload but without a title text; both handlers are replaced with the given
     * listeners.
     */
    public XXDialogPop setDialog(String s, String no, String ok, OnAppListener.OnViewChangeListener nol, OnAppListener.OnViewChangeListener okl){
        simple_dlg_context.setText(s);
        simple_dlg_no.setText(no);
        simple_dlg_ok.setText(ok);
        simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                okl.onCallback(POPOK);
                hide();
            }
        });
        simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                nol.onCallback(POPNO);
                hide();
            }
        });
        // Only setDialog(context, nol, okl) makes hidden views visible again, and only the cancel
        // button and its divider. Reusing one instance after a hiding overload keeps the title
        // and its line hidden.
        simple_dlg_title.setVisibility(View.GONE);
        simple_dlg_title_line.setVisibility(View.GONE);
        return this;
    }

    /**
     * Leaves both button texts as the layout or earlier calls set them, and keeps the current
     * handlers.
     */
    public XXDialogPop setDialog(String title, String context){
        simple_dlg_title.setText(title);
        simple_dlg_context.setText(context);
        return this;
    }

    /**
     * Single-button form: hides the title, the cancel button and both lines; the ok button keeps
     * its current handler, which by default reports POPOK to getListener().
     */
    public XXDialogPop setDialogOkt(String context, String okl){
        simple_dlg_context.setText(context);
        simple_dlg_ok.setText(okl);
        simple_dlg_title.setVisibility(View.GONE);
        simple_dlg_title_line.setVisibility(View.GONE);
        simple_dlg_no.setVisibility(View.GONE);
        simple_dlg_but_line.setVisibility(View.GONE);
        return this;
    }

    /**
     * Same as setDialogOkt, but the ok text is left unchanged.
     */
    public XXDialogPop setDialog(String context){
        simple_dlg_context.setText(context);
        simple_dlg_title.setVisibility(View.GONE);
        simple_dlg_title_line.setVisibility(View.GONE);
        simple_dlg_no.setVisibility(View.GONE);
        simple_dlg_but_line.setVisibility(View.GONE);
        return this;
    }

    /**
     * Single-button form whose ok handler calls okl instead of the popup listener; the cancel
     * handler stays in place but its button is hidden.
     */
    public XXDialogPop setDialog(String context, String ok, OnAppListener.OnViewChangeListener okl){
        simple_dlg_context.setText(context);
        simple_dlg_title.setVisibility(View.GONE);
        simple_dlg_title_line.setVisibility(View.GONE);
        simple_dlg_no.setVisibility(View.GONE);
        simple_dlg_but_line.setVisibility(View.GONE);
        simple_dlg_ok.setText(ok);
        simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                okl.onCallback(POPOK);
                hide();
            }
        });
        return this;
    }

    /**
     * Button texts are not set here, so the buttons show whatever the layout or an earlier call
     * left; both handlers are replaced with the given listeners.
     */
    public XXDialogPop setDialog(String context, OnAppListener.OnViewChangeListener nol, OnAppListener.OnViewChangeListener okl){
        simple_dlg_context.setText(context);
        simple_dlg_title.setVisibility(View.GONE);
        simple_dlg_title_line.setVisibility(View.GONE);
        simple_dlg_no.setVisibility(View.VISIBLE);
        simple_dlg_but_line.setVisibility(View.VISIBLE);
        simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                nol.onCallback(POPNO);
                hide();
            }
        });
        simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                okl.onCallback(POPOK);
                hide();
            }
        });
        return this;

    }

    /**
     * Title, message and ok text, with the cancel button hidden; the ok click still goes through
     * its current handler.
     */
    public XXDialogPop setDialog(String title,String context,String ok){
        simple_dlg_title.setText(title);
        simple_dlg_context.setText(context);
        simple_dlg_ok.setText(ok);
        simple_dlg_no.setVisibility(View.GONE);
        simple_dlg_but_line.setVisibility(View.GONE);
        return this;
    }

    //确认
    public static final int POPOK = 0x111;
    //取消
    public static final int POPNO = 0x222;
}

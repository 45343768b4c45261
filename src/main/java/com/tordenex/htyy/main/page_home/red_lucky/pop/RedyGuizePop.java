/*
 * Shows the rule texts of the red-packet rain in a bottom popup, one inflated reyd_msg_txt row per
 * RedyString from args[0], with a close button that only hides it.
 */
package com.tordenex.htyy.main.page_home.red_lucky.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyString;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RedyGuizePop extends BaseXPopup {


    private ImageView redyg_clear;
    private List<RedyString> redyStringList;
    private LinearLayout redyg_msg_lyout;

    public RedyGuizePop(Context context, Object... args) {
        super(context, BASE_POP_BUTTOM, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        try {
            // The cast is unchecked, so any List passes; a missing or non-list argument falls back
            // to an empty list, which shows no rows.
            redyStringList = (List<RedyString>) args[0];
        }catch (Exception e){
            redyStringList=new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        redyg_clear = findViewById(R.id.redyg_clear);

        redyg_msg_lyout = findViewById(R.id.redyg_msg_lyout);
        // Cleared first, so only the rows for the current list are shown.
        redyg_msg_lyout.removeAllViews();
        for (int i = 0; i < redyStringList.size(); i++) {
            redyg_msg_lyout.addView(getMsgText(redyStringList.get(i).text));
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        redyg_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    /**
     * Inflates a row without a parent; addView in initView attaches it.
     */
    private View getMsgText(String txt) {
        View view = View.inflate(getContext(), R.layout.reyd_msg_txt, null);
        TextView m_txt = view.findViewById(R.id.reyd_mtxt);
        m_txt.setText(txt);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_redy_guize;
    }
}

/*
 * Shows the outcome of a red-packet rain in a centred popup. args[0] is a PostGetRedy whose get
 * list holds the texts to show, and args[1] is the LuckyRedyuBean whose backdrop.pop_img, when
 * non-empty, is loaded into the success image. A non-empty list shows the success view with one
 * inflated text row per entry, and an empty list shows the no-win view. The go button hides the
 * popup and reports code 100 to the listener, while the close button only hides it.
 */
package com.tordenex.htyy.main.page_home.red_lucky.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.enjoy.xbase.view.RatioLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.red_lucky.bean.LuckyRedyuBean;
import com.tordenex.htyy.main.page_home.red_lucky.bean.PostGetRedy;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;

public class RedyEndPop extends BaseXPopup {

    private PostGetRedy postGetRedy;
    private RatioLayout redye_ok;
    private LinearLayout redye_no;
    private ImageView redye_clear;
    private LinearLayout redye_go;
    private LinearLayout redye_lyout;
    private ImageView redye_ok_img;
    private RelativeLayout redye_root_lyout;
    private LuckyRedyuBean redyuBean;

    public RedyEndPop(Context context, Object... args) {
        super(context, BASE_POP_CENTER, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        try {
            // initView reads redyuBean.backdrop, so args[1] must be a LuckyRedyuBean with a
            // backdrop set.
            postGetRedy = (PostGetRedy) args[0];
            redyuBean= (LuckyRedyuBean) args[1];
        } catch (Exception e) {
            // If reading the arguments fails, an empty list is used here, which selects the no-win
            // view.
            postGetRedy = new PostGetRedy();
            postGetRedy.get = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        redye_ok = findViewById(R.id.redye_ok);
        redye_no = findViewById(R.id.redye_no);
        redye_clear = findViewById(R.id.redye_clear);
        redye_go = findViewById(R.id.redye_go);
        redye_lyout = findViewById(R.id.redye_lyout);
        redye_ok_img = findViewById(R.id.redye_ok_img);

        redye_root_lyout = findViewById(R.id.redye_root_lyout);
        setWidthSize(redye_root_lyout, 0.75);

        if (!TextUtils.isEmpty(redyuBean.backdrop.pop_img)) {
            ImgDown.loadNull_NO(redye_ok_img, redyuBean.backdrop.pop_img);
        }

        // Exactly one of the two result views ends up visible.
        if (ListUtils.isEmpty(postGetRedy.get)) {
            showEndNo();
        } else {
            showEndOk();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        redye_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Hides first, then reports code 100 with no extra data.
                hide();
                getListener().onCallback(100);
            }
        });
        redye_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    private void showEndNo() {
        redye_no.setVisibility(View.VISIBLE);
        redye_ok.setVisibility(View.GONE);
    }

    private void showEndOk() {
        redye_ok.setVisibility(View.VISIBLE);
        redye_no.setVisibility(View.GONE);
        // Rows are appended in list order, one inflated redy_end_item per string.
        for (int i = 0; i < postGetRedy.get.size(); i++) {
            redye_lyout.addView(getItemView(postGetRedy.get.get(i)));
        }
    }

    private View getItemView(String msg) {
        View view = View.inflate(getContext(), R.layout.redy_end_item, null);
        TextView textView = view.findViewById(R.id.redy_item_txt);
        textView.setText(msg);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_redy_end;
    }

}

/*
 * Shows a centered popup whose title and text come from an HttpPopBean passed as the first data
 * argument; a single icon closes it.
 */
package com.tordenex.htyy.main.page_home.home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.HttpPopBean;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.StringTools;

public class RedPagePop extends BaseXPopup {


    public RedPagePop(@NonNull Context context, Object... data) {
        super(context, BASE_POP_CENTER, data);
    }

    private HttpPopBean popBean;
    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // A missing or wrongly typed first argument is caught here and hides the popup, and the
        // overlay mask is set only when the cast succeeds.
        try {
            popBean = (HttpPopBean) data[0];
            setOverlayMask(true);
        }catch (Exception e){
            hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_red_page;
    }
    private LinearLayout pop_rpg_lyout;
    private TextView pop_rpg_txt,pop_rpg_title;
    private ImageView view_kf_clear;
    @Override
    protected void initView() {
        super.initView();

        pop_rpg_lyout = findViewById(R.id.pop_rpg_lyout);
        // The container's width is set through setWidthSize with a factor of 0.8.
        setWidthSize(pop_rpg_lyout,0.8d);
        pop_rpg_txt = findViewById(R.id.pop_rpg_txt);
        pop_rpg_title = findViewById(R.id.pop_rpg_title);
        view_kf_clear = findViewById(R.id.view_kf_clear);


        // Both strings pass through StringTools.formatText before display, so the raw name and
        // content values are never set directly.
        pop_rpg_title.setText(StringTools.formatText(popBean.name));
        pop_rpg_txt.setText(StringTools.formatText(popBean.content));
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_kf_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }
}

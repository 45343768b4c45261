/*
 * Centered popup over a masked background whose only action is closing. Clicking the whole content
 * layout or the close icon hides it. initView finds both views and sizes the layout through
 * setWidthSize with a factor of 0.7; initListener attaches handlers to those same views, so it
 * needs them found first.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class LiveHuodongNoPop extends BaseXPopup {
    private LinearLayout pop_lhd_lyout;
    private ImageView pop_lhd_hide;//close

    public LiveHuodongNoPop(Context context) {
        super(context, BASE_POP_CENTER);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_huodong_no;
    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);
        pop_lhd_lyout=findViewById(R.id.pop_lhd_lyout);
        pop_lhd_hide=findViewById(R.id.pop_lhd_hide);
        setWidthSize(pop_lhd_lyout,0.7);

    }

    @Override
    protected void initListener() {
        super.initListener();

        pop_lhd_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        pop_lhd_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

    }
}

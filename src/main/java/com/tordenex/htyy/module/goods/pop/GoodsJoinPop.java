/*
 * A centered popup with confirm, close and phone buttons whose behaviour depends on isHome. When
 * isHome is true, confirm and close do not hide the popup; they report code 0 to the listener.
 * Otherwise they hide the popup directly. The phone button opens the system dialer in both modes.
 * initView switches off the base popup's auto-hide setting, and the base is given no data.
 */
package com.tordenex.htyy.module.goods.pop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class GoodsJoinPop extends BaseXPopup {
    /**
     * Set only through the second constructor, so the one-argument constructor always gives the
     * plain, self-hiding behaviour.
     */
    private boolean isHome = false;
    private TextView pop_goods_ok, pop_goods_phone;
    private ImageView pop_goods_close;

    public GoodsJoinPop(Activity activity) {
        super(activity, BASE_POP_CENTER);
    }

    public GoodsJoinPop(Activity activity, boolean isHome) {
        super(activity, BASE_POP_CENTER);
        this.isHome = isHome;
    }

    /**
     * Left empty and does not call super, unlike initView and initListener in the other popups
     * here.
     */
    @Override
    protected void initData() {
    }


    @Override
    public void initView() {
        pop_goods_ok = findViewById(R.id.pop_goods_ok);
        pop_goods_phone = findViewById(R.id.pop_goods_phone);
        pop_goods_close = findViewById(R.id.pop_goods_close);
        setAutoHide(false);
    }

    @Override
    public void initListener() {
        pop_goods_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isHome) {
                    getListener().onCallback(0);
                } else {
                    hide();
                }
            }
        });
        pop_goods_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isHome) {
                    getListener().onCallback(0);
                } else {
                    hide();
                }
            }
        });
        pop_goods_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // In home mode the listener is told first, and the dialer still opens afterwards.
                // The popup is not hidden by this handler in either mode.
                if (isHome) {
                    getListener().onCallback(0);
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call. NEW_TASK lets startActivity work when context is not an
                // Activity.
                Intent phoneIntent =
                        new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:4001234567"));
                //启动
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneIntent);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_join;
    }

}

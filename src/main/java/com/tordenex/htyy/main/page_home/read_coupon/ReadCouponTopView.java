/*
 * Header shown above the coupon offers. setData writes the point balance from a ReadCoupBean into
 * repc_price and loads its image into repc_img, while a tap on repc_ok opens MeansActivity. The
 * view fields are only assigned in iniView, so setData relies on iniView having run, or repc_price
 * is still null.
 */
package com.tordenex.htyy.main.page_home.read_coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

public class ReadCouponTopView extends BaseXViewGroup {

    private ImageView repc_img;
    private TextView repc_price;
    private LinearLayout repc_ok;

    public ReadCouponTopView(Context context) {
        super(context);
    }

    public ReadCouponTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadCouponTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReadCouponTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        repc_img = findViewById(R.id.repc_img);
        repc_price = findViewById(R.id.repc_price);
        repc_ok = findViewById(R.id.repc_ok);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The tap is handled through NoDoubleClickListener's onNoDoubleClick and opens
        // MeansActivity with the argument 8.
        repc_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MeansActivity.start(getContext(), 8);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_read_coupon_top;
    }


    public void setData(ReadCoupBean content) {
        // The balance is a double formatted with Tools.subZeroAndDot, the same call the adapter
        // uses for each coupon's cost.
        repc_price.setText(Tools.subZeroAndDot(content.point));
        ImgDown.load_null_750(repc_img, content.image);
    }
}

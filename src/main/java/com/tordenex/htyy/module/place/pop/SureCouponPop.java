/*
 * Bottom popup that lists the coupons applied to an order under a count line. The coupon list
 * arrives as the first constructor argument; iniCreateData casts it, hides the popup when it is
 * empty or unreadable, and builds the adapter. initView then attaches that adapter to the
 * RecyclerView and reads the list's size, so it relies on both fields being set by iniCreateData
 * first. The close icon hides the popup through a listener that filters repeated taps.
 */
package com.tordenex.htyy.module.place.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.List;

public class SureCouponPop extends BaseXPopup {
    private ImageView psu_clear;
    private TextView psu_num;
    private RecyclerView psu_re;
    private SureCouAdapter adapter;
    private List<CouponItem> couponItemList;

    public SureCouponPop(@NonNull Context context, Object... data) {
        super(context, BASE_POP_BUTTOM, data);
    }


    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // A missing first argument or a non-list value throws here and lands in the catch, which
        // hides the popup.
        try {
            couponItemList = (List<CouponItem>) data[0];
            if (ListUtils.isEmpty(couponItemList)) {
                hide();
            }
        } catch (Exception e) {
            hide();
        }
        adapter = new SureCouAdapter(couponItemList);
        setOverlayNavigationBarMode(536870912);
    }


    @Override
    protected void initView() {
        super.initView();
        psu_clear = findViewById(R.id.psu_clear);
        psu_num = findViewById(R.id.psu_num);
        psu_re = findViewById(R.id.psu_re);

        psu_re.setAdapter(adapter);
        psu_re.setLayoutManager(new LinearLayoutManager(getContext()));

        StringBuilder stringBuilder = new StringBuilder();
        // The count is wrapped in its own colour tag between two grey text segments, so three
        // coupons render as the grey lead-in, a highlighted 3 and the grey trailing word.
        String num = "<font color='#E62129'>" + couponItemList.size() + "</font>";
        stringBuilder.append("<font color='#666666'>共使用</font>").append(num).append("<font color='#666666'>张优惠券</font> ");
        // Html.fromHtml turns the font tags into coloured spans for the TextView.
        psu_num.setText(Html.fromHtml(stringBuilder.toString()));

    }

    @Override
    protected void initListener() {
        super.initListener();
        psu_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_sure_coupon;
    }
}

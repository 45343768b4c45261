/*
 * Opens one promotion section in a single fragment container, chosen from the url of the
 * ZoneApartBean passed in the intent, with no network call and no tabs. initCreate reads the bean,
 * leaves with a toast if it is missing, and sets the title from it. initData switches on bean.url,
 * colors the zone_apart_color view and replaces zone_apart_frame with the matching fragment,
 * passing the same fixed color string to each.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZoneApartBean;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * 促销专区
 */
public class ZoneApartActivity extends BaseXActivity {

    /**
     * Uses the same "apartBean" extra key that initCreate reads.
     */
    public static void start(Context context, ZoneApartBean bean) {
        Intent intent = new Intent(context, ZoneApartActivity.class);
        intent.putExtra("apartBean", bean);
        context.startActivity(intent);
    }

    private ZoneApartBean apartBean;
    private View zone_apart_color;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(true);
        isTopVisible(true);
        apartBean = (ZoneApartBean) getIntent().getSerializableExtra("apartBean");
        // With no bean there is nothing to title or route on, so a toast is shown and the screen
        // is backed out before setTitleText runs.
        if (apartBean == null) {
            ToastUtils.show("参数错误");
            onBackPressed();
            return;
        }
        setTitleText(apartBean.title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_apart;
    }

    @Override
    protected void initView() {
        super.initView();
        zone_apart_color = findViewById(R.id.zone_apart_color);
    }

    @Override
    protected void initData() {
        super.initData();
        // Compared with the tab screen, here "combZone" opens ZoneComFragment, "comAllZone" opens
        // ZoneComRootFragment with the bean's id and sonId as given, and "fullZone" has its own
        // fragment.
        switch (apartBean.url) {
            case "groupZone":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZonePtFragment.newInstance("#FF2C1A")).commit();
                break;
            case "fullZone":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneMjianFragment.newInstance("#FF2C1A")).commit();
                break;
            case "comAllZone":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneComRootFragment.newInstance(apartBean.id, apartBean.sonId, "#FF2C1A")).commit();
                break;
            case "combZone":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneComFragment.newInstance("#FF2C1A")).commit();
                break;
            case "godCoupon":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneShenquanFragment.newInstance("#FF2C1A")).commit();
                break;
            case "useCoupon":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneNewCouponsFragment.newInstance("#FF2C1A")).commit();
                break;
            // Fragments for this url need the bean id, so an empty or null id shows a toast and
            // leaves without adding a fragment.
            case "mzZone":
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneMZGoodsFragment.newInstance(apartBean.id, "#FF2C1A")).commit();
                break;
            // Same id check as "mzZone", for the same reason.
            case "specialZone":
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneTJGoodsFragment.newInstance(apartBean.id, "#FF2C1A")).commit();
                break;
            case "tieredPricing":
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF2C1A"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneLadderFragment.newInstance("#FF2C1A")).commit();
                break;
            // Any unlisted url also needs an id. This is the only branch where the view's color
            // string differs from the one passed to the fragment.
            default:
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneGoodsFragment.newInstance(apartBean.id, "#FF2C1A")).commit();
                break;
        }
    }
}

/*
 * iniView looks up the header views and builds two grids: order states from INIData.getMinTop with
 * four columns, and assets from INIData.getMinZc with five. It also routes the message button to
 * MsgActivity. setData later fills the name and type from the user, and setZcData writes asset
 * values into the existing items by code and redraws them. The getters expose the message view,
 * both adapters and the all-orders view so the caller can attach listeners. All of this relies on
 * iniView having run first.
 */
package com.tordenex.htyy.main.page_min.min.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.user.AssetsBean;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.main.page_min.min.INIData;
import com.tordenex.htyy.main.page_min.min.bean.AssetsItem;
import com.tordenex.htyy.main.page_min.min.bean.MinTopBean;
import com.tordenex.htyy.main.page_min.msg.MsgActivity;
import com.tordenex.htyy.manage.UserTool;

import java.util.List;

/**
 * Top of the mine page (view_min_top): company and customer type, the message button (opens the
 * message centre, carries the unread badge), the order-state grid with "全部订单" and the assets
 * grid (余额, 积分, 优惠券, 厂家红包, 红包). Taps are wired by MinFragment.
 */
public class MinTopView extends BaseXViewGroup {
    /**
     * These fields are assigned in iniView, and setData dereferences the two labels, so it needs
     * iniView to have run.
     */
    private TextView min_name, min_type, min_order_all;
    private ImageView min_msg;
    private BaseQuickAdapter<MinTopBean, BaseViewHolder> orderAdapter;
    private BaseQuickAdapter<AssetsItem, BaseViewHolder> zcAdapter;

    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }

    @Override
    public void iniView() {
        super.iniView();
        min_name = findViewById(R.id.min_name);
        min_type = findViewById(R.id.min_type);
        min_order_all = findViewById(R.id.min_order_all);
        min_msg = findViewById(R.id.min_msg);
        orderAdapter = new BaseQuickAdapter<MinTopBean, BaseViewHolder>(R.layout.re_min_menu_item, INIData.getMinTop(getContext())) {
            @Override
            protected void convert(BaseViewHolder helper, MinTopBean item) {
                helper.setImageResource(R.id.re_min_icon, item.icon);
                helper.setText(R.id.re_min_name, item.menuName);
                // Each MinTopBean carries its own badge view, which is bound only while it has no
                // parent, so binding the same item again does not attach it a second time.
                if (item.badgeView.getParent() == null) {
                    item.badgeView.bindTarget(helper.getView(R.id.re_min_icon));
                }
            }
        };
        zcAdapter = new BaseQuickAdapter<AssetsItem, BaseViewHolder>(R.layout.re_min_zc_item, INIData.getMinZc()) {
            @Override
            protected void convert(BaseViewHolder helper, AssetsItem item) {
                // The value text is whatever setZcData last stored. Before that it is the initial
                // value from INIData.getMinZc.
                helper.setText(R.id.re_zc_value, item.value);
                helper.setText(R.id.re_zc_name, item.menuName);
            }
        };
        // Both grids share the setup in setGrid and differ only in adapter and column count.
        setGrid(findViewById(R.id.min_order_re), orderAdapter, 4);
        setGrid(findViewById(R.id.min_zc_re), zcAdapter, 5);
        setOnClick(R.id.min_msg);
    }

    /**
     * The span is the number of cells per row. Nested scrolling is off so the grid scrolls with
     * the page.
     */
    private void setGrid(RecyclerView re, BaseQuickAdapter adapter, int span) {
        re.setLayoutManager(new GridLayoutManager(getContext(), span));
        re.setNestedScrollingEnabled(false);
        re.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, and then only the message button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.min_msg) {
            MsgActivity.start(getContext());
        }
    }

    public View getMsgView() {
        return min_msg;
    }

    public BaseQuickAdapter getOrderAdapter() {
        return orderAdapter;
    }

    public View getOrderAll() {
        return min_order_all;
    }

    public BaseQuickAdapter getZcAdapter() {
        return zcAdapter;
    }

    public void setData(XUserBean user) {
        // Without user info it returns early and leaves the previous texts in place.
        if (user == null || user.user_info == null) {
            return;
        }
        // The business name is preferred. For example, business_name "" with username "abc" shows
        // "abc".
        min_name.setText(TextUtils.isEmpty(user.user_info.business_name) ? user.user_info.username : user.user_info.business_name);
        String type = UserTool.getLevelName(user.user_info.type);
        min_type.setText(type);
        // The type label is hidden when UserTool gives no level name, so no empty tag remains.
        min_type.setVisibility(TextUtils.isEmpty(type) ? GONE : VISIBLE);
    }

    public void setZcData(AssetsBean bean) {
        if (bean == null) {
            return;
        }
        // The adapter's own items are edited in place. Codes map as 0 balance, 2 point, 8 coupon,
        // 9 manufacturer hongbao and 5 hongbao, and items with any other code keep their value.
        List<AssetsItem> list = zcAdapter.getData();
        for (AssetsItem item : list) {
            switch (item.code) {
                case 0:
                    item.value = show(bean.balance);
                    break;
                case 2:
                    item.value = show(bean.point);
                    break;
                case 8:
                    item.value = show(bean.coupon);
                    break;
                case 9:
                    item.value = show(bean.hongbao_manufacturer);
                    break;
                case 5:
                    item.value = show(bean.hongbao);
                    break;
            }
        }
        // A full refresh is needed because the values changed in place without the adapter being
        // told.
        zcAdapter.notifyDataSetChanged();
    }

    private static String show(String value) {
        // Null or empty becomes "0", so a missing balance reads 0 rather than blank.
        return TextUtils.isEmpty(value) ? "0" : value;
    }
}

/*
 * Static builders for the fixed menu data of the personal page: order status tiles, asset tiles,
 * the middle menu and the bottom menu. Each call returns a new list. MinFragment chooses what to
 * open by the label text of a tapped item, so a label changed here must also be changed in its
 * switch, or taps on that item do nothing.
 */
package com.tordenex.htyy.main.page_min.min;

import android.content.Context;

import com.enjoy.xbase.badge.QBadgeView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_min.min.bean.AssetsItem;
import com.tordenex.htyy.main.page_min.min.bean.MenuItem;
import com.tordenex.htyy.main.page_min.min.bean.MinTopBean;

import java.util.ArrayList;
import java.util.List;

public class INIData {

    /**
     * Four order status tiles, each with its own QBadgeView created from the given context.
     */
    public static List<MinTopBean> getMinTop(Context context) {
        List<MinTopBean> list = new ArrayList<>();
        list.add(new MinTopBean("待付款", R.drawable.icon_my_dfk, new QBadgeView(context)));
        list.add(new MinTopBean("待完成", R.drawable.icon_my_dwc, new QBadgeView(context)));
        list.add(new MinTopBean("已完成", R.drawable.icon_my_ywc, new QBadgeView(context)));
        list.add(new MinTopBean("已取消", R.drawable.icon_my_yqx, new QBadgeView(context)));
        return list;
    }

    /**
     * Asset values start masked as asterisks. The numbers 0, 2, 8, 9 and 5 equal the codes
     * MinFragment passes to MeansActivity for the same labels.
     */
    public static List<AssetsItem> getMinZc() {
        List<AssetsItem> list = new ArrayList<>();
        list.add(new AssetsItem(0, "余额", "*****"));
        list.add(new AssetsItem(2, "积分", "*****"));
        list.add(new AssetsItem(8, "优惠券", "*****"));
        list.add(new AssetsItem(9, "厂家红包", "*****"));
        list.add(new AssetsItem(5, "红包", "*****"));
        return list;
    }


    /**
     * Ids run from 0 to 10 in list order; 我的资质 and 商品资料 share the same icon.
     */
    public static List<MenuItem> getMinCenter() {
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
        list.add(new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单"));
        list.add(new MenuItem(2, R.drawable.icon_about_menu_3, "我的资产"));
        list.add(new MenuItem(3, R.drawable.icon_about_menu_4, "积分订单"));

        list.add(new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购"));
        list.add(new MenuItem(5, R.drawable.icon_about_menu_13, "我的资质"));

        list.add(new MenuItem(6, R.drawable.icon_about_menu_15, "退货订单"));
        list.add(new MenuItem(7, R.drawable.icon_about_menu_16, "充值订单"));
        list.add(new MenuItem(8, R.drawable.icon_about_menu_17, "中奖记录"));
        list.add(new MenuItem(9, R.drawable.icon_about_menu_18, "券包订单"));
        list.add(new MenuItem(10, R.drawable.icon_about_menu_13, "商品资料"));
        return list;
    }

    /**
     * Bottom menu entries, with ids 0 to 3 in list order; MinFragment matches them by label, not
     * by id.
     */
    public static List<MenuItem> getMinBut() {
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(0, R.drawable.icon_about_menu_6, "切换会员"));
        list.add(new MenuItem(1, R.drawable.icon_about_menu_7, "帮助中心"));
        list.add(new MenuItem(2, R.drawable.icon_about_menu_14, "反馈"));
        list.add(new MenuItem(3, R.drawable.icon_about_setting, "设置"));
        return list;
    }

}

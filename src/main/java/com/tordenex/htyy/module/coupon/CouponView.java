/*
 * Renders one coupon as a card, and tapping the card opens CouponDetailsActivity for that coupon.
 * setState stores a mode string, and setData later reads it while filling texts, choosing an icon
 * by effective type and picking the status badge. With an empty state the card shows the limited
 * quantity and a received badge. Otherwise it shows the coupon count and a badge chosen by the
 * state value. getShowNumt separately builds a combined summary text of claimable, per-order and
 * used counts.
 */
package com.tordenex.htyy.module.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

public class CouponView extends BaseXViewGroup {
    public CouponView(Context context) {
        super(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView coup_num, coup_num_txt, coup_mk, coup_title, coup_fanwei, coup_data, coup_numly_txt, coup_tip;

    private ImageView coup_state_img, coup_img;


    @Override
    protected int getLayoutId() {
        return R.layout.view_coupon_item;
    }

    @Override
    public void iniView() {
        super.iniView();

        coup_numly_txt = findViewById(R.id.coup_numly_txt);

        coup_tip = findViewById(R.id.coup_tip);

        coup_num = findViewById(R.id.coup_num);

        coup_mk = findViewById(R.id.coup_mk);

        coup_num_txt = findViewById(R.id.coup_num_txt);

        coup_title = findViewById(R.id.coup_title);

        coup_fanwei = findViewById(R.id.coup_fanwei);

        coup_data = findViewById(R.id.coup_data);

        coup_state_img = findViewById(R.id.coup_state_img);

        coup_img = findViewById(R.id.coup_img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The whole card is the click target. It opens the item stored by the latest setData, so a
        // tap before any setData passes null.
        setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponDetailsActivity.start(getContext(), item);
            }
        });
    }

    private CouponItem item;

    /**
     * Empty by default, which selects the receive-based badge branch in setData.
     */
    private String state_xx = "";

    public void setState(String state_xx) {
        this.state_xx = state_xx;
    }

    public void setData(CouponItem item) {
        this.item = item;
        Tools.setAutoSplitText(coup_fanwei, "适用范围：" + item.getDescription());
        coup_title.setText(item.getName());
        coup_mk.setText("满" + Tools.subZeroAndDot(item.getUseCondition()) + "可用");
        coup_tip.setText(item.getMyRemarkTwo());
        // TextUtils.isEmpty treats null and "" alike, so either hides the tip.
        coup_tip.setVisibility(TextUtils.isEmpty(item.getMyRemarkTwo()) ? View.GONE : View.VISIBLE);

        // An empty state shows the limited quantity; any other state shows the coupon count. The
        // counter appears only above 1, so a count of 1 is hidden and a count of 3 shows "3张".
        if (TextUtils.isEmpty(state_xx)) {
            coup_numly_txt.setVisibility(item.getLimitedQuantity() > 1 ? View.VISIBLE : View.GONE);
            coup_numly_txt.setText(item.getLimitedQuantity() + "张");
        } else {
            coup_numly_txt.setVisibility(item.getCouponCount() > 1 ? View.VISIBLE : View.GONE);
            coup_numly_txt.setText(item.getCouponCount() + "张");
        }

        // Dates are compared as strings and shown as given, without the parsing the details page
        // does.
        if (item.getUseEndDate().equals(item.getUseStartDate())) {
            coup_data.setText("使用时间：" + item.getUseStartDate());
        } else {
            String txt = "使用时间：" + item.getUseStartDate() + " 至 " + item.getUseEndDate();
            Tools.setAutoSplitText(coup_data, txt);
        }
        coup_num_txt.setVisibility(coupon_type(item) == 9 ? View.VISIBLE : View.GONE);
        // Picks the icon by effective type. Example: restriction 4 with category 10 gives type 4
        // and the icon_coup_yhq2 icon, not the one for type 10.
        switch (coupon_type(item)) {
            case 9: {
                coup_img.setImageResource(R.drawable.icon_coup_yhq3);
                coup_num.setText(Tools.subZeroAndDot(item.getDenomination()));
                break;
            }
            case 10: {
                coup_img.setImageResource(R.drawable.icon_coup_yhq4);
                coup_num.setText(Tools.subZeroAndDot(item.getDenomination()));
                break;
            }
            case 11: {
                coup_img.setImageResource(R.drawable.icon_coup_yhq6);
                coup_num.setText("包邮券");
                // Overwrites the threshold text set above, so this must stay after that
                // assignment.
                coup_mk.setText("运费可用");
                break;
            }
            case 4:
                coup_img.setImageResource(R.drawable.icon_coup_yhq2);
                coup_num.setText(Tools.subZeroAndDot(item.getDenomination()));
                break;
            case 5:
                coup_img.setImageResource(R.drawable.icon_coup_yhq5);
                coup_num.setText(Tools.subZeroAndDot(item.getDenomination()));
                break;
            default: {
                coup_img.setImageResource(R.drawable.icon_coup_yhq1);
                coup_num.setText(Tools.subZeroAndDot(item.getDenomination()));
                break;
            }
        }


        // "1" and "-1" each show their own badge and "0" hides it. Any other value, including the
        // empty default, falls back to the received check. A null state throws here, because a
        // switch on a String dereferences it.
        switch (state_xx) {
            case "1":
                coup_state_img.setVisibility(VISIBLE);
                coup_state_img.setImageResource(R.drawable.icon_means_coupon_status_user);
                break;
            case "-1":
                coup_state_img.setVisibility(VISIBLE);
                coup_state_img.setImageResource(R.drawable.icon_means_coupon_status_out);
                break;
            case "0":
                coup_state_img.setVisibility(GONE);
                break;
            default: {
                if (item.getReceive() == 1) {
                    coup_state_img.setVisibility(View.VISIBLE);
                    coup_state_img.setImageResource(R.drawable.icon_dialog_coupon_item_status);
                } else {
                    coup_state_img.setVisibility(GONE);
                }
                break;
            }
        }

    }


    public String getShowNumt(CouponItem item) {
        // Joins up to three parts with "，", each included only past its threshold. Example:
        // claimable 3, per-order 1, used 2 gives "可领3张" and then "，已用2张". With all counts at zero
        // or below their thresholds it returns an empty string.
        String txt = "";
        if (item.getCurrent_use_quantity() > 1) {
            txt = "可领" + item.getCurrent_use_quantity() + "张";
        }
        if (!TextUtils.isEmpty(txt) && item.getUseLimitedQuantity() > 1) {
            txt += "，";
        }
        if (item.getUseLimitedQuantity() > 1) {
            txt += "每单可用" + item.getUseLimitedQuantity() + "张";
        }
        if (!TextUtils.isEmpty(txt) && (item.getUsedCouponCount() > 0)) {
            txt += "，";
        }
        if (item.getUsedCouponCount() > 0) {
            txt += "已用" + item.getUsedCouponCount() + "张";
        }
        return txt;
    }

    /**
     * Package restrictions 4 and 5 take precedence over the coupon category.
     */
    public int coupon_type(CouponItem item) {
        // Same rule as CouponDetailsActivity.coupon_type: restriction 4 or 5 wins, otherwise the
        // category is used.
        if(item.getGoodsPackageRestrictions()==4||item.getGoodsPackageRestrictions()==5){
            return item.getGoodsPackageRestrictions();
        }else{
            return item.getCategory();
        }
    }

}

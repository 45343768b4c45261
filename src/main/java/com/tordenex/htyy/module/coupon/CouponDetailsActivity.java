/*
 * Shows the full details of one coupon on a page that receives the coupon through its intent, with
 * a button that opens the goods list for all goods. initCreate reads the coupon from the intent
 * and initView looks up the text views. initData then fills those views, so it depends on both
 * having run first. The effective type from coupon_type decides how the amount and threshold are
 * worded. The validity line shows either one date or a start-to-end range.
 */
package com.tordenex.htyy.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailsActivity extends BaseXActivity {

    /**
     * The item travels as a Serializable extra under the key "CouponItem", the same key initCreate
     * reads back.
     */
    public static void start(Context context,CouponItem item){
        Intent intent=new Intent(context,CouponDetailsActivity.class);
        intent.putExtra("CouponItem",item);
        context.startActivity(intent);
    }

    private TextView coup_title,coup_price,coup_price_txt,coup_msg,coup_time,coup_text,coup_ok;

    private CouponItem couponItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("优惠券说明");
        // If the extra is missing, couponItem is null and initData throws at its first getName
        // call.
        couponItem=(CouponItem)getIntent().getSerializableExtra("CouponItem");
    }

    @Override
    protected void initView() {
        super.initView();
        coup_title=findViewById(R.id.coup_title);
        coup_price=findViewById(R.id.coup_price);
        coup_price_txt=findViewById(R.id.coup_price_txt);
        coup_msg=findViewById(R.id.coup_msg);
        coup_time=findViewById(R.id.coup_time);
        coup_text=findViewById(R.id.coup_text);
        coup_ok=findViewById(R.id.coup_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();

        coup_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the goods list with a freshly constructed GoodsWords and the all-goods
                // title. No coupon data is passed along.
                GoodsListActivity.start(CouponDetailsActivity.this,"全部商品",new GoodsWords());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        coup_title.setText(couponItem.getName());
        // The extra amount view is visible only for type 9, which is also the only type whose
        // amount is printed without the "¥" prefix.
        coup_price_txt.setVisibility(coupon_type(couponItem)==9?View.VISIBLE:View.GONE);
        // Type 11 shows a fixed free-shipping label instead of an amount. For example, restriction
        // 4 with category 11 gives type 4, so that coupon is shown with a "¥" amount rather than
        // as free shipping.
        switch (coupon_type(couponItem)){
            case 11:
                coup_price.setText("包邮券");
                coup_text.setText("运费可用");
                break;
            default:
                if(coupon_type(couponItem)==9){
                    coup_price.setText(Tools.subZeroAndDot(couponItem.getDenomination()));
                    coup_text.setText("满"+Tools.subZeroAndDot(couponItem.getUseCondition())+"可用");
                }else{
                    coup_price.setText("¥"+Tools.subZeroAndDot(couponItem.getDenomination()));
                    coup_text.setText("满"+Tools.subZeroAndDot(couponItem.getUseCondition())+"可用");
                }
                break;
        }

        coup_msg.setText("适用范围："+couponItem.getDescription());

        // Start and end are compared as plain strings. When they are equal, a single date is shown
        // without any parsing.
        if(couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
            coup_time.setText("使用时间："+couponItem.getUseStartDate());
        }else{
            try {
                // The text is parsed and re-formatted with the same pattern, so differently padded
                // input comes out uniform. Any parse failure falls back to the raw strings joined
                // by "至".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = sdf.parse(couponItem.getUseStartDate());
                Date date2 = sdf.parse(couponItem.getUseEndDate());
                coup_time.setText("使用时间：" + sdf2.format(date1) + "至" + sdf2.format(date2));
            }catch (Exception e){
                coup_time.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
            }
        }
    }

    /**
     * Package restrictions 4 and 5 take precedence over the coupon category.
     */
    public int coupon_type(CouponItem item){
        // Example: restriction 5 with category 9 returns 5, and restriction 0 with category 9
        // returns 9. CouponView uses the same rule, so the list card and this page classify a
        // coupon alike.
        if(item.getGoodsPackageRestrictions()==4||item.getGoodsPackageRestrictions()==5){
            return item.getGoodsPackageRestrictions();
        }else{
            return item.getCategory();
        }
    }


}

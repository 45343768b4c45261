/*
 * Shows the goods list of one brand, opened through start with the brand id and name passed as
 * intent extras. initCreate reads the extras and sets the title. initView gives the header image
 * and id to BrandDelListView, which starts loading. initListener sends a tap on a row's add button
 * to GoodsAddPop and a tap on the row body to GoodsDetailActivity.
 */
package com.tordenex.htyy.main.page_home.brand.del;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

public class BrandDelActivity extends BaseXActivity {

    public static void start(Context context, String brand_name, String id) {
        Intent intent = new Intent(context, BrandDelActivity.class);
        intent.putExtra("brand_id", id);
        intent.putExtra("brand_name", brand_name);
        context.startActivity(intent);
    }

    private ImageView brd_del_img;
    private BrandDelListView brd_del_view;
    private String brand_id;
    private String brand_name;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);

        try {
            brand_id = getIntent().getStringExtra("brand_id");
            brand_name = getIntent().getStringExtra("brand_name");
            // A missing or empty id calls finish, but the method still goes on to set the title,
            // because finish does not return.
            if (TextUtils.isEmpty(brand_id)) {
                finish();
            }
            // With no name in the intent, a fixed title is used.
            if (TextUtils.isEmpty(brand_name)) {
                setTitleText("品牌详情");
            } else {
                setTitleText(brand_name);
            }
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    protected void initView() {
        super.initView();

        brd_del_img = findViewById(R.id.brd_del_img);
        brd_del_view = findViewById(R.id.brd_del_view);
        // The header image goes in with the id so the list view can fill it from the first page of
        // results.
        brd_del_view.upData(brd_del_img,brand_id);
    }

    @Override
    protected void initListener() {
        super.initListener();
        brd_del_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the cast item is the goods
                // of the tapped row.
                Goods goods = (Goods) (brd_del_view.getAdapter().getData().get(position));
                switch (view.getId()) {
                    case R.id.regmn_add:
                        // Adding is ignored without a message when GoodsItemClass reports the
                        // goods as not clickable.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        GoodsAddPop goodsAddPop = new GoodsAddPop(BrandDelActivity.this, GoodsAddPop.setData(goods));
                        goodsAddPop.show();
                        break;
                    case R.id.regmn_lyout:
                        // An id of 0 means there is no usable goods record, so a toast is shown
                        // instead of opening the detail screen.
                        if (goods.getId() == 0) {
                            CmToast.showLong(BrandDelActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(BrandDelActivity.this, goods.getId());

                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_del;
    }
}

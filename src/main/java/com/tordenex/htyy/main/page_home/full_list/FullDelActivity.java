/*
 * A detail screen for one FullListBean received through the intent. It passes the bean to the
 * goods list and fills in the title, the time range and the description. It also lets the user
 * open the bean's image or act on the listed goods. The bean is read in initCreate and then used
 * by initView and both listeners. Adding a goods item needs positive stock first and then
 * GoodsItemClass approval before GoodsAddPop opens.
 */
package com.tordenex.htyy.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;
import com.tordenex.htyy.main.page_home.full_list.view.FullDelListView;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.item.GoodsItemClass;

public class FullDelActivity extends BaseXActivity {
    private FullDelListView fuld_list_view;
    /**
     * Read once in initCreate from the "FullListBean" extra; every later use goes through this
     * field.
     */
    private FullListBean fullListBean;
    /**
     * re_fl_img is only used as a click target that opens the bean's image.
     */
    private TextView re_fl_img, fh_time, fh_msg;

    public static void start(Context context, FullListBean bean) {
        Intent it = new Intent(context, FullDelActivity.class);
        // The key must match the one read by getSerializableExtra in initCreate.
        it.putExtra("FullListBean", bean);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_del;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        fullListBean = (FullListBean) getIntent().getSerializableExtra("FullListBean");
    }

    @Override
    protected void initView() {
        super.initView();
        fuld_list_view = findViewById(R.id.fuld_list_view);
        re_fl_img = findViewById(R.id.re_fl_img);
        fh_time = findViewById(R.id.fh_time);
        fh_msg = findViewById(R.id.fh_msg);
        // Any exception in this block is logged and reported with a toast. Because setIds runs
        // first, a failure there leaves the title, time and description at their layout defaults.
        try {
            fuld_list_view.setIds(fullListBean);
            setTitleText(fullListBean.name);
            // Start and end times are each formatted by TimeTools.getClearTime and joined with " -
            // " after the label.
            fh_time.setText("活动时间：" + TimeTools.getClearTime(fullListBean.start_time) +
                    " - " + TimeTools.getClearTime(fullListBean.end_time));
            fh_msg.setText(fullListBean.describe);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("活动信息加载失败");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        re_fl_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A bean with a null or empty image address makes the tap do nothing.
                if (TextUtils.isEmpty(fullListBean.app_img)) {
                    return;
                }
                new ImageFdPop(FullDelActivity.this, fullListBean.app_img).show();
            }
        });
        fuld_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is read from the adapter's current list at the tapped position
                // and cast to Goods.
                Goods goods = (Goods) fuld_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        if (goods.getId() == 0) {
                            //说明没查询到商品信息
                            CmToast.showLong(FullDelActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(FullDelActivity.this, goods.getId());
                        break;
                    case R.id.regmn_add:
                        // Stock is checked before clickability, so an item with stock 0.0 or less
                        // gets a toast and never reaches GoodsItemClass.
                        if (!(goods.getStockNum() > 0.0)) {
                            ToastUtils.show("该商品暂无库存");
                            return;
                        }
                        // If GoodsItemClass rejects the goods, the add popup is not shown and this
                        // code gives no message.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        new GoodsAddPop(FullDelActivity.this, GoodsAddPop.setData(goods)).show();
                        break;
                }
            }
        });
    }
}

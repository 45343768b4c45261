/*
 * A screen that lists FullListBean entries in a FullListView and starts loading as soon as the
 * view is bound. Each row has two tappable child views. The image opens ImageFdPop when the bean
 * has an image address, and the go button opens FullDelActivity with that same bean.
 */
package com.tordenex.htyy.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_home.full_list.bean.FullListBean;
import com.tordenex.htyy.main.page_home.full_list.view.FullListView;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;

public class FullListActivity extends BaseXActivity {

   private FullListView full_list_view;

    public static void start(Context context) {
        Intent it = new Intent(context, FullListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("满赠活动");
    }

    @Override
    protected void initView() {
        super.initView();
        full_list_view = (FullListView) findViewById(R.id.full_list_view);
        // Loading starts right after the view is bound in initView, ahead of the listener setup in
        // initListener.
        full_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        full_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is read from the adapter's current list at the tapped position
                // and cast to FullListBean.
                FullListBean model = (FullListBean) full_list_view.getAdapter().getData().get(position);
                switch (view.getId()){
                    case R.id.re_fl_img:
                        // TextUtils.isEmpty covers both null and empty image addresses, so the tap
                        // is ignored.
                        if (TextUtils.isEmpty(model.app_img)) {
                            return;
                        }
                        new ImageFdPop(FullListActivity.this, model.app_img).show();
                        break;
                    case R.id.re_fl_go:
                        // The whole bean is handed to the detail screen as a Serializable extra.
                        FullDelActivity.start(FullListActivity.this,model);
                        break;
                }
            }
        });
    }
}

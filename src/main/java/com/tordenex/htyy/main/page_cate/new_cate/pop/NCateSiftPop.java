/*
 * Top-anchored filter pop-up that lays out one tappable tab per category in a flexbox. It reports
 * the chosen category to its listener and then closes. The category list arrives as the first
 * constructor argument and is stored in iniCreateData, and initView then reads it to build the
 * tabs.
 */
package com.tordenex.htyy.main.page_cate.new_cate.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * @Description: java类作用描述 ：宝理右上角 筛选
 */
public class NCateSiftPop extends BaseXPopup {

    public NCateSiftPop(Context context, Object... args) {
        super(context, true, BASE_POP_TOP, args);
    }
    private FlexboxLayout view_pop_tabs;

    private List<NewCateBean> itemList;

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        setBackgroundView(getBgView());
        // args[0] must be a list of NewCateBean, since initView reads every entry of it to build
        // the tabs.
        itemList = (List<NewCateBean>) args[0];
    }

    @Override
    protected void initView() {
        super.initView();
        view_pop_tabs = findViewById(R.id.view_pop_tabs);

        for (int i = 0; i < itemList.size(); i++) {
            view_pop_tabs.addView(getItem(itemList.get(i)));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }



    private View getBgView() {
        View view = View.inflate(getContext(), R.layout.pop_cate_sift_bg, null);
        return view;
    }

    private View getItem(NewCateBean cateBean) {
        View view = View.inflate(getContext(), R.layout.pop_item_sift, null);
        ((TextView) view.findViewById(R.id.item_siftext)).setText(cateBean.name);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 101: 选中筛选项
                getListener().onCallback(101, cateBean);
                // The selection is reported with code 101 and the bean before hide() runs, so the
                // listener gets the choice even though the pop-up closes.
                hide();
            }
        });
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_cate_sift;
    }

    @Override
    public boolean isShowTopAnima() {
        return true;
    }
}

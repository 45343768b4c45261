/*
 * Group-buying floor on the home page: setData takes a HomeXActTitle and shows its title, an
 * optional backdrop image and color, and its goods in a three-column grid. When there is nothing
 * to show, the floor is hidden instead. The right side of the header opens the group-buying list
 * through SkipTools.skipNotif. The floor starts hidden in iniView and becomes visible only after
 * setData receives a non-empty list.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeGrouAdapter;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团楼层
 */
public class HomeGroupView extends BaseXViewGroup {
    private FrameLayout actview_bg;
    private ImageView actview_img;

    private LinearLayout view_grou_right;
    private TextView view_grou_name;

    private RecyclerView view_grou_re;
    private HomeGrouAdapter adapter;
    private List<HomeXGoods> beanList;
    private HomeXActTitle actTitle;

    public HomeGroupView(Context context) {
        super(context);
    }

    public HomeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeGrouAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_group;
    }

    @Override
    public void iniView() {
        super.iniView();
        actview_bg = findViewById(R.id.actview_bg);
        actview_img = findViewById(R.id.actview_img);
        view_grou_right = findViewById(R.id.view_grou_right);
        view_grou_name = findViewById(R.id.view_grou_name);
        view_grou_re = findViewById(R.id.view_grou_re);
        view_grou_re.setAdapter(adapter);
        view_grou_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view_grou_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_grou_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ///跳转拼团列表
                SkipTools.skipNotif(getContext(), 5, "/groupZone");
            }
        });
    }

    public void setData(HomeXActTitle actTitle) {
        try {
            // A null title or an empty goods list hides the floor and returns before the adapter
            // is touched, so the adapter keeps its earlier data.
            if (actTitle == null || ListUtils.isEmpty(actTitle.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // The backdrop image and the backdrop color are each applied only when their string is
            // non-empty. Otherwise the views keep whatever they showed before.
            if (!TextUtils.isEmpty(actTitle.img_backdrop)) {
                ImgDown.load_null_750(actview_img, actTitle.img_backdrop);
            }
            if (!TextUtils.isEmpty(actTitle.color_backdrop)) {
                // Builds the background from the drawable resource and actTitle's color string,
                // using Tools.setActColor.
                actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_pt_10dp, actTitle.color_backdrop));
            }

            this.actTitle = actTitle;
            // beanList is pointed at the new list and handed to the adapter, so both refer to
            // actTitle.list rather than to a copy.
            beanList = actTitle.list;
            adapter.setNewData(beanList);
            view_grou_name.setText(this.actTitle.title);
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }
}

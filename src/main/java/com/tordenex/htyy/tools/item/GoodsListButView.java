/*
 * Shows a bottom view only on the last data row of a list adapter. setData takes the row's holder,
 * an optional header layout and the data item count. It subtracts the header's child count from
 * the holder's layout position and compares the result with the last data index.
 */
package com.tordenex.htyy.tools.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;

//商品列表 最后一项 底部视图
public class GoodsListButView extends BaseXViewGroup {

    public GoodsListButView(Context context) {
        super(context);
    }

    public GoodsListButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_line_but;
    }

    //进行部件的实例和属性赋值
    @Override
    public void iniView() {
        super.iniView();
        re_but = this.findViewById(R.id.re_but);
    }

    private View re_but;

    public void setData(BaseViewHolder holder, LinearLayout header, int itemCount) {
        try {
            // A null header counts as 0 header rows. Otherwise each child of the header layout
            // counts as one leading row.
            int headerCount = header == null ? 0 : header.getChildCount();
            // For example, with 1 header child and 5 items, layout position 5 gives 5 - 1 = 4,
            // which equals 5 - 1, so the view shows. Position 4 gives 3, so it is hidden.
            re_but.setVisibility(holder.getLayoutPosition() - headerCount == itemCount - 1 ? VISIBLE : GONE);
        } catch (Exception e) {
            // Any exception during the check, such as a null holder, hides the view rather than
            // propagating.
            re_but.setVisibility(GONE);
        }
    }

}

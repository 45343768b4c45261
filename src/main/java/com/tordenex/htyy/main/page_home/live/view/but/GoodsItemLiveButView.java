/*
 * Bottom line of a live goods item: setData chooses one text for it and hides the whole view when
 * that text is empty.
 */
package com.tordenex.htyy.main.page_home.live.view.but;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.tools.ListUtils;

/**
 * 直播商品 item 底部: the gift text of gift labels (4, 17), else the goods' tags; hidden when
 * there is neither.
 */
public class GoodsItemLiveButView extends BaseXViewGroup {
    private TextView live_but_msg;

    public GoodsItemLiveButView(Context context) {
        super(context);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_item_live_but;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_but_msg = findViewById(R.id.live_but_msg);
    }

    public void setData(VideoPShopBean item) {
        String desc = "";
        // When label contains "4" or "17", giftDesc is used; a null label skips this check.
        if (item.label != null && (item.label.contains("4") || item.label.contains("17"))) desc = item.giftDesc;
        // Tags are the fallback, also when the gift text is empty: tags ["A", "B"] give "A · B".
        if (TextUtils.isEmpty(desc) && !ListUtils.isEmpty(item.tags)) desc = TextUtils.join(" · ", item.tags);
        live_but_msg.setText(desc);
        // Visibility is set on every call, so a reused item that had text is hidden again when the
        // new goods have none.
        setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }
}

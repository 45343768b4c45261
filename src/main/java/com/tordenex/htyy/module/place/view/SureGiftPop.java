/*
 * Shows a centered popup that lists the gifts of one PlaceGift and lets the user mark one as
 * chosen. The base popup passes the constructor arguments to iniCreateData, then initCreate builds
 * the SurePopAdapter over beanList, and initView and initListener bind the views. That order
 * matters because placeGift and the adapter must exist before the views use them. A tap writes the
 * choice into the select field of the PlaceGift's own GiftList objects. Confirming reports through
 * the listener with code 100 and closes.
 */
package com.tordenex.htyy.module.place.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.module.place.bean.GiftList;
import com.tordenex.htyy.module.place.bean.PlaceGift;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SureGiftPop extends BaseXPopup {

    private RecyclerView pop_gift_re;
    private TextView pop_gift_title;
    private List<GiftList> beanList;
    private SurePopAdapter adapter;
    private ImageView pop_gift_clear;
    private TextView pop_gift_ok;
    private PlaceGift placeGift;

    public SureGiftPop(Context mContext, Object... obs) {
        super(mContext, BASE_POP_CENTER, obs);
    }

    @Override
    public void iniCreateData(Object... obs) {
        super.iniCreateData(obs);
        try {
            // The first extra argument must be a PlaceGift; a missing or other-typed value throws
            // here and the popup is hidden.
            this.placeGift = (PlaceGift) obs[0];
            this.beanList = placeGift.gift;
        } catch (Exception e) {
            hide();
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // Falls back to an empty list so the adapter and the click handler never work on null.
        if (ListUtils.isEmpty(beanList)) {
            beanList = new ArrayList<>();
        }
        adapter = new SurePopAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift;
    }

    @Override
    protected void initView() {
        super.initView();

        pop_gift_clear = findViewById(R.id.pop_gift_clear);
        pop_gift_title = findViewById(R.id.pop_gift_title);
        pop_gift_ok = findViewById(R.id.pop_gift_ok);

        pop_gift_title.setText(placeGift.name);

        pop_gift_re = findViewById(R.id.pop_gift_re);
        pop_gift_re.setAdapter(adapter);
        pop_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already chosen does nothing, so a choice can be moved
                // but not cleared from here.
                if (beanList.get(position).select == 1) {
                    return;
                } else {
                    // Clears every row before marking the tapped one, so at most one row has
                    // select == 1; e.g. selects [1,0,0] and a tap on index 2 give [0,0,1].
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).select = 0;
                    }
                    beanList.get(position).select = 1;
                    SureGiftPop.this.adapter.notifyDataSetChanged();
                }
            }
        });

        pop_gift_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends beanList itself; it is the PlaceGift's gift list, so the caller already
                // holds the new select values.
                getListener().onCallback(100, beanList);
                hide();
            }
        });

        pop_gift_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing here fires no callback, but any taps already changed select on the
                // shared items.
                hide();
            }
        });
    }

}

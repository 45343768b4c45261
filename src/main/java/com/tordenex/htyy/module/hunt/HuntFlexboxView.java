/*
 * Shows the local search history as tappable keyword chips and writes new searches to it. Every
 * write or clear redraws the chips from the HuntKey table: the 20 newest by time. When the
 * database is not created, saving does nothing and the history shows as empty. A tapped chip is
 * reported to the listener with tag 100 and its HuntKey row, so the host must have set a listener
 * before a tap.
 */
package com.tordenex.htyy.module.hunt;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.db.DbManger;
import com.google.android.flexbox.FlexboxLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.dbtab.HuntKey;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;

import java.util.List;

/**
 * 历史搜索: the last 20 keywords kept in the local HuntKey table, newest first. A tap reports
 * callback 100 with the HuntKey; the bin clears the history.
 */
public class HuntFlexboxView extends BaseXViewGroup {
    private FlexboxLayout hunt_hist_flex;
    private TextView hunt_hist_none;

    public HuntFlexboxView(Context context) {
        super(context);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_flex;
    }

    @Override
    public void iniView() {
        super.iniView();
        hunt_hist_flex = findViewById(R.id.hunt_hist_flex);
        hunt_hist_none = findViewById(R.id.hunt_hist_none);
        // The bin deletes HuntKey rows through the where clause key!=? with an empty-string
        // argument, then redraws.
        findViewById(R.id.hunt_hist_dell).setOnClickListener(v -> {
            // When the database is not created, nothing is deleted and the redraw shows the empty
            // text.
            if (DbManger.getInstance().isCreate()) {
                DbManger.getInstance().createDelete(HuntKey.class).dell("key!=?", new String[]{""});
            }
            upData();
        });
    }

    @Override
    public void iniData() {
        super.iniData();
        upData();
    }

    /** Saves a searched keyword; a known keyword only gets its time refreshed. */
    public void addRecord(int type, String key) {
        // Without a database the keyword is silently not saved and the chips are not redrawn.
        if (!DbManger.getInstance().isCreate()) return;
        ContentValues values = new ContentValues();
        // Times are stored in whole seconds, which is the value the newest-first sort orders by.
        values.put("time", System.currentTimeMillis() / 1000);
        // The update runs first: a known keyword only gets a new time and moves to the front. It
        // keeps the type it was first saved with.
        if (DbManger.getInstance().createUpdate(HuntKey.class).where("key=?", key).update(values) == 0) {
            HuntKey huntKey = new HuntKey();
            huntKey.setType(type);
            huntKey.setKey(key);
            // The seconds value is cast to int, the type the HuntKey setter takes.
            huntKey.setTime((int) (System.currentTimeMillis() / 1000));
            DbManger.getInstance().createInsert().insert(huntKey);
        }
        // Redraws right away, so the history already shows the new keyword when the search is
        // handed on.
        upData();
    }

    public void upData() {
        hunt_hist_flex.removeAllViews();
        // At most 20 rows are read, newest first; older rows stay in the table but are not shown.
        List<HuntKey> records = DbManger.getInstance().isCreate()
                ? DbManger.getInstance().createSelect().order("time desc").offset(0).limit(20).finds(HuntKey.class) : null;
        boolean none = records == null || records.isEmpty();
        hunt_hist_none.setVisibility(none ? VISIBLE : GONE);
        // A missing database, a null result or no rows all show the empty text with no chips.
        if (none) return;
        for (HuntKey record : records) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hunt_hist, hunt_hist_flex, false);
            TextView text = view.findViewById(R.id.tv_content);
            text.setText(record.getKey());
            // Each chip hands back its own row, so the host can read both the keyword and its
            // search type.
            text.setOnClickListener(v -> getListener().onCallback(100, record));
            hunt_hist_flex.addView(view);
        }
    }
}

/*
 * Three-level region picker that shares ids, names and level between its steps: load(lvl) asks the
 * server for the children of the previous level's id and lists them, pick stores the tapped
 * region, clears the deeper levels and loads the next level, and the last pick reports and closes.
 * showTabs redraws the level tabs after every change, and successful answers that arrive after the
 * user has moved on are dropped.
 */
package com.tordenex.htyy.dialog.addess;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.List;

/**
 * Picks province, city and district from common/district, one level after the other (a tab goes
 * back to its level). The ids passed in (-1 = none) are marked. When the district is picked the
 * listener gets the three names (values 0-2) and the three ids (values 3-5), then it closes.
 */
public class AddressChoiceDiaLog extends BaseXPopup {
    // Set in iniCreateData / initView, which run inside the super constructor: no initializers.
    private int[] ids;
    /**
     * A null name means not known yet.
     */
    private String[] names;
    /**
     * Current level, 0 province to 2 district; it also picks which id convert highlights.
     */
    private int level;
    private TextView[] tabs;
    private BaseQuickAdapter<Area, BaseViewHolder> adapter;

    public AddressChoiceDiaLog(Activity activity, int province, int city, int district) {
        super(activity, BASE_POP_BUTTOM, new Object[]{province, city, district});
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        ids = new int[]{(int) args[0], (int) args[1], (int) args[2]};
        names = new String[3];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_address_choice;
    }

    @Override
    protected void initView() {
        super.initView();
        tabs = new TextView[]{findViewById(R.id.addr_province), findViewById(R.id.addr_city), findViewById(R.id.addr_district)};
        adapter = new BaseQuickAdapter<Area, BaseViewHolder>(R.layout.re_address_choice, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Area item) {
                // Only the row whose id equals the current level's id is drawn in C1.
                holder.setText(R.id.addr_item_name, item.name)
                        .setTextColor(R.id.addr_item_name, getContext().getColor(item.id == ids[level] ? R.color.C1 : R.color.C2));
            }
        };
        RecyclerView list = findViewById(R.id.addr_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.addr_close).setOnClickListener(v -> hide());
        for (int i = 0; i < 3; i++) {
            final int lvl = i;
            tabs[i].setOnClickListener(v -> {
                // Tabs only lead back: tapping the current or a later level does nothing, and
                // going back keeps the stored ids until a new pick clears them.
                if (lvl < level) load(lvl);
            });
        }
        adapter.setOnItemClickListener((a, view, position) -> pick(adapter.getData().get(position)));
    }

    @Override
    protected void initData() {
        super.initData();
        load(0);
    }

    private void load(final int lvl) {
        level = lvl;
        showTabs();
        // Emptied while loading, so rows of the previous level cannot be picked into the new one.
        adapter.setNewData(null);
        // Provinces load with parent 0; a deeper level uses the id picked one level up, e.g.
        // load(1) after province 5 asks for parent 5.
        final int parent = lvl == 0 ? 0 : ids[lvl - 1];
        CommonApi.buildAddessApi(parent).submit(new RequestBack<ResponseData<List<Area>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Area>> data) {
                // If the user went back and picked another province while its cities loaded, level
                // is 1 again but ids[0] no longer equals parent, so the old list is dropped.
                if (lvl != level || (lvl > 0 && ids[lvl - 1] != parent)) return;
                if (data.getCode() != 200 || data.getContent() == null) {
                    ToastUtils.show(data.getMessage());
                    return;
                }
                // Records the name of the preset id at this level when it appears in the list.
                for (Area a : data.getContent()) if (a.id == ids[lvl]) names[lvl] = a.name;
                adapter.setNewData(data.getContent());
                showTabs();
            }

            @Override
            public void onFailed(ERR err) {
                // On failure the list stays empty at this level.
                ToastUtils.show(err);
            }
        });
    }

    private void pick(Area area) {
        ids[level] = area.id;
        names[level] = area.name;
        // Deeper levels reset to -1, so a new province drops the old city and district.
        for (int j = level + 1; j < 3; j++) {
            ids[j] = -1;
            names[j] = null;
        }
        if (level < 2) {
            load(level + 1);
        } else {
            getListener().onCallback(0, names[0], names[1], names[2], ids[0], ids[1], ids[2]);
            hide();
        }
    }

    private void showTabs() {
        for (int i = 0; i < 3; i++) {
            tabs[i].setVisibility(i <= level ? TextView.VISIBLE : TextView.GONE);
            tabs[i].setText(i == level || names[i] == null ? "请选择" : names[i]);
            tabs[i].setTextColor(getContext().getColor(i == level ? R.color.C1 : R.color.C2));
        }
    }

    /** One region of common/district. */
    public static class Area {
        int id;
        String name;
    }
}

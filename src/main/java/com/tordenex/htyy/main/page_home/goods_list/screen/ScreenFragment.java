/*
 * Filter drawer that edits the host's GoodsWords in place. Each toggle, chip and panel choice
 * writes straight into the object from IScreenUI.getWords, and showState redraws the labels and
 * chips from it. The maker and category panels share one overlay; clicks here only ask the host,
 * while changeCompany and changeCate here set panel and rebuild its list. Changing the category or
 * resetting reloads maker and dosage-form options through update, because both depend on the
 * current words. The category tree is fetched once in initData and names the chosen category.
 */
package com.tordenex.htyy.main.page_home.goods_list.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.android.flexbox.FlexboxLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;
import com.tordenex.htyy.main.page_home.goods_list.screen.imp.IScreenUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter drawer of the goods list. It writes straight into the host's GoodsWords (IScreenUI):
 * 优惠 / 特价 / 含麻黄碱 toggles, category and maker (each chosen on a panel over the drawer),
 * dosage form chips. 重置 clears them (the category goes back to the one the list was opened with),
 * 确定 closes the drawer; the host reloads on close when the words changed. The panels open and
 * close through the host (changeCate / changeCompany).
 */
public class ScreenFragment extends BaseXFragment {
    /**
     * The hosting activity, cast in initCreate, so this fragment must live in an activity
     * implementing IScreenUI.
     */
    private IScreenUI ui;
    private TextView scr_yh, scr_tj, scr_hm, scr_cate_txt, scr_company_txt, scr_panel_title;
    private FlexboxLayout scr_jx;
    private View scr_panel;
    private ListView scr_panel_list;
    /** 0 no panel, 1 makers, 2 categories */
    private int panel;
    /**
     * Maker names and dosage forms from the latest update; ListBack clears and refills them in
     * place.
     */
    private final List<String> companies = new ArrayList<>();
    private final List<String> forms = new ArrayList<>();
    /**
     * Category tree from initData: the panel lists its top level, and cateName searches it at any
     * depth.
     */
    private final List<NewCateBean> cates = new ArrayList<>();
    /** The category the list was opened with (-1 none). */
    private int openCate;

    public static ScreenFragment newInstance() {
        return new ScreenFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // Throws ClassCastException if the host activity does not implement IScreenUI.
        ui = (IScreenUI) getActivity();
    }

    @Override
    protected void initView() {
        super.initView();
        scr_yh = findViewById(R.id.scr_yh);
        scr_tj = findViewById(R.id.scr_tj);
        scr_hm = findViewById(R.id.scr_hm);
        scr_cate_txt = findViewById(R.id.scr_cate_txt);
        scr_company_txt = findViewById(R.id.scr_company_txt);
        scr_jx = findViewById(R.id.scr_jx);
        scr_panel = findViewById(R.id.scr_panel);
        scr_panel_title = findViewById(R.id.scr_panel_title);
        scr_panel_list = findViewById(R.id.scr_panel_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClick(R.id.scr_yh, R.id.scr_tj, R.id.scr_hm, R.id.scr_cate, R.id.scr_company, R.id.scr_reset, R.id.scr_ok,
                R.id.scr_panel_back, R.id.scr_panel_clear);
        // position indexes the names showPanel copied, in the same order, from companies or from
        // cates.
        scr_panel_list.setOnItemClickListener((parent, view, position, id) -> {
            if (panel == 1) {
                // A maker pick only closes the panel without reloading the options.
                words().manufacturer = companies.get(position);
                ui.changeCompany(false, false);
            } else if (panel == 2) {
                // A category pick goes through changeCate with isUpdate true, which rewrites the
                // category, reloads makers and forms and closes the panel.
                ui.changeCate(false, cates.get(position), true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Captured before any filter edits, so onReset can restore it: a list opened with category
        // 35 goes back to 35 after another was picked.
        openCate = words().newCategoryLabelId;
        showState();
        // Options are requested before the category tree arrives; showState runs again on each
        // reply, and until the tree is back the category label reads 全部.
        update();
        CommonApi.buildCateNewApi(-1, -1).submit(new RequestBack<ResponseData<List<NewCateBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<NewCateBean>> data) {
                cates.clear();
                if (data.getCode() == 200 && data.getContent() != null) cates.addAll(data.getContent());
                // isAdded skips the redraw if the fragment has left its host while the request was
                // out.
                if (isAdded()) showState();
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    private GoodsWords words() {
        return ui.getWords();
    }

    @Override
    public void onClick(View v) {
        GoodsWords w = words();
        switch (v.getId()) {
            case R.id.scr_yh:
                // Toggles 1 and 0; any other stored value counts as off and becomes 1.
                w.preferential = w.preferential == 1 ? 0 : 1;
                showState();
                break;
            case R.id.scr_tj:
                w.specialSale = w.specialSale == 1 ? 0 : 1;
                showState();
                break;
            case R.id.scr_hm:
                w.containEphedra = w.containEphedra == 1 ? 0 : 1;
                showState();
                break;
            case R.id.scr_cate:
                // Only asks the host to open the category panel; no filter changes.
                ui.changeCate(true, null, false);
                break;
            case R.id.scr_company:
                ui.changeCompany(true, false);
                break;
            case R.id.scr_reset:
                // Reset and confirm go to the host; onReset below does the actual clearing of the
                // words.
                ui.onReset();
                break;
            case R.id.scr_ok:
                ui.onEnsure();
                break;
            case R.id.scr_panel_back:
                // panel 1 is the maker panel; any other value, 0 included, is treated as the
                // category panel.
                if (panel == 1) ui.changeCompany(false, false);
                else ui.changeCate(false, null, false);
                break;
            case R.id.scr_panel_clear:
                // On the maker panel clear drops the manufacturer; otherwise the category becomes
                // -1 and the options reload.
                if (panel == 1) ui.changeCompany(false, true);
                else ui.changeCate(false, null, true);
                break;
        }
    }

    public void changeCompany(boolean isShow, boolean isClear) {
        // scr_panel is null until initView has run, so an early call does nothing, not even the
        // clear.
        if (scr_panel == null) return;
        if (isClear) words().manufacturer = null;
        showPanel(isShow ? 1 : 0);
    }

    public void changeCate(boolean isShow, NewCateBean newCateBean, boolean isUpdate) {
        if (scr_panel == null) return;
        if (isUpdate) {
            // A null bean means no category, stored as -1; picking a bean with id 8 stores 8 and
            // reloads makers and forms for it.
            words().newCategoryLabelId = newCateBean == null ? -1 : newCateBean.id;
            update();
        }
        showPanel(isShow ? 2 : 0);
    }

    /** Loads the makers and dosage forms that the current words can still find. */
    public void update() {
        // Two independent requests; each ListBack refills its own list and redraws, in whichever
        // order they return.
        CommonApi.buildScreenCompany(words()).submit(new ListBack(companies));
        CommonApi.buildScreenJXApi(words()).submit(new ListBack(forms));
    }

    public void onReset() {
        GoodsWords w = words();
        w.preferential = 0;
        w.specialSale = 0;
        w.containEphedra = 0;
        w.manufacturer = null;
        w.dosageForm = null;
        // Restores the opening category rather than -1, so a list opened for one category stays
        // within it after reset.
        w.newCategoryLabelId = openCate;
        // The words are cleared even before the view exists; only closing the panel and reloading
        // options need it.
        if (scr_panel == null) return;
        showPanel(0);
        update();
    }

    /** Back closes an open panel first. */
    public boolean onBackPressed() {
        // Returns true only when a panel was closed, telling the caller the back press was used.
        if (panel == 0) return false;
        showPanel(0);
        return true;
    }

    private void showPanel(int which) {
        panel = which;
        // The list is rebuilt on every call, even when closing, from the option lists as they are
        // at that moment.
        scr_panel.setVisibility(which == 0 ? View.GONE : View.VISIBLE);
        List<String> names = new ArrayList<>();
        if (which == 1) names.addAll(companies);
        // Only top-level categories are offered here, while cateName finds names at any level.
        if (which == 2) for (NewCateBean c : cates) names.add(c.name);
        scr_panel_title.setText(which == 1 ? "生产厂家" : "分类");
        scr_panel_list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        showState();
    }

    private void showState() {
        GoodsWords w = words();
        chip(scr_yh, w.preferential == 1);
        chip(scr_tj, w.specialSale == 1);
        chip(scr_hm, w.containEphedra == 1);
        String cateName = cateName(cates, w.newCategoryLabelId);
        scr_cate_txt.setText(cateName == null ? "全部" : cateName);
        // A null or empty manufacturer both read 全部.
        scr_company_txt.setText(w.manufacturer == null || w.manufacturer.isEmpty() ? "全部" : w.manufacturer);
        // Chips are rebuilt from scratch on each redraw; each click handler captures its own form
        // string and the current words.
        scr_jx.removeAllViews();
        for (String form : forms) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_screen_chip, scr_jx, false);
            tv.setText(form);
            chip(tv, form.equals(w.dosageForm));
            tv.setOnClickListener(v -> {
                // Tapping the selected form clears it and tapping another replaces it, so at most
                // one dosage form is set.
                w.dosageForm = form.equals(w.dosageForm) ? null : form;
                showState();
            });
            scr_jx.addView(tv);
        }
    }

    /** The name of category id in the tree, or null. */
    private static String cateName(List<NewCateBean> list, int id) {
        // Depth-first: a node's own id is checked before its children, and the first match in list
        // order wins; a null list or no match gives null.
        if (list != null) for (NewCateBean c : list) {
            String name = c.id == id ? c.name : cateName(c.children, id);
            if (name != null) return name;
        }
        return null;
    }

    private void chip(TextView tv, boolean on) {
        tv.setBackgroundResource(on ? R.drawable.icon_radius_c1_100dp : R.drawable.icon_zone_search_100dp_no);
        tv.setTextColor(getResources().getColor(on ? R.color.C7 : R.color.C2));
    }

    /** Fills one option list and redraws. */
    private class ListBack implements RequestBack<ResponseData<List<String>>> {
        /**
         * The target list is the fragment's own, so a reply replaces the options in place rather
         * than swapping the field.
         */
        private final List<String> into;

        ListBack(List<String> into) {
            this.into = into;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(ResponseData<List<String>> data) {
            into.clear();
            // An error code or null content leaves the list empty instead of keeping the older
            // options.
            if (data.getCode() == 200 && data.getContent() != null) into.addAll(data.getContent());
            if (isAdded()) showState();
        }

        @Override
        public void onFailed(ERR err) {
        }
    }
}

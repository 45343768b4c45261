/*
 * Two-pane category browser. initData fetches a category list, the children of words.cateParentId
 * when it is positive and otherwise the top-level list, then fills the left adapter and selects
 * the first entry. Selecting a category marks it, keeps it as current, writes its id into the
 * shared words as newCategoryLabelId and hands words to the right-hand goods view. The sift button
 * opens a popup over current's children and reloads the goods with the picked child's id, while
 * every other filter in words passes through unchanged.
 */
package com.tordenex.htyy.main.page_cate.new_cate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cate.new_cate.adapter.NCateListAdapter;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;
import com.tordenex.htyy.main.page_cate.new_cate.pop.NCateSiftPop;
import com.tordenex.htyy.main.page_cate.new_cate.view.NCateGoodsListView;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类: categories on the left, goods of the picked one on the right. Without a parent it shows
 * the top categories (the category tab); with words.cateParentId it shows that category's
 * children (CateListActivity). 筛选 narrows to a child of the picked category; the search box
 * opens the search screen.
 */
public class NewCateFragment extends BaseXFragment {
    private RecyclerView cate_left_re;
    private NCateGoodsListView cate_goods_view;
    private NCateListAdapter leftAdapter;
    /**
     * The left adapter wraps this very list; it is cleared and refilled in place on each load, so
     * the adapter and select() work on the same instances.
     */
    private final List<NewCateBean> cateList = new ArrayList<>();
    /**
     * One query object reused for every goods load; this class only rewrites newCategoryLabelId,
     * and the other filters stay as given.
     */
    private GoodsWords words;
    /**
     * Last category picked on the left, null until a load returns a non-empty list; the sift
     * button depends on it.
     */
    private NewCateBean current;

    public static NewCateFragment newInstance() {
        return new NewCateFragment();
    }

    /** words: cateParentId / cateLevel pick the parent category; its other filters stay. */
    public static NewCateFragment newInstance(GoodsWords words) {
        Bundle bundle = new Bundle();
        // Stored as JSON text in the arguments so the filter survives fragment recreation;
        // initCreate parses it back.
        bundle.putString("words", JSON.toJSON(words).toString());
        NewCateFragment fragment = new NewCateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_cate;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        String json = getArguments() == null ? null : getArguments().getString("words");
        // Missing arguments, or a null parse result, fall back to an empty GoodsWords, so words is
        // not null after this point.
        words = TextUtils.isEmpty(json) ? null : JSONTools.fromJson(json, GoodsWords.class);
        if (words == null) words = new GoodsWords();
        // Wraps cateList itself, so later clears and additions to that list are what the adapter
        // shows.
        leftAdapter = new NCateListAdapter(cateList);
    }

    @Override
    protected void initView() {
        super.initView();
        cate_left_re = findViewById(R.id.cate_left_re);
        cate_goods_view = findViewById(R.id.cate_goods_view);
        cate_left_re.setLayoutManager(new LinearLayoutManager(getContext()));
        cate_left_re.setAdapter(leftAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClick(R.id.cate_hunt, R.id.cate_sift);
        // position indexes cateList directly, which holds because the adapter was built on and
        // refreshed with that same list.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> select(cateList.get(position)));
        cate_goods_view.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // The goods view's adapter holds Goods; cate_add and cate_lyout go to the shared
            // goods-item handlers, and other child ids do nothing.
            Goods goods = (Goods) adapter.getData().get(position);
            if (view.getId() == R.id.cate_add) {
                GoodsItemClass.handleAddCartClick(getActivity(), goods);
            } else if (view.getId() == R.id.cate_lyout) {
                GoodsItemClass.handleGoodsItemClick(getActivity(), goods);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        (words.cateParentId > 0 ? CommonApi.buildCateLabelChild(words.cateParentId, words.cateLevel)
                : CommonApi.buildCateNewApi(-1, -1)).submit(new RequestBack<ResponseData<List<NewCateBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<NewCateBean>> data) {
                hideLoadingView();
                // A non-200 code keeps whatever list is showing and only toasts the server
                // message.
                if (data.getCode() != 200) {
                    CmToast.showLong(getContext(), data.getMessage());
                    return;
                }
                cateList.clear();
                if (data.getContent() != null) cateList.addAll(data.getContent());
                // Passes the same list object the adapter was built on.
                leftAdapter.setNewData(cateList);
                // The first category is picked automatically so the goods pane fills after a
                // non-empty load; an empty result leaves current null and the goods pane
                // untouched.
                if (!cateList.isEmpty()) select(cateList.get(0));
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), err.msg);
            }
        });
    }

    private void select(NewCateBean bean) {
        // Compared by reference, so exactly one entry is flagged when bean is in the list and the
        // left side highlights only it.
        for (NewCateBean c : cateList) c.isClick = c == bean;
        leftAdapter.notifyDataSetChanged();
        current = bean;
        // Overwrites any child chosen earlier through the sift popup, so switching categories
        // drops that narrowing.
        words.newCategoryLabelId = bean.id;
        cate_goods_view.setData(words);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cate_hunt) {
            HuntNewActivity.start(getContext());
        } else if (v.getId() == R.id.cate_sift) {
            // Sifting needs children of the current category; with no selection, or no children, a
            // toast is shown instead.
            if (current == null || ListUtils.isEmpty(current.children)) {
                CmToast.showShort(getContext(), "暂无可筛选的分类");
                return;
            }
            NCateSiftPop pop = new NCateSiftPop(getContext(), current.children);
            pop.setOnViewChangeListener((tag, obj) -> {
                // Only tag 101 carries a choice, and obj[0] is then the picked child.
                if (tag != 101) return;
                // current stays the parent and only the goods query moves to the child, so opening
                // sift again still lists the parent's children.
                words.newCategoryLabelId = ((NewCateBean) obj[0]).id;
                cate_goods_view.setData(words);
            });
            pop.show(v);
        }
    }
}

/*
 * The goods of one combination sale appear in a refreshable, pageable list inside the shared
 * common-list layout. initView stores the sale id, sets the title and adds a RelationListView.
 * That view's httpRequestData reads the id back from its hosting activity, fetches each page and
 * passes it to the base list's simpleRequestData. Replies that fail or have no content empty the
 * list and show a toast.
 */
package com.tordenex.htyy.module.relation;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.teshu_list.TeshuListAdapter;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;

/**
 * The goods of one combination sale (组合购, from the goods detail), titled with its name, 40 a page
 * (goods/listCombinationGoods). Rows open the detail or the add-to-cart popup.
 */
public class RelationDetailActivity extends BaseXActivity {

    private String combinationSaleId;

    /**
     * Both extras are read back in initView: "id" for requests and "name" as the title.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        super.initView();
        combinationSaleId = getIntent().getStringExtra("id");
        setTitleText(getIntent().getStringExtra("name"));
        RelationListView listView = new RelationListView(this);
        ((FrameLayout) findViewById(R.id.fl_common_list)).addView(listView);
        // The id was stored just above, so this first load has it to send.
        listView.refreshLoading();
    }

    /**
     * Being static, it holds no hidden outer reference. It reaches the activity by casting
     * getContext(), which holds because it is always built with the activity.
     */
    private static class RelationListView extends BaseLitsViewGroup {

        RelationListView(RelationDetailActivity context) {
            super(context);
        }

        @Override
        protected boolean isRefresh() {
            return true;
        }

        @Override
        protected boolean isLoadMore() {
            return true;
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            return new TeshuListAdapter(new ArrayList<>());
        }

        @Override
        public void AdapterListener() {
            // Child views other than regmn_lyout and regmn_add are ignored.
            getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
                Goods item = (Goods) adapter.getData().get(position);
                if (view.getId() == R.id.regmn_lyout) {
                    GoodsItemClass.handleGoodsItemClick((RelationDetailActivity) getContext(), item);
                } else if (view.getId() == R.id.regmn_add) {
                    GoodsItemClass.handleAddCartClick((RelationDetailActivity) getContext(), item);
                }
            });
        }

        @Override
        protected void httpRequestData(int page) {
            String id = ((RelationDetailActivity) getContext()).combinationSaleId;
            // The list counts pages from 1 and the request from 0, so page 1 is sent as 0; the
            // other three filters are passed empty.
            CommonApi.buildRelationDetailApi(id, "", "", "", page - 1).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<XPageList<Goods>> data) {
                    if (data.getCode() == 200 && data.getContent() != null) {
                        // A totalPage of 0 or less falls back to the current page; page 2 with
                        // totalPage 0 passes 2 as the total.
                        simpleRequestData(data.getContent().list, page, data.getContent().totalPage > 0 ? data.getContent().totalPage : page);
                    } else {
                        // A non-200 code or missing content hides the loader, shows the empty
                        // state and toasts the server message.
                        hideLoading();
                        setIsEmpty(true);
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // A network failure is handled the same way but with fixed text.
                    hideLoading();
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                }
            });
        }
    }
}

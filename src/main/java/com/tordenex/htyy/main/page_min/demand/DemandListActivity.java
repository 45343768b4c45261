/*
 * Lists the user's purchase requests and lets the user post a new one on the same screen. A
 * DemandListView is built in code and placed under the form in demand_content. showForm switches
 * between list and form and keeps the title and the toolbar text in step. submit checks the name
 * and quantity, turns the fields into a DemandData and posts it. On success it clears the form,
 * returns to the list and reloads it.
 */
package com.tordenex.htyy.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.base.PageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.DemandData;
import com.tordenex.htyy.main.page_min.msg.detail.DemandDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的求购 (activity_demand_list): my purchase requests (user/info/myProposal, 40 a page, rows
 * open DemandDetailActivity); the title button "发布求购" switches to the form that posts a new
 * one (user/info/addProposal) and then back to the reloaded list.
 */
public class DemandListActivity extends BaseXActivity {
    /**
     * The list pane, created in initView. Both showForm and a successful submit use it, so it must
     * exist before either runs.
     */
    private DemandListView listView;
    /**
     * The form pane; its visibility is the toggle state read by the toolbar button.
     */
    private View demand_add_lyout;
    /**
     * Toolbar button whose text names the pane the next tap opens.
     */
    private TextView rightView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    /**
     * Paged list of requests, one row per DemandData, with pull-to-refresh and load-more.
     */
    public static class DemandListView extends BaseLitsViewGroup {
        public DemandListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            BaseQuickAdapter<DemandData, BaseViewHolder> adapter = new BaseQuickAdapter<DemandData, BaseViewHolder>(R.layout.item_msg_demand, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, DemandData data) {
                    helper.setText(R.id.tv_name, data.getName());
                    helper.setGone(R.id.v_pot, false);
                    // An empty price shows blank instead of being formatted as money.
                    helper.setText(R.id.tv_price, TextUtils.isEmpty(data.getPrice()) ? "" : BankTools.showRmbMoney(data.getPrice()));
                    helper.setText(R.id.tv_company, data.getManufacturer());
                    helper.setText(R.id.tv_model, data.getSpecification());
                    // Concatenating with an empty string turns the quantity into text, so setText
                    // does not read the int as a string resource id.
                    helper.setText(R.id.tv_num, "" + data.getQuantity());
                    helper.setText(R.id.tv_date, data.getExpirationTime() == null ? "" : data.getExpirationTime());
                    // The reply line is the app name, a full-width colon, then the reply, or
                    // nothing when the reply is null.
                    helper.setText(R.id.tv_btn_scan, mContext.getString(R.string.app_name) + "：" + (data.getReply() == null ? "" : data.getReply()));
                }
            };
            // Takes the row's DemandData from the adapter's data at the tapped position and passes
            // it to the detail screen.
            adapter.setOnItemClickListener((a, v, position) -> DemandDetailActivity.start(getContext(), (DemandData) a.getData().get(position)));
            return adapter;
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
        protected void httpRequestData(int page) {
            // The list counts pages from 1, but the request gets page - 1, so the first page is
            // sent as 0.
            CommonApi.buildDemandListApi(page - 1).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<PageResult<DemandData>> data) {
                    if (data.getCode() == 200 && data.getContent() != null) {
                        List<DemandData> list = data.getContent().getData();
                        // No total comes back, so the page size decides the last page. A full page
                        // of 40 or more rows sets it to page + 1 to allow another load, and a
                        // shorter page makes this the last one. For example, 40 rows on page 2
                        // gives last page 3, and 12 rows gives last page 2.
                        simpleRequestData(list, page, list != null && list.size() >= 40 ? page + 1 : page);
                    } else {
                        // Other codes, or a null content, end paging at this page with no rows.
                        // Every such code except 200949 shows the server message.
                        simpleRequestData(null, page, page);
                        if (data.getCode() != 200949) CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // A failure stops loading, marks the list empty and shows a long network
                    // toast.
                    hideLoading();
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的求购");
    }

    @Override
    protected void initView() {
        super.initView();
        // Adding at index 0 puts the list beneath the form and any other children of the
        // FrameLayout.
        listView = new DemandListView(this);
        ((FrameLayout) findViewById(R.id.demand_content)).addView(listView, 0);
        demand_add_lyout = findViewById(R.id.demand_add_lyout);
        rightView = new TextView(this);
        rightView.setGravity(Gravity.CENTER);
        // Padding is given in pixels.
        rightView.setPadding(30, 0, 30, 0);
        rightView.setTextColor(getColor(R.color.C1));
        setToolbarRightView(rightView);
        // Runs before the click listener is set, so the list shows first and the button and title
        // texts are filled.
        showForm(false);
        // The form's current visibility decides the direction: a visible form goes back to the
        // list, otherwise the form opens.
        rightView.setOnClickListener(v -> showForm(demand_add_lyout.getVisibility() != View.VISIBLE));
        findViewById(R.id.da_submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
        // First load of the list, once both panes are in place.
        listView.refreshLoading();
    }

    /**
     * Exactly one pane is visible at a time. The button text names the other pane and the title
     * names this one.
     */
    private void showForm(boolean show) {
        demand_add_lyout.setVisibility(show ? View.VISIBLE : View.GONE);
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
        rightView.setText(show ? "求购列表" : "发布求购");
        setTitleText(show ? "发布求购" : "我的求购");
    }

    /**
     * Reads a form field by id, trimmed; every id passed must be an EditText.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        // Name is the only text field that must be filled; the others are sent even when empty.
        if (TextUtils.isEmpty(text(R.id.da_name))) {
            CmToast.showShort(this, "请输入商品名称");
            return;
        }
        int quantity;
        try {
            // Empty or non-numeric input throws and becomes 0, so it fails the check below just
            // like a zero or negative count. For example, '5' passes, but 'abc' and '-2' do not.
            quantity = Integer.parseInt(text(R.id.da_num));
        } catch (Exception e) {
            quantity = 0;
        }
        if (quantity <= 0) {
            CmToast.showShort(this, "请输入求购数量");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", text(R.id.da_name));
        map.put("specification", text(R.id.da_model));
        map.put("manufacturer", text(R.id.da_company));
        map.put("price", text(R.id.da_price));
        map.put("quantity", quantity);
        map.put("leaveMessage", text(R.id.da_msg));
        map.put("expirationTime", text(R.id.da_date));
        // The map is turned into JSON and read back as DemandData, so each key has to match a
        // DemandData JSON field name for its value to carry over.
        DemandData data = JSONTools.fromJson(JSONTools.toJson(map), DemandData.class);
        // The loading view covers the form until one of the callbacks hides it.
        showLoadingView();
        CommonApi.buildAddDemandApi(data, new ArrayList<>()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoadingView();
                if (response.getCode() == 200) {
                    CmToast.showShort(DemandListActivity.this, "发布成功");
                    // All seven fields are cleared so the next form starts blank.
                    for (int id : new int[]{R.id.da_name, R.id.da_model, R.id.da_company, R.id.da_price, R.id.da_num, R.id.da_msg, R.id.da_date}) {
                        ((EditText) findViewById(id)).setText("");
                    }
                    // Goes back to the list and reloads it from the start so the new request can
                    // appear.
                    showForm(false);
                    listView.refreshLoading();
                } else {
                    // A rejected post keeps the form and its input and shows the server message.
                    CmToast.showShort(DemandListActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure also keeps the input for another try.
                hideLoadingView();
                CmToast.showShort(DemandListActivity.this, "发布失败,请检查网络是否通畅");
            }
        });
    }
}

package com.tordenex.htyy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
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
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.ArrayList;

/**
 * One paged list screen for several lists of the user, by type: 1 常购清单 (frequentPurchase), 2 我的收藏
 * (myCollectionGoods), both goods rows that open the detail or the add-to-cart popup; 3 提现记录
 * (getWithdrawalRecordApp) and 4 账期 (Credit/creditAndItem), record rows. flag: the list can be
 * pulled to refresh. Each answer is an XPageList (list, pageNumber, totalPage).
 */
public class CommonListActivity extends BaseXActivity {

    private int type;
    private boolean flag;
    private CommonListView listView;

    public static void start(Context context, int type, boolean flag) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 1);
        flag = getIntent().getBooleanExtra("flag", false);
        String[] titles = {"常购清单", "我的收藏", "提现记录", "我的账期"};
        setTitleText(type >= 1 && type <= 4 ? titles[type - 1] : "");
        listView = new CommonListView(this);
        ((FrameLayout) findViewById(R.id.fl_common_list)).addView(listView);
    }

    @Override
    protected void initData() {
        super.initData();
        listView.refreshLoading();
    }

    private boolean isGoods() {
        return type == 1 || type == 2;
    }

    /** A withdrawal request (type 3); status 0 审核中, 1 已到账, 2 已驳回. */
    public static class CashRecord {
        public String amount;
        public String bankName;
        public String accountNumber;
        public int status;
        public String remark;
        public String create_time;
    }

    /** A credit ("账期") granted to the user (type 4): its limit, days and validity. */
    public static class CreditItem {
        public String name;
        public String amount;
        public int days;
        public String start_time;
        public String end_time;
    }

    private static class CommonListView extends BaseLitsViewGroup {

        CommonListView(CommonListActivity context) {
            super(context);
        }

        private CommonListActivity act() {
            return (CommonListActivity) getContext();
        }

        @Override
        protected boolean isRefresh() {
            return act().flag;
        }

        @Override
        protected boolean isLoadMore() {
            return true;
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            if (act().isGoods()) return new TeshuListAdapter(new ArrayList<>());
            return new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_means_recharge, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    if (item instanceof CashRecord) {
                        CashRecord r = (CashRecord) item;
                        String[] states = {"审核中", "已到账", "已驳回"};
                        helper.setText(R.id.tv_title, "余额提现（" + (r.status >= 0 && r.status <= 2 ? states[r.status] : "处理中") + "）");
                        helper.setText(R.id.tv_info, (TextUtils.isEmpty(r.bankName) ? "" : r.bankName + " ") + (TextUtils.isEmpty(r.accountNumber) ? "" : r.accountNumber)
                                + (TextUtils.isEmpty(r.remark) ? "" : "\n" + r.remark));
                        helper.setText(R.id.tv_price, "- " + BankTools.showMoney(r.amount));
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#fd333c"));
                        helper.setText(R.id.tv_time, r.create_time);
                    } else if (item instanceof CreditItem) {
                        CreditItem c = (CreditItem) item;
                        helper.setText(R.id.tv_title, TextUtils.isEmpty(c.name) ? "账期" : c.name);
                        helper.setText(R.id.tv_info, "账期天数：" + c.days + "天");
                        helper.setText(R.id.tv_price, BankTools.showRmbMoney(c.amount));
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#333333"));
                        helper.setText(R.id.tv_time, (c.start_time == null ? "" : c.start_time) + (TextUtils.isEmpty(c.end_time) ? "" : " 至 " + c.end_time));
                    }
                }
            };
        }

        @Override
        public void AdapterListener() {
            if (!act().isGoods()) return;
            getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
                Goods item = (Goods) adapter.getData().get(position);
                if (view.getId() == R.id.regmn_lyout) {
                    GoodsItemClass.handleGoodsItemClick(act(), item);
                } else if (view.getId() == R.id.regmn_add) {
                    GoodsItemClass.handleAddCartClick(act(), item);
                }
            });
        }

        @Override
        protected void httpRequestData(int page) {
            NetApi api;
            switch (act().type) {
                case 1:
                    api = CommonApi.buildRegularApi(page - 1);
                    break;
                case 2:
                    api = CommonApi.buildCollectListApi(page - 1);
                    break;
                case 3:
                    api = CommonApi.buildCashRecdApi(page - 1);
                    break;
                case 4:
                    api = CommonApi.buildCreditMeansApi(page - 1);
                    break;
                default:
                    setIsEmpty(true);
                    hideLoading();
                    return;
            }
            if (act().isGoods()) {
                api.submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override

                    public void onSuccess(ResponseData<XPageList<Goods>> data) {
                        answer(page, data);
                    }

                    @Override

                    public void onFailed(ERR err) {
                        failed();
                    }
                });
            } else if (act().type == 3) {
                api.submit(new RequestBack<ResponseData<XPageList<CashRecord>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override

                    public void onSuccess(ResponseData<XPageList<CashRecord>> data) {
                        answer(page, data);
                    }

                    @Override

                    public void onFailed(ERR err) {
                        failed();
                    }
                });
            } else {
                api.submit(new RequestBack<ResponseData<XPageList<CreditItem>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override

                    public void onSuccess(ResponseData<XPageList<CreditItem>> data) {
                        answer(page, data);
                    }

                    @Override

                    public void onFailed(ERR err) {
                        failed();
                    }
                });
            }
        }

        private void answer(int page, ResponseData<? extends XPageList<?>> data) {
            if (data.getCode() == 200 && data.getContent() != null) {
                int last = data.getContent().totalPage > 0 ? data.getContent().totalPage : page;
                simpleRequestData(data.getContent().list, page, last);
            } else {
                hideLoading();
                setIsEmpty(true);
                CmToast.showLong(getContext(), data.getMessage());
            }
        }

        private void failed() {
            hideLoading();
            setIsEmpty(true);
            CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
        }
    }
}

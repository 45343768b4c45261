/*
 * Shows a paged list of orders, filtered by the type passed to newInstance and by the start time,
 * end time and text read from the host OrderMangerActivity. getHttp is the single loader. Refresh,
 * the first initEvery, upData, a payment event with status 0 and a successful cancel all reset
 * page to 0 before calling it, while a pull-up increments page first. A page-0 response replaces
 * the rows and later pages append, and a failed request rolls page back. Row buttons open other
 * screens or run confirm-receipt, cancel and buy-again requests, each shown under the loading
 * view.
 */
package com.tordenex.htyy.module.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.PageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.OrderItem;
import com.tordenex.htyy.bean.common.OrderPay;
import com.tordenex.htyy.module.order.OrderDetailActivity;
import com.tordenex.htyy.module.order.OrderMangerActivity;
import com.tordenex.htyy.module.order.adapter.OrderGroupAdapter;
import com.tordenex.htyy.module.order.express.qs_express.ExpQsActivity;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ShareInvoiceUtils;
import com.tordenex.htyy.tools.Tools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Field values persist across reloads, so page, isUp and itemList together decide what the next
 * getHttp call does with its response.
 */
public class OrderGroupFragment extends BaseXFragment {


    private SmartRefreshLayout group_fresh;
    private RecyclerView group_re;

    /**
     * Order-list filter taken from the "type" argument. It stays 0 when no arguments were set and
     * is sent unchanged with every list request.
     */
    private int type;
    /**
     * Zero-based index of the last requested page. If a load-more of page 2 fails, page drops back
     * to 1, so the next pull-up asks for page 2 again.
     */
    private int page = 0;
    /**
     * When false, the next initEvery skips its reload once and sets this back to true. Only
     * opening a row's detail screen clears it, so coming back from detail keeps the current rows.
     */
    private boolean isUp = true;

    /**
     * Click handlers index into this field by position. A non-empty page-0 response reassigns it
     * to the returned list, so code must read the field each time rather than keep an older
     * reference.
     */
    private List<OrderItem> itemList;
    private OrderGroupAdapter adapter;

    /**
     * The type is stored in the arguments bundle under "type" and read back in initCreate.
     */
    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);

        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of 0.
        if (bundle != null){
         type = bundle.getInt("type");
        }
        // The adapter is built over the empty list before any view exists; initView attaches it to
        // the RecyclerView.
        itemList = new ArrayList<>();
        adapter = new OrderGroupAdapter(itemList);
    }

    @Override
    protected void initView() {
        super.initView();
        group_fresh = findViewById(R.id.group_fresh);
        group_re = findViewById(R.id.group_re);
        group_re.setAdapter(adapter);
        group_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // The setEmptyView calls in getHttp pass a layout id and rely on this binding to the
        // RecyclerView.
        adapter.bindToRecyclerView(group_re);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // With both options off, load-more runs only on an explicit pull-up and not while the list
        // is shorter than the screen, so page advances only through onLoadMore.
        group_fresh.setEnableAutoLoadMore(false);
        group_fresh.setEnableLoadMoreWhenContentNotFull(false);
        group_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getHttp();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getHttp();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every branch reads the row from itemList by the clicked position at click time.
                switch (view.getId()) {
                    case R.id.v_btn_scan:
                        // Clearing the flag stops initEvery from reloading once, when the fragment
                        // comes back from the detail screen.
                        isUp = false;
                        OrderDetailActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_3://查看凭证
                        VoucherImgActivity.start(getContext(), itemList.get(position).getId(), itemList.get(position).getTransferAccountPicture());
                        break;

                    case R.id.tv_btn_5:

                        // An empty invoice list shows a toast and returns from the whole click
                        // handler.
                        if (ListUtils.isEmpty(itemList.get(position).getElectronicInvoice())) {
                            CmToast.showLong(getContext(), "无发票信息");
                            return;
                        }
                        //下载预览发票
                        if (itemList.get(position).getElectronicInvoice().size() == 1) {
                            // A single invoice is loaded directly. Several invoices open a chooser
                            // whose labels are numbered from 1, so three invoices give labels
                            // ending in 1, 2 and 3.
                            ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get(0).getLink());
                        } else {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < itemList.get(position).getElectronicInvoice().size(); i++) {
                                list.add("下载发票" + (i + 1));
                            }
                            ButListPop groupEditPop = new ButListPop(getContext(), list);
                            groupEditPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int status, Object... obj) {
                                    // Only this status value starts a download. obj[1] is cast to
                                    // Integer and used as the zero-based index into the same row's
                                    // invoice list, so a value of 1 loads the second invoice.
                                    if (status == 12122) {
                                        ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get((Integer) obj[1]).getLink());
                                    }
                                }
                            });
                            groupEditPop.show();
                        }
                        break;
                    case R.id.tv_btn_6:
                        ExpQsActivity.start(getContext(),itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_7://确认收货
                        // The position is passed along so that only this row is redrawn after
                        // success.
                        comfirmGet(itemList.get(position), position);
                        break;

                    case R.id.tv_btn_2://取消订单
                        // The cancel request runs only from the first listener; the second
                        // listener takes no action in this code.
                        new XXPopup(getContext(), "是否确认取消订单", new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                orderCancel(itemList.get(position).getOrderNumber());
                            }
                        }, new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {

                            }
                        }).show();

                        break;
                    case R.id.tv_btn_0://再次购买
                        buyAgain(itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_1://去支付
                        // Category 2 offers showPay only the value 3 in its last list; every other
                        // category offers 1, 2 and 3.
                        if(itemList.get(position).getCategory()==2){
                            Tools.showPay(getActivity(), 1, itemList.get(position).getId()+"", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(3));
                        }else {
                            Tools.showPay(getActivity(), 1, itemList.get(position).getId()+"", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(1, 2, 3));
                        }

                        break;
                }
            }
        });


    }

    @Override
    protected void initEvery() {
        super.initEvery();
        if (isUp) {
            // The full-screen loading view is shown only over an empty list; when rows already
            // exist, the reload happens behind them.
            if (ListUtils.isEmpty(adapter.getData())) {
                showLoadingView();
            }
            page = 0;
            getHttp();
        } else {
            isUp = true;
        }
    }

    /**
     * Reloads from page 0 and always shows the loading view, unlike initEvery, which shows it only
     * over an empty list.
     */
    public void upData() {
        page = 0;
        showLoadingView();
        getHttp();
    }


    /**
     * EventBus delivers this on the main thread. A status of 0 reloads the first page; any other
     * status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay event) {
        if (event.getStatus()==0){
            showLoadingView();
            page = 0;
            getHttp();
        }
    }


    /**
     * Requests the current page with the type and host filters. The response then clears, replaces
     * or appends rows depending on page, and the refresh and load-more gestures are ended whatever
     * the result.
     */
    private void getHttp() {
        try {
            // Hiding the keyboard is best effort; an exception is logged and loading continues.
            KeyBoardUtils.hideInput(getActivity());
        }catch (Exception e){
            LogUtils.e(e);
        }

        String startTime = "";
        String endTime = "";
        String edt = "";
        try {
            // If the cast or these calls throw, the three filters stay empty strings and are sent
            // that way.
            startTime = ((OrderMangerActivity) getActivity()).getStartTime();
            endTime = ((OrderMangerActivity) getActivity()).getEndTime();
            edt = ((OrderMangerActivity) getActivity()).getEdt();
        } catch (Exception e) {
        }

        CommonApi.buildOrderListApi(type, page, startTime, endTime, edt).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> response) {
                if (response.getCode() == 200) {
                    // On page 0 the old rows are cleared first, so a refresh never mixes old and
                    // new data.
                    if (page == 0) {
                        itemList.clear();
                        adapter.notifyDataSetChanged();
                        if (ListUtils.isEmpty(response.getContent().getData())) {
                            // An empty first page leaves the cleared list and shows the empty
                            // layout.
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        } else {
                            // The field now points at the response list, which is also given to
                            // the adapter, so later appends and clicks use that list.
                            itemList = response.getContent().getData();
                            adapter.setNewData(itemList);
                        }
                    } else {
                        // Later pages are appended to whatever list the field currently holds.
                        itemList.addAll(response.getContent().getData());
                        adapter.notifyDataSetChanged();
                    }

                    try {
                        ((OrderMangerActivity) getContext()).setItemPrice(response.getContent().getOrdersTotal());
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                } else {
                    // A non-200 code rolls back a load-more page the same way a network failure
                    // does, but keeps the rows already shown, even on page 0.
                    if (page > 0) {
                        page--;
                    }
                    adapter.setEmptyView(R.layout.layout_base_empty);
                    CmToast.showLong(getContext(), response.getMessage());
                }
                // Both finish calls run on every outcome, so whichever gesture started the request
                // is always ended.
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();

            }

            @Override
            public void onFailed(ERR error) {
                // Rolls the page back as on an error code. The list is cleared only when the first
                // page failed, so a failed load-more keeps the rows already shown.
                if (page > 0) {
                    page--;
                } else {
                    itemList.clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.setEmptyView(R.layout.layout_base_empty);
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
                CmToast.showLong(getContext(), "切换失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * 确认收货
     */
    private void comfirmGet(OrderItem orderItem, int position) {
        // Confirms receipt by order id. On code 200 it sets the row's status to 5 locally and
        // redraws only that row instead of reloading the list. A network failure only hides the
        // loading view and shows no message.
        showLoadingView();
        CommonApi.buildComfirmGet(orderItem.getId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoadingView();
                if (response.getCode() == 200) {
                    orderItem.setStatus(5);
                    adapter.notifyItemChanged(position);
                } else {
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
            }
        });
    }

    /**
     * 再次购买
     */
    private void buyAgain(String orderNumber) {
        // Adds the order's items to the cart through the server. On code 200 it shows a toast and
        // posts an app event with the fixed code 332133, and the list itself is not reloaded.
        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode() == 200) {
                    CmToast.showLong(getContext(), "已添加到购物车");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), response.getMessage());
                }
                hideLoadingView();

            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
                CmToast.showLong(getContext(), "再次购买失败，请检查网络是否通畅");
            }
        });
    }


    /**
     * 取消订单
     */
    private void orderCancel(String orderNumber) {
        // After a successful cancel, the first page is reloaded through getHttp. No loading view
        // appears for that reload, because it was hidden just before.
        showLoadingView();
        CommonApi.buildOrderCancelApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoadingView();
                if (response.getCode() == 200) {
                    CmToast.showLong(getContext(), "取消成功");
                    page = 0;
                    getHttp();
                } else {
                    CmToast.showLong(getContext(), response.getMessage());
                }

            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
                CmToast.showLong(getContext(), "订单取消失败，请检查网络是否通畅");
            }
        });
    }
}

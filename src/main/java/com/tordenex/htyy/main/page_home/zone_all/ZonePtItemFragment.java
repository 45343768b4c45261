/*
 * Shows one time slot's group-purchase goods and handles the quantity and join controls in each
 * row. The slot bean arrives in the arguments from newInstance, and initView passes its id to
 * ZonePtListView, which loads the rows. Row buttons change the row bean's num by one step or open
 * a number-input popup. Every such change passes through numPd, which clamps num into the range
 * from minimum to maximum. The confirm button sends the goods id and the current num to the
 * join-group endpoint and, on success, offers a popup that opens the order manager.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZPtListBean;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZPtTopListBean;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZpOkBean;
import com.tordenex.htyy.main.page_home.zone_all.pop.XInputNumPop;
import com.tordenex.htyy.main.page_home.zone_all.view.ZonePtListView;
import com.tordenex.htyy.module.order.OrderMangerActivity;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * 拼团专区
 */
public class ZonePtItemFragment extends BaseXFragment{

    private ZonePtListView view_zpt_list;
    private ZPtTopListBean titleList;
    /**
     * The bean travels in the Bundle as a Serializable; initCreate reads it back under the
     * "titleList" key.
     */
    public static ZonePtItemFragment newInstance(ZPtTopListBean titleList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("titleList", titleList);
        ZonePtItemFragment fragment = new ZonePtItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View view){
        super.initCreate(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleList = (ZPtTopListBean) arguments.getSerializable("titleList");
        }
    }
    @Override
    protected void initView(){
        super.initView();
        view_zpt_list = findViewById(R.id.view_zpt_list);
        // Depends on initCreate having run first with arguments set; otherwise titleList is null
        // here.
        view_zpt_list.upData(titleList.id);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zpt_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is taken from the adapter's data by position and changed in place. The
                // notifyDataSetChanged calls after each change then redraw the row with the new
                // num.
                ZPtListBean zpBean = (ZPtListBean) view_zpt_list.getAdapter().getData().get(position);

                switch (view.getId()){
                    case R.id.re_zpt_add:
                        numAdd(zpBean);
                        view_zpt_list.getAdapter().notifyDataSetChanged();
                        break;

                    case R.id.re_zpt_edt:
                        // Uses the same step rule as numAdd and numRemove: 1 normally, or minimum
                        // when is_doubling is non-zero. The step is passed to the popup together
                        // with the current num.
                        int step = 1;
                        if(zpBean.is_doubling != 0){
                            step = zpBean.minimum;
                        }
                        XInputNumPop numPop = new XInputNumPop(getContext(), zpBean.num, step);
                        numPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int code, Object... values) {
                                // The popup reports the entered value as a String in values[0].
                                // Integer.parseInt throws NumberFormatException if it is not a
                                // whole number. The parsed value is clamped by numPd before the
                                // row is redrawn.
                                int num = Integer.parseInt((String) values[0]);
                                zpBean.num = num;
                                numPd(zpBean);
                                view_zpt_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        numPop.show();
                        break;

                    case R.id.re_zpt_remove:
                        numRemove(zpBean);
                        view_zpt_list.getAdapter().notifyDataSetChanged();
                        break;

                    case R.id.re_zpt_ok:
                        getPtok(zpBean);
                        break;
                }
            }
        });
    }

    /**
     * Raises num by one step and then clamps it. Example: with is_doubling 1, minimum 5 and num
     * 10, num becomes 15; if maximum is 12, numPd cuts it to 12 and shows a toast.
     */
    private void numAdd(ZPtListBean zpBean){
        int step = 1;
        if(zpBean.is_doubling != 0){
            step = zpBean.minimum;
        }
        int num = zpBean.num;
        num = num + step;
        zpBean.num = num;

        numPd(zpBean);
    }

    /**
     * Lowers num by one step and then clamps it. Example: with step 1, minimum 2 and num 2, num
     * becomes 1, and numPd raises it back to 2 with a toast.
     */
    private void numRemove(ZPtListBean zpBean){
        int step = 1;
        if(zpBean.is_doubling != 0){
            step = zpBean.minimum;
        }
        int num = zpBean.num;
        num = num - step;
        zpBean.num = num;
        numPd(zpBean);
    }

    /**
     * The upper bound is applied before the lower bound, so if maximum is below minimum the result
     * is minimum. Each bound that takes effect shows its own toast.
     */
    private void numPd(ZPtListBean zpBean){
        int num = zpBean.num;
        if(num > zpBean.maximum){
            num = zpBean.maximum;
            ToastUtils.show("最多购买"+zpBean.maximum);
        }
        if(num < zpBean.minimum){
            num = zpBean.minimum;
            ToastUtils.show("至少需要购买"+zpBean.minimum);
        }

        zpBean.num = num;
    }

    /**
     * Shows the loading view; both onSuccess and onFailed hide it, so a finished request always
     * clears it.
     */
    private void getPtok(ZPtListBean zpBean){
        showLoadingView();
        CommonApi.buildJoinGroup(zpBean.group_purchase_goods_id, zpBean.num)
                .submit(new RequestBack<ResponseData<ZpOkBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<ZpOkBean> data) {
                        hideLoadingView();
                        // Non-200 responses show the server message. Only a 200 opens the payment
                        // popup, and the handler of that popup's second button is empty.
                        if(data.getCode() == 200){
                            new XXPopup(getContext(),
                                    "拼团成功！是否立即支付?",
                                    "立即支付",
                                    "暂不支付",
                                    new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            // Opens the order manager, passing 0 as its second
                                            // argument.
                                            OrderMangerActivity.start(getContext(), 0);
                                        }
                                    }, new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {

                                }
                            }).show();
                        }else{
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt_item;
    }
}

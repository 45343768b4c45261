/*
 * Shows the list of combination products in a zone page and lets the user set a quantity for each
 * one and add it to the cart. The colour given to newInstance goes into the argument bundle, is
 * read back in initCreate and painted on the root layout in initView, so initCreate must run
 * before initView. Quantity taps change the num field of the clicked ComBean inside the adapter's
 * own data and then redraw the whole list. The confirm button sends the combination to the cart
 * through addCartNum, which shows a loading view until the request answers.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.combination.ComBean;
import com.tordenex.htyy.main.page_home.zone_all.bean.ComNumAddBean;
import com.tordenex.htyy.main.page_home.zone_all.pop.XInputNumPop;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneComListView;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//组合商品
public class ZoneComFragment extends ZoneBaseFragment {

    /**
     * List view that owns the adapter whose data and child clicks drive this fragment; it starts a
     * loading refresh as soon as it is found.
     */
    private ZoneComListView view_zcom_list;

    /**
     * Root layout that receives the optional background colour.
     */
    private LinearLayout view_zcom_lyout;

    /**
     * The colour is stored as a serializable argument, so it comes back when the framework
     * recreates the fragment from its arguments.
     */
    public static ZoneComFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        ZoneComFragment fragment = new ZoneComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String color;

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when no arguments were set, and initView then skips the background
            // colour.
            color = (String) arguments.getSerializable("color");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com;
    }

    @Override
    protected void initView() {
        super.initView();
        view_zcom_lyout = (LinearLayout) findViewById(R.id.view_zcom_lyout);

        view_zcom_list = (ZoneComListView) findViewById(R.id.view_zcom_list);
        view_zcom_list.refreshLoading();

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on other text, so the argument must use one of those forms.
            view_zcom_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zcom_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, so the bean changed below is the
                // object the adapter renders, and notifyDataSetChanged makes the new count
                // visible.
                ComBean comBean = (ComBean) view_zcom_list.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zcom_add://添加
                        // A count already at or above a positive maximum is reset to maximum rather
                        // than raised. With maximum 5, a tap at 5 keeps 5 and shows the toast.
                        if (comBean.maximum > 0 && comBean.num >= comBean.maximum) {
                            comBean.num = comBean.maximum;
                            ToastUtils.show("最多购买" + comBean.maximum + "份");
                        } else {
                            comBean.num++;
                        }
                        view_zcom_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_remove://移除
                        // Decrementing stops at minimum: with minimum 1 and num 1 the count stays
                        // 1 and the toast explains why, and a count below minimum is raised to it.
                        if (comBean.num > comBean.minimum) {
                            comBean.num--;
                        } else {
                            comBean.num = comBean.minimum;
                            ToastUtils.show("最少购买" + comBean.minimum + "份");
                        }
                        view_zcom_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_edt:
                        // The picker opens on the current count, and its callback carries the
                        // typed text, which must be a decimal integer string.
                        XInputNumPop xInputNumPop = new XInputNumPop(getContext(), comBean.num, 1);
                        xInputNumPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int action, Object... args) {
                                // The typed value arrives as a string in args[0]. It is clamped to
                                // minimum first and a positive maximum second, so the maximum wins if minimum
                                // is larger. With min 2 and max 10, input 0 gives 2 and input 15
                                // gives 10.
                                int num = Integer.parseInt((String) args[0]);
                                if (num < comBean.minimum) {
                                    num = comBean.minimum;
                                    ToastUtils.show("最少购买" + comBean.minimum + "份");
                                }
                                if (comBean.maximum > 0 && num > comBean.maximum) {
                                    num = comBean.maximum;
                                    ToastUtils.show("最多购买" + comBean.maximum + "份");
                                }

                                // The clamped value is written back to the bean before the redraw,
                                // so the row shows it.
                                comBean.num = num;
                                view_zcom_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        xInputNumPop.show();
                        break;
                    case R.id.re_zcom_ok:
                        try {
                            // The rendered button of this row is looked up because its tag, not
                            // the bean, decides whether a type 1 combination may be bought.
                            TextView textView = (TextView) view_zcom_list.getAdapter().getViewByPosition(position, R.id.re_zcom_ok);
                            if (comBean.type == 1) {
                                // Only the exact tag text "OK" lets the request go out; any other
                                // tag shows the threshold toast instead.
                                if (textView.getTag().toString().equals("OK")) {
                                    addCartNum(comBean);
                                } else {
                                    ToastUtils.show("未达门槛，无法抢购！");
                                }
                            } else {
                                // Beans of any other type go to the cart without the tag check.
                                addCartNum(comBean);
                            }

                        } catch (Exception e) {
                            // Any exception in this block, for example when the row's view or its
                            // tag cannot be found, is only logged, so the tap does nothing
                            // visible.
                            LogUtils.e(e);
                        }

                        break;
                }
            }
        });
    }

    /**
     * Posts a single product id and count with the fixed value 9 to buildAddCartApi, and handles
     * the reply the same way addCartNum does.
     */
    private void addCart(ComBean comBean) {
        showLoadingView();
        CommonApi.buildAddCartApi(comBean.id, comBean.num, 9).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                hideLoadingView();
                // Only code 200 counts as success, and then event 332133 is sent through MyEvent;
                // any other code shows the server's message.
                if (stringResponseData.getCode() == 200) {
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // Both the success and the failure path hide the loading view shown before submit,
                // so it does not stay up after a reply.
                hideLoadingView();
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Submits the whole combination to buildAddComCartApi with its id as text, a count, the value
     * 9 and a list of per-item entries.
     */
    private void addCartNum(ComBean comBean) {
        List<ComNumAddBean> beans = new ArrayList<>();
        // For type 1 each item becomes one entry holding its goods id and its limit number, and
        // the count is forced to 1, so three items give three entries and count 1. Other types
        // send an empty list and the count the user chose.
        if (comBean.type == 1) {
            for (int i = 0; i < comBean.items.size(); i++) {
                ComNumAddBean bean = new ComNumAddBean();
                bean.goods_id = comBean.items.get(i).getId();
                bean.number = comBean.items.get(i).getLimit_number();
                beans.add(bean);
            }
            // This writes into the bean itself, so the row shows 1 the next time the list is
            // redrawn.
            comBean.num = 1;
        }

        showLoadingView();
        CommonApi.buildAddComCartApi(comBean.id + "", comBean.num, 9, beans).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                hideLoadingView();
                if (stringResponseData.getCode() == 200) {
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }
}

/*
 * Shows a paged list of ZPtListBean items for one id, with rows drawn by ZonePtAdapter in a
 * BaseLitsViewGroup container. The base class asks for each page through httpRequestData; before
 * the rows reach simpleRequestData, every item's num is seeded from its minimum. Callers set the
 * id through upData, which also reloads. Header and footer use a fixed parsed color behind C7
 * text, not the transparent styling used by the goods lists.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZonePtAdapter;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZPtListBean;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class ZonePtListView extends BaseLitsViewGroup {
    /**
     * Id sent with every request; public, and 0 until upData sets it, with no guard, so a load
     * before upData requests id 0.
     */
    public int id;

    public ZonePtListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZonePtListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtListView(Context context) {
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
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }


    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
        // Footer and header backgrounds come from a hex string parsed on each call rather than
        // from a color resource.
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setHeander_color() {
        return Color.parseColor("#FA735D");
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZonePtAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The response is an XPageData, whose paging fields are current_page and last_page, not
        // the pageNumber and totalPage of XPageList.
        CommonApi.buildListGoodsNew(page, id)
                .submit(new RequestBack<ResponseData<XPageData<ZPtListBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<XPageData<ZPtListBean>> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            // Each item starts with num equal to its minimum, e.g. an item whose
                            // minimum is 5 enters the adapter with num 5.
                            for (int i = 0; i < data.getContent().data.size(); i++) {
                                data.getContent().data.get(i).num = data.getContent().data.get(i).minimum;
                            }
                            simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                        } else {
                            // Any code other than 200 passes an empty list with page 0 of 0 and
                            // shows the server message as a toast.
                            simpleRequestData(new ArrayList(), 0, 0);
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network failure only clears loading; the list on screen is untouched.
                        hideLoading();
                    }
                });
    }


    /**
     * Builds an empty-state view from simple_empty_view with a transparent background; tapping it
     * reloads through refreshLoading, and NoDoubleClickListener filters rapid repeat taps.
     */
    private View getEmpView() {
        View view = inflate(getContext(), R.layout.simple_empty_view, null);
        ((LinearLayout) view.findViewById(R.id.simple_empty_lyout)).setBackgroundColor(getContext().getColor(R.color.transparent));

        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refreshLoading();
            }
        });

        return view;
    }

    /**
     * Stores the id, then reloads the list for it.
     */
    public void upData(int id) {
        this.id = id;
        refreshLoading();
    }
}

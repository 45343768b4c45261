/*
 * Reuses HongBaoLogsFragment's ledger screen and replaces only the request behind each page.
 */
package com.tordenex.htyy.module.means.other;

import android.os.Bundle;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.JpfPageResult;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.NewMeans;

import java.util.Arrays;

/**
 * 厂家红包 ledger: the red-packet rows of HongBaoLogsFragment, asked with is_hongbao_manufacturer.
 */
public class HongBaoCjFragment extends HongBaoLogsFragment {

    /**
     * An empty Bundle is set so the fragment has arguments even though nothing is put in them.
     */
    public static HongBaoCjFragment newInstance() {
        HongBaoCjFragment fragment = new HongBaoCjFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void requestData(int page) {
        // Requests the given page with the fixed list 3, -3, and hands the rows to setRequestData
        // under the same page number.
        CommonApi.buildApiCjBut(page, Arrays.asList(3, -3)).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getData());
                } else {
                    // Error codes and network failures both report the page with null rows instead
                    // of skipping the call.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }
}

/*
 * Shows the HTML description of one goods item, whose id comes from the fragment arguments. Every
 * onResume and every retry from the load view call refreshData. refreshData requests the text
 * through CommonApi and renders it into a TextView, with images handled by URLImageParser. The
 * state field gates requests: it is set to 1 when a request starts and reset to 0 only on failure.
 * After a successful load, later resumes therefore do not reload.
 */
package com.tordenex.htyy.module.goods.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.tools.URLImageParser;

public class DetailFragment extends Fragment {

    private View rootView;
    private TextView tvInfo;
    private ImageView ivImg;
    private DefaultLoadView loadView;
    private int goodsId;

    private int state = 0;

    /**
     * The id travels in the arguments bundle, so it is restored if the system re-creates the
     * fragment.
     */
    public static DetailFragment newInstance(int goodsId){
        Bundle bundle = new Bundle();
        DetailFragment fragment = new DetailFragment();
        bundle.putInt("goodsId",goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives -1; with no arguments at all, goodsId stays 0.
            goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so returning to the fragment reuses it without looking up
        // views or attaching listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods_2, container, false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView(){
        loadView = rootView.findViewById(R.id.v_load);
        tvInfo = rootView.findViewById(R.id.tv_info);
        ivImg = rootView.findViewById(R.id.iv_img);
    }

    private void initListener(){
        loadView.setLoadRefresh(()->{
            refreshData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private synchronized void refreshData(){
        if (state > 0) {
            return;
        }
        state = 1;
        loadView.showLoad();
        CommonApi.buildGoodsSmsApi(goodsId,null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only code 200 counts as success. Any other code is handled like a network
                // failure: state reopens for a retry and the response message is shown.
                if (responseData.getCode() == 200) {
                    loadView.showData();
                    setContent(responseData.getContent());
                }else {
                    state = 0;
                    loadView.showFaill();
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                state = 0;
                CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
                loadView.showFaill();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void setContent(String content){
        // Image tags in the HTML are handed to URLImageParser, which is given tvInfo as its target
        // view.
        Spanned sp = Html.fromHtml(content, new URLImageParser(tvInfo), null);
        tvInfo.setText(sp);
    }
}

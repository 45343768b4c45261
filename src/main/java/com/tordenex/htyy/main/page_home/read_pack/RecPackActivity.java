/*
 * Runs a one-time red-packet claim page. It fetches the campaign info and fills the title, three
 * images, the background colour, a description list and a one-item remark list. Tapping the packet
 * image claims it, unless the loaded data already marks it as claimed. recRoot is shared between
 * the load callback and the tap handler. After a successful claim the page reloads, so is_get
 * reflects the server's state.
 */
package com.tordenex.htyy.main.page_home.read_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.read_pack.adapter.RecSmAdapter;
import com.tordenex.htyy.main.page_home.read_pack.adapter.RecTxtAdapter;
import com.tordenex.htyy.main.page_home.read_pack.bean.RecRoot;
import com.tordenex.htyy.main.page_home.read_pack.bean.RecTxtBean;
import com.tordenex.htyy.tools.ColorTool;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 领红包活动
 * RecPack
 */
public class RecPackActivity extends BaseXActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,RecPackActivity.class);
        context.startActivity(intent);
    }

    private TextView rec_title;
    private ImageView rec_top_img;
    private ImageView rec_center_img;
    private ImageView rec_hb_img;
    private ScrollView rec_scroll;
    private RecyclerView rec_txt_re;
    private RecyclerView rec_sm_re;

    private RecTxtAdapter txtAdapter;
    private List<RecTxtBean> txtList;
    private RecSmAdapter smAdapter;
    private List<RecTxtBean> smList;
    /**
     * Starts as a fresh RecRoot rather than null, so a tap before the load finishes gets past the
     * null check and uses that object's default id and is_get.
     */
    private RecRoot recRoot;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        this.setTitleText("领红包活动");
        recRoot = new RecRoot();
        txtList = new ArrayList<>();
        txtAdapter = new RecTxtAdapter(txtList);
        smList = new ArrayList<>();
        smAdapter = new RecSmAdapter(smList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pack_rec;
    }

    @Override
    protected void initView() {
        super.initView();
        rec_title = findViewById(R.id.rec_title);
        rec_top_img = findViewById(R.id.rec_top_img);
        rec_center_img = findViewById(R.id.rec_center_img);
        rec_hb_img = findViewById(R.id.rec_hb_img);
        rec_scroll = findViewById(R.id.rec_scroll);
        rec_txt_re = findViewById(R.id.rec_txt_re);
        rec_sm_re = findViewById(R.id.rec_sm_re);

        rec_txt_re.setAdapter(txtAdapter);
        rec_txt_re.setLayoutManager(new LinearLayoutManager(this));
        rec_txt_re.setNestedScrollingEnabled(false);

        rec_sm_re.setAdapter(smAdapter);
        rec_sm_re.setLayoutManager(new LinearLayoutManager(this));
        rec_sm_re.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The null check matters after a 200 response with no content, because that response sets
        // recRoot to null and turns taps into no-ops.
        rec_hb_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(recRoot==null){
                    return;
                }
                // When is_get is 1, the handler shows a popup saying the packet was already
                // claimed, and sends no request.
                if(recRoot.is_get==1){
                    XXPopup xxPopup = new XXPopup(RecPackActivity.this,"您已领取过该红包");
                    xxPopup.show();
                    return;
                }

                getPack(""+recRoot.id);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // No loading view is shown here, but getHttp hides it in both callbacks, and that also
        // ends the one shown by getPack.
        getHttp();
    }

    private void getHttp(){
        CommonApi.hongbaoGetInfo().submit(new RequestBack<ResponseData<RecRoot>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<RecRoot> t) {
                hideLoadingView();
                if(t.getCode()==200){
                    // recRoot is assigned before the null check. Null content therefore leaves the
                    // views showing earlier data while blocking further claims.
                    recRoot = t.getContent();
                    if(recRoot==null){
                        return;
                    }
                    rec_title.setText(t.getContent().name);
                    ImgDown.loadNull(rec_top_img,t.getContent().app_top_banner_img);
                    ImgDown.loadNull(rec_center_img,t.getContent().app_top_background_img);
                    ImgDown.loadNull(rec_hb_img,t.getContent().app_hongbao_img);
                    // The value in app_bottom_background_img is passed to ColorTool.getColor and
                    // used as the scroll view's background colour.
                    rec_scroll.setBackgroundColor(ColorTool.getColor(t.getContent().app_bottom_background_img));
                    // txtList is reassigned to the response's des list rather than refilled, so
                    // the list created in initCreate is no longer the one the adapter shows.
                    txtList = t.getContent().des;
                    txtAdapter.setNewData(txtList);
                    // The remark text is wrapped in a single RecTxtBean. Clearing first keeps the
                    // list at exactly one item across reloads.
                    smList.clear();
                    smList.add(new RecTxtBean(t.getContent().remark));
                    smAdapter.setNewData(smList);
                }
                else {
                    ToastUtils.show(t.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    //领取
    private void getPack(String id){
        showLoadingView();
        CommonApi.hongbaoGet(id).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> t) {
                // On success the loading view stays up until the reload's callbacks hide it. On a
                // non-200 code it is hidden here and the server message is shown.
                if(t.getCode()==200){
                    getHttp();
                    ToastUtils.show("领取成功!请前往我的资产查看红包");
                }
                else {
                    hideLoadingView();
                    ToastUtils.show(t.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
}

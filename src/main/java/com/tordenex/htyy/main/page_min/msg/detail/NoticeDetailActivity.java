/*
 * Shows one notice passed in through the launching intent: its title, creation time, optional
 * picture, HTML body and an ongoing or ended badge. start() stores the NoticeData under the
 * "msgData" extra, onCreateUI binds the views and then runs initView and initData, and initData
 * reads that same key back, so the two key strings must match. If the notice's read flag is 0,
 * initData also calls read() to report it to the server.
 */
package com.tordenex.htyy.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.view.EjImageView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.NoticeData;
import com.tordenex.htyy.tools.ImgDown;

import java.text.SimpleDateFormat;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    EjImageView ivImg;
    @BindView(R.id.tv_status_going)
    TextView tvStatusGo;
    @BindView(R.id.tv_status_end)
    TextView tvStatusEnd;
    @BindView(R.id.txt_html_view)
    TxtHtmlView txt_html_view;

    /**
     * The notice on screen, set only in initData; read() and its callback dereference it, so
     * read() must not run before initData has assigned it.
     */
    NoticeData data;

    /**
     * Launch helper that puts the notice under the key initData reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, NoticeData msgData){
        Intent intent=new Intent(context,NoticeDetailActivity.class);
        intent.putExtra("msgData",msgData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_detail);
        // Binding has to happen before initView and initData, because both of them write to the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {

        tvTitleCenter.setText("消息详情");
    }

    private void initData() {

        Intent intent=getIntent();
        if(intent!=null){
            data= (NoticeData) intent.getSerializableExtra("msgData");
        }

        // A missing intent or extra closes the screen at once, and the return keeps the code below
        // from dereferencing a null notice.
        if(data==null){
            finish();
            return;
        }

        tvTime.setText(data.getCreatTime());
        tvTitle.setText(data.getTitle());
        // A null or empty picture hides the image slot; that visibility also decides whether the
        // badges below appear.
        if(TextUtils.isEmpty(data.getPicture())){
            ivImg.setVisibility(View.GONE);
        }else{
            ivImg.setVisibility(View.VISIBLE);
            ImgDown.load(ivImg,data.getPicture(),R.drawable.icon_img_default_1,R.drawable.icon_img_default_1);
        }
        txt_html_view.setUrl(data.getContent());

        // Badges depend on the picture: with no picture both stay hidden whatever the end time is.
        if(ivImg.getVisibility()==View.VISIBLE){
            try {
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                long l=System.currentTimeMillis();
                // The end time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time
                // zone. If now is even 1 ms past it, l > end and only the ended badge shows; an
                // exactly equal time still counts as ongoing.
                long end=simpleDateFormat.parse(data.getEndTime()).getTime();

                if(l>end){
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                }else{
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }

        }else{
            tvStatusEnd.setVisibility(View.GONE);
            tvStatusGo.setVisibility(View.GONE);
        }

        // Only a read flag of 0 triggers the server call; any other value skips it.
        if(data.getRead()==0){
            read();
        }

    }

    /**
     * Both buttons share one handler, which tells them apart by id; the more button's case is
     * empty, so tapping it does nothing.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                break;
        }
    }

    /**
     * Read type and id are sent as strings built with "" + value. Only a response code of 200
     * flips the local flag to 1; other codes and failures leave it unchanged without telling the
     * user.
     */
    public void read(){
        CommonApi.buildSysMsgReadApi(""+data.getReadType(),""+data.getId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if(stringResponseData.getCode()==200){
                    data.setRead(1);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

}

/*
 * Runs the screen where points are exchanged for red packets. One request loads the user's point
 * balance, the packet tiers and the rule lines; the tiers fill a three-column grid and the rules
 * fill a list. An exchange first checks the cost against the local balance, then asks for
 * confirmation, then calls the server. currentPoints is shared by the balance label, the grid
 * adapter and the exchange check, and it changes only after a successful load. After a successful
 * exchange, getHttp reloads everything so the balance and tiers match the server.
 */
package com.tordenex.htyy.main.page_home.read_pack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.read_pack.adapter.ReadpPackAdapter;
import com.tordenex.htyy.main.page_home.read_pack.adapter.ReadpTxtAdapter;
import com.tordenex.htyy.main.page_home.read_pack.bean.ReadPckBean;
import com.tordenex.htyy.main.page_home.read_pack.bean.ReadPckTxtBean;
import com.tordenex.htyy.main.page_home.read_pack.bean.ReadRoot;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换红包中心
 * ReadPack
 */
public class ReadPackActivity extends BaseXActivity {

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,ReadPackActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView readp_pack_re;
    private RecyclerView readp_txt_re;
    private LinearLayout repac_ok;
    private TextView repac_price;
    private ImageView repac_img;

    private ReadpPackAdapter packAdapter;
    private List<ReadPckBean> packList;
    private ReadpTxtAdapter txtAdapter;
    private List<ReadPckTxtBean> txtList;

    /**
     * Stays 0 until the first successful load, so before the data arrives the cost check treats
     * the balance as zero.
     */
    private double currentPoints = 0;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        this.isTopVisible(true);
        this.isTitleVisible(true);
        this.setTitleText("积分兑换红包");
        // The adapters are built here around these same list objects, which getHttp later clears
        // and refills. initView attaches these adapters, so it relies on this method having run
        // first.
        packList = new ArrayList<>();
        packAdapter = new ReadpPackAdapter(packList);
        txtList = new ArrayList<>();
        txtAdapter = new ReadpTxtAdapter(txtList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_pack;
    }

    @Override
    protected void initView() {
        super.initView();
        readp_pack_re = findViewById(R.id.readp_pack_re);
        readp_txt_re = findViewById(R.id.readp_txt_re);
        repac_ok = findViewById(R.id.repac_ok);
        repac_price = findViewById(R.id.repac_price);
        repac_img = findViewById(R.id.repac_img);

        readp_pack_re.setAdapter(packAdapter);
        // Tiers are shown three per row. Nested scrolling is turned off on both lists so they
        // don't take part in nested scroll handling.
        readp_pack_re.setLayoutManager(new GridLayoutManager(this,3));
        readp_pack_re.setNestedScrollingEnabled(false);
        readp_txt_re.setAdapter(txtAdapter);
        readp_txt_re.setLayoutManager(new LinearLayoutManager(this));
        readp_txt_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the balance area opens MeansActivity with argument 2. NoDoubleClickListener
        // filters out repeated taps.
        repac_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MeansActivity.start(ReadPackActivity.this,2);

            }
        });
        packAdapter.setOnExchangeClickListener(new ReadpPackAdapter.OnExchangeClickListener() {
            @Override
            public void onExchangeClick(ReadPckBean bean, int count) {
                // The total cost is the tier's points times the chosen count, computed with Arith.
                // For example, 500 points × 3 gives zf = 1500; with a balance of 1200 the toast
                // says 300 more points are needed, and no request is sent.
                double points = bean.points;
                double zf = Arith.mul(points,(double)count);
                if(currentPoints<zf){
                    double s = Arith.sub(zf,currentPoints);
                    ToastUtils.show("您的积分不足，还需 "+ Tools.subZeroAndDot(s)+" 积分即可兑换");
                    return;
                }

                // If amount isn't numeric, the error is only printed and pr stays 0, so the dialog
                // shows 0 yuan while the exchange can still be confirmed.
                double pr =  0.0f;
                try {
                    pr = Double.parseDouble(bean.amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The yuan total uses plain double multiplication, not Arith. For example, amount
                // "1.5" with count 2 gives 3.0 before Tools.subZeroAndDot formats it.
                String money = Tools.subZeroAndDot(String.valueOf(pr*(double)count));

                final XXPopup xxPopup = new XXPopup(ReadPackActivity.this,"是否确认使用"+Tools.subZeroAndDot(zf)+"积分兑换"+money+"元红包", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends the tier id as a string together with the same count
                        // that was used for the cost check.
                        getPack(String.valueOf(bean.id),count);
                    }
                }, new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                    }
                });
                xxPopup.show();
            }
        });

        // Computes the keyboard height as the root view height minus the bottom of the visible
        // frame. For example, 2000 − 1200 = 800 while the keyboard is up, and 0 after it closes.
        // When the height falls from over 200 to under 200, the decor view requests focus, taking
        // focus away from any input. Because previousHeight starts at 0, the first layout never
        // triggers this.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previousHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getRootView().getHeight();

                // 计算键盘高度
                int keypadHeight = screenHeight - r.bottom;

                if (previousHeight > 200 && keypadHeight < 200) {
                    decorView.requestFocus();
                }
                previousHeight = keypadHeight;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // getHttp hides this loading view in both its success and failure callbacks.
        showLoadingView();
        getHttp();
    }

    private void getHttp(){
        CommonApi.personHongbao().submit(new RequestBack<ResponseData<ReadRoot>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ReadRoot> t) {
                hideLoadingView();
                // Only code 200 with content updates the screen. Any other response toasts the
                // server message and leaves the current lists as they are.
                if(t.getCode()==200&&t.getContent()!=null){
                    ImgDown.load_null_750(repac_img,t.getContent().image);
                    // This parsed balance drives the label, the adapter's per-tier state and the
                    // exchange check.
                    currentPoints = Double.parseDouble(t.getContent().point);
                    repac_price.setText(Tools.subZeroAndDot(currentPoints));

                    packAdapter.setCurrentPoints(currentPoints);
                    // Each list is cleared before it is refilled, so a reload replaces the items
                    // instead of appending. A null packet or rule field leaves that list empty.
                    packList.clear();
                    if(t.getContent().packet!=null){
                        packList.addAll(t.getContent().packet);
                    }
                    txtList.clear();
                    if(t.getContent().rule!=null){
                        txtList.addAll(t.getContent().rule);
                    }
                    packAdapter.setNewData(packList);
                    txtAdapter.setNewData(txtList);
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

    //兑换
    private void getPack(String id,int num){
        showLoadingView();
        CommonApi.personExchange(id,num).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> t) {
                // On success the loading view stays up and getHttp's callbacks hide it, so one
                // spinner covers both the exchange and the reload.
                if(t.getCode()==200){
                    getHttp();
                    ToastUtils.show("兑换成功");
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

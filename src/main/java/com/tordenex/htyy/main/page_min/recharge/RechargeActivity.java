/*
 * Screen where the user picks or types a top-up amount, sees the bonus the server's tiered
 * promotion gives for it, and places a recharge order. On creation it loads the promotion tiers
 * into beanList, and on every resume it refreshes the account balance. Typing is debounced: each
 * edit reschedules one parse on the main-thread handler, which sets edt_txt, reformats the field,
 * finds the matching tier through getMsg and upCheck, and rebuilds the quick-pick prices. Tapping
 * a tier or a quick price only writes text into the field, so both go through the same parse, and
 * confirm forces any pending parse before sending edt_txt.
 */
package com.tordenex.htyy.main.page_min.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.user.AssetsBean;
import com.tordenex.htyy.main.page_min.recharge.adapter.RecListAdapter;
import com.tordenex.htyy.main.page_min.recharge.adapter.RecPriceAdapter;
import com.tordenex.htyy.main.page_min.recharge.bean.RecBean;
import com.tordenex.htyy.main.page_min.recharge.bean.RecListBean;
import com.tordenex.htyy.main.page_min.recharge.bean.RecOkBean;
import com.tordenex.htyy.main.page_min.recharge.bean.RecPriceBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.KeyboardTools;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/***
 * 充值页面
 */

public class RechargeActivity extends BaseXActivity {
    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }
    private LinearLayout rec_re_lyout,rec_back;
    private TextView rec_mprice,rec_msg,rec_des,rec_title,rec_ok;
    private RecyclerView rec_re,rec_price_re;
    /**
     * Created during construction with no looper argument, so it posts to the main thread and the
     * debounced parse may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * The latest scheduled parse; it is replaced on every edit and stays set after running, so
     * confirm re-runs the most recent one against the current text.
     */
    private Runnable runnable;
    private EditText rec_cprice_edt;
    /**
     * Promotion tiers, read in list order by getMsg, upCheck and upPriceList; replaced as a whole
     * when the server list arrives.
     */
    private List<RecListBean> beanList;
    private RecListAdapter adapter;
    /**
     * Up to four quick-pick amounts derived from the selected tier, shown in the horizontal list.
     */
    private List<RecPriceBean> priceList;
    private RecPriceAdapter priceAdapter;
    /**
     * Last parsed amount. It changes only when the parse runs (confirm runs a pending one), so confirm sends this
     * value, not the raw field text.
     */
    private double edt_txt = 0.00;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值");
        isTitleVisible(false);
        isTopVisible(false);
        // Adapters start on empty lists so the views can be bound before the server responds.
        beanList = new ArrayList<>();
        adapter = new RecListAdapter(beanList);
        priceList  = new ArrayList<>();
        priceAdapter = new RecPriceAdapter(priceList);
    }
    @Override
    protected void initView() {
        super.initView();
        rec_re_lyout = (LinearLayout) findViewById(R.id.rec_re_lyout);
        rec_mprice = (TextView) findViewById(R.id.rec_mprice);
        rec_msg = (TextView) findViewById(R.id.rec_msg);
        rec_cprice_edt = (EditText) findViewById(R.id.rec_cprice_edt);
        rec_back = (LinearLayout) findViewById(R.id.rec_back);
        rec_ok = (TextView) findViewById(R.id.rec_ok);
        rec_title = (TextView) findViewById(R.id.rec_title);
        rec_des = (TextView) findViewById(R.id.rec_des);
        rec_re = (RecyclerView) findViewById(R.id.rec_re);
        rec_re.setAdapter(adapter);
        rec_re.setLayoutManager(new LinearLayoutManager(this));
        rec_re.setNestedScrollingEnabled(false);
        rec_price_re = (RecyclerView) findViewById(R.id.rec_price_re);
        rec_price_re.setAdapter(priceAdapter);
        rec_price_re.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_price_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending parse so it cannot run against the views of a destroyed activity.
        if(runnable!=null) {
            handler.removeCallbacks(runnable);
        }
    }
    @Override
    protected void initListener() {
        super.initListener();
        rec_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A pending parse is run now so the amount matches the field text.
                if(runnable!=null) {
                    handler.removeCallbacks(runnable);
                    runnable.run();
                }
                // Empty, unparsable or negative text leaves edt_txt at 0 or below, so no order is
                // placed.
                if (edt_txt <= 0)
                    return;
                getOK(edt_txt);
            }
        });
        rec_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tier first; with ascending thresholds the parse triggered by the
                // text below lands on the same tier, and upCheck then returns early because it is
                // already selected.
                upCheck(position);
                rec_cprice_edt.setText(Tools.subZeroAndDot(beanList.get(position).moneyPass));
                rec_cprice_edt.requestFocus();
            }
        });
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecPriceBean item = priceList.get(position);
                // Only fills the field; the tier selection and bonus message follow from the
                // debounced parse of this text.
                rec_cprice_edt.setText(Tools.subZeroAndDot(item.price));
                rec_cprice_edt.requestFocus();
            }
        });
        rec_cprice_edt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hides the keyboard on the Home key; returning false lets the key event continue
                // to its normal handling.
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    KeyboardTools.hintKeyBoard(RechargeActivity.this);
                }
                return false;
            }
        });
        rec_cprice_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Cancels the previous pending parse so that only the last edit within the delay
                // is parsed.
                if(runnable!=null) {
                    handler.removeCallbacks(runnable);
                }
                // Parse the amount after the user stops typing for a moment
                runnable=new Runnable(){
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(rec_cprice_edt.getText().toString())) {
                                // Inputs such as a lone dot or a minus sign make parseDouble
                                // throw, and the catch below counts them as 0.
                                edt_txt = Double.parseDouble(rec_cprice_edt.getText().toString());
                            } else {
                                edt_txt = 0.00;
                            }
                        }catch (Exception e){
                            edt_txt = 0.00;
                        }
                        // Worked cases for the check below: 12. and 12.5 match the half-typed
                        // pattern and are kept, while 12.50 or 007 are rewritten whenever this
                        // formatted value differs from them.
                        String shown = Tools.subZeroAndDot(BankTools.showMoney(edt_txt));
                        // A dot with at most one digit after it is still being typed and stays as it is.
                        if (!shown.contentEquals(rec_cprice_edt.getText()) && !rec_cprice_edt.getText().toString().matches("\\d*\\.\\d?")) {
                            // setText fires this watcher again, which replaces runnable with a
                            // fresh parse and posts it; the cursor is then moved to the end of the
                            // new text.
                            rec_cprice_edt.setText(shown);
                            rec_cprice_edt.setSelection(shown.length());
                        }
                        // getMsg also selects the matching tier through upCheck; the second call
                        // finds that tier already selected and changes nothing more.
                        if (!TextUtils.isEmpty(getMsg(edt_txt))) {
                            rec_msg.setText(getMsg(edt_txt));
                            rec_msg.setVisibility(View.VISIBLE);
                        } else {
                            rec_msg.setVisibility(View.GONE);
                        }
                        // runnable may by now point at the parse posted by the setText above, so
                        // this cancels that follow-up; when no rewrite happened it refers to this
                        // run and nothing else is pending.
                        handler.removeCallbacks(runnable);
                    }
                };
                handler.postDelayed(runnable, 700);
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // The tier list loads once per creation, while the balance is fetched in onResume each
        // time the screen comes back to the front.
        getList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        getAcc();
    }
    /**
     * Builds the bonus text for amount textC and, as a side effect, selects its tier through
     * upCheck. Returns an empty string for no tiers, for a non-positive amount, or when no tier's
     * threshold is reached.
     */
    private String getMsg(double textC) {
        String msg = "";
        if (ListUtils.isEmpty((Collection) beanList) || textC <= 0)
            return msg;
        for (int i = 0; i < beanList.size(); i++) {
            if (textC >= beanList.get(i).moneyPass) {
                // With ascending thresholds only one tier passes, the highest one not above textC.
                // Example: thresholds 100, 500 and 1000 with textC 600 pick index 1, because 500
                // <= 600 < 1000.
                if (i == beanList.size() - 1 || beanList.get(i + 1).moneyPass > textC) {
                    try {
                        double passMoeny = beanList.get(i).moneyStep;
                        double startMoney = beanList.get(i).moneyPass;
                        // Counts steps across the whole amount, not just the part above the
                        // threshold: textC 600 with moneyStep 100 gives 6, which is passed to
                        // getDes_2.
                        int heigst = (int) Math.floor(Arith.div(textC, beanList.get(i).moneyStep, 1));
                        // root_type 1 gives the stacking wording with start amount and step; any
                        // other type uses only the getDes_2 text.
                        msg = beanList.get(i).root_type == 1 ?
                                ("当前充值金额" + Tools.subZeroAndDot(startMoney) + "元起,每充值" + Tools.subZeroAndDot(passMoeny) + "可叠加赠送" + beanList.get(i).getDes_2(heigst)) :
                                ("当前充值金额可赠送：" + beanList.get(i).getDes_2(heigst));
                    } catch (Exception e) {
                        // A failure here is only logged; msg keeps its previous value and the tier
                        // is still selected below.
                        LogUtils.e(e);
                    }
                    upCheck(i);
                }
            }
        }
        return msg;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void upCheck(int position) {
        if (beanList.get(position).isClick == true) {
            return;
        }
        for (int j = 0; j < beanList.size(); j++) {
            beanList.get(j).isClick = false;
        }
        beanList.get(position).isClick = true;
        adapter.notifyDataSetChanged();
        // The last tier has no next one, so its quick prices get no upper cap.
        upPriceList (beanList.get(position), beanList.size() > (position + 1) ? beanList.get(position + 1) : null);
    }
    @SuppressLint("NotifyDataSetChanged")
    public void upPriceList(RecListBean item, RecListBean item2) {
        priceList.clear();
        for (int i = 0; i < 4; i++) {
            if (item2 == null || (item.moneyPass + item.moneyStep * (i + 1)) < item2.moneyPass) {
                // Concatenating a double yields text such as 150.0; the click handler passes it
                // through Tools.subZeroAndDot before filling the field.
                priceList.add(new RecPriceBean((item.moneyPass + item.moneyStep * (i + 1)) + ""));
            }
        }
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Places a recharge order for price and, on code 200, opens the payment flow with the returned
     * order id, order number and payable amount; any other code shows the server message. Loading
     * is hidden on both success and failure.
     */
    private void getOK(double price) {
        showLoadingView();
        CommonApi.buildRechargeOk(price).submit(new RequestBack<ResponseData<RecOkBean>>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(ResponseData<RecOkBean> response) {
                hideLoadingView();
                if (response.getCode() != 200) {
                    ToastUtils.show(response.getMessage());
                    return;
                }
                Tools.showRecPay(RechargeActivity.this, 3, response.getContent().order_id, response.getContent().order_number, response.getContent().payableAmount, new ArrayList<>());
            }
            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
    @SuppressLint("SetTextI18n")
    private void getAcc() {
        OKHttp.get("https://pc.shop.example/api/user/assets/allAmount", new StringCallBack<HttpRoot<AssetsBean>>(this) {
            @Override
            public void onFinish() {
            }
            @Override
            public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                if (response.body().code != 200) {
                    ToastUtils.show(response.body().message);
                    return;
                }
                rec_mprice.setText(BankTools.showRmbMoney(response.body().content.balance));
                UserTool.upZc(response.body().content);
            }
        });
    }
    /**
     * Loads the recharge promotion and uses only the first entry of the response; a non-200 code
     * or an empty list leaves the tier panel's visibility unchanged.
     */
    private void getList() {
        showLoadingView();
        CommonApi.buildrecharge().submit(new RequestBack<ResponseData<List<RecBean>>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(ResponseData<List<RecBean>> response) {
                hideLoadingView();
                if (response.getCode() != 200 || ListUtils.isEmpty((Collection) response.getContent())) {
                    return;
                }
                rec_re_lyout.setVisibility(View.VISIBLE);
                if (ListUtils.isEmpty((Collection) response.getContent()))
                    return;
                RecBean item = response.getContent().get(0);
                rec_des.setText(item.des);
                rec_title.setText(item.name);
                // Replaces the list reference, so the adapter built in initCreate keeps the old
                // empty list until setNewData below.
                beanList = item.prize;
                for (int i = 0; i < beanList.size(); i++) {
                    // Copies the promotion type onto each tier so getMsg can choose the message
                    // wording per tier.
                    beanList.get(i).root_type = response.getContent().get(0).type;
                }
                if (!ListUtils.isEmpty((Collection) beanList)) {
                    // Quick prices start from the first tier, although no tier is marked selected
                    // until a parse or a tap calls upCheck.
                    upPriceList(beanList.get(0), beanList.size() > 1 ? beanList.get(1) : null);
                }
                adapter.setNewData(beanList);
            }
            @Override
            public void onFailed(ERR err) {
               hideLoadingView();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }
    @Override
    public boolean isTextDark() {
        return false;
    }
}

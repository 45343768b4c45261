package com.tordenex.htyy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/**
 * Exchange of gold coins ("兑换更多" of the gold-coin ledger): shows the coins held
 * (user/account/getGoldCoin) and exchanges a whole number of them (ExchangeGoldCoins/exchange).
 */
public class GoldCoinChangeActivity extends BaseXActivity {

    private TextView tvGoldNum;
    private EditText etGoldNum;
    /** Coins held; -1 until read. */
    private double coins = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoldCoinChangeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin_change;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("金币兑换");
        tvGoldNum = findViewById(R.id.tv_gold_num);
        etGoldNum = findViewById(R.id.et_gold_num);
        findViewById(R.id.tv_btn_change).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                change();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCoins();
    }

    private void getCoins() {
        CommonApi.buildGoldCoinMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    try {
                        coins = Double.parseDouble(data.getContent());
                    } catch (Exception e) {
                        coins = 0;
                    }
                    tvGoldNum.setText(BankTools.showMoney(data.getContent()));
                } else {
                    CmToast.showLong(GoldCoinChangeActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(GoldCoinChangeActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void change() {
        int num;
        try {
            num = Integer.parseInt(etGoldNum.getText().toString().trim());
        } catch (Exception e) {
            num = 0;
        }
        if (num <= 0) {
            CmToast.showLong(this, TextUtils.isEmpty(etGoldNum.getText()) ? "请输入兑换数量" : "请输入正确的兑换数量");
            return;
        }
        if (coins >= 0 && num > coins) {
            CmToast.showLong(this, "金币不足");
            return;
        }
        showLoadingView();
        CommonApi.buildExchangeGoldCoinsApi(num).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    CmToast.showLong(GoldCoinChangeActivity.this, "兑换成功");
                    etGoldNum.setText("");
                    getCoins();
                } else {
                    CmToast.showLong(GoldCoinChangeActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(GoldCoinChangeActivity.this, "兑换失败,请检查网络是否通畅");
            }
        });
    }
}

/*
 * Keeps a goods quantity field in line with the item's stock and purchase rules. Each non-empty
 * edit is debounced for 500 ms through a Handler and DelayedTask. When the text is still unchanged
 * after that, the number is adjusted by NumTools.computerNumNoTost and written back with the
 * watcher detached. The result is then stored in lastNum and reported to the listener with code
 * 100, and showMsg refreshes the optional hint from the same lastNum.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.IGood;
import com.tordenex.htyy.tools.num.NumTools;

public class GoodNumChange implements TextWatcher {
    private EditText inNum;
    private IGood goods;
    private Context context;
    /**
     * Last accepted quantity. init parses it from the field (0 if blank or unparsable), and each
     * adjusted result replaces it.
     */
    private double lastNum;
    public OnAppListener.OnViewChangeListener l;

    /**
     * Returns a no-op listener when none is set, so the debounce task can call it without a null
     * check.
     */
    public OnAppListener.OnViewChangeListener getListener() {
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... obj) {

            }
        } : l;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        l = listener;
    }

    public GoodNumChange(Context context, EditText edNum, IGood goods) {
        this.context = context;
        this.inNum = edNum;
        this.goods = goods;
        init();
    }

    private ImageView adp_min;
    private ImageView adp_add;
    private TextView adp_msg;

    public void setView(ImageView adp_min, ImageView adp_add, TextView adp_msg) {
        this.adp_min = adp_min;
        this.adp_add = adp_add;
        this.adp_msg = adp_msg;
        showMsg();
    }

    /**
     * The handler and task are created before the watcher is attached, because any edit calls post
     * and needs both.
     */
    public void init() {
        handler = new Handler();
        delayedTask = new DelayedTask();
        try {
            String in = inNum.getText().toString().trim();
            if (!in.isEmpty()) {
                lastNum = Double.parseDouble(in);
            } else lastNum = 0;
        } catch (Exception e) {
            lastNum = 0;
        }
        inNum.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Detaching the watcher around setText stops this programmatic write from re-entering
     * afterTextChanged and scheduling another adjustment.
     */
    public void setCheckIn(String str) {
        inNum.removeTextChangedListener(this);
        inNum.setText(str);
        inNum.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private Handler handler;
    private DelayedTask delayedTask;

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text is not posted, so clearing the field leaves lastNum unchanged and fires no
        // callback.
        if (s.toString().trim().length() > 0)
            post(s.toString());
    }

    public double getLastNum() {
        return lastNum;
    }

    /**
     * Removing the pending task first restarts the 500 ms window on every edit: typing 1 then 12
     * within it yields a single run for 12.
     */
    public void post(String in) {
        handler.removeCallbacks(delayedTask);
        delayedTask.setLastIn(in);
        handler.postDelayed(delayedTask, 500);
    }

    public class DelayedTask implements Runnable {
        private String lastIn;

        @Override
        public void run() {
            String checkIn = inNum.getText().toString();
            // Acts only when the field still holds the string captured at post time; otherwise a
            // newer task is already pending.
            if (lastIn.equals(checkIn)) {
                // Stays 1 when parsing fails, e.g. for a lone dot.
                double num = 1;//提示数量
                try {
                    num = Double.parseDouble(checkIn.trim());
                } catch (Exception e) {
                }
                // With zero stock the field is forced to 0 and a toast is shown; lastNum, the hint
                // and the listener are left untouched.
                if (goods.getStockNum() == 0) {
                    setCheckIn("0");
                    CmToast.showLong(context, "暂无库存");
                    return;
                }
                NumTools.ComNum comNum = NumTools.computerNumNoTost(goods, num);
                lastNum = comNum.num;
                setCheckIn(comNum.getStringNum());
                // setText resets the cursor, so it is moved back to the end of the new text.
                inNum.setSelection(inNum.getText().toString().length());
                showMsg();
                getListener().onCallback(100, comNum.num);
            }
        }

        public void setLastIn(String in) {
            lastIn = in;
        }
    }

    /**
     * Picks one hint in order. While lastNum is below getQgNumber it shows the minimum-purchase
     * notice; for promotion type 6 it shows the fixed-quantity notice and tints both buttons; when
     * promotionMaximum is positive it shows the limit notice; otherwise the hint is hidden.
     */
    public void showMsg() {
        if (adp_msg == null) return;
        if (goods.promotionMaximum() <= 0 && goods.getQgNumber() <= 0) {
            adp_msg.setVisibility(View.GONE);
            return;
        }
        double qgNum = goods.getQgNumber();
        double minCheck = goods.promotionMaximum();
        if (qgNum > 0 && lastNum < qgNum) {
            adp_msg.setVisibility(View.VISIBLE);
            adp_msg.setText("温馨提示: 该商品起购数量为" + Tools.subZeroAndDot(qgNum) + ", 少于起购数量将按原价计算");
        } else if (goods.promotionType() == 6) {
            //总量指定
            adp_msg.setVisibility(View.VISIBLE);
            adp_msg.setText("固定购买数量为" + Tools.subZeroAndDot(minCheck));
            if (adp_add != null && adp_min != null) {
                adp_min.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.C14)));
                adp_add.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.C14)));
            }
        } else if (minCheck > 0) {
            adp_msg.setVisibility(View.VISIBLE);
            adp_msg.setText("温馨提示: 活动限购数量为" + Tools.subZeroAndDot(minCheck) + ", 超出部分将以原价进行计算");
        } else {
            adp_msg.setVisibility(View.GONE);
        }
    }

}

/*
 * Shows a centered add-to-cart dialog for one live-room product. The caller passes a
 * VideoPShopBean and, optionally, an int flag as a second argument. iniCreateData stores the bean
 * before initView fills the labels from it and seeds the quantity box with its minimum.
 * initListener wires the minus and plus buttons to LiveNumTools, which returns the new box text.
 * On confirm, addCart re-parses the box, adjusts it through LiveNumTools.computerNum and submits
 * the adjusted count with the bean's ids. A true result marks the bean as in the basket, notifies
 * the listener and posts an event before closing.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.GoodNumChange;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.num.LiveNumTools;
import com.tordenex.htyy.tools.num.NumBean;

public class PlayAddPop extends BaseXPopup {

    private ImageView pop_play_clear;
    private TextView pop_play_index;
    private ImageView pop_play_img;
    private TextView pop_play_name;
    private TextView pop_play_gs;
    private TextView pop_play_gg;
    private TextView pop_play_zzb;
    private TextView pop_play_price;
    private TextView pop_play_kc;
    private TextView pop_play_msg;
    private TextView pop_play_ok;
    private EditText pop_play_num;
    private VideoPShopBean addBean;
    private ImageView pop_play_min;
    private ImageView pop_play_add;

    public PlayAddPop(Context context, Object... objects) {
        super(context, BASE_POP_CENTER, objects);
    }

    private GoodNumChange goodNumChange;

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The first argument must be a VideoPShopBean, because the cast throws otherwise, and
        // every later method reads addBean.
        addBean = (VideoPShopBean) objects[0];
        LogUtils.e(objects.length);
        // is_popup stays 0 when only the bean is passed, and it is forwarded as-is to the add-cart
        // request.
        if (objects.length > 1) {
            is_popup = (int) objects[1];
        }
    }

    private int num = 0;
    private int is_popup;

    @Override
    protected void initView() {
        super.initView();
        pop_play_clear = findViewById(R.id.pop_play_clear);
        pop_play_index = findViewById(R.id.pop_play_index);
        pop_play_img = findViewById(R.id.pop_play_img);
        pop_play_name = findViewById(R.id.pop_play_name);
        pop_play_gs = findViewById(R.id.pop_play_gs);
        pop_play_gg = findViewById(R.id.pop_play_gg);
        pop_play_zzb = findViewById(R.id.pop_play_zzb);
        pop_play_price = findViewById(R.id.pop_play_price);
        pop_play_kc = findViewById(R.id.pop_play_kc);
        pop_play_msg = findViewById(R.id.pop_play_msg);
        pop_play_ok = findViewById(R.id.pop_play_ok);
        pop_play_num = findViewById(R.id.pop_play_num);
        pop_play_min = findViewById(R.id.pop_play_min);
        pop_play_add = findViewById(R.id.pop_play_add);
        ImgDown.load(pop_play_img, addBean.thumbnail);
        pop_play_name.setText(addBean.name);
        pop_play_index.setText(addBean.sequence);
        pop_play_gs.setText(addBean.manufacturerName);
        pop_play_gg.setText("规格:" + addBean.specification);
        pop_play_zzb.setText("有效期至:" + (TextUtils.isEmpty(addBean.expirationDate) ? "暂无" : addBean.expirationDate));
        pop_play_kc.setText(addBean.quantity);
        pop_play_msg.setText(addBean.minimum + "盒起订，最多购买" + addBean.maximum + "盒");
        pop_play_price.setText(BankTools.showRmbMoney(addBean.price));
        // The box starts at the bean's minimum, so with a minimum of 5 the dialog opens showing 5.
        // The buttons and addCart read the box text rather than this field.
        num = addBean.minimum;
        pop_play_num.setText("" + num);
        pop_play_num.requestFocus();

        // goodNumChange is created only after the box holds its starting value, and addCart
        // returns early while it is null.
        goodNumChange = new GoodNumChange(context, pop_play_num, addBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_play_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveNumTools.ComNum comNum = null;
                int allNum = 0;
                try {
                    // Text that does not parse as an int, such as an empty box, leaves allNum at 0
                    // before LiveNumTools works out the decrement.
                    allNum = Integer.parseInt(pop_play_num.getText().toString());
                } catch (Exception ignored) {
                }
                NumBean numBean = LiveNumTools.getNumBean(addBean);
                comNum = LiveNumTools.computerMinus(getContext(), numBean, allNum);
                // The box is replaced with whatever LiveNumTools returns, and the cursor moves to
                // the end so further typing appends to the number.
                pop_play_num.setText(comNum.getStringNum());
                pop_play_num.setSelection(pop_play_num.getText().toString().length());
            }
        });

        pop_play_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveNumTools.ComNum comNum = null;
                int allNum = 0;
                try {
                    allNum = Integer.parseInt(pop_play_num.getText().toString());
                } catch (Exception ignored) {
                }
                NumBean numBean = LiveNumTools.getNumBean(addBean);
                // Same flow as the minus button, but computerAdd works out the increment from the
                // parsed count, or from 0 when the text does not parse.
                comNum = LiveNumTools.computerAdd(getContext(), numBean, allNum);
                pop_play_num.setText(comNum.getStringNum());
                pop_play_num.setSelection(pop_play_num.getText().toString().length());
            }
        });

        pop_play_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Confirm goes through addCart, which validates the box before any network request
                // is made.
                addCart(addBean);
            }
        });


        pop_play_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    private void addCart(VideoPShopBean item2) {
        // A maximum of 0 blocks the purchase outright, before the box is even parsed.
        if (item2.maximum == 0) {
            CmToast.showLong(getContext(), "该商品可购买数量已达上限");
            return;
        }
        int num = 0;
        try {
            // A parse failure shows an error toast and stops, unlike the minus and plus handlers,
            // which fall back to 0.
            num = Integer.parseInt(pop_play_num.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null) return;
        NumBean numBean = LiveNumTools.getNumBean(addBean);
        // computerNum may change the typed value, and when it does the box is rewritten to the
        // adjusted number. For example, typed 7 adjusted to 6 shows 6. The request below sends
        // comNum.num, not the typed num.
        LiveNumTools.ComNum comNum = LiveNumTools.computerNum(getContext(), numBean, num);
        if (comNum.num != num) {
            pop_play_num.setText(Tools.subZeroAndDot(comNum.num));
            pop_play_num.setSelection(pop_play_num.getText().toString().length());
        }
        // This check uses the typed value, so a typed 0 stops here even after the box was
        // rewritten above.
        if (num <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        // Sends the product id, room id, the bean's quantity field, goods id, the adjusted count
        // and the is_popup flag.
        CommonApi.getliveaddCart(item2.id, item2.liveRoomId, item2.quantity, item2.goodsId, comNum.num, is_popup).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // Two outcomes show the server message: a non-200 code, or a 200 whose Boolean
                // content is false.
                if (responseData.getCode() != 200) {
                    ToastUtils.show(responseData.getMessage());
                } else {
                    if ((Boolean) responseData.getContent()) {
                        // cartBasketStatus is set on the same bean object the caller passed in, so
                        // the caller sees the change. The listener then gets 102 and event 332133
                        // is broadcast before the dialog closes.
                        item2.cartBasketStatus = 1;
                        getListener().onCallback(102);
                        ToastUtils.show("抢购成功");
                        MyEvent.sendEvent(332133);
                        hide();
                    } else {
                        ToastUtils.show(responseData.getMessage());
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure only shows a toast, and the dialog stays open so the user
                // can try again.
                ToastUtils.show("抢购失败");

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_add;
    }
}
